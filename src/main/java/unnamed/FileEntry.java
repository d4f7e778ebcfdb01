/*
 * Serializable record of a file's display name, path and label. Every field starts null, and the
 * no-argument constructor leaves them that way until the setters run.
 */
package unnamed;

import java.io.Serializable;

public class FileEntry implements Serializable {


    String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FileEntry() {
    }

    String path;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    String label;
}
