package app.futures;

import common.InternalFailure;

/**
 * A failure result containing given {@link Throwable}.
 */
public final class FailureResult {
    /**
     * One shared instance serves every case where finishing a future itself failed.
     */
    public static final FailureResult FAILURE = new FailureResult(new InternalFailure("Failure occurred while trying to finish a future.", 1));
    public final Throwable failure;

    public FailureResult(Throwable th) {
        // rejects null
        th.getClass();
        this.failure = th;
    }
}
