package app.store;

import org.reactivestreams.Subscription;

/**
 * Combines ObjectStore's queries with Subscription and declares no members of its own.
 */
public interface ManagedObjectStore extends ObjectStore, Subscription {
}
