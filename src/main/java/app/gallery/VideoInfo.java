/*
 * Plain mutable record with public fields and no logic; folderId links each video to a folder.
 */
package app.gallery;

// One video of the gallery scan
public final class VideoInfo {
    public String path;
    public String name;
    // The file path, handed on to the cut screens
    public String title;
    public String mimeType;
    public int mediaType;
    public int mediaId;
    // ms
    public int duration;
    public long dateAdded;
    public int folderId;
}
