/*
 * Single-method callback that receives a LoadResult through onResult.
 */
package app.ads.request;

import result.LoadResult;

public interface ResultCallback {
    void onResult(LoadResult loadResult);
}
