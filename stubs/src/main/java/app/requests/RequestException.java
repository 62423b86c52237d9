package app.requests;

/**
 * Stand-in for OneSignal's backend request exception: a request to the push backend failed.
 */
public class RequestException extends Exception {
}
