/*
 * One-shot iterator: yields its element once, after which hasNext is false and next throws
 * NoSuchElementException. The consumed flag is the only state.
 */
package collect;

import com.google.common.collect.UnmodifiableIterator;

import java.util.NoSuchElementException;

public final class SingletonIterator<T> extends UnmodifiableIterator {

    public final T element;
    public boolean consumed;

    public SingletonIterator(T element) {
        this.consumed = false;
        this.element = element;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final T next() {
        if (consumed) {
            throw new NoSuchElementException();
        }
        consumed = true;
        return element;
    }
}
