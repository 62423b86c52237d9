// Stands for kotlinx-coroutines-android's HandlerContext (the dispatcher's Handler).
package app.handler;

import android.os.Handler;

public class HandlerScheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }
}
