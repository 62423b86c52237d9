/*
 * Receives RxFFmpeg job callbacks for one of three screens chosen by mode: 0 is MergeAudio, 1 is
 * CutAudio and any other value is CutMP3Vid. Every callback first reads the weak activityRef and
 * does nothing once the screen is gone. Cancel and error only log. Progress queues a ProgressEvent
 * on a shared executor. Finish announces the output file to the media scanner, and the scanner's
 * completion callback, OpenPlayerAfterScan, closes the progress dialog and opens the player.
 * activityRef has to be set before the job reports, since no callback checks it for null.
 */
package mediaui;

import app.progress.ProgressEvent;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;

import app.ads.ThreadPools;

import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.CutMP3Vid;
import valvidor.videotomp3converter.mediaconverter.mergeaudiomp3.MergeAudio;
import valvidor.videotomp3converter.mediaconverter.selectaudiomp3.CutAudio;

// 注册为文件转换订阅事件
public final class ConversionSubscriber extends RxFFmpegSubscriber {
    // 当前界面的弱引用
    public WeakReference activityRef;
    /**
     * Has to agree with the screen type held in activityRef, or the casts below throw
     * ClassCastException; for example, mode 1 with a MergeAudio referent fails at the CutAudio
     * cast.
     */
    public final int mode;

    public ConversionSubscriber(int mode) {
        super();
        this.mode = mode;
    }

    // 当有文件转换取消时调用
    @Override
    public final void onCancel() {
        switch (mode) {
            case 0:
                // A cleared reference yields null, which casts without error and skips the log.
                if (((MergeAudio) activityRef.get()) != null) {
                    Log.e("Canceled", "Canceled");
                }
                break;
            case 1:
                if (((CutAudio) activityRef.get()) != null) {
                    Log.e("Canceled", "Canceled");
                }
                break;
            default:
                if (((CutMP3Vid) activityRef.get()) != null) {
                    Log.e("Canceled", "Canceled");
                }
        }
    }

    // 当文件转换出现错误时调用
    @Override
    public final void onError(String message) {
        switch (mode) {
            case 0:
                if (((MergeAudio) activityRef.get()) != null) {
                    // The message follows the tag text with no separator, so "bad input" logs as
                    // "onErrorbad input".
                    Log.e("onError", "onError" + message);
                }
                break;
            case 1:
                if (((CutAudio) activityRef.get()) != null) {
                    Log.e("onError", "onError" + message);
                }
                break;
            default:
                if (((CutMP3Vid) activityRef.get()) != null) {
                    Log.e("onError", "onError" + message);
                }
        }
    }

    // 当文件转换完成时调用
    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
                MergeAudio audio = (MergeAudio) activityRef.get();
                if (audio != null) {
                    Log.e("success", "success");
                    try {
                        // Both the scan-file broadcast and the MediaScannerConnection scan name
                        // the same output path; only the scan's callback goes on to the player.
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(new File(audio.outputPath)));
                        audio.sendBroadcast(intent);
                        // Mode 0 is passed through, so OpenPlayerAfterScan casts the screen as
                        // MergeAudio and opens VideoPlayer on outputPath.
                        MediaScannerConnection.scanFile(audio,
                                new String[]{audio.outputPath},
                                new String[]{"audio/*"},
                                new OpenPlayerAfterScan(audio, 0));
                    } catch (Exception e) {
                        // A failure here is only logged; if it comes before scanFile, the progress
                        // dialog stays up and no player opens.
                        Log.e("Exception", "Error :" + e.getMessage());
                    }
                }

                return;

            case 1:
                CutAudio cAudio = (CutAudio) activityRef.get();
                if (cAudio != null) {
                    Log.e("success", "success");
                    try {
                        Intent intentd = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intentd.setData(Uri.fromFile(new File(cAudio.outputPath)));
                        cAudio.sendBroadcast(intentd);
                        // Passes 1 so the scan callback reads the target as CutAudio.
                        MediaScannerConnection.scanFile(cAudio,
                                new String[]{cAudio.outputPath},
                                new String[]{"audio/*"}, new OpenPlayerAfterScan(cAudio, 1));
                    } catch (Exception e2) {
                        Log.e("Exception", "Error :" + e2.getMessage());
                    }
                }

                return;

            default:
                CutMP3Vid cutMP3Vid = (CutMP3Vid) activityRef.get();
                if (cutMP3Vid != null) {
                    Log.e("success", "success");
                    try {
                        Intent intenu = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intenu.setData(Uri.fromFile(new File(cutMP3Vid.outputMediaPaths)));
                        cutMP3Vid.sendBroadcast(intenu);
                        // Passes 3, which lands in OpenPlayerAfterScan's default branch for
                        // CutMP3Vid; 2 there would expect a TaskRunner instead.
                        MediaScannerConnection.scanFile(cutMP3Vid,
                                new String[]{cutMP3Vid.outputMediaPaths},
                                new String[]{"audio/*"},
                                new OpenPlayerAfterScan(cutMP3Vid, 3));
                    } catch (Exception e3) {
                        Log.e("Exception", "Error :" + e3.getMessage());
                    }
                }
        }
    }

    // 转换进度回调
    @Override
    public final void onProgress(int percent, long totalSize) {
        switch (mode) {
            case 0:
                MergeAudio mergeAudio = (MergeAudio) activityRef.get();
                if (mergeAudio != null) {
                    // Logs both numbers, for example percent 40 with totalSize 1200 as
                    // "progress40==1200"; only totalSize goes on to the event.
                    Log.e("progress", "progress" + percent + "==" + totalSize);
                    try {
                        // Each screen passes its own code as the third argument: 1 here, 2 for
                        // CutAudio and 5 for CutMP3Vid.
                        ProgressEvent resources = new ProgressEvent(mergeAudio, totalSize, 1);
                        // The update runs on the shared executor rather than this callback's
                        // thread; a rejected or failing submit is caught and dropped with no log.
                        ThreadPools.EXECUTOR.execute(resources);
                    } catch (Exception e) {
                    }
                }
                return;

            case 1:
                CutAudio cutAudio = (CutAudio) this.activityRef.get();
                if (cutAudio != null) {
                    Log.e("progress", "progress" + percent + "==" + totalSize);
                    try {
                        ProgressEvent resourcesDensityTest12 = new ProgressEvent(cutAudio, totalSize, 2);
                        ThreadPools.EXECUTOR.execute(resourcesDensityTest12);
                    } catch (Exception e2) {

                    }
                }
                return;

            default:
                CutMP3Vid cutMP3Vid = (CutMP3Vid) this.activityRef.get();
                if (cutMP3Vid != null) {
                    Log.e("progress", "progress" + percent + "==" + totalSize);
                    try {
                        ProgressEvent resourcesDensityTest3 = new ProgressEvent(cutMP3Vid, totalSize, 5);
                        ThreadPools.EXECUTOR.execute(resourcesDensityTest3);
                    } catch (Exception e3) {

                    }
                }
        }
    }
}
