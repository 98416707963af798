/*
 * Immutable holder of a single int value, fixed at construction.
 */
package app.keyboard.actions;

public final class ColorSlot {
    public final int value;

    public ColorSlot(int value) {
        this.value = value;
    }
}
