/*
 * Holds three absolute path strings, built once when the class loads, each a subfolder of a shared
 * public directory.
 */
package app.ads;

import android.os.Environment;

/**
 * Public output folders of the app.
 */
public final class StoragePaths {
    /**
     * MUSIC_MP3_DIR and DCIM_MP3_DIR both end in mp3music but sit under different public roots.
     */
    public static final String MUSIC_MP3_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/mp3music";
    public static final String baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/mp3video";
    public static final String DCIM_MP3_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/mp3music";

    private StoragePaths() {
    }
}
