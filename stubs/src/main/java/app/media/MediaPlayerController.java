package app.media;

/**
 * Stand-in for an R8-merged UMP consent SDK class: a provider of the form controller (kind 2) or
 * of the form loader (kind 1), over six bindings.
 */
public class MediaPlayerController {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int kind;

    public MediaPlayerController(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.kind = kind;
    }
}
