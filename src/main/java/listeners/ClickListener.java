/*
 * One click handler shared by several screens; target is cast to the type its kind needs only when
 * the click happens.
 */
package listeners;

import android.view.View;

import valvidor.videotomp3converter.mediaconverter.myaudio.AudioSelect;
import valvidor.videotomp3converter.mediaconverter.selectvideomp4.OpenGallery;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyVideo;

/**
 * Kind 3 closes AudioSelect, kind 4 hides OpenGallery's native ad, kind 5 closes VidMyVideo.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((AudioSelect) target).finish();
                return;
            // GONE rather than INVISIBLE, so the container also stops taking layout space.
            case 4:
                ((OpenGallery) target).adContainer.setVisibility(View.GONE);
                return;
            // Every kind other than 3 and 4 lands here, so target must then be a VidMyVideo or the
            // cast throws ClassCastException.
            default:
                ((VidMyVideo) target).finish();
        }
    }
}
