package provided;

/** Stand-in for a value provided inside the UMP consent SDK (type only). */
public class ProviderResult {
}
