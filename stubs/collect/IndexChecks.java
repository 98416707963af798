// Stand-in for the message of Guava's Preconditions.checkPositionIndex (private there) under the
// name collect/ImmutableList uses.
package collect;

public final class IndexChecks {
    /** The message for a position outside 0..size. */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
