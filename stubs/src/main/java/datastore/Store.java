// Stands for DataStore's DataStore interface (updateData is a suspend function: it takes its Continuation).
package datastore;

import flow.DataFlow;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface Store {
    Object updateData(Function2<?, ?, ?> transform, Continuation<?> continuation);

    DataFlow getData();
}
