/*
 * run is empty whatever the kind, so posting it leaves the UI unchanged.
 */
package runnables;

/**
 * Posted to the UI thread when a cancel has finished (kind 2, Done). It is handed no object, and
 * the screen closes itself right after posting it.
 */
public final class DismissRunnable implements Runnable {
    public final int kind;

    public DismissRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
