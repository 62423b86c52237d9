/*
 * Declares two continuation-passing calls that report a notification as opened or received for an
 * app; each may throw RequestException or JSONException.
 */
package notifications;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

import app.payload.NotificationPayload;

import app.requests.RequestException;

public interface NotificationCallbacks {

    // 打开通知回调
    Object updateNotificationAsOpened(String appId, String notificationId, String url, NotificationPayload payload, Continuation callback) throws RequestException, JSONException;

    // 接受通知回调
    Object updateNotificationAsReceived(String appId, String payload, String customId, NotificationPayload notificationPayload, Continuation callback) throws RequestException, JSONException;
}
