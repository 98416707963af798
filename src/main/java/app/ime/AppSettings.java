/*
 * Keeps the keyboard's settings and state in static fields that the screens and the input method
 * read and write directly; the class has no instances. initialize copies the display metrics and
 * then every saved preference over the in-memory values, and refreshSelection writes the language
 * list back in the JSON form initialize parses. The other methods work around that state: prefix
 * lookups over dictionaryWords for the suggestion strip, the caseless-language test that picks
 * layouts, bitmap sizing and picked-image paths, and writeKeyboardImage, which renders a theme
 * into the two keyboard images and raises themeChanged.
 */
package app.ime;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.keyboard.R;
import com.app.keyboard.services.SimpleIME;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;

/**
 * App-wide settings and keyboard state, shared by the screens and the keyboard. Each value lives
 * in one static field; initialize() loads the saved ones back from the preferences file, under the
 * keys the settings screens write.
 */
public final class AppSettings {

    /**
     * Every read and write in this class goes through this one private preferences file, so a
     * value saved under another file name is never seen by initialize.
     */
    public static final String preferencesName = "keyboard_settings";
    public static final String TAG = "AppSettings";

    // Colours and transparency (keys textColorCode, hintColorCode, KeyTrans, transparentTopbg,
    // transparentBlackbg).
    public static int textColorCode = Color.WHITE;
    public static int hintColorCode = Color.WHITE;
    public static int keyboardAlpha = 255;
    public static int transparentTopBg = 255;
    public static int transparentBlackBg = 255;

    // Keyboard background: bundled theme, GIF, preset image, photo or plain colour.
    public static String themeBg = "";
    public static boolean isGifOn;
    public static boolean isBgOn;
    public static String selectedGifPath;
    public static boolean isPhotoSet;
    public static boolean isLandscapePhotoSet;
    public static boolean isPortraitBgColorChange;
    public static boolean isLandscapeBgColorChange;
    public static int backgroundColor = Color.WHITE;
    public static boolean isSetPhoto;
    public static boolean isbackgroundset;
    public static boolean hasPortraitImage;
    public static boolean hasLandscapeImage;
    public static String portraitImagePath;
    public static String landscapeImagePath;
    public static boolean themeChanged;
    public static boolean panelSwitched;

    // Key font: index 0 is the bundled default, the others index fontAssetPaths.
    public static int selectedFontIndex;
    /**
     * The choice is saved as a position (CurrFontStyle), so inserting or reordering entries here
     * would shift every saved choice after that point.
     */
    public static final String[] fontAssetPaths = {
            "rob.ttf", "fonts/serif_regular.ttf", "fonts/serif_bold.ttf", "fonts/serif_italic.ttf",
            "fonts/serif_bolditalic.ttf", "fonts/font5.ttf", "fonts/font6.ttf", "fonts/font7.ttf",
            "fonts/font8.ttf", "fonts/font9.ttf", "fonts/font10.ttf", "fonts/font11.ttf",
            "fonts/font12.ttf", "fonts/font13.ttf", "fonts/font14.ttf", "fonts/font15.ttf",
            "fonts/font16.ttf", "fonts/font17.ttf", "fonts/font18.ttf", "fonts/font19.ttf",
            "fonts/font20.ttf", "fonts/font21.ttf", "fonts/font22.ttf", "fonts/font23.ttf",
            "fonts/font24.ttf", "fonts/font25.ttf", "fonts/font26.ttf", "fonts/font27.ttf",
            "fonts/font28.ttf", "fonts/font29.ttf", "fonts/font30.ttf", "fonts/font31.ttf",
            "fonts/font32.ttf"};

    // Screen and sizes. Heights of -1 are not set yet.
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Until initialize runs, this holds the platform baseline density of 160 dpi.
     */
    public static int densityDpi = DisplayMetrics.DENSITY_DEFAULT;
    public static int keyboardHeight = -1;
    public static int keyboardHeightLand = -1;
    public static int progressDefault = 25;
    public static int progressDefaultLand = 50;
    public static int suggestionTextSize = 15;
    public static float textSize = 14f;
    public static int textSizeOffset;
    public static boolean smallLabels;

    // Toggles of the settings tabs.
    public static boolean capsEnabled;
    public static boolean vibEnabled;
    public static boolean prevEnabled;
    public static boolean suggestionEnabled = true;
    public static boolean soundEnabled;
    public static int soundProgress = 50;

