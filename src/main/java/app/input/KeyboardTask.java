/*
 * Runs one of two background jobs, chosen by mode, each split into a UI-thread setup in
 * onPreExecute, work in doInBackground and a UI-thread finish in onPostExecute. Mode 0 needs a
 * SimpleIME context: it shows a blank suggestion slot, builds letter-pair candidates from the
 * typed input to pick a best word and suggestion list, then commits that word and fills the
 * suggestion bar. Any other mode needs a DiyKeyboardActivity: it shows a progress dialog, writes a
 * scaled blank background image for the current orientation, clears that orientation's photo flag,
 * and then refreshes the preview and buttons. The payload field carries the state between phases,
 * holding a ResourceHelper in mode 0 and the ProgressDialog otherwise.
 */
package app.input;

import app.ui.ResourceHelper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.app.keyboard.services.SimpleIME;
import com.app.keyboard.ui.activities.DiyKeyboardActivity;

import kotlin.text.StringsKt;
import clipboard.ScoredWord;
import app.ime.AppSettings;
import app.dictionary.SuggestionPairs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

/**
 * Raw AsyncTask whose params are never read; all inputs come from the context object and static
 * AppSettings and SimpleIME fields.
 */
public final class KeyboardTask extends AsyncTask {
    /**
     * In mode 0 this is set only when words were loaded, so it can stay null, and onPostExecute
     * handles that case. In other modes onPreExecute sets it before the background work starts.
     */
    public Object payload;
    /**
     * 0 selects the suggestion job; every other value selects the background-image job.
     */
    public final int mode;
    /**
     * Cast to SimpleIME or DiyKeyboardActivity according to mode, so a mismatched pair throws
     * ClassCastException.
     */
    public final ContextWrapper context;

