/*
 * Holds an enabled flag and a mode; c copies both onto the value that S6.y() returns, builds it,
 * and passes the result to the given e7 through f7.E. Each write is preceded by a d() call on the
 * object being written to.
 */
package app.ads.request;

import com.google.android.gms.internal.ads.Qf;
import com.google.android.gms.internal.ads.S6;
import com.google.android.gms.internal.ads.VC;
import com.google.android.gms.internal.ads.e7;
import com.google.android.gms.internal.ads.f7;
import com.google.android.gms.internal.ads.g6;

public final class AdRequestOptions implements g6 {

    public final boolean enabled;
    public final int mode;

    public AdRequestOptions(boolean enabled, AdRequestConfig config) {
        this.enabled = enabled;
        // Only the mode is taken from the config. The enabled flag comes from the separate
        // argument.
        this.mode = config.mode;
    }

    @Override
    public void c(e7 builder) {
        int unused = Qf.u0;
        VC optionsBuilder = S6.y();
        boolean current = ((S6) optionsBuilder.b).z();
        boolean enabled = this.enabled;
        // The flag is written only when it differs from what the fresh value already reports. The
        // mode below is written every time.
        if (current != enabled) {
            optionsBuilder.d();
            S6.A((S6) optionsBuilder.b, enabled);
        }
        int mode = this.mode;
        optionsBuilder.d();
        S6.B((S6) optionsBuilder.b, mode);
        S6 options = (S6) optionsBuilder.b();
        builder.d();
        f7.E((f7) builder.b, options);
    }

    public AdRequestOptions(boolean enabled, int mode) {
        this.enabled = enabled;
        this.mode = mode;
    }
}