    // Keyboard language: languageIndex is the position in clipboard.Languages, selectedLang the
    // position in selectedLanguages ("<name>.<index>" entries).
    public static int languageIndex;
    public static int selectedLang;
    public static String selectedLangName = "English";
    public static ArrayList<String> selectedLanguages = new ArrayList<>();
    public static int langChangeFlag;
    public static ArrayList<String> languages = new ArrayList<>();
    public static HashMap<String, String> languageCodes = new HashMap<>();
    public static boolean isSourceLanguage;
    public static String speakLangName;
    public static int speakLangPosition;
    public static String speechLanguage = "en";
    public static String changeLangName;
    public static int changeLangPosition;
    public static String changeLang = "en";

    // Keyboard view and typing state.
    public static int keypadMode;
    public static boolean keyboardReset = true;
    public static boolean altKeyboardShown;
    public static boolean modeListOpen;
    public static boolean modeListActive;
    public static boolean swipeEnabled = true;
    public static int swipeColor = 0xFF2196F3;
    public static PopupWindow previewPopup;
    public static TextView previewText;
    // A finished swipe: the traced letters, their first and last letter, and whether a lookup is
    // pending.
    public static boolean suggestionRequested;
    public static String typedInput;
    public static char prefixChar;
    public static char suffixChar;
    public static boolean showPlaceholder;
    public static final HashSet<String> learnedWords = new HashSet<>();
    public static boolean isSearchActive;

    // Word list of the selected language, filled by MainActivity and the dictionary loader.
    public static ArrayList<String> dictionaryWords = new ArrayList<>();
    public static boolean isDictionaryLoaded;
    public static String filesPath;
    public static String storagePath;
    /**
     * Filled in two ways: initialize adds the saved string set only while this list is empty, and
     * loadTemplates replaces the whole contents.
     */
    public static ArrayList<String> templates = new ArrayList<>();
    public static Timer timerCount;
    public static Dialog pendingDialog;
    public static boolean initialized;

    // Texts shown for the speech recognizer's errors.
    public static final String unknownErrorMessage = "Didn't understand, please try again.";
    public static final String networkTimeoutMessage = "Network timeout";
    public static final String networkErrorMessage = "Network error";
    public static final String serverErrorMessage = "Error from server";
    public static final String clientErrorMessage = "Client side error";
    public static final String speechTimeoutMessage = "No speech input";
    public static final String noMatchMessage = "No match found";
    public static final String recognizerBusyMessage = "Recognition service is busy";
    public static final String insufficientPermissionsMessage = "Insufficient permissions";

    /**
     * Private and empty, so the class can't be instantiated.
     */
    private AppSettings() {
    }

