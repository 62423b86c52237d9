// Stands for DataStore's SingleProcessDataStore.
package datastore;

import flow.DataFlow;

import kotlin.coroutines.Continuation;

import updates.UpdateAction;

public abstract class FileDataStore {
    public DataFlow dataFlow;

    public abstract Object update(UpdateAction action, Continuation<?> continuation);
}
