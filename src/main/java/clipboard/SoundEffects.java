/*
 * Holds a fixed, ordered list of thirty SoundEffect values created once at class initialisation,
 * with ids running consecutively from 1 to 30.
 */
package clipboard;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SoundEffects {
    /**
     * Because ids start at 1 and rise by one, the entry at index i has soundId i + 1: index 0 is
     * 1, index 29 is 30, and sounds.indexOf(new SoundEffect(n)) returns n - 1.
     */
    public static final List<SoundEffect> sounds = CollectionsKt.listOf(new SoundEffect[]{
        new SoundEffect(1),
        new SoundEffect(2),
        new SoundEffect(3),
        new SoundEffect(4),
        new SoundEffect(5),
        new SoundEffect(6),
        new SoundEffect(7),
        new SoundEffect(8),
        new SoundEffect(9),
        new SoundEffect(10),
        new SoundEffect(11),
        new SoundEffect(12),
        new SoundEffect(13),
        new SoundEffect(14),
        new SoundEffect(15),
        new SoundEffect(16),
        new SoundEffect(17),
        new SoundEffect(18),
        new SoundEffect(19),
        new SoundEffect(20),
        new SoundEffect(21),
        new SoundEffect(22),
        new SoundEffect(23),
        new SoundEffect(24),
        new SoundEffect(25),
        new SoundEffect(26),
        new SoundEffect(27),
        new SoundEffect(28),
        new SoundEffect(29),
        new SoundEffect(30)
    });
}
