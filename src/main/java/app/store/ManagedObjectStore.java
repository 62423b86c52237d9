package app.store;

import observable.ObservableStore;

/**
 * Combines ObjectStore's queries with ObservableStore and declares no members of its own.
 */
public interface ManagedObjectStore extends ObjectStore, ObservableStore {
}
