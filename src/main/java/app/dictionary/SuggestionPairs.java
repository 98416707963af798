/*
 * Two fixed lists of thirty entries each, matched by index: each firstWords entry is an informal
 * spelling without apostrophes, and the same index of secondWords holds its written form, such as
 * "dont" at index 4 pairing with "don't".
 */
package app.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * Word pairs for the suggestion strip: secondWords[i] is suggested right after firstWords[i], and
 * picking it continues from firstWords[i].
 */
public final class SuggestionPairs {

    public static final List<String> firstWords = Arrays.asList(
            "im", "ive", "id", "ill", "dont", "doesnt", "didnt", "cant", "couldnt", "wont",
            "wouldnt", "shouldnt", "isnt", "arent", "wasnt", "werent", "hasnt", "havent", "youre",
            "youve", "youll", "theyre", "theyve", "weve", "thats", "whats", "lets", "its", "u", "ur");

    /**
     * Arrays.asList gives fixed-size lists on which add and remove throw, so a new pair goes into
     * both literals at the same position.
     */
    public static final List<String> secondWords = Arrays.asList(
            "I'm", "I've", "I'd", "I'll", "don't", "doesn't", "didn't", "can't", "couldn't", "won't",
            "wouldn't", "shouldn't", "isn't", "aren't", "wasn't", "weren't", "hasn't", "haven't", "you're",
            "you've", "you'll", "they're", "they've", "we've", "that's", "what's", "let's", "it's", "you", "your");

    private SuggestionPairs() {
    }
}
