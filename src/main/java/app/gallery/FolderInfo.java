/*
 * Plain mutable record with public fields and no logic; the all-videos entry is told apart only by
 * its id.
 */
package app.gallery;

// One folder of the gallery; id -1 is the "all videos" entry.
public final class FolderInfo {
    public int id;
    public long dateAdded;
    public String name;
    public String firstVideoName;
    public int firstVideoId;
    public int videoCount;
    public String thumbnailPath;
    public int mediaType;
}
