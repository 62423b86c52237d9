package app.consent;

/** Stand-in for a UMP consent SDK factory binding over an instance binding. */
public class ComponentFactory {
    public final InstanceBinding binding;
    public final int kind;

    public ComponentFactory(InstanceBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }
}
