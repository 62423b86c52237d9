// Stands for androidx.core ContentInfoCompat (wraps its platform form).
package contentinfo;

import contentcompat.PlatformContentInfo;

public final class ContentInfoData {
    public final PlatformContentInfo compat;

    public ContentInfoData(PlatformContentInfo compat) {
        this.compat = compat;
    }
}
