package app.consent;

/** Stand-in for a consent form held by the UMP consent SDK (type only). */
public class FormStore {
}
