// Stand-in for Guava's ImmutableList sub-list view under the name collect/ImmutableList uses.
package collect;

import com.google.common.base.Preconditions;

public final class SubList<E> extends ImmutableList<E> {
    private final ImmutableList<E> list;
    private final int offset;
    private final int length;

    public SubList(ImmutableList<E> list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public E get(int index) {
        Preconditions.checkElementIndex(index, length);
        return list.get(index + offset);
    }
}
