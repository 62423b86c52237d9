/*
 * Runnable that reaches the owning screen through source: source is cast to TaskRunner, its target
 * to ProgressEvent, and that event's owner is the screen whose progressDialog gets the percent.
 */
package app.core;

import app.dispatch.TaskRunner;
import app.progress.ProgressEvent;

import valvidor.videotomp3converter.mediaconverter.mergeaudiomp3.MergeAudio;
import valvidor.videotomp3converter.mediaconverter.selectaudiomp3.CutAudio;

/**
 * Sets a progress percent on the dialog of the screen behind source (a TaskRunner whose target is
 * the ProgressEvent): kind 2 MergeAudio, 4 CutAudio. Posted to the screen's handler.
 */
public final class ProgressTask implements Runnable {

    public final int percent;
    public final int kind;
    public final Object source;

    public ProgressTask(int percent, int kind, Object source) {
        this.percent = percent;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        ProgressEvent event = (ProgressEvent) ((TaskRunner) source).target;
        // Only kind 2 takes the MergeAudio branch; every other kind casts owner to CutAudio.
        if (kind == 2) {
            ((MergeAudio) event.owner).progressDialog.setProgress(percent);
        } else {
            ((CutAudio) event.owner).progressDialog.setProgress(percent);
        }
    }
}
