package push;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the OneSignal push client (IOneSignal). It keeps the app id it is started with; there is no
 * push service here, so nothing is registered and there are no in-app messages.
 */
public final class PushClient {
    private String appId;

    public boolean initWithContext(Context context, String appId) {
        this.appId = appId;
        return true;
    }

    public List<Object> getInAppMessages() {
        return Collections.emptyList();
    }
}
