package app.wrap;

/** Stand-in for an R8-merged UMP consent SDK binding over a provider and a controller. */
public class CallbackWrapper {
    public final Object provider;
    public final int kind;
    public final Object controller;

    public CallbackWrapper(Object provider, int kind, Object controller) {
        this.provider = provider;
        this.kind = kind;
        this.controller = controller;
    }
}
