package push;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Stand-in for OneSignal's holder of its push client: client makes one PushClient on first use.
 */
public final class PushClientProvider {
    public static final Lazy client = LazyKt.lazy(PushClient::new);

    private PushClientProvider() {
    }
}
