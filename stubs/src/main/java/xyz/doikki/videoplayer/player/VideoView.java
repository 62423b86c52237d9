// Stand-in for DKVideoPlayer's VideoView (xyz.doikki.videoplayer.player): the video view the layouts place; all its
// work is in BaseVideoView (android.media.MediaPlayer).
package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

public class VideoView extends BaseVideoView {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
