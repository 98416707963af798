package collect;

/**
 manages the indicating of a user's choice regarding consent to personal data processing or related practices
 */
public final class ConsentState {

    public final ConsentConfig config;
    public final ConsentPreferences preferences;

    public boolean ready = false;

    public final Object lock = new Object();

    /**
     * The main constructor
     * @param config
     * @param preferences
     */
    public ConsentState(ConsentConfig config, ConsentPreferences preferences) {
        this.config = config;
        this.preferences = preferences;
    }

    /** Returns true when the publisher is flagged as misconfigured or the stored consent status is 1 or 3. */
    public final boolean hasConsent() {
        // The misconfigured flag is checked before the lock, so it counts as consent even while
        // not ready.
        if(config.sharedPreferences.getBoolean("is_pub_misconfigured", false)) {
            return true;
        }

        int status = 0;
        boolean isReady;
        // ready is read under the lock so that a value written under the same lock by another
        // thread is seen.
        synchronized(lock) {
            isReady = ready;
        }
        // Until ready is set, status stays 0 and the method returns false.
        if(isReady) {
            status = config.sharedPreferences.getInt("consent_status", 0);
        }

        return status == 1 || status == 3;
    }
}
