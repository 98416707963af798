/*
 * Handles taps on list items for the keyboard. Kind 0 records the tapped position and empties the
 * options layout. Any other kind treats the item as a suggestion for ime.currentWord. It either
 * learns the current word into the user dictionary and the shared learned-word set, or replaces
 * the typed word in the editor with the suggestion. In that second case it also sets currentWord
 * from the suggestion and starts a SuggestTask to refresh the list.
 */
package app.input;

import android.os.AsyncTask;
import android.provider.UserDictionary;
import android.view.View;
import android.view.inputmethod.ExtractedTextRequest;

import com.app.keyboard.services.SimpleIME;
import app.ime.AppSettings;
import app.dictionary.SuggestionPairs;

public final class SuggestionClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final int kind;

    public final SimpleIME ime;
    public SuggestionClickListener(SimpleIME ime, int kind) {
        this.kind = kind;
        this.ime = ime;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View view, int position, long id) {
        switch (this.kind) {
            case 0:
            ime.selectedIndex = position;

            ime.optionsLayout.removeAllViews();
            break; default:
            String word;

            word = (String) adapterView.getItemAtPosition(position);
            // Nothing happens while no word is being typed, or on the blank shown during a lookup.
            if (!ime.currentWord.isEmpty() && !word.isEmpty()) {
                // Saved before any branch, so previousWord keeps the word even on the learn paths
                // that clear currentWord.
                ime.previousWord = ime.currentWord;
                // "Touch to add" and quoted items save the current word instead of committing a suggestion
                if(word.equals("Touch to add") || word.startsWith("\"") && word.endsWith("\"")){
                    // The lower-cased word is checked against the learned set, so it is written to
                    // userWords and the dictionary only once; a failure there is ignored, and the
                    // word is still marked learned below.
                    if(!AppSettings.learnedWords.contains(ime.currentWord.toLowerCase())){
                        try {
                            ime.userWords.add(ime.currentWord.toLowerCase());
                            // Kept in the user dictionary, which the word list is loaded from
                            UserDictionary.Words.addWord(ime, ime.currentWord.toLowerCase(), 250, null, null);
                        }catch (Exception ignore){}
                    }

                    AppSettings.learnedWords.add(ime.currentWord.toLowerCase());
                    ime.currentWord = "";

                    SimpleIME.addWordBar.setVisibility(View.GONE);
                    SimpleIME.suggestionBar.setVisibility(View.VISIBLE);
                }else{
                    if(SimpleIME.addWordBar.getVisibility() == View.VISIBLE){
                        // While the add-word bar is up, a tap only learns the current word and
                        // commits nothing. An already learned word just resets the bars and returns.
                        if(!AppSettings.learnedWords.contains(ime.currentWord.toLowerCase())){
                            AppSettings.learnedWords.add(ime.currentWord.toLowerCase());
                        }else {
                            ime.currentWord = "";
                            SimpleIME.addWordBar.setVisibility(View.GONE);
                            SimpleIME.suggestionBar.setVisibility(View.VISIBLE);
                            return;
                        }

                        ime.currentWord = "";

                        SimpleIME.addWordBar.setVisibility(View.GONE);
                        SimpleIME.suggestionBar.setVisibility(View.VISIBLE);
                    }else {
                        if(!ime.wordCommitted) {
                            CharSequence textBeforeCursor = ime.getCurrentInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0);
                            String text = (new StringBuilder(String.valueOf(textBeforeCursor))).toString().trim();
                            String committed;
                            if (text.contains(" ")) {
                                // substring keeps the leading space, so for "hello wor" the text
                                // becomes " wor" and 4 characters, space included, are deleted
                                // before " world" is committed.
                                text = text.substring(text.lastIndexOf(" "));
                                ime.getCurrentInputConnection().deleteSurroundingText(text.length(), 0);
                                committed = (new StringBuilder(" ")).append(word).toString();
                            } else {
                                ime.getCurrentInputConnection().deleteSurroundingText(text.length(), 0);
                                // With no space the whole trimmed text is the first word: "wor"
                                // deletes 3 characters and commits "World ", capitalized with a
                                // trailing space; word is non-empty from the check above, so
                                // substring(0, 1) cannot fail.
                                committed = (new StringBuilder(String.valueOf(word.substring(0, 1).toUpperCase()))).append(word.substring(1)).append(" ").toString();
                            }
                            ime.getCurrentInputConnection().commitText(committed, 1);
                            // Once set, taps take the else path, which appends without deleting.
                            ime.wordCommitted = true;
                        } else {
                            CharSequence textBeforeCursor = ime.getCurrentInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0);
                            String text = (new StringBuilder(String.valueOf(textBeforeCursor))).toString().trim();
                            // Nothing is deleted here: the word is appended, after a leading space
                            // only if the trimmed text before the cursor contains one.
                            String committed = text.contains(" ") ? (new StringBuilder(" ")).append(word).toString() : word;
                            ime.getCurrentInputConnection().commitText(committed, 1);
                        }
                        ime.currentWord = "";
                        if (SuggestionPairs.secondWords.contains(word.trim())) {
                            // secondWords and firstWords are used as parallel lists: the shown
                            // word's last position picks its source word, so both must stay
                            // index-aligned.
                            ime.currentWord = SuggestionPairs.firstWords.get(SuggestionPairs.secondWords.lastIndexOf(word.trim())).trim();
                        } else {
                            // Otherwise the trimmed suggestion itself becomes currentWord, the
                            // base for the next lookup.
                            word = word.trim();
                            ime.currentWord = word;
                        }

                        // When the preview bar shows text, the action view replaces the hint, and
                        // previewText is replaced by the field's whole extracted text unless it
                        // already contains it.
                        if (SimpleIME.previewBar.getVisibility() == View.VISIBLE && !SimpleIME.previewText.isEmpty()) {
                            ime.previewActionView.setVisibility(View.VISIBLE);
                            ime.previewHintView.setVisibility(View.GONE);
                            if (!SimpleIME.previewText.contains(SimpleIME.instance.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text)) {
                                SimpleIME.previewText = (String) SimpleIME.instance.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text;
                            }
                        }
                        (new SuggestTask(ime, 1)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                }
            }
        }
    }
}
