/*
 * Immutable pair of a word and an int score; a null word throws at construction.
 */
package clipboard;

import kotlin.jvm.internal.Intrinsics;

public final class ScoredWord {
    public final String word;
    public final int score;

    public ScoredWord(String word, int score) {
        Intrinsics.checkNotNullParameter(word, "word");
        this.word = word;
        this.score = score;
    }
}
