// Stands for WorkManager's WorkTimer.WorkTimerRunnable.
package work.timer;

public final class TimerRunnable {
}
