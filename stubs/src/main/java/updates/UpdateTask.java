package updates;

import tasks.TaskSource;
import updateservice.ServiceConnector;

/**
 * Stand-in for the Play Core in-app update library's request runnables, posted to the service connector's
 * handler. Kind 0 asks for the update info, kind 1 completes an update, kind 2 (bind the service, then run
 * the request) runs its request. Without an update service there is never an update: kind 0 reports "no
 * update available" (1) and kind 1 has nothing to install.
 */
public final class UpdateTask implements Runnable {
    private final int kind;
    private final TaskSource source;
    private final UpdateTask request;

    public UpdateTask(FolderInfo service, TaskSource source, String packageName, TaskSource source2) {
        this.kind = 0;
        this.source = source;
        this.request = null;
    }

    public UpdateTask(FolderInfo service, TaskSource source, TaskSource source2, String packageName, int kind) {
        this.kind = kind;
        this.source = source;
        this.request = null;
    }

    public UpdateTask(ServiceConnector connector, TaskSource source, TaskSource source2, UpdateTask request, int kind) {
        this.kind = kind;
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                source.setResult(new AppUpdateInfo(1));
                return;
            case 2:
                request.run();
                return;
            default:
                source.setResult(null);
        }
    }
}
