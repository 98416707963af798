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
                Map.Entry firstEntry = (Map.Entry) first;
                Map.Entry secondEntry = (Map.Entry) second;
                int byCount = Integer.compare((Integer) secondEntry.getValue(), (Integer) firstEntry.getValue());
                return byCount != 0 ? byCount : ((String) firstEntry.getKey()).compareTo((String) secondEntry.getKey());
            default:
                String firstWord = (String) first;
                String secondWord = (String) second;
                int byLength = Integer.compare(firstWord.length(), secondWord.length());
                return byLength != 0 ? byLength : firstWord.compareTo(secondWord);
        }
    }
}
