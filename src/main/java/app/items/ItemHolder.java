/*
 * Holder of one object, with kind telling the uses apart; only the kind 17 path has behaviour
 * here, passing a consent form error on.
 */
package app.items;

import app.ads.FormErrorDispatcher;
import result.LoadResult;

/**
 * Holds one object for the code that built it; kind tells the uses apart (10 the folder popup's
 * Dispatcher, 11 empty, 17 the consent form's error dispatcher, 18 the gallery activity).
 */
public final class ItemHolder {
    public final int kind;
    public Object dispatcher;

    public ItemHolder(int kind) {
        this.kind = kind;
    }

    /**
     * The one-argument constructor leaves dispatcher null.
     */
    public ItemHolder(Object dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    // Kind 17: the consent form could not be loaded; the error goes to the dispatcher's listener.
    public void fail(LoadResult error) {
        ((FormErrorDispatcher) dispatcher).notifyFormError(error);
    }
}
