/*
 * Runs one of three click actions chosen by the kind given at construction, casting target and
 * payload to the types that kind expects. Kind 0 dismisses a Dispatcher only while the
 * VideoFolderManager payload is loading, kind 1 stops the MergeAudio player and dismisses a
 * Dialog, and any other kind passes the PositionHolder's position to the SelectionHandler's
 * listener.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import valvidor.videotomp3converter.mediaconverter.mergeaudiomp3.MergeAudio;

import selection.PositionHolder;
import selection.SelectionHandler;

public final class ClickDispatcher implements View.OnClickListener
{
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickDispatcher(Object target, int kind, Object payload)
    {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.kind)
        {
        case 0:
            if (((VideoFolderManager) payload).isLoading)
            {
                ((Dispatcher) this.target).dismiss();
            }
            break;
        case 1:
            ((MergeAudio) this.target).playerView.stop();
            ((Dialog) payload).dismiss();
            break;
        // Every kind except 0 and 1 lands here, so the payload must then be a PositionHolder and
        // the target a SelectionHandler, or the casts throw ClassCastException.
        default:
            int position = ((PositionHolder) payload).getPosition();
            SelectionHandler handler = (SelectionHandler) this.target;
            handler.listener.onSelected(handler, position);
            break;
        }
    }
}
