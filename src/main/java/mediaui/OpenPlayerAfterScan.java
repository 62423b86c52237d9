/*
 * Runs once the media scanner finishes with a converted file and opens a player activity on that
 * file. mode decides how target is read: 0 is MergeAudio and 1 is CutAudio, both opening
 * VideoPlayer; 2 is a TaskRunner whose target is a Done screen, opening VidVideoPlayer; any other
 * value is CutMP3Vid, opening VideoPlayer. The screen branches dismiss their progress dialog
 * first; the Done branch dismisses nothing.
 */
package mediaui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.CutMP3Vid;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;
import valvidor.videotomp3converter.mediaconverter.mergeaudiomp3.MergeAudio;
import valvidor.videotomp3converter.mediaconverter.selectaudiomp3.CutAudio;
import valvidor.videotomp3converter.mediaconverter.vidcon.Done;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidVideoPlayer;

import app.dispatch.TaskRunner;

// 在扫描完成之后打开播放器
public final class OpenPlayerAfterScan implements MediaScannerConnection.OnScanCompletedListener {
    public final int mode;
    /**
     * Cast per mode, so a target that does not match the mode throws ClassCastException.
     */
    public final Object target;

    public OpenPlayerAfterScan(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onScanCompleted(String _path, Uri uri) {
        Intent intent;
        switch (mode) {
            // 合并音频
            case 0:
                MergeAudio mergeAudio = (MergeAudio) this.target;
                // isShowing keeps dismiss from running on a dialog already closed.
                if (mergeAudio.progressDialog.isShowing()) {
                    mergeAudio.progressDialog.dismiss();
                }

                intent = new Intent(mergeAudio, VideoPlayer.class);
                // Audio output also goes under the video_path key.
                intent.putExtra("video_path", mergeAudio.outputPath);
                mergeAudio.startActivity(intent);
                break;
            // 剪切音频
            case 1:
                CutAudio cutAudio = (CutAudio) this.target;
                if (cutAudio.progressDialog.isShowing()) {
                    cutAudio.progressDialog.dismiss();
                }

                intent = new Intent(cutAudio, VideoPlayer.class);
                intent.putExtra("video_path", cutAudio.outputPath);
                cutAudio.startActivity(intent);
                break;
            // 转换完成页面
            case 2:
                TaskRunner runner = (TaskRunner) this.target;
                // The Done screen is reached through the runner's target, which serves as both the
                // context and the source of outputPath.
                intent = new Intent(((Done) runner.target), VidVideoPlayer.class);
                intent.putExtra("video_path", ((Done) runner.target).outputPath);
                ((Done) runner.target).startActivity(intent);
                break;
            // 剪切视频
            default:
                CutMP3Vid cutMP3Vid = (CutMP3Vid) this.target;
                if (cutMP3Vid.mProgressDialog.isShowing()) {
                    cutMP3Vid.mProgressDialog.dismiss();
                }

                intent = new Intent(cutMP3Vid, VideoPlayer.class);
                intent.putExtra("video_path", cutMP3Vid.outputMediaPaths);
                cutMP3Vid.startActivity(intent);
        }
    }
}
