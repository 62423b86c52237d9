/*
 * Reacts to content changes in one of four ways, chosen by a type code set at construction, and
 * acts on the target object that type names. Type 0 requeries a MediaCursorAdapter's open cursor.
 * Type 1 sets an atomic flag. Type 2 clears and runs state under a lock. Type 3 restarts a
 * BackgroundLoader, or marks it as changed if it is stopped. The adapter and loader constructors
 * attach a Handler and opt in to self-notifications. The generic constructor does neither.
 */
package app.cursor;

import loader.BackgroundLoader;
import loader.LoaderTask;
import app.ui.MediaCursorAdapter;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.internal.measurement.N1_2;

import java.util.Iterator;

public final class CursorChangeObserver extends ContentObserver {


    // 0: MediaCursorAdapter, 1: K1_2, 2: N1_2, otherwise BackgroundLoader
    public final int type;
    /**
     * Cast in onChange to the class that type selects, so a mismatched target throws
     * ClassCastException on the first change, not here.
     */
    public final Object target;

    public CursorChangeObserver(Object target, int type) {
        // With a null Handler, ContentObserver calls onChange directly on the thread that
        // dispatches the change instead of posting it to a Looper.
        super(null);
        this.type = type;
        this.target = target;
    }

    public CursorChangeObserver(BackgroundLoader loader) {
        // new Handler() binds to the constructing thread's Looper, so this must run on a thread
        // that has one, and changes are delivered on that thread.
        super(new Handler());
        // Type 3 has no case of its own in onChange; it reaches the default loader branch.
        this.type = 3;
        this.target = loader;
    }

    public CursorChangeObserver(MediaCursorAdapter adapter) {
        super(new Handler());
        this.type = 0;
        this.target = adapter;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Only the two Handler-backed kinds, adapter (0) and loader (3), ask to hear changes they
        // caused themselves; other types keep the platform default.
        switch (this.type) {

            case 0:
            case 3:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean z) {
        switch (this.type) {
            case 0:
                 {
                    MediaCursorAdapter mediaCursorAdapter = (MediaCursorAdapter) target;
                    // requery() returns false when it fails, which leaves dataValid false so the
                    // adapter treats its data as invalid.
                    if (mediaCursorAdapter.autoRequery) {
                        Cursor cursor = mediaCursorAdapter.cursor;
                        if (cursor != null && !cursor.isClosed()) {
                            mediaCursorAdapter.dataValid = mediaCursorAdapter.cursor.requery();
                        }
                    }
                    return;
                }
            case 1:
                ((K1_2) this.target).a.set(true);
                return;
            case 2:
                 {
                    N1_2 holder = (N1_2) this.target;
                    // Clearing f and running c happen together under e's lock, so code that also
                    // locks e sees both steps or neither.
                    synchronized (holder.e) {
                        holder.f = null;
                        holder.c.run();
                    }
                    synchronized (holder) {
                        Iterator it = holder.g.iterator();
                        if (it.hasNext()) {
                            if (it.next() == null) {
                                throw null;
                            }
                            throw new ClassCastException();
                        }
                    }
                    return;
                }
            default:
                 {
                    BackgroundLoader loader = (BackgroundLoader) target;
                    // A started loader cancels its current task and executes a fresh LoaderTask; a
                    // stopped one only sets changedWhileStopped and runs nothing.
                    if (loader.started) {
                        loader.cancelTask();
                        loader.task = new LoaderTask(loader);
                        loader.executeTask();
                        return;
                    }
                    loader.changedWhileStopped = true;
                    return;
                }
        }

    }

}
