package util;

import runtime.IdSource;

/**
 * Exposes the current id from {@link IdSource}.
 */
public final class ProcessInfo {

    /**
     * Shared instance. getCode reads IdSource on every call and never caches the result.
     */
    public static final ProcessInfo INSTANCE = new ProcessInfo();

    public ProcessInfo()
    {}

    public final int getCode()
    {
        return IdSource.current();
    }
}
