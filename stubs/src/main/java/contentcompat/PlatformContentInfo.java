// Stands for androidx.core ContentInfoCompat.Compat31Impl (holds the platform ContentInfo).
package contentcompat;

import android.view.ContentInfo;

public final class PlatformContentInfo {
    public final ContentInfo info;

    public PlatformContentInfo(ContentInfo info) {
        this.info = info;
    }
}
