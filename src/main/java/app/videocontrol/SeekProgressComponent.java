/*
 * A video-player control component that loops a trim range. On each progress update it checks
 * whether playback has reached the host screen's end mark, and if so seeks back to the start mark.
 * The host is cast to CutAudio, VidCut or CutMP3Vid according to type. All three branches follow
 * the same check-then-seek pattern over differently named fields. The component supplies no view
 * of its own.
 */
package app.videocontrol;

import android.view.View;
import android.view.animation.Animation;

import base.AdHost;

import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.CutMP3Vid;
import valvidor.videotomp3converter.mediaconverter.selectaudiomp3.CutAudio;
import valvidor.videotomp3converter.mediaconverter.vidcon.VidCut;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * 进度
 */
public final class SeekProgressComponent implements IControlComponent {

    // 0: CutAudio, 1: VidCut, otherwise CutMP3Vid
    public final int type;
    /**
     * Cast on every setProgress call, so one class serves whichever of the three screens type
     * names.
     */
    public final AdHost host;

    public SeekProgressComponent(AdHost host, int type) {
        this.type = type;
        this.host = host;
    }

    private void attachForCutAudio(ControlWrapper wrapper) {
    }

    private void attachForVidCut(ControlWrapper wrapper) {
    }

    private void attachForCutMp3Vid(ControlWrapper wrapper) {
    }

    private void lockStateChangedForCutAudio(boolean locked) {
    }

    private void lockStateChangedForVidCut(boolean locked) {
    }

    private void lockStateChangedForCutMp3Vid(boolean locked) {
    }

    private void playStateChangedForCutAudio(int state) {
    }

    private void playStateChangedForVidCut(int state) {
    }

    private void playStateChangedForCutMp3Vid(int state) {
    }

    private void playerStateChangedForCutAudio(int state) {
    }

    private void playerStateChangedForVidCut(int state) {
    }

    private void playerStateChangedForCutMp3Vid(int state) {
    }

    private void visibilityChangedForCutAudio(boolean visible, Animation anim) {
    }

    private void visibilityChangedForVidCut(boolean visible, Animation anim) {
    }

    private void visibilityChangedForCutMp3Vid(boolean visible, Animation anim) {
    }


    @Override
    public void attach(ControlWrapper c) { }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void onLockStateChanged(boolean b) { }

    @Override
    public void onPlayStateChanged(int i) { }

    @Override
    public void onPlayerStateChanged(int i) { }

    @Override
    public void onVisibilityChanged(boolean b, Animation anim) { }

    @Override
    public void setProgress(int duration, int position) {

        // Only position is compared; duration is ignored. Example: with start 2000 and end 5000 in
        // the units the host stores, position 5000 seeks to 2000, while position 4999 does
        // nothing.
        switch (this.type) {
            case 0:
                 {
                    try {
                        CutAudio trim_startEvent_audio = (CutAudio) host;
                        int end_trim = trim_startEvent_audio.endCutTime;
                        // The >= still triggers when a reported position has already passed the
                        // end mark instead of landing exactly on it.
                        if (position >= end_trim) {
                            BaseVideoView VideoViseview = trim_startEvent_audio.videoView;
                            // With no video view set yet, this update is skipped and playback is
                            // not looped.
                            if (VideoViseview != null) {
                                VideoViseview.seekTo(trim_startEvent_audio.starCutTime);
                            }
                        }

                    } catch (Exception ignored) {

                    }
                    return;

                }
            case 1:
                 {
                    try {
                        VidCut trim_permissionEvent_audio = (VidCut) host;
                        // VidCut keeps its marks in endMs and startMs, not in the cut-time fields
                        // the other two hosts use.
                        if (position >= trim_permissionEvent_audio.endMs) {
                            BaseVideoView VideoView_moveTask = trim_permissionEvent_audio.videoView;
                            if (VideoView_moveTask != null) {
                                VideoView_moveTask.seekTo(trim_permissionEvent_audio.startMs);
                            }
                        }

                    } catch (Exception ignored) {

                    }
                    return;

                }
            // Any type other than 0 or 1 is treated as CutMP3Vid, whose start field is
            // startCutTime rather than CutAudio's starCutTime.
            default:
                 {
                    try {
                        CutMP3Vid trim_harvestEvent_audio = (CutMP3Vid) host;
                        int end_trim = trim_harvestEvent_audio.endCutTime;
                        if (position >= end_trim) {
                            BaseVideoView videoView_Mini = trim_harvestEvent_audio.videoView;
                            if (videoView_Mini != null) {
                                videoView_Mini.seekTo(trim_harvestEvent_audio.startCutTime);
                            }
                        }

                    } catch (Exception ignored) {

                    }
                }
        }
    }
}
