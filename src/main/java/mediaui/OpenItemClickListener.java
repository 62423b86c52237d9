/*
 * On click, opens MergeAudio's preview dialog for the item's path and title; mode 0 (row tap) and
 * any other mode (more button) do the same thing.
 */
package mediaui;

import android.view.View;

import valvidor.videotomp3converter.mediaconverter.mergeaudiomp3.MergeAudio;

// 点击Item后打开相应item
public final class OpenItemClickListener implements View.OnClickListener {

    public final int mode;
    public final MediaListAdapter adapter;
    public final MediaItem item;

    public OpenItemClickListener(MediaListAdapter adapter, MediaItem mediaItem, int mode) {
        super();
        this.mode = mode;
        this.adapter = adapter;
        this.item = mediaItem;
    }

    @Override
    public final void onClick(View view) {
        MergeAudio mergeAudio;
        switch (mode) {
            case 0:
                // Needs an adapter built with the audio-list constructor; a thumbnail adapter's
                // plain context would fail this cast.
                mergeAudio = (MergeAudio) this.adapter.context;
                MergeAudio.showPreviewDialog(mergeAudio, this.item.path, this.item.title);
                break;
            default:
                mergeAudio = (MergeAudio) this.adapter.context;
                MergeAudio.showPreviewDialog(mergeAudio, this.item.path, this.item.title);

        }
    }
}
