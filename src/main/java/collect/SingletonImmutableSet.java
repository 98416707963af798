/*
 * Set of exactly one element, which ImmutableSet.fromArray returns when one distinct element
 * remains. Each query compares directly against that element, with no table.
 */
package collect;

import java.util.Iterator;

public final class SingletonImmutableSet<E> extends ImmutableSet<E> {

    public final transient E element;

    public SingletonImmutableSet(E element) {
        this.element = element;
    }

    @Override
    public final int copyInto(Object[] arr) {
        // arr must have at least one slot.
        arr[0] = element;
        return 1;
    }

    @Override
    public final boolean contains(Object obj) {
        return element.equals(obj);
    }

    @Override
    public final int hashCode() {
        // A one-element sum of hash codes, consistent with the Set.hashCode rule used by equals.
        return element.hashCode();
    }

    @Override
    public final Iterator<E> iterator() {
        return new SingletonIterator<>(element);
    }

    @Override
    public final int size() {
        return 1;
    }

    public final String toString() {
        String text = element.toString();
        return "[" + text + "]";
    }
}
