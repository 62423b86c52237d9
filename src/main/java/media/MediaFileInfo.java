/*
 * Mutable holder filled by MediaUtils.load; width and height default to 0.
 */
package media;

// 媒体文件信息
public class MediaFileInfo {

    public String path;

    // ms
    public long duration;

    public int width;
    public int height;
}
