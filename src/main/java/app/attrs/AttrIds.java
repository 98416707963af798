/*
 * Publishes one shared table of twelve int constants in ascending order; the array reference is
 * final, but its elements can still be changed.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] attributeIds = {
            16842948,
            16842987,
            16842993,
            2130969094,
            2130969095,
            2130969096,
            2130969097,
            2130969098,
            2130969265,
            2130969596,
            2130969654,
            2130969665
    };
}
