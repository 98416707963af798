package collect;

/**
 * Wraps a provider and at most calls it once to generate an instance that is shared/scoped to the
 * entire application.
 */
public final class ScopedProvider<T> implements Provider<T> {

    public static final Object UNSET = new Object();

    public volatile Factory<T> delegate;
    public volatile Object value;

    public ScopedProvider() {}

    /** Gets the provider for the delegate. */
    public static <T> ScopedProvider<T> of(Factory<T> provider) {
        // An already scoped provider is returned as is, so wrapping it again adds no second cache
        // layer.
        if((Object) provider instanceof ScopedProvider) {
            return (ScopedProvider<T>) (Object) provider;
        }

        ScopedProvider<T> scoped = new ScopedProvider<>();
        scoped.value = UNSET;
        scoped.delegate = provider;
        return scoped;
    }

    /** Gets the value from the delegate. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Double-checked locking. value is volatile, so the unlocked read sees a fully stored
        // result, and the lock makes the delegate run at most once.
        Object result = value;
        if(result == UNSET) {
            synchronized(this) {
                result = value;
                if(result == UNSET) {
                    // The delegate may call get again on this same thread, because synchronized is
                    // reentrant.
                    result = delegate.get();

                    // a recursive call may already have stored a value
                    Object value = this.value;
                    // A recursive call that stored the same instance is accepted. A different
                    // instance means a cycle, so this throws.
                    if(value != UNSET && value != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + value + " & " + result + ". This is likely due "
                                        + "to a circular dependency.");
                    }

                    this.value = result;
                    // avoid strongly retaining the original delegate
                    delegate = null;
                }
            }
        }

        return (T) result;
    }
}
