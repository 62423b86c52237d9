/*
 * A SeekBar listener that copies the bar's progress into a compression level on the host screen
 * and shows it as a label. Type 0 selects CutAudio; any other type selects CutMP3Vid. Nothing here
 * catches exceptions, so a host of the wrong class throws ClassCastException on the first progress
 * change. A missing label view throws NullPointerException at that point too.
 */
package app.videocontrol;

import android.widget.SeekBar;
import android.widget.TextView;

import base.AdHost;

import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.CutMP3Vid;
import valvidor.videotomp3converter.mediaconverter.selectaudiomp3.CutAudio;

/**
 * 拖动
 */
public final class TrimSeekListener implements SeekBar.OnSeekBarChangeListener {

    // 0: CutAudio, otherwise CutMP3Vid
    public final int type;
    /**
     * The level is written to the host first and then read back from the host to build the label,
     * so the text always matches the stored field.
     */
    public final AdHost host;

    public TrimSeekListener(AdHost host, int type) {
        this.type = type;
        this.host = host;
    }

    private void startTrackingForCutAudio(SeekBar seekBar) {
    }

    private void startTrackingForCutMp3Vid(SeekBar seekBar) {
    }

    private void stopTrackingForCutAudio(SeekBar seekBar) {
    }

    private void stopTrackingForCutMp3Vid(SeekBar seekBar) {
    }


    @Override

    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


        // Stores the bar position as the host's compressionLevel and shows it as text: CutAudio
        // uses segmentLengthText, CutMP3Vid uses mTextView. The fromUser flag is not checked, so
        // programmatic changes update it too.
        switch (this.type) {
            case 0:
                {
                    CutAudio trim_startEvent_audio = (CutAudio) this.host;
                    trim_startEvent_audio.compressionLevel = i;
                    // segmentLengthText must already be set when the bar first moves, or setText
                    // throws NullPointerException.
                    TextView textView = trim_startEvent_audio.segmentLengthText;
                    // Appending the int to an empty builder yields its decimal form; for example,
                    // progress 7 shows "7".
                    StringBuilder append = new StringBuilder().append("");
                    int compressionLevel = trim_startEvent_audio.compressionLevel;
                    textView.setText(append.append(compressionLevel).toString());
                    break;

                }
            // Every non-zero type ends up here, and the level goes into compLevel instead of
            // compressionLevel.
            default:
                 {
                    CutMP3Vid trim_videoEvent_audio = (CutMP3Vid) this.host;
                    trim_videoEvent_audio.compLevel = i;
                    TextView textView2 = trim_videoEvent_audio.mTextView;
                    StringBuilder append2 = new StringBuilder().append("");
                    int compressionLevel2 = trim_videoEvent_audio.compLevel;
                    textView2.setText(append2.append(compressionLevel2).toString());
                }
        }
    }

    @Override

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override

    public void onStopTrackingTouch(SeekBar seekBar) {
    }


}
