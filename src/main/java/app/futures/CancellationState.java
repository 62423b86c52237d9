/*
 * Pairs a cancelled flag with an optional CancellationException, and exposes two shared static
 * instances. BaseFuture.generateCancellationCauses picks these instances once, when the class is
 * first loaded. When that flag is true, both statics are null.
 */
package app.futures;

import java.util.concurrent.CancellationException;

public final class CancellationState {
    public static CancellationState cancelledState;
    public static CancellationState uncancelledState;
    public final boolean cancelled;
    public final CancellationException cause;

    static {
        if (BaseFuture.generateCancellationCauses) {
            cancelledState = null;
            uncancelledState = null;
        } else {
            cancelledState = new CancellationState(false, null);
            uncancelledState = new CancellationState(true, null);
        }
    }

    public CancellationState(boolean cancelled, CancellationException cause) {
        this.cancelled = cancelled;
        this.cause = cause;
    }
}
