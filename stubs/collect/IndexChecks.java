// Stand-in for Guava's index Preconditions under the name the collect/ copies use; the checks are
// Guava's own.
package collect;

import com.google.common.base.Preconditions;

public final class IndexChecks {
    public static void checkPositionIndexes(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }

    public static int checkElementIndex(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    /** The message for a position outside 0..size. */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
