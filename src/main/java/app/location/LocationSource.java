/*
 * Location provider contract on top of IEventNotifier, with subscription, a getLastLocation query,
 * and start and stop. start and stop take a Continuation and return Object, which is the shape
 * Kotlin suspend functions have when called from Java.
 */
package app.location;

import kotlin.coroutines.Continuation;

import android.location.Location;

import com.onesignal.common.events.IEventNotifier;

public interface LocationSource extends IEventNotifier {
    @Override // com.onesignal.common.events.IEventNotifier
    boolean getHasSubscribers();

    Location getLastLocation();

    @Override // com.onesignal.common.events.IEventNotifier
    void subscribe(Object obj);

    @Override // com.onesignal.common.events.IEventNotifier
    void unsubscribe(Object obj);

    Object start(Continuation callbackHandler);

    Object stop(Continuation callbackHandler);
}
