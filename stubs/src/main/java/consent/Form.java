package consent;

/** Stand-in for a UMP consent form (type only). */
public class Form {
}
