package consent;

/** Stand-in for a UMP consent SDK form provider. */
public interface FormProvider {
    Object get();
}
