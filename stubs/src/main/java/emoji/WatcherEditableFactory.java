// Stands for emoji2's EmojiEditableFactory (the shared Editable.Factory of emoji EditTexts).
package emoji;

import android.text.Editable;

/**
 * newEditable is inherited, so no emoji watcher spans are added, unlike emoji2's factory once its
 * watcher class is found.
 */
public final class WatcherEditableFactory extends Editable.Factory {
    public static volatile WatcherEditableFactory instance;
    public static final Object lock = new Object();
    public static Class<?> watcherClass;
}
