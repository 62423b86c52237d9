// Stand-in for the Aliyun crop SDK's CropCallback: progress and end of a crop (called on the crop's worker thread;
// onCancelComplete on the thread that called cancel()).
package com.aliyun.crop.supply;

public interface CropCallback {
    void onProgress(int percent);

    void onError(int code);

    void onComplete(long duration);

    void onCancelComplete();
}
