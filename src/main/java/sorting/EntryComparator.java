package sorting;

import java.util.Comparator;
import java.util.Map;

/**
 * kind 8 orders word counts (Map.Entry of word to Integer) from the most to the least frequent;
 * any other kind orders words from the shortest, so the closest completions of a prefix come
 * first. Ties fall back to alphabetical order.
 */
public final class EntryComparator implements Comparator {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 8:
                Map.Entry a = (Map.Entry) first;
                Map.Entry b = (Map.Entry) second;
                int byCount = Integer.compare((Integer) b.getValue(), (Integer) a.getValue());
                return byCount != 0 ? byCount : ((String) a.getKey()).compareTo((String) b.getKey());
            default:
                String x = (String) first;
                String y = (String) second;
                int byLength = Integer.compare(x.length(), y.length());
                return byLength != 0 ? byLength : x.compareTo(y);
        }
    }
}
