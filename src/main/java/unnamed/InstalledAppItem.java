/*
 * Data holder for one parsed backup APK, exposing its icon, name, version, file, size, timestamp
 * and a selected flag.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Built by ApkScanner from a backup file: its package name, version name and file name.
 */
public class InstalledAppItem {

    private Drawable icon;
    private long size;
    /**
     * Holds milliseconds since the epoch, as returned by File.lastModified in ApkScanner.
     */
    long lastModified;
    private String packageName;
    private File file;
    private String version;
    String name;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPackageName(String s) {
        this.packageName = s;

    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {

        this.file = file;

        // Size is read from the file once, when the file is set, and is not updated afterwards.
        // Because setSize is private, this is the only way to set it.
        this.setSize(file.length());
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getSize() {
        return size;
    }

    private void setSize(long size) {
        this.size = size;
    }
}
