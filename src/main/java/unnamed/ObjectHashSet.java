/*
 * Stores distinct non-null objects in a power-of-two array with linear probing. add and remove
 * mask hash() to the table size, then step forward one slot at a time until they reach an empty
 * slot or an equal object. An add that reaches the load-factor threshold doubles the table.
 * Removal closes the gap by shifting later entries back, so no deleted markers exist and every
 * probe can stop at the first empty slot.
 */
package unnamed;

import io.reactivex.internal.util.Pow2;

/** Open-addressing hash set for objects. */
public final class ObjectHashSet {
    public Object[] table;
    public int size;

    public final float loadFactor;
    public int threshold, mask;

    /** Creates a new set with a capacity of 16 and a load factor of 0.75. */
    public ObjectHashSet () {
        this(16, 0.75f);
    }

    public ObjectHashSet (int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;

        // Rounded up to a power of two so that & mask acts as modulo; 16 and 0.75 give mask 15 and
        // threshold 12.
        int tableSize = Pow2.roundToPowerOfTwo(initialCapacity);
        mask = tableSize - 1;
        threshold = (int)(tableSize * loadFactor);
        table = new Object[tableSize];
    }

    /**
     * Multiplies, then XORs the top 16 bits into the bottom, because only the low bits survive the
     * mask.
     */
    public static int hash (int h) {
        h *= 0x9e3779b9;
        return h ^ (h >>> 16);
    }

    /** Adds the object to this set if it wasn't already present.
     * @return false if the item was already in the set
     */
    public boolean add (final Object item) {
        Object key = item;

        final Object[] table = this.table;
        int mask = this.mask;

        // A null item throws NullPointerException here; null also marks empty slots.
        int index = hash(key.hashCode()) & mask;
        Object other = table[index];

        if (other != null) {
            if (other.equals(key)) return false;
            while (true) {
                index = (index + 1) & mask;
                other = table[index];
                if (other == null) break;
                if (other.equals(key)) return false;
            }
        }
        table[index] = key;
        // With 16 slots and threshold 12, the add that makes size 12 doubles the table to 32 slots
        // with threshold 24.
        if (++size >= threshold) resize();
        return true;
    }

    public Object[] getTable () {
        return table;
    }


    public void resize () {
        Object[] oldTable = table;
        int newSize = oldTable.length << 1;
        int newMask = newSize - 1;
        Object[] newTable = new Object[newSize];

        int i = oldTable.length;
        // Walks the old table backwards, skipping empty slots, until size entries have moved; no
        // equals checks are needed because the entries are already distinct.
        for (int remaining = size; remaining-- > 0;) {
            while (oldTable[--i] == null) {
            }
            Object key = oldTable[i];
            int index = hash(key.hashCode()) & newMask;
            int next = index;
            if (newTable[next] != null) {
                while (true) {
                    next = (next + 1) & newMask;
                    if (newTable[next] == null) {
                        index = next;
                        break;
                    }
                }
            }
            newTable[index] = oldTable[i];
        }
        mask = newMask;
        threshold = (int)(newSize * loadFactor);
        table = newTable;
    }

    /** Returns true if the item was removed from this set, false if it wasn't present. */
    public boolean remove (Object item) {
        Object key = item, currentKey;

        Object[] table = this.table;
        int mask = this.mask;

        int index = hash(key.hashCode()) & mask;
        currentKey = table[index];

        if (currentKey == null) return false;
        if (currentKey.equals(key)) return backShiftRemove(index, table, mask);

        while (true) {
            index = (index + 1) & mask;
            currentKey = table[index];
            if (currentKey == null) {
                return false;
            } else if (currentKey.equals(key)) {
                return backShiftRemove(index, table, mask);
            }
        }
    }

    /** Removes the entry at the index and shifts following entries back to fill the gap. */
    public boolean backShiftRemove (int index, Object[] table, int mask) {
        // size drops first; the shifting ends when the scan meets an empty slot, which then clears
        // the last gap.
        size--;
        int next;
        Object key;
        while (true) {
            next = (index + 1) & mask;
            while (true) {
                key = table[next];
                if (key == null) {
                    table[index] = null;
                    return true;
                }
                int placement = hash(key.hashCode()) & mask;
                // The entry at next moves into the gap when its home slot is not cyclically within
                // (index, next], because a probe from that home would reach the gap first. Example
                // with mask 7 and a gap at 3: an entry at 4 whose home is 3 moves to 3, while one
                // whose home is 4 stays.
                if (index <= next ? index >= placement || placement > next : index >= placement && placement > next) break;
                next = (next + 1) & mask;
            }
            table[index] = key;
            index = next;
        }
    }

}
