/*
 * Fills the keyboard's suggestion strip from an AsyncTask in one of two modes: spelling
 * suggestions for the word being typed, or next-word predictions from word-pair counts.
 * onPreExecute blanks the strip on the main thread, doInBackground builds ime.suggestions on a
 * worker thread (in mode 0 after waiting for spell-checker results in ime.spellSuggestions), and
 * onPostExecute merges, orders and shows them through AppSettings.createSuggestionAdapter back on
 * the main thread. All three steps share the keyboard service's fields, so currentWord and its
 * lists are both this task's input and its output. Failures are swallowed: the background step
 * just stops, and the display step hides the strip and shows the toolbar.
 */
package app.input;

import android.os.AsyncTask;
import android.view.View;
import android.view.textservice.TextInfo;

import com.app.keyboard.services.SimpleIME;
import com.google.android.gms.internal.ads.QuadHolder;

import app.ime.AppSettings;
import app.dictionary.SuggestionPairs;
import sorting.EntryComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

// Mode 0 looks up spelling suggestions for the current word; any other mode predicts the next word.
public final class SuggestTask extends AsyncTask<Void, Void, Void> {
    /**
     * Keyboard service whose fields carry the input word and receive the results.
     */
    public final SimpleIME ime;
    /**
     * 0 selects spelling suggestions; any other value selects next-word prediction.
     */
    public final int mode;

