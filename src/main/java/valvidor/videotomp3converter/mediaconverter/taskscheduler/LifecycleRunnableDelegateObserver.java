package valvidor.videotomp3converter.mediaconverter.taskscheduler;

import androidx.lifecycle.m_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t_2;

/**
 * Receives lifecycle events and ignores every one of them.
 */
class LifecycleRunnableDelegateObserver implements r_2 {

    @Override
    public final void a(t_2 owner, m_2 event) {
    }
}
