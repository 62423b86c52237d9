package app.consent;

import consent.FormProvider;

/** Stand-in for a UMP consent SDK binding (dagger's DoubleCheck role): it provides one value. */
public final class BindingProvider implements FormProvider {
    private final Object value;

    private BindingProvider(Object value) {
        this.value = value;
    }

    public static BindingProvider of(Object value) {
        return new BindingProvider(value);
    }

    @Override
    public Object get() {
        return value;
    }
}
