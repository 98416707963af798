// Stand-in for Guava's indexed list iterator under the name collect/ImmutableList uses; Guava's
// UnmodifiableListIterator refuses remove, set and add.
package collect;

import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

public final class ImmutableListIterator<E> extends UnmodifiableListIterator<E> {
    private final ImmutableList<E> list;
    private int position;

    public ImmutableListIterator(ImmutableList<E> list, int position) {
        this.list = list;
        this.position = position;
    }

    // ImmutableList's shared empty iterator can be built while RegularImmutableList.EMPTY is still
    // null (when RegularImmutableList is loaded first); it then stands for the empty list.
    private int size() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean hasNext() {
        return position < size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--position);
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }
}
