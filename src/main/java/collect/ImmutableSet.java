/*
 * Base of read-only sets, with the factory fromArray that removes duplicates from an array through
 * an open-addressed hash table. It picks the result type by distinct count: the shared empty set,
 * a SingletonImmutableSet, or a RegularImmutableSet holding the table, its mask and the sum of
 * element hash codes. fromArray and RegularImmutableSet.contains use the same hash mixing and
 * linear probing, so the two must stay identical. equals compares as sets and uses a hash-code
 * shortcut between two hash-table sets.
 */
package collect;

import com.google.android.gms.internal.ads.TextHelpers;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

/**
 *
 * Essentially implementing the abstract set by the ImmutableCollection
 * This is needed mainly for immutability of a collection
 *
 */
public abstract class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {

    /**
     * List view cached by subclasses for iteration; transient so it is not serialized.
     */
    public transient ImmutableList<E> cachedAsList;

    /**
     * Returns the smallest power of two whose 70% load still holds max(setSize, 2). Example:
     * setSize 3 starts at highestOneBit(2) = 2, doubles to 4 (2.8 < 3), then to 8 (5.6 >= 3), and
     * returns 8. Sizes from 751619276 up to 2^30 - 1 get 2^30, and larger ones throw.
     */
    public static int chooseTableSize(int setSize) {
        int max = Math.max(setSize, 2);
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1);
            while (true) {
                highestOneBit += highestOneBit;
                if (((double) highestOneBit) * 0.7d >= ((double) max)) {
                    return highestOneBit;
                }
            }
        } else {
            if (max < 1073741824) {
                return 1073741824;
            }
            throw new IllegalArgumentException("collection too large");
        }
    }

    /**
     * Uses the first n entries of elements and modifies that array in place: unique elements are
     * compacted to the front and the remaining slots are nulled. A null element throws with its
     * index.
     */
    public static <E> ImmutableSet<E> fromArray(int n, Object... elements) {
        boolean copyNeeded = true;
        if (n == 0) {
            return (ImmutableSet<E>) RegularImmutableSet.EMPTY_SET;
        }
        if (n == 1) {
            // A single null element throws here without the index message used below.
            Object element = elements[0];
            Objects.requireNonNull(element);
            return new SingletonImmutableSet<>((E) element);
        }
        // The table is sized for n before duplicates are known. It is shrunk below if many were
        // dropped.
        int tableSize = chooseTableSize(n);
        Object[] table = new Object[tableSize];
        int mask = tableSize - 1;
        int hashSum = 0;
        int uniqueCount = 0;
        for (int index = 0; index < n; index++) {
            Object element = elements[index];
            if (element != null) {
                int hashCode = element.hashCode();
                // Mixes the hash by multiply, rotate-left 15 and multiply, so the low bits picked
                // by the mask depend on all bits of hashCode.
                int probe = (int) (((long) Integer.rotateLeft((int) (((long) (-862048943 * hashCode)) & 4294967295L), 15)) * 461845907);
                // Linear probing; duplicates are skipped
                while (true) {
                    // The mask wraps slot + 1 back to 0 past the end. The load stays at or below
                    // 0.7, so a free slot is always reached.
                    int slot = probe & mask;
                    Object existing = table[slot];
                    if (existing == null) {
                        // uniqueCount never exceeds index, so compacting only overwrites slots
                        // already read.
                        elements[uniqueCount] = element;
                        table[slot] = element;
                        uniqueCount++;
                        hashSum += hashCode;
                        break;
                    } else if (existing.equals(element)) {
                        break;
                    } else {
                        probe = slot + 1;
                    }
                }
            } else {
                // The message carries the position, for example "at index 2". By then the array
                // may already be partly compacted.
                throw new NullPointerException(TextHelpers.concat("at index ", index));
            }
        }
        // Nulls the slots after the distinct elements, so the array reads as uniqueCount values
        // and then nulls.
        Arrays.fill(elements, uniqueCount, n, null);
        // For example, fromArray(3, a, a, a) ends here with a singleton of a.
        if (uniqueCount == 1) {
            Object onlyElement = elements[0];
            Objects.requireNonNull(onlyElement);
            return new SingletonImmutableSet<>((E) onlyElement);
        }
        int newTableSize = chooseTableSize(uniqueCount);
        // Rebuilds with a smaller table when duplicates shrank the set a lot. For example, n = 10
        // picks a table of 16, and 2 distinct elements need 4, which is below 8, so it recurses
        // with fromArray(2, elements).
        if (newTableSize < tableSize / 2) {
            return ImmutableSet.fromArray(uniqueCount, elements);
        }
        // With three or more distinct elements the caller's array, nulled tail included, becomes
        // the element array; with exactly two, a trimmed copy of length 2 is stored.
        if (uniqueCount >= 3) {
            copyNeeded = false;
        }
        // The mask is stored so that contains probes with the same table size used here.
        return new RegularImmutableSet<>(hashSum, mask, uniqueCount, copyNeeded ? Arrays.copyOf(elements, uniqueCount) : elements, table);
    }

    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        // Two hash-table sets with different hash codes cannot be equal
        if (!(obj instanceof ImmutableSet) || !(this instanceof RegularImmutableSet) || !(obj instanceof RegularImmutableSet) || hashCode() == obj.hashCode()) {
            if (obj != this) {
                if (obj instanceof Set) {
                    Set set = (Set) obj;
                    try {
                        if (size() != set.size() || !containsAll(set)) {
                            equal = false;
                            return equal;
                        }
                    } catch (NullPointerException | ClassCastException unused) {
                        equal = false;
                        return equal;
                    }
                    return equal;
                }
                equal = false;
                return equal;
            }
            return equal;
        }
        return false;
    }

    /**
     * Subclasses return the sum of element hash codes, matching Set.hashCode, which the equals
     * shortcut relies on.
     */
    public abstract int hashCode();
}
