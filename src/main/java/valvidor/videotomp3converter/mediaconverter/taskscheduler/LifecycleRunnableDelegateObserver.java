/*
 * Implements LifecycleEventObserver with an onStateChanged that receives each lifecycle event and
 * does nothing with it.
 */
package valvidor.videotomp3converter.mediaconverter.taskscheduler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class LifecycleRunnableDelegateObserver implements LifecycleEventObserver {

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }
}
