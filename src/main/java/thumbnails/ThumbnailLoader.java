/*
 * Every field is typed Object, so each user casts it back to the type named above. kind is fixed
 * at construction, and the other fields are assigned afterwards.
 */
package thumbnails;

/**
 * Shared state of the background thumbnail loads: callbacks by key (HashMap), the main-thread
 * Handler, the ThreadPoolExecutor and the ContentResolver.
 */
public final class ThumbnailLoader {
    public final int kind;
    public Object callbacks;
    public Object handler;
    public Object executor;
    public Object resolver;

    public ThumbnailLoader(int kind) {
        this.kind = kind;
    }
}
