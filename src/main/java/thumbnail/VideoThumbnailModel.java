/*
 * Equality and hash use only the path, so two models for one file share one Glide cache entry.
 * path must not be null, or equals and hashCode throw.
 */
package thumbnail;

/**
 * Glide model for the embedded cover picture of a media file; the path is the cache key.
 */
public final class VideoThumbnailModel {

    public final String path;

    public VideoThumbnailModel(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoThumbnailModel && path.equals(((VideoThumbnailModel) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
