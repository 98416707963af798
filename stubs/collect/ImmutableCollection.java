// Stand-in for Guava's ImmutableCollection under the name the collect/ copies use (Guava's own cannot
// be extended from outside its package). AbstractCollection already refuses add, and removal goes
// through the iterators, which are unmodifiable.
package collect;

import java.util.AbstractCollection;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> {
    /** Copies the elements to the front of the array and returns how many were copied. */
    public abstract int copyInto(Object[] arr);

    /** The array that backs this collection, or null when there is none. */
    public Object[] internalArray() {
        return null;
    }

    public int internalOffset() {
        throw new UnsupportedOperationException();
    }

    public int internalLength() {
        throw new UnsupportedOperationException();
    }
}
