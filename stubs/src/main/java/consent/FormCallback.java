package consent;

/** Stand-in for the UMP consent SDK's form-loaded callback. */
public interface FormCallback {
    void onFormLoaded(Form form);
}
