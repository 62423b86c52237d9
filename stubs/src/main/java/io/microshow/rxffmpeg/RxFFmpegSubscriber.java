// Stand-in for RxFFmpeg's RxFFmpegSubscriber (io.microshow.rxffmpeg): the subscriber the app extends; it turns the
// Flowable's signals into onProgress/onFinish/onError(String). onCancel is called by RxFFmpegInvoke when a running
// command is disposed.
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress p) {
        onProgress(p.progress, p.progressTime);
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
