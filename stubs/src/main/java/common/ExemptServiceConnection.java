// Stands for GMS common's zzs: a ServiceConnection that ConnectionTracker does not track.
package common;

import android.content.ServiceConnection;

public interface ExemptServiceConnection extends ServiceConnection {
}