    /**
     * Loads the screen size and every saved setting. Called when the app or the keyboard starts;
     * a key that was never saved keeps the value in memory.
     */
    public static void initialize(Context context) {
        // Read fresh on every call, so a rotation between calls changes screenWidth and
        // screenHeight; writeKeyboardImage refreshes them the same way.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        densityDpi = metrics.densityDpi;
        filesPath = context.getFilesDir().getAbsolutePath();
        SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        // A second call gives the same values, since nothing here accumulates: selectedLanguages
        // is cleared before refilling and templates is filled only while empty.
        storagePath = prefs.getString("sdpath", storagePath);
        textColorCode = prefs.getInt("textColorCode", textColorCode);
        hintColorCode = prefs.getInt("hintColorCode", hintColorCode);
        keyboardAlpha = prefs.getInt("KeyTrans", keyboardAlpha);
        transparentTopBg = prefs.getInt("transparentTopbg", transparentTopBg);
        transparentBlackBg = prefs.getInt("transparentBlackbg", transparentBlackBg);
        themeBg = prefs.getString("theme.bg", themeBg);
        isGifOn = prefs.getBoolean("isGifOn", isGifOn);
        isBgOn = prefs.getBoolean("isBgOn", isBgOn);
        selectedGifPath = prefs.getString("SelectedGifPath", selectedGifPath);
        isPhotoSet = prefs.getBoolean("isPhotoSet", isPhotoSet);
        // The key strings must match the settings screens exactly, spelling and case included, as
        // in isLandScapePhotoSet and ispotraitbgcolorchange; renaming one here drops the saved
        // value without an error.
        isLandscapePhotoSet = prefs.getBoolean("isLandScapePhotoSet", isLandscapePhotoSet);
        isPortraitBgColorChange = prefs.getBoolean("ispotraitbgcolorchange", isPortraitBgColorChange);
        isLandscapeBgColorChange = prefs.getBoolean("islandscapebgcolorchange", isLandscapeBgColorChange);
        backgroundColor = prefs.getInt("defaultBgColor", backgroundColor);
        selectedFontIndex = prefs.getInt("CurrFontStyle", selectedFontIndex);
        keyboardHeight = prefs.getInt("keyboardHeight", keyboardHeight);
        keyboardHeightLand = prefs.getInt("keyboardHeightLand", keyboardHeightLand);
        progressDefault = prefs.getInt("progressDefault", progressDefault);
        progressDefaultLand = prefs.getInt("progressDefaultLand", progressDefaultLand);
        suggestionTextSize = prefs.getInt("suggetiontextsize", suggestionTextSize);
        capsEnabled = prefs.getBoolean("capsEnable", capsEnabled);
        vibEnabled = prefs.getBoolean("vibEnable", vibEnabled);
        prevEnabled = prefs.getBoolean("prevEnable", prevEnabled);
        suggestionEnabled = prefs.getBoolean("suggestionEnable", suggestionEnabled);
        soundEnabled = prefs.getBoolean("soundEnable", soundEnabled);
        soundProgress = prefs.getInt("progress", soundProgress);
        languageIndex = prefs.getInt("CurrLang", languageIndex);
        selectedLang = prefs.getInt("SelectLang", selectedLang);
        selectedLangName = prefs.getString("SelectLangName", selectedLangName);
        langChangeFlag = prefs.getInt("flg_lang_change", langChangeFlag);
        // The key speakLangName fills speechLanguage, not the field of that name, which comes from
        // selectSpeakLangName; changeLang and changeLangName are split the same way across
        // ChangeLangName and selectChangeLangName.
        speechLanguage = prefs.getString("speakLangName", speechLanguage);
        speakLangPosition = prefs.getInt("SelectspeakLangPosition", speakLangPosition);
        speakLangName = prefs.getString("selectSpeakLangName", speakLangName);
        changeLang = prefs.getString("ChangeLangName", changeLang);
        changeLangPosition = prefs.getInt("SelectChangeLangPosition", changeLangPosition);
        changeLangName = prefs.getString("selectChangeLangName", changeLangName);
        // Stored as one JSON array string, which keeps the order that selectedLang positions
        // depend on; a string set would not keep it.
        String saved = prefs.getString("SelectedLanguages", null);
        if (saved != null) {
            try {
                // A value that is not a JSON array throws here, before clear, so the list keeps
                // its old entries and the exception is dropped.
                JSONArray array = new JSONArray(saved);
                selectedLanguages.clear();
                for (int i = 0; i < array.length(); i++) {
                    selectedLanguages.add(array.getString(i));
                }
            } catch (JSONException ignored) {
            }
        }
        // The saved set is ignored once templates holds anything, for example after loadTemplates;
        // a string set has no guaranteed order, so the entries may come back in a different order
        // than the asset file had.
        Set<String> savedTemplates = prefs.getStringSet("templates", null);
        if (savedTemplates != null && templates.isEmpty()) {
            templates.addAll(savedTemplates);
        }
    }

    /** Saves the selected keyboard languages, in the form "SelectedLanguages" is read back. */
    public static void refreshSelection(Context context) {
        // new JSONArray turns each entry into a string element, matching what initialize parses;
        // apply updates the in-memory preferences at once and writes the file in the background.
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit()
                .putString("SelectedLanguages", new JSONArray(selectedLanguages).toString())
                .apply();
    }

    /** Fills templates with the lines of assets/templates.txt. */
    public static void loadTemplates(Context context) throws IOException {
        // Lines go into a local list first, so an IOException while reading leaves templates as it
        // was; only a complete read replaces it.
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("templates.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped and the rest trimmed, so "  hi  " is stored as "hi".
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        }
        templates.clear();
        templates.addAll(lines);
    }

