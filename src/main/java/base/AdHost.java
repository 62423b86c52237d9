package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The one base activity of the app's screens.
 */
public class AdHost extends AppCompatActivity {
}
