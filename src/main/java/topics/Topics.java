/*
 * Wraps a list of topics and compares two wrappers by list size and then as sets, so element order
 * is ignored while length still counts.
 */
package topics;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.List;

public final class Topics {
    public final List<?> topics;

    public Topics(List<?> topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");
        this.topics = topics;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Topics)) {
            return false;
        }
        List<?> topics = this.topics;
        int size = topics.size();
        List<?> other = ((Topics) obj).topics;
        // Equal sizes with equal sets still pass when duplicates differ: [a, a, b] and [a, b, b]
        // compare equal, while [a, b] and [a, a, b] fail here on size.
        if (size != other.size()) {
            return false;
        }
        // Order-insensitive comparison of the topic lists
        return new HashSet<>(topics).equals(new HashSet<>(other));
    }

    @Override
    public final int hashCode() {
        // Built from the distinct elements, as equals compares them, so equal Topics hash alike.
        return new HashSet<>(topics).hashCode();
    }

    @Override
    public final String toString() {
        return "Topics=" + topics;
    }
}
