// Stands for GMS common.wrappers.PackageManagerWrapper.
package wrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageInfoSource {
    public final Context context;

    public PackageInfoSource(Context context) {
        this.context = context;
    }

    /**
     * Builds a new wrapper on every call, whereas Play services' Wrappers.packageManager reuses
     * one cached wrapper.
     */
    public static PackageInfoSource forContext(Context context) {
        return new PackageInfoSource(context);
    }

    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
