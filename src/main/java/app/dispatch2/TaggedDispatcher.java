package app.dispatch2;

import android.util.Log;

import app.ads.FormErrorListener;

import result.LoadResult;

/**
 * The consent-gathered callback of the ad screens, by kind: 1 MergeAudio, 2 AudioSelect,
 * 4 OpenGallery, 6 Done, 7 VidMyVideo, 27 FolderList, 28 Videowise.
 */
public final class TaggedDispatcher implements FormErrorListener {
    public final Object target;
    public final int kind;

    public TaggedDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFormError(LoadResult loadResult) {
        if (loadResult != null) {
            Log.w("====", loadResult.code + ": " + loadResult.message);
        }
    }
}