    public SuggestTask(SimpleIME ime, int mode) {
        this.mode = mode;
        this.ime = ime;
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void[] params) {
        // Mode 0 returns from inside its case, so it never reaches the prediction code below.
        switch (this.mode) {
            case 0:
                try {
                    if (!ime.currentWord.isEmpty()) {
                        // Only decides whether the spell checker sees the word lowercased; both
                        // branches trim it and apply the same language and setting checks.
                        if (AppSettings.useLowercaseSuggestions()) {
                            int language = AppSettings.languageIndex;
                            if (AppSettings.suggestionEnabled && (language == 0 || language == 1 || language == 2)) {
                                if (AppSettings.suggestionEnabled) {
                                    // Asks for at most 5 spelling suggestions, and only for
                                    // language indexes 0–2 with spell check on. They arrive in
                                    // spellSuggestions through the session's listener.
                                    requestSpellSuggestions(ime, ime.currentWord.trim().toLowerCase());
                                }
                            }
                        } else {
                            int language = AppSettings.languageIndex;
                            if (AppSettings.suggestionEnabled && (language == 0 || language == 1 || language == 2)) {
                                if (AppSettings.suggestionEnabled) {
                                    requestSpellSuggestions(ime, ime.currentWord.trim());
                                }
                            }
                        }
                        // With spell checking off the word is dropped, which forces the empty list
                        // below and the empty-word display in onPostExecute.
                        if (!AppSettings.suggestionEnabled) {
                            ime.currentWord = "";
                        }
                        // One-character words get no dictionary lookup, and an empty list rather
                        // than the previous word's.
                        if (ime.currentWord.length() > 1) {
                            // Runs after the spell-checker wait, so both lists are filled when
                            // onPostExecute reads them.
                            ime.suggestions = AppSettings.getWordSuggestions(ime.currentWord);
                        } else {
                            ime.suggestions = new ArrayList();
                        }
                    }
                } catch (Exception e) {
                }
                return null;
        }
        try {
            // A word with no followers shows no predictions, not the previous list.
            ime.suggestions = new ArrayList();
            if (!ime.currentWord.isEmpty()) {
                // The appended " | " makes the last real word always sit at words.length - 3. For
                // example, "hello world" becomes "hello world  | ", which splits to
                // ["hello","world","","|"], so index 1 gives "world". A copy is split, so
                // currentWord stays the word for the next tap.
                String sentence = ime.currentWord.trim();
                sentence += " ";
                sentence += " | ";
                // Any "<s>" marker is renamed to "-s-", the token that is skipped as a follower
                // below.
                sentence = sentence.replaceAll("<s>", "-s-");
                String[] words = sentence.split(" ");
                if (words.length >= 3) {
                    String previousWord = words[words.length - 3];
                    // The model's third map goes from a word to the set of words seen after it;
                    // its second map goes from "previous_follower" keys to numbers used as counts.
                    HashSet followers = (HashSet) ((HashMap) ime.wordPairModel.third).get(previousWord);
                    if (followers != null) {
                        ArrayList followerList = new ArrayList(followers);
                        // Rebuilt on each call, so it holds only the followers of this one word.
                        ime.nextWordCounts = new HashMap();
                        Iterator it = followerList.iterator();
                        while (it.hasNext()) {
                            String follower = (String) it.next();
                            if (!follower.equals("-s-")) {
                                HashMap counts = ime.nextWordCounts;
                                QuadHolder wordPairs = ime.wordPairModel;
                                String pairKey = previousWord + "_" + follower;
                                HashMap pairCounts = (HashMap) wordPairs.second;
                                // A pair with no count scores 0. For example, previous word "good"
                                // and follower "morning" look up the key "good_morning".
                                counts.put(follower, pairCounts.get(pairKey) != null ? ((Number) pairCounts.get(pairKey)).intValue() : 0);
                            }
                        }
                        HashMap wordCounts = ime.nextWordCounts;
                        ArrayList sortedWords = new ArrayList();
                        ArrayList entries = new ArrayList(wordCounts.entrySet());
                        // Entries are ordered by EntryComparator(8) and only their keys are kept,
                        // so suggestions holds the followers in that order without their counts.
                        EntryComparator entryComparator = new EntryComparator(8);
                        // A single entry needs no sort.
                        if (entries.size() > 1) {
                            Collections.sort(entries, entryComparator);
                        }
                        Iterator entryIterator = entries.iterator();
                        while (entryIterator.hasNext()) {
                            sortedWords.add(((Map.Entry) entryIterator.next()).getKey());
                        }
                        ime.suggestions = sortedWords;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    // Asks the spell checker and waits for its listener, which fills spellSuggestions on the main
    // thread, so the strip gets this word's results rather than the previous word's. With no
    // session (no spell checker enabled) the list stays empty.
    private static void requestSpellSuggestions(SimpleIME ime, String word) throws InterruptedException {
        // wait() needs the list's monitor and releases it while waiting, so the listener can fill
        // the list; clearing under the lock drops the previous word's results before the new
        // request is sent.
        synchronized (ime.spellSuggestions) {
            ime.spellSuggestions.clear();
            if (ime.spellCheckerSession != null) {
                ime.spellCheckerSession.getSuggestions(new TextInfo(word), 5);
                // Returns on notify or after 1000 ms, whichever comes first; a timeout keeps
                // whatever arrived, possibly nothing, and an interrupt throws into
                // doInBackground's catch, skipping the dictionary lookup.
                ime.spellSuggestions.wait(1000);
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Void result) {
        switch (this.mode) {
            case 0:
                boolean isEmpty = true;
                try {
                    // A null currentWord throws here and hides the strip instead of showing
                    // anything.
                    isEmpty = ime.currentWord.isEmpty();
                } catch (Exception e) {
                    ime.currentWord = "";
                    SimpleIME.suggestionStrip.setVisibility(View.GONE);
                    SimpleIME.toolbar.setVisibility(View.VISIBLE);
                    return;
                }
                try {
                    if (isEmpty) {
                        // A single empty entry blanks the strip before it is hidden, and stale
                        // spell results are dropped.
                        ArrayList placeholder = new ArrayList();
                        placeholder.add("");
                        ime.suggestionListView.setAdapter(AppSettings.createSuggestionAdapter(ime.getApplicationContext(), placeholder, ime.suggestionListView.getWidth()));
                        ime.spellSuggestions.clear();
                        SimpleIME.suggestionStrip.setVisibility(View.GONE);
                        SimpleIME.toolbar.setVisibility(View.VISIBLE);
                    } else if (!ime.suggestions.isEmpty()) {
                        // Splits on whether the typed word, lowercased, is itself among the
                        // dictionary suggestions: if so the list is shown with spell results
                        // merged in; if not, the word is also put first in quotes.
                        if (ime.suggestions.contains(ime.currentWord.toLowerCase())) {
                            // The HashSet removes duplicates but loses order, so the list is then
                            // ordered by EntryComparator(5).
                            HashSet unique = new HashSet(ime.suggestions);
                            ime.suggestions.clear();
                            ime.suggestions.addAll(unique);
                            ime.suggestions.sort(new EntryComparator(5));
                            if (AppSettings.isPairSuggestionEnabled()) {
                                // Each pair whose first word is present gets its second word
                                // inserted right after it unless it is already listed; indexOf is
                                // taken per pair, so earlier inserts are counted. For example
                                // ["a","b"] with pair a→c becomes ["a","c","b"].
                                for (int i = 0; i < SuggestionPairs.firstWords.size(); i++) {
                                    if (ime.suggestions.contains(SuggestionPairs.firstWords.get(i))) {
                                        int indexOf = ime.suggestions.indexOf(SuggestionPairs.firstWords.get(i));
                                        if (!ime.suggestions.contains(SuggestionPairs.secondWords.get(i))) {
                                            ime.suggestions.add(indexOf + 1, SuggestionPairs.secondWords.get(i));
                                        }
                                    }
                                }
                            }
                            // Spell results are merged only when at least two came back, counting
                            // blank ones.
                            if ((AppSettings.languageIndex == 0 || AppSettings.languageIndex == 1 || AppSettings.languageIndex == 2) && AppSettings.suggestionEnabled && ime.spellSuggestions.size() >= 2) {
                                // Spell suggestions go in from index 1, after the top entry,
                                // skipping blanks; from index 0 if the removal emptied the list.
                                ime.suggestions.remove(ime.currentWord);
                                // For example ["hello","help"] with typed "hello" becomes
                                // ["help"], and spell results go in from index 1, after "help".
                                int position = Math.min(1, ime.suggestions.size());
                                for (int j = 0; j < ime.spellSuggestions.size(); j++) {
                                    if (!ime.spellSuggestions.get(j).isEmpty()) {
                                        ime.suggestions.add(position, ime.spellSuggestions.get(j));
                                        position++;
                                    }
                                }
                            }
                        } else {
                            HashSet unique = new HashSet(ime.suggestions);
                            ime.suggestions.clear();
                            ime.suggestions.addAll(unique);
                            ime.suggestions.sort(new EntryComparator(5));
                            if ((AppSettings.languageIndex == 0 || AppSettings.languageIndex == 1 || AppSettings.languageIndex == 2) && AppSettings.suggestionEnabled && ime.spellSuggestions.size() >= 2) {
                                // Index 1 is within range because the list was non-empty before
                                // dedupe and so keeps at least one entry; the quoted word added
                                // next shifts everything right by one.
                                int position = 1;
                                for (int j = 0; j < ime.spellSuggestions.size(); j++) {
                                    if (!ime.spellSuggestions.get(j).isEmpty()) {
                                        ime.suggestions.add(position, ime.spellSuggestions.get(j));
                                        position++;
                                    }
                                }
                            }
                            // The typed word, lowercased and in double quotes, always leads this
                            // list; for Helo the first entry is helo wrapped in quotes.
                            ime.suggestions.add(0, "\"" + ime.currentWord.toLowerCase() + "\"");
                            ime.suggestionListView.setAdapter(AppSettings.createSuggestionAdapter(ime.getApplicationContext(), ime.suggestions, ime.suggestionListView.getWidth()));
                            // Nulled so the shared display step below skips this list, which is
                            // already shown; the field stays null until it is reassigned.
                            ime.suggestions = null;
                        }
                        if (ime.suggestions != null) {
                            ime.suggestionListView.setAdapter(AppSettings.createSuggestionAdapter(ime.getApplicationContext(), ime.suggestions, ime.suggestionListView.getWidth()));
                        }
                    } else {
                        ime.suggestions = new ArrayList();
                        // Outside languages 0–2, and for 2 with spell checking off, the strip
                        // offers the word itself and a "Touch to add" entry; languages 0 and 1 go
                        // on to the spell-result check whatever the setting.
                        if (AppSettings.languageIndex != 0 && AppSettings.languageIndex != 1 && (AppSettings.languageIndex != 2 || !AppSettings.suggestionEnabled)) {
                            ime.suggestions.add(ime.currentWord.toLowerCase());
                            ime.suggestions.add("Touch to add");
                        } else if (ime.spellSuggestions.size() >= 2) {
                            for (int i = 0; i < ime.spellSuggestions.size(); i++) {
                                if (!ime.spellSuggestions.get(i).isEmpty()) {
                                    ime.suggestions.add(ime.spellSuggestions.get(i));
                                }
                            }
                            // For example typed helo with spell results [hello, help] shows the
                            // quoted helo, then hello and help.
                            ime.suggestions.remove(ime.currentWord.toLowerCase());
                            ime.suggestions.add(0, "\"" + ime.currentWord.toLowerCase() + "\"");
                        } else {
                            ime.suggestions.add(ime.currentWord.toLowerCase());
                            ime.suggestions.add("Touch to add");
                        }
                        ime.suggestionListView.setAdapter(AppSettings.createSuggestionAdapter(ime.getApplicationContext(), ime.suggestions, ime.suggestionListView.getWidth()));
                    }
                    super.onPostExecute(result);
                    // Magic mode holds this word's best suggestion for a shake
                    ime.updateMagicState();
                    return;
                } catch (Exception e) {
                    ime.currentWord = "";
                    SimpleIME.suggestionStrip.setVisibility(View.GONE);
                    SimpleIME.toolbar.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                // Prediction mode reads the word once; a null word throws inside the try and hides
                // the strip.
                String word = ime.currentWord;
                try {
                    if (word.isEmpty()) {
                        ime.currentWord = "";
                        SimpleIME.suggestionStrip.setVisibility(View.GONE);
                        SimpleIME.toolbar.setVisibility(View.VISIBLE);
                        super.onPostExecute(result);
                        return;
                    } else if (!ime.suggestions.isEmpty()) {
                        // Pair insertion runs only for the listed language indexes; other
                        // languages show the predictions unchanged.
                        if (AppSettings.languageIndex == 0 || AppSettings.languageIndex == 1 || AppSettings.languageIndex == 2 || AppSettings.languageIndex == 4 || AppSettings.languageIndex == 5 || AppSettings.languageIndex == 6 || AppSettings.languageIndex == 7 || AppSettings.languageIndex == 8 || AppSettings.languageIndex == 9 || AppSettings.languageIndex == 10 || AppSettings.languageIndex == 11 || AppSettings.languageIndex == 12 || AppSettings.languageIndex == 14 || AppSettings.languageIndex == 15 || AppSettings.languageIndex == 18 || AppSettings.languageIndex == 19 || AppSettings.languageIndex == 20 || AppSettings.languageIndex == 24 || AppSettings.languageIndex == 25 || AppSettings.languageIndex == 26 || AppSettings.languageIndex == 28 || AppSettings.languageIndex == 29 || AppSettings.languageIndex == 30 || AppSettings.languageIndex == 31 || AppSettings.languageIndex == 32 || AppSettings.languageIndex == 33 || AppSettings.languageIndex == 34 || AppSettings.languageIndex == 35 || AppSettings.languageIndex == 36 || AppSettings.languageIndex == 38 || AppSettings.languageIndex == 39 || AppSettings.languageIndex == 40 || AppSettings.languageIndex == 42) {
                            for (int i = 0; i < SuggestionPairs.firstWords.size(); i++) {
                                String pairWord = SuggestionPairs.firstWords.get(i);
                                if (ime.suggestions.contains(pairWord) || ime.suggestions.contains(pairWord.toLowerCase())) {
                                    // Insert after whichever form of the word is in the list
                                    int indexOf = ime.suggestions.contains(pairWord) ? ime.suggestions.indexOf(pairWord) : ime.suggestions.indexOf(pairWord.toLowerCase());
                                    if (!ime.suggestions.contains(SuggestionPairs.secondWords.get(i))) {
                                        ime.suggestions.add(indexOf + 1, SuggestionPairs.secondWords.get(i));
                                    }
                                }
                            }
                        }
                        ime.suggestionListView.setAdapter(AppSettings.createSuggestionAdapter(ime.getApplicationContext(), ime.suggestions, ime.suggestionListView.getWidth()));
                        super.onPostExecute(result);
                        return;
                    } else {
                        // A non-empty word with no predictions clears the word as well as hiding
                        // the strip.
                        ime.currentWord = "";
                        SimpleIME.suggestionStrip.setVisibility(View.GONE);
                        SimpleIME.toolbar.setVisibility(View.VISIBLE);
                        super.onPostExecute(result);
                        return;
                    }
                } catch (Exception e) {
                    ime.currentWord = "";
                    SimpleIME.suggestionStrip.setVisibility(View.GONE);
                    SimpleIME.toolbar.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        // Both modes blank the strip with one empty entry at the view's current width while the
        // background step runs, so the previous suggestions are not left visible.
        switch (this.mode) {
            case 0:
                ArrayList placeholder = new ArrayList();
                placeholder.add("");
                ime.suggestionListView.setAdapter(AppSettings.createSuggestionAdapter(ime.getApplicationContext(), placeholder, ime.suggestionListView.getWidth()));
                super.onPreExecute();
                return;
            default:
                ArrayList emptyList = new ArrayList();
                emptyList.add("");
                ime.suggestionListView.setAdapter(AppSettings.createSuggestionAdapter(ime.getApplicationContext(), emptyList, ime.suggestionListView.getWidth()));
                super.onPreExecute();
                return;
        }
    }
}
