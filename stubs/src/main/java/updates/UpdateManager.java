package updates;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Play Core in-app update library's AppUpdateManager: the context it was built with and the
 * update-service client that callers drive themselves.
 */
public final class UpdateManager {
    public Context context;
    public FolderInfo service;

    public UpdateManager(Context context, FolderInfo service) {
        this.context = context;
        this.service = service;
    }

    /**
     * There is no Play Store here to run the update flow, so no flow is started and this answers false.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
        return false;
    }
}
