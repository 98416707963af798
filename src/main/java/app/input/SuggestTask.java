package app.input;

import android.os.AsyncTask;
import android.view.textservice.TextInfo;

import com.app.keyboard.services.SimpleIME;
import com.app.keyboard.views.HorizontalListView;
import com.google.android.gms.internal.ads.mx;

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
    public final SimpleIME ime;
    public final int mode;

    public SuggestTask(SimpleIME ime, int mode) {
        this.mode = mode;
        this.ime = ime;
    }

    /**
     * Runs off the UI thread and only fills fields on the IME for onPostExecute to read. Any
     * exception is swallowed, so a failed lookup leaves those fields as they were.
     */
    @Override // android.os.AsyncTask
    public final Void doInBackground(Void[] params) {
        switch (this.mode) {
            case 0:
                SimpleIME simpleIME = this.ime;
                try {
                    if (!simpleIME.currentWord.isEmpty()) {
                        if (AppSettings.useLowercaseSuggestions()) {
                            int language = AppSettings.languageIndex;
                            if (AppSettings.suggestionEnabled && (language == 0 || language == 1 || language == 2)) {
                                if (AppSettings.suggestionEnabled) {
                                    // Asks for at most 5 spelling suggestions, and only for
                                    // language indexes 0–2 with spell check on. They arrive in
                                    // spellSuggestions through the session's listener.
                                    requestSpellSuggestions(simpleIME, simpleIME.currentWord.trim().toLowerCase());
                                }
                            }
                        } else {
                            int language = AppSettings.languageIndex;
                            if (AppSettings.suggestionEnabled && (language == 0 || language == 1 || language == 2)) {
                                if (AppSettings.suggestionEnabled) {
                                    requestSpellSuggestions(simpleIME, simpleIME.currentWord.trim());
                                }
                            }
                        }
                        // With spell check off, clearing the word makes the length check below
                        // fail and sends onPostExecute down its empty-word path, which hides the
                        // strip.
                        if (!AppSettings.suggestionEnabled) {
                            simpleIME.currentWord = "";
                        }
                        // One-character words get no dictionary lookup, and an empty list rather
                        // than the previous word's.
                        if (simpleIME.currentWord.length() > 1) {
                            simpleIME.suggestions = AppSettings.getWordSuggestions(simpleIME.currentWord);
                        } else {
                            simpleIME.suggestions = new ArrayList();
                        }
                    }
                } catch (Exception e) {
                }
                return null;
        }
        SimpleIME simpleIME = this.ime;
        try {
            // A word with no followers shows no predictions, not the previous list.
            simpleIME.suggestions = new ArrayList();
            if (!simpleIME.currentWord.isEmpty()) {
                // The appended " | " makes the last real word always sit at words.length - 3. For
                // example, "hello world" becomes "hello world  | ", which splits to
                // ["hello","world","","|"], so index 1 gives "world". A copy is split, so
                // currentWord stays the word for the next tap.
                String sentence = simpleIME.currentWord.trim();
                sentence += " ";
                sentence += " | ";
                // Typed "<s>" tokens are turned into "-s-", the follower value that the loop below
                // skips.
                sentence = sentence.replaceAll("<s>", "-s-");
                String[] words = sentence.split(" ");
                // After the append, any non-empty word yields at least 3 parts. A single "hi"
                // gives ["hi","","|"].
                if (words.length >= 3) {
                    String previousWord = words[words.length - 3];
                    HashSet followers = (HashSet) ((HashMap) simpleIME.wordPairModel.w).get(previousWord);
                    // If the previous word has no followers, suggestions is left unchanged.
                    if (followers != null) {
                        ArrayList followerList = new ArrayList(followers);
                        // Counts are rebuilt from scratch on every run.
                        simpleIME.nextWordCounts = new HashMap();
                        Iterator it = followerList.iterator();
                        while (it.hasNext()) {
                            String follower = (String) it.next();
                            if (!follower.equals("-s-")) {
                                HashMap counts = simpleIME.nextWordCounts;
                                mx mainBinding = simpleIME.wordPairModel;
                                // For example, "world" followed by "cup" is looked up as
                                // "world_cup". A missing key counts as 0.
                                String pairKey = previousWord + "_" + follower;
                                HashMap pairCounts = (HashMap) mainBinding.v;
                                counts.put(follower, pairCounts.get(pairKey) != null ? ((Number) pairCounts.get(pairKey)).intValue() : 0);
                            }
                        }
                        HashMap wordCounts = simpleIME.nextWordCounts;
                        ArrayList sortedWords = new ArrayList();
                        ArrayList entries = new ArrayList(wordCounts.entrySet());
                        // Only the keys survive the sort, so the order EntryComparator gives is
                        // the order of the predictions.
                        EntryComparator entryComparator = new EntryComparator(8);
                        if (entries.size() > 1) {
                            Collections.sort(entries, entryComparator);
                        }
                        Iterator entryIterator = entries.iterator();
                        while (entryIterator.hasNext()) {
                            sortedWords.add(((Map.Entry) entryIterator.next()).getKey());
                        }
                        simpleIME.suggestions = sortedWords;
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
    private static void requestSpellSuggestions(SimpleIME simpleIME, String word) throws InterruptedException {
        synchronized (simpleIME.spellSuggestions) {
            simpleIME.spellSuggestions.clear();
            if (simpleIME.spellCheckerSession != null) {
                simpleIME.spellCheckerSession.getSuggestions(new TextInfo(word), 5);
                simpleIME.spellSuggestions.wait(1000);
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Void result) {
        SimpleIME simpleIME = this.ime;
        switch (this.mode) {
            case 0:
                boolean isEmpty = true;
                try {
                    isEmpty = simpleIME.currentWord.isEmpty();
                } catch (Exception e) {
                    simpleIME.currentWord = "";
                    SimpleIME.suggestionStrip.setVisibility(8);
                    SimpleIME.toolbar.setVisibility(0);
                    return;
                }
                try {
                    if (isEmpty) {
                        // A single blank entry keeps the list laid out while showing nothing.
                        ArrayList placeholder = new ArrayList();
                        placeholder.add("");
                        HorizontalListView listView = simpleIME.suggestionListView;
                        listView.setAdapter(AppSettings.createSuggestionAdapter(simpleIME.getApplicationContext(), placeholder, simpleIME.suggestionListView.getWidth()));
                        simpleIME.spellSuggestions.clear();
                        SimpleIME.suggestionStrip.setVisibility(8);
                        SimpleIME.toolbar.setVisibility(0);
                    } else if (!simpleIME.suggestions.isEmpty()) {
                        // The word check is lowercased, but the removal further down uses the
                        // exact typed case.
                        if (simpleIME.suggestions.contains(simpleIME.currentWord.toLowerCase())) {
                            // Going through a HashSet drops duplicates but also loses the order,
                            // so the sort below sets the final order.
                            HashSet unique = new HashSet(simpleIME.suggestions);
                            simpleIME.suggestions.clear();
                            simpleIME.suggestions.addAll(unique);
                            simpleIME.suggestions.sort(new EntryComparator(5));
                            if (AppSettings.isPairSuggestionEnabled()) {
                                // Each second word goes right after its first word unless it is
                                // already listed. Because each insertion shifts later entries, a
                                // later pair can land inside an earlier one.
                                for (int i = 0; i < SuggestionPairs.firstWords.size(); i++) {
                                    if (simpleIME.suggestions.contains(SuggestionPairs.firstWords.get(i))) {
                                        int indexOf = simpleIME.suggestions.indexOf(SuggestionPairs.firstWords.get(i));
                                        if (!simpleIME.suggestions.contains(SuggestionPairs.secondWords.get(i))) {
                                            simpleIME.suggestions.add(indexOf + 1, (String) SuggestionPairs.secondWords.get(i));
                                        }
                                    }
                                }
                            }
                            if ((AppSettings.languageIndex == 0 || AppSettings.languageIndex == 1 || AppSettings.languageIndex == 2) && AppSettings.suggestionEnabled && simpleIME.spellSuggestions.size() >= 2) {
                                // Spell suggestions go in from index 1, after the top entry,
                                // skipping blanks; from index 0 if the removal emptied the list.
                                simpleIME.suggestions.remove(simpleIME.currentWord);
                                int position = Math.min(1, simpleIME.suggestions.size());
                                for (int j = 0; j < simpleIME.spellSuggestions.size(); j++) {
                                    if (!((String) simpleIME.spellSuggestions.get(j)).isEmpty()) {
                                        simpleIME.suggestions.add(position, (String) simpleIME.spellSuggestions.get(j));
                                        position++;
                                    }
                                }
                            }
                        } else {
                            HashSet unique = new HashSet(simpleIME.suggestions);
                            simpleIME.suggestions.clear();
                            simpleIME.suggestions.addAll(unique);
                            simpleIME.suggestions.sort(new EntryComparator(5));
                            if ((AppSettings.languageIndex == 0 || AppSettings.languageIndex == 1 || AppSettings.languageIndex == 2) && AppSettings.suggestionEnabled && simpleIME.spellSuggestions.size() >= 2) {
                                int position = 1;
                                for (int j = 0; j < simpleIME.spellSuggestions.size(); j++) {
                                    if (!((String) simpleIME.spellSuggestions.get(j)).isEmpty()) {
                                        simpleIME.suggestions.add(position, (String) simpleIME.spellSuggestions.get(j));
                                        position++;
                                    }
                                }
                            }
                            // The typed word goes first, wrapped in quotes.
                            simpleIME.suggestions.add(0, "\"" + simpleIME.currentWord.toLowerCase() + "\"");
                            HorizontalListView listView = simpleIME.suggestionListView;
                            listView.setAdapter(AppSettings.createSuggestionAdapter(simpleIME.getApplicationContext(), simpleIME.suggestions, simpleIME.suggestionListView.getWidth()));
                            // Setting this to null tells the check below that the adapter is
                            // already set.
                            simpleIME.suggestions = null;
                        }
                        if (simpleIME.suggestions != null) {
                            HorizontalListView listView = simpleIME.suggestionListView;
                            listView.setAdapter(AppSettings.createSuggestionAdapter(simpleIME.getApplicationContext(), simpleIME.suggestions, simpleIME.suggestionListView.getWidth()));
                        }
                    } else {
                        simpleIME.suggestions.size();
                        simpleIME.suggestions = null;
                        simpleIME.suggestions = new ArrayList();
                        // Languages other than 0 and 1, and 2 when spell check is off, only offer
                        // the typed word plus an add prompt.
                        if (AppSettings.languageIndex != 0 && AppSettings.languageIndex != 1 && (AppSettings.languageIndex != 2 || !AppSettings.suggestionEnabled)) {
                            simpleIME.suggestions.add(simpleIME.currentWord.toLowerCase());
                            simpleIME.suggestions.add("Touch to add");
                        } else if (simpleIME.spellSuggestions.size() >= 2) {
                            for (int i = 0; i < simpleIME.spellSuggestions.size(); i++) {
                                if (!((String) simpleIME.spellSuggestions.get(i)).isEmpty()) {
                                    simpleIME.suggestions.add((String) simpleIME.spellSuggestions.get(i));
                                }
                            }
                            simpleIME.suggestions.remove(simpleIME.currentWord.toLowerCase());
                            simpleIME.suggestions.add(0, "\"" + simpleIME.currentWord.toLowerCase() + "\"");
                        } else {
                            simpleIME.suggestions.add(simpleIME.currentWord.toLowerCase());
                            simpleIME.suggestions.add("Touch to add");
                        }
                        HorizontalListView listView = simpleIME.suggestionListView;
                        listView.setAdapter(AppSettings.createSuggestionAdapter(simpleIME.getApplicationContext(), simpleIME.suggestions, simpleIME.suggestionListView.getWidth()));
                    }
                    super.onPostExecute(result);
                    // Magic mode holds this word's best suggestion for a shake
                    simpleIME.updateMagicState();
                    return;
                } catch (Exception e) {
                    simpleIME.currentWord = "";
                    SimpleIME.suggestionStrip.setVisibility(8);
                    SimpleIME.toolbar.setVisibility(0);
                    return;
                }
            default:
                // A null word throws inside the try and takes the reset path.
                String word = simpleIME.currentWord;
                try {
                    if (word.isEmpty()) {
                        simpleIME.currentWord = "";
                        SimpleIME.suggestionStrip.setVisibility(8);
                        SimpleIME.toolbar.setVisibility(0);
                        super.onPostExecute(result);
                        return;
                    } else if (!simpleIME.suggestions.isEmpty()) {
                        // Pair insertion runs only for these language indexes. Every other
                        // language shows the predictions as sorted.
                        if (AppSettings.languageIndex == 0 || AppSettings.languageIndex == 1 || AppSettings.languageIndex == 2 || AppSettings.languageIndex == 4 || AppSettings.languageIndex == 5 || AppSettings.languageIndex == 6 || AppSettings.languageIndex == 7 || AppSettings.languageIndex == 8 || AppSettings.languageIndex == 9 || AppSettings.languageIndex == 10 || AppSettings.languageIndex == 11 || AppSettings.languageIndex == 12 || AppSettings.languageIndex == 14 || AppSettings.languageIndex == 15 || AppSettings.languageIndex == 18 || AppSettings.languageIndex == 19 || AppSettings.languageIndex == 20 || AppSettings.languageIndex == 24 || AppSettings.languageIndex == 25 || AppSettings.languageIndex == 26 || AppSettings.languageIndex == 28 || AppSettings.languageIndex == 29 || AppSettings.languageIndex == 30 || AppSettings.languageIndex == 31 || AppSettings.languageIndex == 32 || AppSettings.languageIndex == 33 || AppSettings.languageIndex == 34 || AppSettings.languageIndex == 35 || AppSettings.languageIndex == 36 || AppSettings.languageIndex == 38 || AppSettings.languageIndex == 39 || AppSettings.languageIndex == 40 || AppSettings.languageIndex == 42) {
                            for (int i = 0; i < SuggestionPairs.firstWords.size(); i++) {
                                String pairWord = (String) SuggestionPairs.firstWords.get(i);
                                if (simpleIME.suggestions.contains(pairWord) || simpleIME.suggestions.contains(pairWord.toLowerCase())) {
                                    // Insert after whichever form of the word is in the list
                                    int indexOf = simpleIME.suggestions.contains(pairWord) ? simpleIME.suggestions.indexOf(pairWord) : simpleIME.suggestions.indexOf(pairWord.toLowerCase());
                                    if (!simpleIME.suggestions.contains(SuggestionPairs.secondWords.get(i))) {
                                        simpleIME.suggestions.add(indexOf + 1, (String) SuggestionPairs.secondWords.get(i));
                                    }
                                }
                            }
                        }
                        HorizontalListView listView = simpleIME.suggestionListView;
                        listView.setAdapter(AppSettings.createSuggestionAdapter(simpleIME.getApplicationContext(), simpleIME.suggestions, simpleIME.suggestionListView.getWidth()));
                        super.onPostExecute(result);
                        return;
                    } else {
                        // No predictions means the strip is hidden rather than left blank.
                        simpleIME.currentWord = "";
                        SimpleIME.suggestionStrip.setVisibility(8);
                        SimpleIME.toolbar.setVisibility(0);
                        super.onPostExecute(result);
                        return;
                    }
                } catch (Exception e) {
                    simpleIME.currentWord = "";
                    SimpleIME.suggestionStrip.setVisibility(8);
                    SimpleIME.toolbar.setVisibility(0);
                    return;
                }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        SimpleIME simpleIME = this.ime;
        switch (this.mode) {
            case 0:
                ArrayList placeholder = new ArrayList();
                placeholder.add("");
                HorizontalListView listView = simpleIME.suggestionListView;
                listView.setAdapter(AppSettings.createSuggestionAdapter(simpleIME.getApplicationContext(), placeholder, simpleIME.suggestionListView.getWidth()));
                super.onPreExecute();
                return;
            default:
                ArrayList emptyList = new ArrayList();
                emptyList.add("");
                HorizontalListView suggestionView = simpleIME.suggestionListView;
                suggestionView.setAdapter(AppSettings.createSuggestionAdapter(simpleIME.getApplicationContext(), emptyList, simpleIME.suggestionListView.getWidth()));
                super.onPreExecute();
                return;
        }
    }
}
