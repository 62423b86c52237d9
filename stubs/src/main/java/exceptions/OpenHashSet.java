// Stands for RxJava 2's OpenHashSet (io.reactivex.internal.util), whose fields are package-private there.
package exceptions;

public final class OpenHashSet {
    public int mask;
    public int size;
    public int maxSize;
    /**
     * Typed Object here, where RxJava's field is a T[] array, so add and rehash cast it to
     * Object[].
     */
    public Object keys;

    public OpenHashSet(int capacity) {
        int c = 1 << 32 - Integer.numberOfLeadingZeros(capacity - 1);
        mask = c - 1;
        maxSize = (int) (0.75f * c);
        keys = new Object[c];
    }

    public boolean add(Object value) {
        Object[] a = (Object[]) keys;
        int m = mask;
        int pos = mix(value.hashCode()) & m;
        Object curr = a[pos];
        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }
            for (;;) {
                pos = (pos + 1) & m;
                curr = a[pos];
                if (curr == null) {
                    break;
                }
                if (curr.equals(value)) {
                    return false;
                }
            }
        }
        a[pos] = value;
        if (++size >= maxSize) {
            rehash();
        }
        return true;
    }

    /** Backward-shift deletion of the entry at pos. */
    public boolean removeEntry(Object[] a, int pos, int m) {
        size--;
        int last;
        int slot;
        Object curr;
        for (;;) {
            last = pos;
            pos = (pos + 1) & m;
            for (;;) {
                curr = a[pos];
                if (curr == null) {
                    a[last] = null;
                    return true;
                }
                slot = mix(curr.hashCode()) & m;
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                    break;
                }
                pos = (pos + 1) & m;
            }
            a[last] = curr;
        }
    }

    void rehash() {
        Object[] a = (Object[]) keys;
        int i = a.length;
        int newCap = i << 1;
        int m = newCap - 1;
        Object[] b = new Object[newCap];
        for (int j = size; j-- != 0; ) {
            while (a[--i] == null) {
            }
            int pos = mix(a[i].hashCode()) & m;
            while (b[pos] != null) {
                pos = (pos + 1) & m;
            }
            b[pos] = a[i];
        }
        mask = m;
        maxSize = (int) (newCap * 0.75f);
        keys = b;
    }

    static int mix(int x) {
        int h = x * 0x9E3779B9;
        return h ^ (h >>> 16);
    }
}
