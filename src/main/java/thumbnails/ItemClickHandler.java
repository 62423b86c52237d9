/*
 * Two untyped fields; callers cast them back to their types.
 */
package thumbnails;

// The folder popup's click data: its Dispatcher and the VideoFolderManager.
public final class ItemClickHandler {
    public Object dispatcher;
    public Object manager;
}
