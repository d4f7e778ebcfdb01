/*
 * Mutable data holder for one app in a backup list: icon, name, package, version, backing file and
 * size. It also carries two independent flags, checked and selected; selected is set by
 * ApkScanner.markBackedUpApps when a matching backup file exists.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.io.File;

public class BackupAppItem {


    private Drawable icon;
    /**
     * Only setFile sets this, since setSize is private.
     */
    private long size;
    long lastModified;
    private String packageName;
    private String name;
    private File file;
    private String version;
    private int versionCode;
    /**
     * checked and selected both start false and are never linked: setting one does not change the
     * other.
     */
    private boolean checked = false;
    private int index;
    private boolean selected = false;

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


    public File getFile() {
        return file;
    }

    public void setFile(File file) {

        // Size is taken from the file length at this moment and is not refreshed if the file later
        // changes. A null file throws NullPointerException.
        this.file = file;

        this.setSize(file.length());
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    public long getSize() {
        return size;
    }

    private void setSize(long size) {
        this.size = size;
    }


    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
