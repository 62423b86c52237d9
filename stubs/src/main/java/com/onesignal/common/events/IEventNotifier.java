package com.onesignal.common.events;

/**
 * Stand-in for OneSignal's IEventNotifier: handlers subscribe to and unsubscribe from a source of events.
 */
public interface IEventNotifier<T> {
    boolean getHasSubscribers();

    void subscribe(T handler);

    void unsubscribe(T handler);
}
