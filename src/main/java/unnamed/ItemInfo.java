/*
 * Plain mutable holder for four string fields, each read and written through its own getter and
 * setter without validation, so every field stays null until it is set.
 */
package unnamed;

public class ItemInfo {
    private String id;
    private String title;
    private String subtitle;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
