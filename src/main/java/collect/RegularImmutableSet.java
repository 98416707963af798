/*
 * Hash set built by ImmutableSet.fromArray. elements keeps the distinct values in first-seen
 * order, table keeps them at their probe slots, mask is the table length minus one, and hash is
 * the sum of element hash codes. Lookups probe the table, while copying and iteration use
 * elements.
 */
package collect;

import java.util.Iterator;

public final class RegularImmutableSet<E> extends ImmutableSet<E> {

    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * The empty table lets contains return false before any masking.
     */
    public static final RegularImmutableSet<Object> EMPTY_SET = new RegularImmutableSet<>(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);

    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    public RegularImmutableSet(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    /**
     * Copies the elements into the given array.
     *
     * @return number of elements copied
     */
    @Override
    public final int copyInto(Object[] arr) {
        // Copies only size entries, because elements may be longer, with a null tail.
        System.arraycopy(elements, 0, arr, 0, size);
        return size;
    }

    @Override
    public final int internalLength() {
        return size;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj == null) {
            return false;
        }
        if (table.length == 0) {
            return false;
        }
        // Must match the mixing in ImmutableSet.fromArray, or stored elements would be looked for
        // in the wrong slots.
        int probe = (int) (((long) Integer.rotateLeft((int) (((long) (obj.hashCode() * -862048943)) & 4294967295L), 15)) * 461845907);
        while (true) {
            int slot = probe & mask;
            Object candidate = table[slot];
            // Nothing is ever removed, so an empty slot ends the probe chain: a stored equal
            // element would have been placed here or earlier.
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(obj)) {
                return true;
            }
            probe = slot + 1;
        }
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Precomputed sum of element hash codes, the same value Set.hashCode defines.
        return hash;
    }

    @Override
    public final Iterator iterator() {
        // Builds the list view over elements once and caches it, so later iterators reuse the same
        // view.
        ImmutableList<E> asList = cachedAsList;
        if (asList == null) {
            ImmutableListIterator emptyListIterator = ImmutableList.emptyListIterator;
            if (size == 0) {
                asList = (ImmutableList<E>) RegularImmutableList.EMPTY;
            } else {
                // Wraps elements with the set size, so any null tail beyond size is not iterated.
                asList = new RegularImmutableList<>(size, elements);
            }
            cachedAsList = asList;
        }
        return asList.listIterator(0);
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final int size() {
        return size;
    }
}
