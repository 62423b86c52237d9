package loader;

/**
 * Stands for androidx.loader's AsyncTaskLoader as its content observer reaches it: the started
 * flag, the running load task, the changed-while-stopped flag, and cancelling or starting a load.
 */
public class BackgroundLoader {
    public boolean started;
    public Object task;
    public boolean changedWhileStopped;

    public void cancelTask() {
        if (task != null) {
            ((LoaderTask) task).cancelled = true;
        }
    }

    public void executeTask() {
        if (task != null) {
            // Starts a new thread for each run and delivers no result, unlike androidx's loader,
            // which runs its task on an executor.
            new Thread((LoaderTask) task).start();
        }
    }

    // The work of one load; the loader's subclass supplies it.
    protected void loadInBackground() {
    }
}
