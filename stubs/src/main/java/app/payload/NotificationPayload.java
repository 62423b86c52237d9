package app.payload;

/**
 * Stand-in for the OneSignal notification payload type that the notification-backend callbacks take.
 */
public final class NotificationPayload {
}
