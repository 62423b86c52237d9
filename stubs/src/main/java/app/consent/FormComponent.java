package app.consent;

import consent.ComponentHolder;

/**
 * Stand-in for the UMP consent SDK's form component (also imported as consent.FormComponent):
 * built under a parent holder, it gives access to the bindings.
 */
public class FormComponent {
    public final ComponentHolder parent;
    public FormComponentAccess componentAccess;

    public FormComponent(ComponentHolder parent) {
        this.parent = parent;
    }
}
