/*
 * List over the first count entries of an array that is held by reference, not copied.
 * RegularImmutableSet uses it to iterate its element array. get rejects a null slot with an
 * exception.
 */
package collect;

import com.google.common.base.Preconditions;

import java.util.Objects;

/**
 * An immutable list backed by an array and an element count
 */
public final class RegularImmutableList<E> extends ImmutableList<E> {

    /**
     * Shared empty instance, also returned by subList and by set iteration for empty ranges.
     */
    public static final RegularImmutableList<Object> EMPTY = new RegularImmutableList<>(0, new Object[0]);

    public final transient Object[] elements;
    public final transient int count;

    /**
     * count may be smaller than elements.length; slots from count on are never read.
     */
    public RegularImmutableList(int count, Object[] elements) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final int copyInto(Object[] arr) {
        // Copies exactly count entries; arr must have at least count slots.
        System.arraycopy(elements, 0, arr, 0, count);
        return count;
    }

    @Override
    public final int internalLength() {
        return count;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    public final E get(int index) {
        // Checked against count, not the array length, so the trailing slots stay unreachable.
        Preconditions.checkElementIndex(index, count);
        Object element = elements[index];
        Objects.requireNonNull(element);
        return (E) element;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final int size() {
        return count;
    }
}
