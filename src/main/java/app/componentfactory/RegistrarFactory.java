/*
 * Dispatches a component-creation request to one of four static factory methods, picked by an
 * index fixed at construction. The stored target and the container are passed through. Cases 0 to
 * 2 cast the target to Qualified, while any other index casts it to CrashlyticsRegistrar. So if
 * the target and index don't match, create throws ClassCastException rather than the constructor.
 */
package app.componentfactory;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class RegistrarFactory implements ComponentFactory {
    // selects which registrar builds the component
    public final int index;
    public final Object target;

    public RegistrarFactory(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.index) {
            case 0:
                return FirebasePerfRegistrar.b((Qualified) this.target, componentContainer);
            case 1:
                return DefaultHeartBeatController.c((Qualified) this.target, componentContainer);
            case 2:
                return RemoteConfigRegistrar.a((Qualified) this.target, componentContainer);
            default:
                // Any index other than 0, 1 or 2, negatives included, ends up here.
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.target, componentContainer);
        }
    }
}
