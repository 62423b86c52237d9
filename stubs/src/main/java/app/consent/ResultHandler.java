package app.consent;

import com.google.android.gms.internal.measurement.R1;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the UMP consent SDK's form web-view loader: callbackRef holds the pending result
 * callback until the form loads or the load times out. No web form can be had here.
 */
public class ResultHandler {
    public final AtomicReference<Object> callbackRef = new AtomicReference<>();

    public void load(R1 form, Object resultCallback) {
        callbackRef.set(resultCallback);
    }
}