    public KeyboardTask(ContextWrapper context, int mode) {
        super();
        this.mode = mode;
        this.context = context;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                // Both characters are turned into one-character strings; loadWords takes the
                // suffix first and the prefix second.
                char prefixChar = AppSettings.prefixChar;
                String result = "";
                String suffixString = "" + AppSettings.suffixChar;
                String prefixString = "" + prefixChar;
                // With no pending request, the result stays the empty string and onPostExecute
                // only resets currentWord.
                if (AppSettings.suggestionRequested) {
                    SimpleIME.suggestionsActive = true;
                    ArrayList words = AppSettings.loadWords(suffixString, prefixString);
                    // The array is used only to test for emptiness and to take the first word; the
                    // scan below walks the list itself.
                    String[] wordArray = (String[]) words.toArray(new String[AppSettings.loadWords(suffixString, prefixString).size()]);
                    if (wordArray.length > 0) {
                        // The helper's fields are reused as working state: context holds the
                        // suggestion list, value holds the best match, target holds the typed
                        // characters, listener holds the word list, source holds the first letter
                        // and extra holds the last letter.
                        ResourceHelper helper = new ResourceHelper(7);
                        helper.context = new ArrayList();
                        helper.value = "";
                        // The best match starts as the first loaded word and is what gets returned
                        // unless resolveNames changes it.
                        helper.value = wordArray[0];
                        this.payload = helper;
                        String typedInput = AppSettings.typedInput;
                        Objects.requireNonNull(typedInput);
                        // The input is lower-cased before matching, and it needs at least one
                        // character, or input[0] below throws.
                        char[] input = typedInput.toLowerCase().toCharArray();
                        helper.target = input;
                        helper.listener = words;
                        helper.source = String.valueOf(input[0]);
                        helper.extra = String.valueOf(input[input.length - 1]);
                        ArrayList candidates = new ArrayList();
                        // Collect each "first letter + i-th letter" pair that begins a word ending in the last letter
                        for (int i = 1; i < input.length; i++) {
                            // For example, typed "Hello" gives source "h" and extra "o", and i =
                            // 1..4 gives the pairs "he", "hl", "hl" and "ho".
                            char[] pairChars = (((String) helper.source) + ((char[]) helper.target)[i]).toCharArray();
                            String pair = "";
                            // Rebuilds the same two-character string one char at a time.
                            for (int j = 0; j < pairChars.length; j++) {
                                pair = pair + pairChars[j];
                            }
                            boolean matched = false;
                            // Walks the whole list without stopping early. The false argument
                            // makes both tests case-sensitive, so only lower-case words can match
                            // the lower-cased pair.
                            Iterator iterator = ((ArrayList) helper.listener).iterator();
                            while (iterator.hasNext()) {
                                String word = (String) iterator.next();
                                if (StringsKt.startsWith(word, pair, false)) {
                                    if (StringsKt.endsWith(word, (String) helper.extra, false)) {
                                        matched = true;
                                    }
                                }
                            }
                            // Keeps each pair once, at its first index. In the "hello" example,
                            // "hl" is added with i = 2 and the repeat at i = 3 is skipped.
                            if (matched) {
                                boolean known = false;
                                for (Object candidate : candidates) {
                                    if (Objects.equals(((ScoredWord) candidate).word, ((String) helper.source) + ((char[]) helper.target)[i])) {
                                        known = true;
                                        break;
                                    }
                                }
                                if (!known) {
                                    candidates.add(new ScoredWord(((String) helper.source) + ((char[]) helper.target)[i], i));
                                }
                            }
                        }
                        ((ArrayList) helper.context).clear();
                        // resolveNames only ever gets a non-empty candidate list. Otherwise the
                        // suggestion list stays empty.
                        if (candidates.size() > 0) {
                            helper.resolveNames(candidates);
                        }
                        String bestMatch = (String) helper.value;
                        // composedWord and suggestions are written on the background thread,
                        // before onPostExecute reads them.
                        SimpleIME ime = (SimpleIME) context;
                        ime.composedWord = bestMatch;
                        ArrayList suggestions = (ArrayList) ((ResourceHelper) this.payload).context;
                        // Removes duplicates through a HashSet, which loses the original order.
                        // For example, ["cat", "car", "cat"] becomes two entries in hash order.
                        if (suggestions != null) {
                            HashSet hashSet = new HashSet();
                            hashSet.addAll(suggestions);
                            suggestions.clear();
                            suggestions.addAll(hashSet);
                        }
                        // The IME now shares the same list object as the helper, so the pair
                        // insertions made in onPostExecute appear in both.
                        ime.suggestions = suggestions;
                        result = ime.composedWord;
                    }
                }
                // Returns "" when no request was pending or no words were loaded, and the best
                // match otherwise.
                return result;
            default:
                // Background-image job for the DIY keyboard screen.
                DiyKeyboardActivity diyKeyboardActivity = (DiyKeyboardActivity) context;
                if (!diyKeyboardActivity.landscapeMode) {
                    // The portrait theme is applied before the image is rebuilt.
                    AppSettings.applyPortraitTheme(diyKeyboardActivity.getApplicationContext(), diyKeyboardActivity.themePosition);
                    Context applicationContext = diyKeyboardActivity.getApplicationContext();
                    int backgroundIndex = diyKeyboardActivity.themePosition;
                    DisplayMetrics displayMetrics = applicationContext.getResources().getDisplayMetrics();
                    // The display size is stored in static AppSettings fields that other code
                    // reads.
                    AppSettings.screenWidth = displayMetrics.widthPixels;
                    AppSettings.screenHeight = displayMetrics.heightPixels;
                    // A fixed file name is used, and FileOutputStream overwrites it on each run.
                    File file = new File(applicationContext.getFilesDir().getAbsolutePath() + "/keyboard_image.png");
                    // themePosition picks the asset by its position in the directory listing. An index
                    // outside the listing throws and is caught below, leaving the file untouched.
                    try (InputStream asset = applicationContext.getAssets().open("backgroundblank/" + applicationContext.getAssets().list("backgroundblank")[backgroundIndex]);
                         FileOutputStream output = new FileOutputStream(file)) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // calculateInSampleSize receives the options while inJustDecodeBounds is
                        // set. It is cleared afterwards so that decodeStream returns a real
                        // bitmap.
                        options.inJustDecodeBounds = true;
                        options.inSampleSize = AppSettings.calculateInSampleSize(options, AppSettings.screenWidth, (int) applicationContext.getResources().getDimension(2131165366));
                        options.inJustDecodeBounds = false;
                        // The image is scaled to the screen width by the dimension resource
                        // height. PNG is lossless, so the quality value of 100 has no effect on
                        // the output.
                        Bitmap.createScaledBitmap(BitmapFactory.decodeStream(asset, new Rect(0, 0, 0, 0), options), AppSettings.screenWidth, (int) applicationContext.getResources().getDimension(2131165366), false).compress(Bitmap.CompressFormat.PNG, 100, output);
                    } catch (Exception e) {
                        // The blank background is left as it was
                    }
                } else {
                    // Landscape counterpart. It uses a different theme call, output file and
                    // dimension resource, and it scales to screenHeight for the width.
                    AppSettings.applyLandscapeTheme(diyKeyboardActivity.getApplicationContext(), diyKeyboardActivity.themePosition);
                    Context applicationContext = diyKeyboardActivity.getApplicationContext();
                    int backgroundIndex = diyKeyboardActivity.themePosition;
                    DisplayMetrics displayMetrics = applicationContext.getResources().getDisplayMetrics();
                    AppSettings.screenWidth = displayMetrics.widthPixels;
                    AppSettings.screenHeight = displayMetrics.heightPixels;
                    File file = new File(applicationContext.getFilesDir().getAbsolutePath() + "/keyboard_image_land.png");
                    try (InputStream asset = applicationContext.getAssets().open("backgroundblank/" + applicationContext.getAssets().list("backgroundblank")[backgroundIndex]);
                         FileOutputStream output = new FileOutputStream(file)) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        options.inSampleSize = AppSettings.calculateInSampleSize(options, AppSettings.screenWidth, (int) applicationContext.getResources().getDimension(2131165368));
                        options.inJustDecodeBounds = false;
                        Bitmap.createScaledBitmap(BitmapFactory.decodeStream(asset, new Rect(0, 0, 0, 0), options), AppSettings.screenHeight, (int) applicationContext.getResources().getDimension(2131165368), false).compress(Bitmap.CompressFormat.PNG, 100, output);
                    } catch (Exception e) {
                        // The blank background is left as it was
                    }
                }
                // The cleared flag is kept both in the static field and in preferences under the
                // orientation's key.
                if (!diyKeyboardActivity.landscapeMode) {
                    AppSettings.isPhotoSet = false;
                    diyKeyboardActivity.prefsEditor.putBoolean("isPhotoSet", false);
                } else {
                    AppSettings.isLandscapePhotoSet = false;
                    diyKeyboardActivity.prefsEditor.putBoolean("isLandScapePhotoSet", false);
                }
                // apply() writes the preferences asynchronously; the static field already holds
                // the new value for onPostExecute.
                diyKeyboardActivity.prefsEditor.apply();
                return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                // This is "" when nothing was found, which skips committing the text.
                String word = (String) obj;
                SimpleIME ime = (SimpleIME) context;
                // Acts only if the request flag is still set; it is cleared at the end of this
                // block.
                if (AppSettings.suggestionRequested) {
                    SimpleIME.suggestionBar.setVisibility(View.VISIBLE);
                    ime.suggestionListView.setVisibility(View.VISIBLE);
                    SimpleIME.placeholderView.setVisibility(View.GONE);
                    if (!word.isEmpty()) {
                        if (AppSettings.showPlaceholder) {
                            SimpleIME.suggestionBar.setVisibility(View.VISIBLE);
                            SimpleIME.placeholderView.setVisibility(View.GONE);
                        }
                        // The word is appended to the composed text only while the composing view
                        // is visible.
                        if (SimpleIME.composingView.getVisibility() == View.VISIBLE) {
                            SimpleIME.composedText = SimpleIME.composedText + " " + word.trim();
                        }
                        // Looks at one character before the cursor. requireNonNull throws if the
                        // connection returns null.
                        CharSequence textBeforeCursor = ime.getCurrentInputConnection().getTextBeforeCursor(1, 0);
                        Objects.requireNonNull(textBeforeCursor);
                        // When text precedes the cursor, the word is committed with a leading
                        // space. At the start of the field it is committed without one.
                        if (textBeforeCursor.length() != 0) {
                            ime.getCurrentInputConnection().commitText(" " + word, 1);
                        } else {
                            // When the masked imeOptions equal 6, the word is committed unchanged.
                            // Otherwise its first letter is upper-cased, which is safe because the
                            // word is known to be non-empty.
                            if ((ime.getCurrentInputEditorInfo().imeOptions & 1073742079) == 6) {
                                Log.e("TAG", "onPostExecute: ");
                            } else {
                                word = word.substring(0, 1).toUpperCase() + word.substring(1);
                                // With pair suggestion enabled, auto-space is turned off and a
                                // shift key press is sent with the capitalizeNext flag set.
                                if (AppSettings.isPairSuggestionEnabled()) {
                                    ime.autoSpaceEnabled = false;
                                    SimpleIME.capitalizeNext = true;
                                    ime.onKey(Keyboard.KEYCODE_SHIFT, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
                                }
                            }
                            ime.getCurrentInputConnection().commitText(word, 1);
                        }
                    }
                    // A null payload means no words were loaded, so an empty list is used.
                    ArrayList suggestions = this.payload == null ? new ArrayList() : (ArrayList) ((ResourceHelper) this.payload).context;
                    if (suggestions != null) {
                        HashSet hashSet = new HashSet();
                        hashSet.addAll(suggestions);
                        suggestions.clear();
                        suggestions.addAll(hashSet);
                    }
                    // The work below doesn't depend on any single suggestion, so it runs once for a non-empty list
                    if (suggestions.iterator().hasNext()) {
                        Object helper = this.payload;
                        if (helper != null) {
                            if (AppSettings.isPairSuggestionEnabled()) {
                                // Inserts each pair's second word directly after its first word,
                                // unless it is already present. For example, ["good", "hi"] with
                                // the pair good/morning becomes ["good", "morning", "hi"].
                                // firstWords and secondWords are read as parallel lists.
                                for (int i = 0; i < SuggestionPairs.firstWords.size(); i++) {
                                    String key = SuggestionPairs.firstWords.get(i);
                                    if (suggestions.contains(key)) {
                                        int indexOf = suggestions.indexOf(key);
                                        if (!suggestions.contains(SuggestionPairs.secondWords.get(i))) {
                                            suggestions.add(indexOf + 1, SuggestionPairs.secondWords.get(i));
                                        }
                                    }
                                }
                            }
                            // The adapter is rebuilt from the updated list at the list view's
                            // current width.
                            ime.suggestionListView.setAdapter(AppSettings.createSuggestionAdapter(ime, suggestions, ime.suggestionListView.getWidth()));
                        }
                    }
                    // Cleared so that a later run without a new request does nothing.
                    AppSettings.suggestionRequested = false;
                }
                // Reset on every path through mode 0, including when no request was pending.
                ime.currentWord = "";
                return;
            default:
                // The background job always returns null here.
                Void result = (Void) obj;
                DiyKeyboardActivity diyKeyboardActivity = (DiyKeyboardActivity) context;
                if (!diyKeyboardActivity.landscapeMode) {
                    diyKeyboardActivity.keyboardPreview.setBackgroundColor(Color.WHITE);
                    // Loads the file written in doInBackground. If that write failed, whatever
                    // file was already there is shown, or decodeFile returns null.
                    diyKeyboardActivity.keyboardPreview.setImageBitmap(BitmapFactory.decodeFile(diyKeyboardActivity.getFilesDir().toString() + "/keyboard_image.png"));
                } else {
                    diyKeyboardActivity.keyboardPreview.setBackgroundColor(Color.WHITE);
                    diyKeyboardActivity.keyboardPreview.setImageBitmap(BitmapFactory.decodeFile(diyKeyboardActivity.getFilesDir().toString() + "/keyboard_image_land.png"));
                }
                // toggleButton is shown only when the orientation's photo flag is set, and
                // doInBackground has just cleared that flag. ivToggleOnOff is made visible in
                // every branch.
                diyKeyboardActivity.toggleButton.setVisibility(View.GONE);
                if (!diyKeyboardActivity.landscapeMode) {
                    if (!AppSettings.isPhotoSet) {
                        diyKeyboardActivity.toggleButton.setVisibility(View.GONE);
                        diyKeyboardActivity.binding.ivToggleOnOff.setVisibility(View.VISIBLE);
                    } else {
                        diyKeyboardActivity.toggleButton.setVisibility(View.VISIBLE);
                        diyKeyboardActivity.binding.ivToggleOnOff.setVisibility(View.VISIBLE);
                    }
                } else if (!AppSettings.isLandscapePhotoSet) {
                    diyKeyboardActivity.toggleButton.setVisibility(View.GONE);
                    diyKeyboardActivity.binding.ivToggleOnOff.setVisibility(View.VISIBLE);
                } else {
                    diyKeyboardActivity.toggleButton.setVisibility(View.VISIBLE);
                    diyKeyboardActivity.binding.ivToggleOnOff.setVisibility(View.VISIBLE);
                }
                diyKeyboardActivity.updateButtonVisibility();
                diyKeyboardActivity.removeBackgrounds();
                diyKeyboardActivity.applyKeyboardStyle();
                diyKeyboardActivity.clearBackgrounds();
                // Re-enables the buttons that onPreExecute disabled.
                diyKeyboardActivity.enableButtons();
                // This is the dialog that onPreExecute stored.
                Dialog dialog = (ProgressDialog) this.payload;
                dialog.dismiss();
                super.onPostExecute(result);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                if (AppSettings.suggestionRequested) {
                    SimpleIME.suggestionBar.setVisibility(View.VISIBLE);
                    SimpleIME ime = (SimpleIME) context;
                    ime.suggestionListView.setVisibility(View.VISIBLE);
                    // A one-item list holding an empty string shows a blank slot in the bar while
                    // the background lookup runs.
                    ArrayList placeholderList = new ArrayList();
                    placeholderList.add("");
                    ime.suggestionListView.setAdapter(AppSettings.createSuggestionAdapter(ime.getApplicationContext(), placeholderList, ime.suggestionListView.getWidth()));
                }
                super.onPreExecute();
                return;
            default:
                DiyKeyboardActivity diyKeyboardActivity = (DiyKeyboardActivity) context;
                ProgressDialog progressDialog = new ProgressDialog(diyKeyboardActivity);
                // Stored so that onPostExecute can dismiss the dialog.
                this.payload = progressDialog;
                progressDialog.setTitle("Please Wait..");
                progressDialog.setMessage("Setting Theme Background");
                // Not cancellable, so it stays on screen until onPostExecute dismisses it.
                progressDialog.setCancelable(false);
                // The buttons stay disabled until onPostExecute calls enableButtons.
                diyKeyboardActivity.disableButtons();
                // onPostExecute dismisses it when the work is done
                progressDialog.show();
                super.onPreExecute();
                return;
        }
    }
}
