// Stands for GMS common's GooglePlayServicesUtil notification state (cancelled once).
package app.playservices;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationState {
    public static final AtomicBoolean canceled = new AtomicBoolean();
}
