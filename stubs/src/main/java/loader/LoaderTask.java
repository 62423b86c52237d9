package loader;

// Stands for androidx.loader's AsyncTaskLoader.LoadTask: one run of its loader's load.
public class LoaderTask implements Runnable {
    public final BackgroundLoader loader;
    public volatile boolean cancelled;

    public LoaderTask(BackgroundLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (!cancelled) {
            // The load returns nothing here; androidx's task hands its loaded data back to the
            // loader.
            loader.loadInBackground();
        }
    }
}
