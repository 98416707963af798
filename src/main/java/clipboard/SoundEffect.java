/*
 * Value type wrapping an int sound id: equal exactly when ids match, and printed under the label
 * sound.
 */
package clipboard;

public final class SoundEffect {

    public final int soundId;

    public SoundEffect(int soundId) {
        this.soundId = soundId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoundEffect)) {
            return false;
        }

        return soundId == ((SoundEffect) obj).soundId;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode yields the id itself, so SoundEffect(7) hashes to 7.
        return Integer.hashCode(soundId);
    }

    @Override
    public final String toString() {
        return "Sound(sound=" + soundId + ")";
    }

}
