/*
 * Inflates its own layout into the controller, keeps the video view it is attached to, and
 * switches that view between pause and resume on each button tap. The button's label and activated
 * state follow the play state the video view pushes in.
 */
package player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import valvidor.videotomp3converter.mediaconverter.R;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;

// The players' control layer: the file's title over the picture, and one button that pauses or resumes the video.
public class PlayerController extends BaseVideoController implements View.OnClickListener {
    private final TextView titleView;
    private final Button playPauseButton;
    private BaseVideoView videoView;

    public PlayerController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_controller, this, true);
        titleView = findViewById(R.id.controller_title);
        playPauseButton = findViewById(R.id.controller_play_pause);
        playPauseButton.setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setMediaPlayer(BaseVideoView player) {
        super.setMediaPlayer(player);
        // onClick uses this field, so setMediaPlayer must run before the button can be tapped.
        videoView = player;
    }

    // The button names what a tap does: Pause while the video plays, Play otherwise.
    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Any state other than STATE_PLAYING, for example paused or completed, shows Play.
        boolean playing = playState == BaseVideoView.STATE_PLAYING;
        playPauseButton.setText(playing ? R.string.pause : R.string.play);
        // activated lets the layout's state drawables style the button differently while the video
        // plays.
        playPauseButton.setActivated(playing);
    }

    @Override
    public void onClick(View v) {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.resume();
        }
    }
}
