package app.consent;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the UMP consent SDK's form-loading dependencies (also imported as
 * consent.FormDependencies): the loaded form, and the provider of the form component.
 */
public class FormDependencies {
    public final AtomicReference<Object> infoRef = new AtomicReference<>();
    public Object componentProvider;
    public Object settings;

    public FormDependencies(Object componentProvider, Object settings) {
        this.componentProvider = componentProvider;
        this.settings = settings;
    }
}
