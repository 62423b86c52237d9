package app.consent;

/** Stand-in for a UMP consent SDK instance binding (dagger's InstanceFactory role). */
public class InstanceBinding {
    public final Object instance;

    public InstanceBinding(Object instance) {
        this.instance = instance;
    }
}
