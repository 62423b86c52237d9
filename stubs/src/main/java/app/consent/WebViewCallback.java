package app.consent;

import result.LoadResult;

/** Stand-in for the UMP consent SDK's form web-view error callback. */
public interface WebViewCallback {
    void onError(LoadResult error);
}
