/*
 * Cancels one runnable posted to the scheduler's handler: dispose removes its pending posts, so a
 * run that has not yet started never happens.
 */
package app.handler;

import jobs.Disposable;

public final class RunnableDisposable implements Disposable {
    public final HandlerScheduler host;
    public final Runnable task;

    public RunnableDisposable(HandlerScheduler host, Runnable task) {
        this.host = host;
        this.task = task;
    }

    @Override  // jobs.Disposable
    public final void dispose() {
        this.host.handler.removeCallbacks(this.task);
    }
}
