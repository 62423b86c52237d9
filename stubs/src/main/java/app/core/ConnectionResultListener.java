// Stands for GMS BaseGmsClient.ConnectionProgressReportCallbacks.
package app.core;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionResultListener {
    void onResult(ConnectionResult result);
}
