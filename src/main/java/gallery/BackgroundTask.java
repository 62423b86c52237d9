/*
 * Deletes a folder tree off the main thread, picking the path by kind. Kind 0 casts target to
 * VideoFolderManager, and every other kind casts it to Done.
 */
package gallery;

import android.os.AsyncTask;

import java.io.File;

import app.gallery.VideoFolderManager;
import valvidor.videotomp3converter.mediaconverter.vidcon.Done;

/**
 * Kind 0: removes the gallery's working folder (rootPath) as the gallery closes. Kind 1: removes
 * Done's partial output after a cancel; a conversion that got to 100% is finished and stays.
 */
public final class BackgroundTask extends AsyncTask<Void, Void, Void> {
    public final Object target;
    public final int kind;

    public BackgroundTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Progress is checked before any path is read, so a finished output is never deleted.
        if (kind == 1 && ((Done) target).progressBar.getProgress() == 100) {
            return null;
        }
        String path = kind == 0 ? ((VideoFolderManager) target).rootPath : ((Done) target).outputPath;
        // A null path is skipped rather than turned into a File.
        if (path != null) {
            VideoFolderManager.deleteRecursively(new File(path));
        }
        return null;
    }
}
