/*
 * Handles executor rejections by doing nothing: rejectedExecution is empty for every kind, so the
 * rejected runnable never runs and no exception reaches the code that submitted it.
 */
package executors;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

// Drops tasks handed in after the executor was shut down.
public final class RejectHandler implements RejectedExecutionHandler {
    public final int kind;

    public RejectHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
    }
}
