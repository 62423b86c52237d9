package updates;

import android.content.Context;

import updateservice.PlayCoreLogger;
import updateservice.ServiceConnector;

/**
 * Stand-in for the Play Core in-app update library's update-service client. There is no Play Store here to
 * bind to, so connector stays null and callers take their "API not available" (-9) path.
 */
public final class FolderInfo {
    public static PlayCoreLogger logger = new PlayCoreLogger("AppUpdateService");
    public ServiceConnector connector;

    public FolderInfo(Context context) {
    }
}
