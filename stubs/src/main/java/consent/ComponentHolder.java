package consent;

/** Stand-in for a UMP consent SDK component holder with its parent. */
public class ComponentHolder {
    public Object parent;
}
