package app.ads;

import result.LoadResult;

/**
 * Stand-in for the UMP consent SDK's consent-gathering callback (OnConsentFormDismissedListener):
 * the error is null when consent gathering finished without one.
 */
public interface FormErrorListener {
    void onFormError(LoadResult error);
}
