/*
 * Keeps distinct objects in a power-of-two array, placing each at its scrambled hash masked to the
 * array size and stepping forward past slots that are taken. add() doubles the array once size
 * reaches three quarters of capacity, and shiftBack() closes the gap left by a removal.
 */
package rx.internal;

import io.reactivex.internal.util.Pow2;

/*
    An open-addressing hash set with linear probing.
 */
public final class ObjectHashSet<T>{

    public T[] table;
    public int mask;
    public int size;
    public int threshold;

    /**
     * Multiplies to spread the bits, then folds the high half into the low half, because the mask
     * keeps only the low bits.
     */
    public static int hash(int h) {
        h *= 0x9E3779B9;
        return h ^ (h >>> 16);
    }

    public ObjectHashSet() {
        // Starts at 16 slots, with mask 15 and threshold 12.
        int c = Pow2.roundToPowerOfTwo(16);
        mask = c - 1;
        threshold = (int) (0.75f * c);
        table = (T[])new Object[c];
    }

    public boolean add(T item) {
        T[] table = this.table;
        int mask = this.mask;

        int idx = hash(item.hashCode()) & mask;

        T curr = table[idx];

        if (curr != null) {
            if (curr.equals(item)) {
                return false;
            }

            for (;;) {
                idx = (idx + 1) & mask;
                curr = table[idx];

                if (curr == null) {
                    break;
                }
                if (curr.equals(item)) {
                    return false;
                }
            }
        }

        table[idx] = item;
        int s = size + 1;
        size = s;
        // For example, the twelfth item grows 16 slots to 32, with mask 31 and threshold 24.
        if (s >= threshold) {
            T[] array = this.table;
            int length = array.length;
            int newCapacity = length << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = new Object[newCapacity];

            // Scans the old array from its end and skips empty slots until all size items are
            // placed again.
            for (int i = size; i-- != 0; ) {
                while (array[--length] == null) {
                    ;
                }
                int pos;
                if (newTable[pos = hash(array[length].hashCode()) & newMask] != null) {
                    while (newTable[pos = (pos + 1) & newMask] != null) {
                        ;
                    }
                }
                newTable[pos] = array[length];
            }
            this.mask = newMask;
            threshold = (int) (newCapacity * 0.75f);
            this.table = (T[]) newTable;
        }

        return true;
    }

    /**
     * Removes the item at pos and lowers size. Each later entry in the probe run moves back into
     * the gap unless its home slot lies, cyclically, after the gap and up to its current slot.
     * Stops at the first empty slot, which it clears.
     */
    public boolean shiftBack(int pos, T[] array, int mask) {
        size--;
        T curr;
        for (int last, slot; ; ) {
            pos = ((last = pos) + 1) & mask;
            for (; ; pos = (pos + 1) & mask) {
                if ((curr = array[pos]) == null) {
                    array[last] = null;
                    return true;
                }
                slot = hash(curr.hashCode()) & mask;
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos)
                    break;
            }
            array[last] = curr;
        }
    }
}
