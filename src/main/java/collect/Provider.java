package collect;

/**
 * Supplies instances of a type.
 *
 * @param <T> the type to provide
 */
public interface Provider<T> {

    /**
     * @return the value provided by this instance.
     */
    T get();
}
