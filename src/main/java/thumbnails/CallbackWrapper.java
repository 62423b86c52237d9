/*
 * Untyped holder whose fields users cast back themselves. submitItems stores the list reference as
 * given, without copying it or notifying the adapter.
 */
package thumbnails;

import java.util.List;

/**
 * Kind 4: the gallery grid's controller, holding the folder manager and the grid adapter.
 */
public final class CallbackWrapper {
    public final int kind;
    public Object manager;
    public Object adapter;
    public List items;

    public CallbackWrapper(int kind) {
        this.kind = kind;
    }

    // The list the grid shows now
    public void submitItems(List list) {
        this.items = list;
    }
}
