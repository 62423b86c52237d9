package thumbnails;

import java.util.List;

/**
 * Kind 4: the gallery grid's controller, holding the folder manager and the grid adapter. Kind 5:
 * the consent form's wrapper, holding a provider and the form controller in the same two fields.
 */
public final class CallbackWrapper {
    public final int kind;
    public Object manager;
    public Object adapter;
    public List items;

    public CallbackWrapper(int kind) {
        this.kind = kind;
    }

    public CallbackWrapper(Object manager, int kind, Object adapter) {
        this.manager = manager;
        this.kind = kind;
        this.adapter = adapter;
    }

    // The list the grid shows now
    public void submitItems(List list) {
        this.items = list;
    }
}
