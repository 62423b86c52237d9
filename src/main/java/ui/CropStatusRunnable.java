/*
 * Carries one crop update to the UI thread, where run writes to Done's views or closes the screen.
 */
package ui;

import android.widget.Toast;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.vidcon.Done;

/**
 * Kind 0 shows the crop's progress (value = percent); kind 1 reports its failure (value = error
 * code) and closes the screen.
 */
public final class CropStatusRunnable implements Runnable {
    public final Done done;
    public final int value;
    public final int kind;

    public CropStatusRunnable(Done done, int value, int kind) {
        this.done = done;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 takes the failure path.
        if (kind == 0) {
            done.progressBar.setProgress(value);
            // For example, value 42 sets the bar to 42 and the label to "42%".
            done.progressText.setText(value + "%");
            return;
        }
        // The error code follows the failure text after two spaces; for example, code 3 appends "
        // 3".
        Toast.makeText(done, done.getString(R.string.save_failure) + "  " + value, Toast.LENGTH_SHORT).show();
        done.finish();
    }
}
