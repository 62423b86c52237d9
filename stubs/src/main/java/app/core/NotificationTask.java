// Stands for GMS common's availability-notification task (holds its context).
package app.core;

import android.content.Context;

public class NotificationTask {
    public Context context;
}
