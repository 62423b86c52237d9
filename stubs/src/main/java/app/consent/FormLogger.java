package app.consent;

/** Stand-in for the UMP consent SDK's form logger (type only). */
public class FormLogger {
}
