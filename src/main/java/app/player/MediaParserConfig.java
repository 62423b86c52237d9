/*
 * Static helpers that each set one named parameter on an android.media.MediaParser, plus
 * pass-throughs for advancing a parser and reading process exit records from ActivityManager. Most
 * setters force their key to Boolean.TRUE, while the two caption-format setters and
 * setOverrideInBandCaptionDeclarations take the caller's value.
 */
package app.player;

import util.hash.SdkStatus;

import android.app.ActivityManager;
import android.media.MediaParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class MediaParserConfig {
    public static void enableDummySeekMap(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.exposeDummySeekMap", Boolean.TRUE);
    }

    public static void enableChunkIndexAsMediaFormat(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", Boolean.TRUE);
    }

    public static void overrideInBandCaptionDeclarations(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", Boolean.TRUE);
    }

    public static void ignoreAvcStream(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", Boolean.TRUE);
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package name means the caller's own package, and pid 0 with a maximum of 0 asks
        // for records of all processes with no count limit.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void enableSupplementalData(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.includeSupplementalData", Boolean.TRUE);
    }

    public static void setCaptionFormat(MediaParser mediaParser, SdkStatus  sdkStatus) {
        // The object is handed over as is; MediaParser rejects a value of the wrong type for a
        // known key with IllegalArgumentException.
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", sdkStatus);
    }

    public static void advance(MediaParser mediaParser, MediaParser.SeekableInputReader seekableInputReader) throws IOException {
        // Reads and parses the next piece of input from the reader; an IOException from the input
        // passes straight to the caller.
        mediaParser.advance(seekableInputReader);
    }

    /**
     * Unlike overrideInBandCaptionDeclarations, the caller picks the value here, so this can also
     * switch the option off with FALSE.
     */
    public static void setOverrideInBandCaptionDeclarations(MediaParser mediaParser, Boolean bool) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", bool);
    }

    public static void setCaptionFormats(MediaParser mediaParser, ArrayList arrayList) {

        // Uses the same key as setCaptionFormat; whichever of the two runs last decides the value.
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", arrayList);
    }

    public static void enableEagerlyExposeTrackType(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", Boolean.TRUE);
    }

    public static void enableInBandCryptoInfo(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.inBandCryptoInfo", Boolean.TRUE);
    }

    public static void disableMatroskaCuesSeeking(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", Boolean.TRUE);
    }
}