    /** Closes the language list and the voice panel, so another panel can take their place. */
    public static void resetPanels(SimpleIME ime) {
        // The container's views, its visibility, isListShown and the two mode flags are reset
        // together so the flags stay in step with what is shown; the top bar then takes the voice
        // panel's place.
        ime.listContainer.removeAllViews();
        ime.listContainer.setVisibility(View.GONE);
        ime.isListShown = false;
        modeListOpen = false;
        modeListActive = false;
        ime.voicePanel.setVisibility(View.GONE);
        ime.topBar.setVisibility(View.VISIBLE);
    }

    // Languages of clipboard.Languages whose script has no upper and lower case.
    private static final int[] CASELESS_LANGUAGES = {3, 13, 16, 17, 21, 22, 23, 27, 37, 41, 43, 44, 45};

    /**
     * Linear scan over the thirteen listed positions: languageIndex 3 gives false, 4 gives true.
     * Adding a caseless language means adding its clipboard.Languages position to
     * CASELESS_LANGUAGES.
     */
    public static boolean hasLetterCase() {
        for (int index : CASELESS_LANGUAGES) {
            if (index == languageIndex) {
                return false;
            }
        }
        return true;
    }

    /** Caseless scripts use the shift layer as a second letter layout. */
    public static boolean isAltLayout() {
        return !hasLetterCase();
    }

    /** The word pairs of SuggestionPairs are English. */
    public static boolean isPairSuggestionEnabled() {
        // True for languageIndex 0, 1 or 2, and for any negative value; from index 3 up, pair
        // suggestions are off.
        return languageIndex <= 2;
    }

    public static boolean useLowercaseSuggestions() {
        return !capsEnabled;
    }

    /** Words of the word list that start with prefix, ignoring case, at most ten. */
    public static ArrayList<String> getWordSuggestions(String prefix) {
        ArrayList<String> result = new ArrayList<>();
        // Only the prefix is trimmed. Both sides are lowercased in Locale.ROOT, so matching
        // doesn't change with the device locale, such as Turkish dotted and dotless i. An empty or
        // all-space prefix matches every word, giving the first ten.
        String start = prefix.trim().toLowerCase(Locale.ROOT);
        // Loops over a copy, so changes to dictionaryWords while the loop runs don't disturb the
        // iteration.
        for (String word : new ArrayList<>(dictionaryWords)) {
            // Words keep their stored case in the result, and an exact duplicate in the word list
            // is added only once.
            if (word.toLowerCase(Locale.ROOT).startsWith(start) && !result.contains(word)) {
                result.add(word);
                // Stops at the tenth match, so with prefix "th" the result is the first ten
                // matching words in list order, not a ranked choice.
                if (result.size() == 10) {
                    break;
                }
            }
        }
        return result;
    }

    /** Words of the word list that start with prefix and end with suffix, ignoring case. */
    public static ArrayList<String> loadWords(String suffix, String prefix) {
        ArrayList<String> result = new ArrayList<>();
        // Suffix is the first parameter. Unlike getWordSuggestions, neither string is trimmed and
        // there is no cap on results; prefix "h" with suffix "o" returns both "hello" and "hero"
        // if both are listed.
        String first = prefix.toLowerCase(Locale.ROOT);
        String last = suffix.toLowerCase(Locale.ROOT);
        for (String word : new ArrayList<>(dictionaryWords)) {
            String lower = word.toLowerCase(Locale.ROOT);
            if (lower.startsWith(first) && lower.endsWith(last) && !result.contains(word)) {
                result.add(word);
            }
        }
        return result;
    }

