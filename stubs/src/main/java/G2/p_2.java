// Stands for Guava's AbstractMapEntry (obfuscated name kept: the entry base of the compact hash map).
package G2;

import java.util.Map;

public abstract class p_2 implements Map.Entry {
    public p_2() {
    }
}
