// Stands for DataStore's Message.Update (a transform and its acknowledgement).
package updates;

import kotlin.jvm.functions.Function2;

public final class UpdateAction {
    public final Function2<?, ?, ?> transform;
    public final Object ack;

    public UpdateAction(Function2<?, ?, ?> transform, Object ack) {
        this.transform = transform;
        this.ack = ack;
    }
}
