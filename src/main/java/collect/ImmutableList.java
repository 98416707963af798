/*
 * Read-only random-access list base: subclasses provide size() and get(i), and every query here is
 * built on those two. These queries are contains, indexOf, lastIndexOf, equals, hashCode,
 * iteration, subList and copyInto. Every mutator throws UnsupportedOperationException. Iterators
 * come from listIterator(index), which returns the one shared iterator over EMPTY whenever the
 * list is empty. Null is never found, because indexOf and lastIndexOf return -1 for null before
 * scanning.
 */
package collect;

import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * used essentially maintaining and enforcing an immutable constraint as one cannot add or remove elements from the obj if add(),
 * remove(), etc. functions are called on it
 */
public abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {

    /**
     * Handed out for every empty list, so iterating an empty list allocates nothing.
     */
    public static final ImmutableListIterator emptyListIterator = new ImmutableListIterator<>(RegularImmutableList.EMPTY, 0);

    public final ListIterator<E> listIterator() {
        return this.listIterator(0);
    }

    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes get(0)..get(size-1) to dst starting at slot 0; dst must have at least size slots.
     * Returns the count written.
     */
    public int copyInto(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }

    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    /**
     * Follows the List contract: same size and pairwise equal elements in order. A RandomAccess
     * argument is compared by index, and any other List by walking both iterators.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        Object element = get(i);
                        Object otherElement = list.get(i);
                        // The identity check lets two nulls match; a null here against a non-null
                        // there is unequal.
                        if (element != otherElement) {
                            if (element != null) {
                                if (!element.equals(otherElement)) {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        }
                    }
                    return true;
                }
                ImmutableListIterator listIterator = listIterator(0);
                Iterator it = list.iterator();
                while (listIterator.hasNext()) {
                    if (!it.hasNext()) {
                        return false;
                    }
                    Object element = listIterator.next();
                    Object otherElement = it.next();
                    if (element != otherElement) {
                        if (element != null) {
                            if (!element.equals(otherElement)) {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                }
                // This list is exhausted, so equality also requires the other iterator to be
                // exhausted.
                if (!it.hasNext()) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Same formula as List.hashCode: start at 1, then hash = 31*hash + element hash; for [a, b]
     * that is (31 + a.hashCode())*31 + b.hashCode().
     */
    public final int hashCode() {
        int size = size();
        int hash = 1;
        for (int i = 0; i < size; i++) {
            hash = (hash * 31) + get(i).hashCode();
        }
        return hash;
    }

    /**
     * Forward linear scan that returns the first equal index.
     */
    public final int indexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator<E> iterator() {
        return listIterator(0);
    }

    public ImmutableList<E> subList(int fromIndex, int toIndex) {
        // Requires 0 <= fromIndex <= toIndex <= size. The full range returns this, and an empty
        // range returns the shared EMPTY. Otherwise it returns a SubList view; for example, size 5
        // with subList(1, 3) gives SubList(this, 1, 2).
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return (ImmutableList<E>) RegularImmutableList.EMPTY;
        }
        return new SubList<>(this, fromIndex, length);
    }

    @Override
    public final ImmutableListIterator<E> listIterator(int index) {
        int size = size();
        // index may equal size, which places the cursor after the last element.
        if (index >= 0 && index <= size) {
            if (isEmpty()) {
                return emptyListIterator;
            }
            return new ImmutableListIterator<>(this, index);
        }
        throw new IndexOutOfBoundsException(IndexChecks.badPositionIndex(index, size, "index"));
    }

    /**
     * Backward scan, so the highest matching index is returned.
     */
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int index = size() - 1; index >= 0; index--) {
            if (obj.equals(get(index))) {
                return index;
            }
        }
        return -1;
    }

    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }
}
