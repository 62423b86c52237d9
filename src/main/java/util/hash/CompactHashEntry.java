/*
 * Map entry for one key of owner, captured at construction from owner.k() at the given index.
 * Reads and writes go to the map returned by owner.c() when it is non-null; otherwise they use the
 * cached index into owner.l(), checked by refreshIndex first, and an index of -1 makes getValue
 * return null and setValue fall back to owner.put.
 */
package util.hash;

import G2.B_2;
import G2.p_2;

import java.util.Map;

public final class CompactHashEntry extends p_2
{
    public final B_2 owner;
    public final Object key;
    public int index;

    public CompactHashEntry(B_2 owner, int index)
    {
        super();
        this.owner = owner;
        key = owner.k()[index];
        this.index = index;
    }

    // The cached index goes stale once the map is modified, so look the key up again when it no longer matches
    public final void refreshIndex()
    {
        B_2 owner = this.owner;
        // Looked up again when the index is -1, at or past owner.size(), or the slot holds another
        // key by Objects.equals, under which two null keys match.
        if (index == -1 || index >= owner.size() || !java.util.Objects.equals(key, owner.k()[index]))
        {
            this.index = owner.e(key);
        }
    }

    @Override
    public final Object getKey()
    {
        return key;
    }

    @Override
    public final Object getValue()
    {
        B_2 owner = this.owner;
        Map delegate = owner.c();
        if (delegate != null)
        {
            return delegate.get(key);
        }
        refreshIndex();
        int index = this.index;
        return index == -1 ? null : owner.l()[index];
    }

    @Override
    public final Object setValue(Object value)
    {
        B_2 owner = this.owner;
        Map delegate = owner.c();
        Object key = this.key;
        if (delegate != null)
        {
            return delegate.put(key, value);
        }
        refreshIndex();
        int index = this.index;
        if (index == -1)
        {
            owner.put(key, value);
            // The key had no slot, so null is returned as the previous value.
            return null;
        }
        Object old = owner.l()[index];
        index = this.index;
        owner.l()[index] = value;
        return old;
    }
}