    /** Rows of the suggestion strip: one TextView per word, three to the strip's width. */
    public static ListAdapter createSuggestionAdapter(Context context, ArrayList<String> words, final int width) {
        // Resource id 0 names no layout, so getView is overridden to build plain TextViews rather
        // than inflate one.
        return new ArrayAdapter<String>(context, 0, words) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is reused only when it is a TextView; otherwise a new one is created
                // with the adapter's context.
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                // a strip never laid out yet (the first after the keyboard starts) spans the screen
                int stripWidth = width > 0 ? width : parent.getResources().getDisplayMetrics().widthPixels;
                // Each cell is a third of the strip, so a 1080-pixel strip gives 360-pixel cells;
                // size, colour and text are set on every bind, so a recycled view picks up changed
                // settings.
                view.setLayoutParams(new AbsListView.LayoutParams(stripWidth / 3, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setGravity(Gravity.CENTER);
                view.setSingleLine(true);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, suggestionTextSize);
                view.setTextColor(textColorCode);
                view.setText(getItem(position));
                return view;
            }
        };
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5, which becomes 28.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The int overload only widens to float, so both overloads round the same way.
     */
    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    /** Largest power of two that keeps the decoded image at least reqWidth by reqHeight. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // outWidth and outHeight must already be filled, usually by a decode with
        // inJustDecodeBounds. Example: a 4000x3000 image for 1000x1000 has halves 2000 and 1500;
        // at 1 both are at least 1000, so 2; at 2, 1500/2 = 750 is too small, so the result is 2
        // and the image decodes at 2000x1500.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // An image already within the requested size skips the loop and gets 1, full resolution.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** File path of a picked image, from the media store; throws when the store has none. */
    public static String getRealPath(Context context, Uri uri) {
        // A file URI already carries the path; anything else is looked up in the media store's
        // DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // A null cursor, an empty result or a null DATA value all end in
            // IllegalArgumentException rather than a null return, so callers must catch it;
            // try-with-resources still closes the cursor.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new IllegalArgumentException("No file for " + uri);
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            if (path == null) {
                throw new IllegalArgumentException("No file for " + uri);
            }
            return path;
        }
    }

    /** Copies a picked image into the cache folder and returns that copy's path, or null. */
    public static String getPath(Context context, Uri uri) {
        // Every call writes the same cache file, so a second pick overwrites the first copy, and a
        // path returned earlier then points to the new image.
        File copy = new File(context.getCacheDir(), "picked_image");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // The output file has already been created by this point, so the cache file exists
            // even when the stream is null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int count;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Deletes everything inside dir, keeping dir itself. */
    public static void clearDirectory(File dir) {
        // listFiles returns null when dir isn't a directory or can't be read; the call then
        // deletes nothing.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subfolders are emptied first because File.delete removes a directory only when it is
            // empty; delete results aren't checked, so an entry that can't be deleted stays.
            if (child.isDirectory()) {
                clearDirectory(child);
            }
            child.delete();
        }
    }

    /** Redraws both keyboard images from the blank background of theme position pos. */
    public static void applyTheme(Context context, int pos) {
        // Portrait first, then landscape; each call catches its own failure, so a landscape error
        // still leaves the new portrait image.
        applyPortraitTheme(context, pos);
        applyLandscapeTheme(context, pos);
    }

    public static void applyPortraitTheme(Context context, int pos) {
        writeKeyboardImage(context, pos, false);
    }

    public static void applyLandscapeTheme(Context context, int pos) {
        writeKeyboardImage(context, pos, true);
    }

    // keyboard_image.png is screen wide, keyboard_image_land.png as wide as the screen is high.
    // A missing background leaves the old image; themeChanged makes the keyboard rebuild.
    private static void writeKeyboardImage(Context context, int pos, boolean landscape) {
        // Metrics are reread so sizes follow the current screen; the landscape image takes
        // screenHeight as its width, so on a screen reporting 1080x2340 it is 2340 pixels wide.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        int width = landscape ? screenHeight : screenWidth;
        // The dimension resource is converted to pixels for this density, and the cast drops any
        // fraction.
        int height = (int) context.getResources().getDimension(
                landscape ? R.dimen.keyboard_image_height_land : R.dimen.keyboard_image_height);
        File file = new File(context.getFilesDir(), landscape ? "keyboard_image_land.png" : "keyboard_image.png");
        try {
            // pos is a position in the file listing returned for backgroundblank; an out-of-range
            // pos throws and is caught below, so nothing is written.
            String[] names = context.getAssets().list("backgroundblank");
            Bitmap source;
            try (InputStream in = context.getAssets().open("backgroundblank/" + names[pos])) {
                // decodeStream returns null for an unreadable image; createScaledBitmap then
                // throws, which is caught, and themeChanged is not set.
                source = BitmapFactory.decodeStream(in);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // Scaling ignores aspect ratio and stretches the background to exactly width by
                // height; filter false uses nearest-neighbour sampling. PNG is lossless, so the
                // quality value of 100 is ignored.
                Bitmap.createScaledBitmap(source, width, height, false).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Set only after the file has been written and closed without error, so the rebuild
            // reads a finished image.
            themeChanged = true;
        } catch (IOException | RuntimeException ignored) {
        }
    }
}
