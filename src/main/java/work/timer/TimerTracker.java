/*
 * Keeps two maps keyed by WorkSpecId, one for timer runnables and one for their tasks, guarded by
 * a single lock. stopTimer removes an id from both and logs it, and does nothing when no timer is
 * registered for that id.
 */
package work.timer;

import app.core.TypedDelegate;
import logging.TagLogger;
import shared.WorkSpecId;

import java.util.HashMap;

/**
 * Tracks timers keyed by work id. All operations lock on {@link #lock}.
 */
public final class TimerTracker {

    public static final String TAG = TagLogger.createTag("WorkTimer");

    public final TypedDelegate scheduler;
    public final HashMap timers = new HashMap();
    public final HashMap timerTasks = new HashMap();
    public final Object lock = new Object();

    public TimerTracker(TypedDelegate scheduler) {
        this.scheduler = scheduler;
    }

    public final void stopTimer(WorkSpecId workSpecId) {
        synchronized (lock) {

            TimerRunnable removed = (TimerRunnable) timers.remove(workSpecId);
            // timerTasks is cleaned up only if a timer existed, so an id present in timerTasks
            // alone stays there.
            if (removed != null) {
                TagLogger.get().debug(TAG, "Stopping timer for " + workSpecId);
                timerTasks.remove(workSpecId);
            }
        }
    }
}
