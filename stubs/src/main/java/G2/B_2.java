// Stands for Guava's CompactHashMap (obfuscated name kept): keys and values in parallel arrays.
package G2;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import util.hash.CompactHashEntry;

public class B_2 extends AbstractMap {
    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    public int size;

    /** Keys array. */
    public Object[] k() {
        return keys;
    }

    /** Values array. */
    public Object[] l() {
        return values;
    }

    /** The delegate map; this map never switches to one. */
    public Map c() {
        return null;
    }

    /** Index of a key, or -1. */
    public int e(Object key) {
        // Scans the slots one by one, where Guava's CompactHashMap looks the key up through a hash
        // table.
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object put(Object key, Object value) {
        int index = e(key);
        if (index != -1) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    @Override
    public Set entrySet() {
        Set entries = new LinkedHashSet();
        for (int i = 0; i < size; i++) {
            entries.add(new CompactHashEntry(this, i));
        }
        // This set is read-only, so AbstractMap.remove throws here for a key that is present;
        // Guava's map removes it.
        return Collections.unmodifiableSet(entries);
    }
}
