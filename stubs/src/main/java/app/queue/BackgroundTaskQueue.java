// Stands for OkHttp's RealConnectionPool (idle connections, keep-alive and the cleanup flag).
package app.queue;

import app.tasks.QueuedTask;

import java.util.ArrayDeque;

public abstract class BackgroundTaskQueue {
    public final ArrayDeque<QueuedTask> tasks = new ArrayDeque<>();
    public long keepAliveNanos;
    public int maxIdle;
    public boolean cleanupRunning;

    /** How many users still hold the task at time now. */
    public abstract int activeCount(QueuedTask task, long now);
}
