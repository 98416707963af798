package com.app.keyboard.services;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextServicesManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.keyboard.R;
import com.app.keyboard.views.HorizontalListView;
import com.app.keyboard.views.MyKeypadKeyboardView;
import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.QuadHolder;

import app.dictionary.ContextRegistry;
import app.ime.AppSettings;
import app.ime.ImeStateUtil;
import app.ime.KeyCharTables;
import app.input.KeyboardClickListener;
import app.input.KeyboardModeClickListener;
import app.input.KeyboardTask;
import app.input.LevelStepper;
import app.input.SpeechListener;
import app.input.SuggestTask;
import app.input.SuggestionClickListener;
import app.keyboard.adapters.EmojiImageAdapter;
import app.keyboard.adapters.ModeSwitchListener;
import app.keyboard.adapters.SelectionAdapter;
import app.keyboard.controls.ClickHandler;
import app.keyboards.ImeKeyboard;
import clipboard.ClipboardItem;
import clipboard.Languages;
import io.paperdb.Paper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * The keyboard: an input-method service whose input view holds the themed key view, the top bar
 * with its tool icons and suggestion strip, and the containers the panels fill. Its members are
 * public fields because the listeners and tasks in app.input and app.keyboard read and write them
 * directly; the statics are the views and flags those classes reach without an instance.
 */
public class SimpleIME extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, SpellCheckerSession.SpellCheckerSessionListener {

    /** Text (and hint) colour of each bundled theme, by theme position. */
    public static int[] textColors = {
            0xFFFFFFFF, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF,
            0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000,
            0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFFFFFFFF};

    // The running service and its key view
    public static SimpleIME instance;
    public static MyKeypadKeyboardView keyboardView;

    // Key state the view draws from
    public static boolean isShifted;
    public static boolean capsLock;
    public static boolean altModeActive;
    public static boolean swipeTrailHidden;
    public static boolean capitalizeNext;

    // Bars and panels reached without an instance
    public static View mediaPanel;
    public static View primaryBar;
    public static View secondaryBar;
    public static View previewBar;
    public static View suggestionStrip;
    public static View toolbar;
    public static View suggestionBar;
    public static View addWordBar;
    public static View placeholderView;
    public static View composingView;
    public static TextView voiceStatusText;

    // Suggestion and prediction state
    public static boolean suggestionsActive;
    public static boolean predictionActive = true;
    public static boolean predictionEnabled = true;
    public static String composedText = "";
    public static String previewText = "";

    // Voice level meter
    public static int lastRmsLevel;

    // Input view
    public View keyboardRootView;
    public ViewGroup rootLayout;
    public ImageView keyboardBackground;
    public View topBar;
    public View floatingView;
    public View overlayView;
    public View popupPanel;
    public View secondaryPanel;
    public ViewGroup contentLayout;
    public ViewGroup listContainer;
    public View languagePanel;
    public ListView languageList;
    public LinearLayout optionsLayout;
    public ViewGroup extraPanelContainer;
    public View extraPanelView;
    public HorizontalListView suggestionListView;
    public RecyclerView itemRecyclerView;
    public GridView listGridView;
    public GridView emojiGridView;
    public ArrayList<String> emojiKeys;
    public View previewActionView;
    public View previewHintView;
    public TextView speakLangText;
    public ViewGroup emojiTabs;

    // Tool icons
    public ImageView keyboardIcon, numberIcon, symbolIcon, phoneIcon, statusIcon, themeIcon;
    public ImageView magicIcon, searchIcon, helperIcon, mediaIcon, diyFontsIcon, wallpaperIcon, micIcon;
    public ImageView shiftButton, backspaceButton, symbolButton, micButton, closeButton, capsLockButton;

    // Panel and tool flags
    public boolean isListShown, isTypingActive = true, isPanelOpen, panelShown;
    public boolean isMagicOn, isSearchOn, isMediaOn, isHelperOn;
    public boolean numberPanelOpen, symbolPanelOpen, phonePanelOpen, themeIconActive, extraPanelOpen;
    public boolean skipKeyboardAnimation;
    public boolean firstToggle, secondToggle, thirdToggle, isSmallLetters;
    public int selectedIndex = -1;

    // Sizes in px
    public int keyboardHeight;
    public int extraHeight;
    public int tabBarHeight;
    public int voicePanelHeight;
    public int extraPanelHeightOffset;

    // Keys and typing
    public Keyboard currentKeyboard;
    public boolean symbolsShown;
    public boolean autoSpaceEnabled = true;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    // Words
    public String currentWord = "";
    public String previousWord = "";
    public String composedWord = "";
    public boolean wordCommitted;
    public ArrayList<String> suggestions = new ArrayList<>();
    public ArrayList<String> spellSuggestions = new ArrayList<>();
    public ArrayList<String> userWords;
    public HashMap nextWordCounts = new HashMap();
    public QuadHolder wordPairModel;
    public SpellCheckerSession spellCheckerSession;

    // Shake to replace
    public String shakeText = "";
    public boolean replaceWholeText;
    public boolean shakeTextPending;

    // Voice typing
    public View voicePanel, voiceIndicator, voiceInputView, voiceProgressView, speakingView, micView;
    public TextView countdownView;
    public View doneView;
    public CountDownTimer voiceTimer;
    public boolean isVoiceSearchAvailable;
    public boolean isListening;
    public int recognitionCode;
    public int silenceCountdown;
    public Intent speechIntent;
    public SpeechRecognizer speechRecognizer;
    public RecognitionListener recognitionListener;
    public Vibrator vibrator;
    public LanguageArrays languageArrays = new LanguageArrays(this);
    public CurrentLanguage currentLanguage = new CurrentLanguage();
    public int level, currentRmsLevel;
    public Drawable levelDrawable;
    public LevelStepper riseRunnable, fallRunnable;
    public Handler riseHandler, fallHandler;

    /** Speech language arrays, read from resources on first use: the unsupported codes, and the code of each language. */
    public static final class LanguageArrays {
        public String[] unsupportedCodes;
        public String[] languageCodes;
        public final SimpleIME ime;

        public LanguageArrays(SimpleIME ime) {
            this.ime = ime;
        }
    }

    /** The keyboard language: its index in the language list and its name. */
    public static final class CurrentLanguage {
        public int index;
        public String name = "English";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE);
        editor = preferences.edit();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // the settings the app saved, read back when the keyboard starts
        AppSettings.initialize(this);
        // voice typing: the panel's listener, and the level meter's steppers on the main thread
        recognitionListener = new SpeechListener(this);
        isVoiceSearchAvailable = SpeechRecognizer.isRecognitionAvailable(this);
        riseRunnable = new LevelStepper(this, 1);
        fallRunnable = new LevelStepper(this, 0);
        riseHandler = new Handler(Looper.getMainLooper());
        fallHandler = new Handler(Looper.getMainLooper());
        // spell-checker suggestions for the word being typed (null where no checker is enabled)
        TextServicesManager textServices = (TextServicesManager) getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
        if (textServices != null) {
            spellCheckerSession = textServices.newSpellCheckerSession(null, Locale.ENGLISH, this, true);
        }
        // words learned from the suggestion strip join the word list the suggestions come from
        userWords = AppSettings.dictionaryWords;
        // next-word prediction: which words follow which in the sample sentences, and how often
        wordPairModel = loadWordPairs();
        // clipboard history for the media panel
        Paper.init(this);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.addPrimaryClipChangedListener(() -> recordClip(clipboard));
        // shake to replace the field text
        ImeStateUtil.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (ImeStateUtil.sensorManager != null) {
            Sensor accelerometer = ImeStateUtil.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                ImeStateUtil.sensorManager.registerListener(ImeStateUtil.shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    /** nextwords.txt, one sentence a line: follower sets and "a_b" pair counts, "-s-" ends a sentence. */
    private QuadHolder loadWordPairs() {
        HashMap<String, HashSet<String>> followers = new HashMap<>();
        HashMap<String, Integer> counts = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("nextwords.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                String[] words = (line.trim().toLowerCase(Locale.ROOT) + " -s-").split("\\s+");
                for (int i = 0; i + 1 < words.length; i++) {
                    if (!followers.containsKey(words[i])) followers.put(words[i], new HashSet<>());
                    followers.get(words[i]).add(words[i + 1]);
                    String pair = words[i] + "_" + words[i + 1];
                    counts.put(pair, counts.containsKey(pair) ? counts.get(pair) + 1 : 1);
                }
            }
        } catch (IOException ignored) {
        }
        return new QuadHolder(null, null, counts, followers, 0);
    }

    /** Each text copied anywhere goes to the front of the clipboard history. */
    private void recordClip(ClipboardManager clipboard) {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return;
        ArrayList<ClipboardItem> items = ContextRegistry.loadItems();
        items.add(0, new ClipboardItem(clip.getItemAt(0).getText().toString()));
        ContextRegistry.saveItems(items);
    }

    @Override
    public void onDestroy() {
        if (ImeStateUtil.sensorManager != null) ImeStateUtil.sensorManager.unregisterListener(ImeStateUtil.shakeDetector);
        if (speechRecognizer != null) speechRecognizer.destroy();
        if (spellCheckerSession != null) spellCheckerSession.close();
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        keyboardRootView = getLayoutInflater().inflate(R.layout.input_view, null);
        rootLayout = (ViewGroup) keyboardRootView;
        keyboardBackground = keyboardRootView.findViewById(R.id.keyboard_background);
        topBar = keyboardRootView.findViewById(R.id.top_bar);
        previewBar = keyboardRootView.findViewById(R.id.preview_bar);
        previewActionView = keyboardRootView.findViewById(R.id.preview_action);
        previewHintView = keyboardRootView.findViewById(R.id.preview_hint);
        primaryBar = keyboardRootView.findViewById(R.id.primary_bar);
        // The tool bar shows while no word is being suggested
        toolbar = keyboardRootView.findViewById(R.id.tool_bar);
        secondaryBar = keyboardRootView.findViewById(R.id.secondary_bar);
        suggestionStrip = keyboardRootView.findViewById(R.id.suggestion_container);
        suggestionBar = keyboardRootView.findViewById(R.id.suggestion_bar);
        suggestionListView = keyboardRootView.findViewById(R.id.suggestion_list);
        addWordBar = keyboardRootView.findViewById(R.id.add_word_bar);
        placeholderView = keyboardRootView.findViewById(R.id.placeholder_view);
        composingView = keyboardRootView.findViewById(R.id.composing_view);

        themeIcon = keyboardRootView.findViewById(R.id.theme_icon);
        keyboardIcon = keyboardRootView.findViewById(R.id.keyboard_icon);
        numberIcon = keyboardRootView.findViewById(R.id.number_icon);
        symbolIcon = keyboardRootView.findViewById(R.id.symbol_icon);
        phoneIcon = keyboardRootView.findViewById(R.id.phone_icon);
        statusIcon = keyboardRootView.findViewById(R.id.status_icon);
        magicIcon = keyboardRootView.findViewById(R.id.magic_icon);
        searchIcon = keyboardRootView.findViewById(R.id.search_icon);
        helperIcon = keyboardRootView.findViewById(R.id.helper_icon);
        mediaIcon = keyboardRootView.findViewById(R.id.media_icon);
        diyFontsIcon = keyboardRootView.findViewById(R.id.diy_fonts_icon);
        wallpaperIcon = keyboardRootView.findViewById(R.id.wallpaper_icon);
        micIcon = keyboardRootView.findViewById(R.id.mic_icon);
        shiftButton = keyboardRootView.findViewById(R.id.shift_button);
        capsLockButton = keyboardRootView.findViewById(R.id.caps_lock_button);
        symbolButton = keyboardRootView.findViewById(R.id.symbol_button);
        backspaceButton = keyboardRootView.findViewById(R.id.backspace_button);
        micButton = keyboardRootView.findViewById(R.id.mic_button);
        closeButton = keyboardRootView.findViewById(R.id.close_button);

        keyboardView = keyboardRootView.findViewById(R.id.keyboard_view);
        listContainer = keyboardRootView.findViewById(R.id.list_container);
        optionsLayout = keyboardRootView.findViewById(R.id.options_layout);
        languagePanel = keyboardRootView.findViewById(R.id.language_panel);
        languageList = keyboardRootView.findViewById(R.id.language_list);
        popupPanel = keyboardRootView.findViewById(R.id.popup_panel);
        emojiTabs = keyboardRootView.findViewById(R.id.emoji_tabs);
        contentLayout = keyboardRootView.findViewById(R.id.content_layout);
        secondaryPanel = keyboardRootView.findViewById(R.id.secondary_panel);
        mediaPanel = keyboardRootView.findViewById(R.id.media_panel);
        itemRecyclerView = keyboardRootView.findViewById(R.id.list);
        extraPanelContainer = keyboardRootView.findViewById(R.id.extra_panel_container);
        overlayView = keyboardRootView.findViewById(R.id.overlay_view);

        voicePanel = keyboardRootView.findViewById(R.id.voice_panel);
        voiceStatusText = keyboardRootView.findViewById(R.id.voice_status);
        voiceIndicator = keyboardRootView.findViewById(R.id.voice_indicator);
        levelDrawable = ((ImageView) keyboardRootView.findViewById(R.id.voice_level)).getDrawable();
        micView = keyboardRootView.findViewById(R.id.mic_view);
        speakingView = keyboardRootView.findViewById(R.id.speaking_view);
        voiceProgressView = keyboardRootView.findViewById(R.id.voice_progress);
        voiceInputView = keyboardRootView.findViewById(R.id.voice_input);
        countdownView = keyboardRootView.findViewById(R.id.countdown_view);
        doneView = keyboardRootView.findViewById(R.id.done_view);
        speakLangText = keyboardRootView.findViewById(R.id.speak_lang_text);

        tabBarHeight = getResources().getDimensionPixelSize(R.dimen.tab_bar_height);
        keyboardView.setOnKeyboardActionListener(this);
        registerButtons();
        // the settings are applied by onStartInputView, which follows whenever the view shows
        return keyboardRootView;
    }

    private BitmapDrawable bitmap(int id) {
        return (BitmapDrawable) getDrawable(id);
    }

    /** A key's background at the designer's transparency, on its own copy (copies share their alpha). */
    private BitmapDrawable keyBackground(int id) {
        BitmapDrawable drawable = (BitmapDrawable) bitmap(id).mutate();
        drawable.setAlpha(AppSettings.keyboardAlpha);
        return drawable;
    }

    /** Puts each button's action on it: KeyboardClickListener codes, the theme panel, the keypad modes. */
    private void registerButtons() {
        keyboardIcon.setOnClickListener(new KeyboardClickListener(this, 0));
        for (int i = 0; i < emojiTabs.getChildCount(); i++) {
            View tab = emojiTabs.getChildAt(i);
            Object tag = tab.getTag();
            if (tag == null) {
                tab.setOnClickListener(new KeyboardClickListener(this, 23));
            } else if ("0".equals(tag)) {
                tab.setOnClickListener(v -> onKey(-5000, null));
            } else {
                tab.setOnClickListener(new KeyboardClickListener(this, Integer.parseInt((String) tag)));
            }
        }
        keyboardRootView.findViewById(R.id.voice_close).setOnClickListener(new KeyboardClickListener(this, 11));
        diyFontsIcon.setOnClickListener(new KeyboardClickListener(this, 15));
        wallpaperIcon.setOnClickListener(new KeyboardClickListener(this, 16));
        searchIcon.setOnClickListener(new KeyboardClickListener(this, 17));
        micIcon.setOnClickListener(new KeyboardClickListener(this, 19));
        micButton.setOnClickListener(new KeyboardClickListener(this, 19));
        magicIcon.setOnClickListener(new KeyboardClickListener(this, 20));
        mediaIcon.setOnClickListener(new KeyboardClickListener(this, 21));
        helperIcon.setOnClickListener(new KeyboardClickListener(this, 22));
        backspaceButton.setOnClickListener(new KeyboardClickListener(this, 23));
        // the alternate keyboard's bar: shift, all caps (the listener keeps its on/off state), symbols
        shiftButton.setOnClickListener(v -> onKey(Keyboard.KEYCODE_SHIFT, null));
        capsLockButton.setOnClickListener(new ClickHandler(this, 3, new Boolean[]{false}));
        symbolButton.setOnClickListener(new ModeSwitchListener(2));
        themeIcon.setOnClickListener(new KeyboardModeClickListener(this, 0));
        numberIcon.setOnClickListener(new ModeSwitchListener(1));
        symbolIcon.setOnClickListener(new ModeSwitchListener(2));
        // A tapped strip word settles the word being typed: magic mode holds no correction for it
        SuggestionClickListener pickWord = new SuggestionClickListener(this, 1);
        suggestionListView.setOnItemClickListener((strip, cell, position, id) -> {
            pickWord.onItemClick(strip, cell, position, id);
            updateMagicState();
        });
        closeButton.setOnClickListener(v -> requestHideSelf(0));
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        InputConnection ic = getCurrentInputConnection();
        endWord();
        wordCommitted = false;
        applySettings();
        // Sentence fields start shifted when auto-capitals are on
        isShifted = AppSettings.capsEnabled && ic != null
                && ic.getCursorCapsMode(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) != 0;
        keyboardView.setShifted(isShifted);
    }

    /** Reads what the app's settings screens saved: height, key look, background, language. */
    public void applySettings() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int height = landscape ? AppSettings.keyboardHeightLand : AppSettings.keyboardHeight;
        if (height <= 0) {
            height = getResources().getDimensionPixelSize(landscape ? R.dimen.keyboard_image_height_land : R.dimen.keyboard_image_height)
                    - getResources().getDimensionPixelSize(R.dimen.top_bar_height);
        }
        keyboardHeight = height;
        voicePanelHeight = height + getResources().getDimensionPixelSize(R.dimen.top_bar_height);
        // the clipboard panel takes the keys' place at their height (the other panels are sized as they open)
        mediaPanel.getLayoutParams().height = height;
        currentLanguage.index = AppSettings.languageIndex;
        currentLanguage.name = Languages.languages.get(AppSettings.languageIndex).language;
        keyboardView.setPreviewEnabled(AppSettings.prevEnabled);
        // The key images (before the first draw: the shift key draws one) and the text colour
        keyboardView.setKeyDrawables(
                keyBackground(R.drawable.btn_keyboard_normal), keyBackground(R.drawable.btn_keyboard_normal),
                keyBackground(R.drawable.btn_keyboard_extension_three), bitmap(R.drawable.ic_shift),
                keyBackground(R.drawable.btn_keyboard_extension_two), keyBackground(R.drawable.button_one),
                keyBackground(R.drawable.key_action), bitmap(R.drawable.ic_upward_arrow),
                bitmap(R.drawable.ic_enter), bitmap(R.drawable.ic_language), bitmap(R.drawable.ic_emoji));
        keyboardView.updatePaints();
        applyBackground(landscape);
        resetKeyboard();
        keyboardView.setKeyboard(currentKeyboard);
    }

    /** The background the theme tabs or the designer chose: a photo, a GIF, a preset picture, a colour or a theme picture. */
    private void applyBackground(boolean landscape) {
        // landscape takes the designer's landscape photo and flags where portrait takes the portrait ones
        File photo = new File(getFilesDir(), landscape ? "keyboard_image_land.png" : "keyboard_image.png");
        boolean colorChange = landscape ? AppSettings.isLandscapeBgColorChange : AppSettings.isPortraitBgColorChange;
        int preset = getSharedPreferences("Keyboard_Pref_", Context.MODE_PRIVATE).getInt("key.bg", 0);
        // the designer's colour takes the photo's place, as in its preview
        if ((landscape ? AppSettings.isLandscapePhotoSet : AppSettings.isPhotoSet) && photo.exists() && !colorChange) {
            keyboardBackground.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
        } else if (AppSettings.isGifOn && AppSettings.selectedGifPath != null) {
            // a plain path (the user's own GIF) or an asset URI, loaded as the picker's grid loads it
            Glide.with(getApplicationContext()).asGif().load(AppSettings.selectedGifPath).into(keyboardBackground);
        } else if (AppSettings.isBgOn && preset != 0) {
            keyboardBackground.setImageResource(preset);
        } else if (colorChange) {
            keyboardBackground.setImageDrawable(new ColorDrawable(AppSettings.backgroundColor));
        } else if (!AppSettings.themeBg.isEmpty()) {
            Glide.with(getApplicationContext()).load(Uri.parse(AppSettings.themeBg)).into(keyboardBackground);
        } else if (photo.exists()) {
            keyboardBackground.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
        } else {
            keyboardBackground.setImageDrawable(null);
        }
    }

    /** The layout of the keypad mode: letters of the keyboard language, numbers, symbols, Bangla, emoji. */
    private int layoutFor(int keypadMode, int language) {
        switch (keypadMode) {
            case 1: return R.xml.numbers;
            case 2: return R.xml.symbols;
            case 3: return R.xml.bangla;
            case 4: return R.xml.emoji;
        }
        switch (language) {
            case 1: case 11: return R.xml.azerty;
            case 2: case 14: return R.xml.qwertz;
            case 3: case 27: case 41: return R.xml.arabic;
            case 4: case 31: case 32: case 40: case 46: case 49: case 51: return R.xml.cyrillic;
            case 13: return R.xml.georgian;
            case 15: return R.xml.greek;
            case 16: return R.xml.hebrew;
            case 17: return R.xml.hindi;
            case 21: return R.xml.japanese;
            case 22: case 23: return R.xml.korean;
            case 37: return R.xml.thai;
            case 43: case 45: return R.xml.cangjie;
            case 44: return R.xml.zhuyin;
            default: return R.xml.qwerty;
        }
    }

    /** Builds the keyboard of the current language and keypad mode into currentKeyboard. */
    public void resetKeyboard() {
        currentKeyboard = new ImeKeyboard(this, layoutFor(AppSettings.keypadMode, AppSettings.languageIndex), keyboardHeight, 0);
        symbolsShown = AppSettings.keypadMode == 1 || AppSettings.keypadMode == 2;
        // the main keyboard comes back with its own bar, in the alternate bar's place
        primaryBar.setVisibility(View.VISIBLE);
        secondaryBar.setVisibility(View.GONE);
    }

    /** Shows the keys again in place of any panel. */
    private void showKeys() {
        optionsLayout.setVisibility(View.GONE);
        languagePanel.setVisibility(View.GONE);
        popupPanel.setVisibility(View.GONE);
        keyboardView.setVisibility(View.VISIBLE);
        panelShown = false;
    }

    public void showDefaultKeypad() {
        AppSettings.keypadMode = 0;
        onKey(-2830, null);
        showKeys();
    }

    public void showSecondaryKeypad() {
        AppSettings.keypadMode = 1;
        onKey(-2830, null);
        showKeys();
    }

    /** Marks the emoji tab at index as selected. */
    public void selectTab(int index) {
        for (int i = 0; i < emojiTabs.getChildCount(); i++) {
            View tab = emojiTabs.getChildAt(i);
            tab.setBackgroundColor(String.valueOf(index).equals(tab.getTag()) ? 0xFF00897B : Color.TRANSPARENT);
        }
    }

    /** Puts a grid of the recently used emoji (KeyCharTables.recentEmoji) into emojiGridView. */
    public void createRecentGrid() {
        emojiKeys = new ArrayList<>();
        for (int i = 1; i <= KeyCharTables.recentEmoji.size(); i++) emojiKeys.add("r" + i);
        emojiGridView = new GridView(this);
        emojiGridView.setNumColumns(8);
        emojiGridView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                keyboardView.getHeight() - tabBarHeight + extraHeight));
        emojiGridView.setAdapter(new EmojiImageAdapter(this, emojiKeys, KeyCharTables.recentEmoji.toArray(new String[0]), 0));
    }

    /**
     * Magic mode: the strip's best word for the word being typed waits to take that word's place
     * on a shake (ShakeDetector's last-word branch). With magic off, or no word being typed,
     * nothing waits; a tapped template keeps waiting for its shake.
     */
    public void updateMagicState() {
        if (replaceWholeText) return;
        shakeText = "";
        ListAdapter strip = suggestionListView.getAdapter();
        if (isMagicOn && !wordCommitted && !currentWord.isEmpty()
                && suggestionStrip.getVisibility() == View.VISIBLE && strip != null) {
            for (int i = 0; i < strip.getCount() && shakeText.isEmpty(); i++) {
                String word = (String) strip.getItem(i);
                // The quoted typed word and "Touch to add" learn the typed word; they correct nothing
                if (!word.startsWith("\"") && !word.equals("Touch to add")) shakeText = word;
            }
        }
        shakeTextPending = !shakeText.isEmpty();
    }

    /** The text templates saved at setup, in place of the keys; the tapped one waits to replace the whole field on a shake. */
    public void showPrimaryOption() {
        SuggestionClickListener pick = new SuggestionClickListener(this, 0);
        showOptions(AppSettings.templates).setOnItemClickListener((rows, row, position, id) -> {
            pick.onItemClick(rows, row, position, id);
            shakeText = AppSettings.templates.get(selectedIndex);
            replaceWholeText = true;
            shakeTextPending = true;
        });
    }

    /** The keyboard languages chosen in the app, in the same list form. */
    public void showSecondaryOption() {
        showOptions(AppSettings.selectedLanguages);
    }

    private ListView showOptions(ArrayList<String> rows) {
        optionsLayout.removeAllViews();
        TextView close = new TextView(this);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(new KeyboardClickListener(this, 18));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new SuggestionClickListener(this, 0));
        optionsLayout.addView(close);
        optionsLayout.addView(list);
        optionsLayout.setLayoutParams(panelParams(optionsLayout));
        optionsLayout.setVisibility(View.VISIBLE);
        return list;
    }

    /** The alternate keyboard's caps button: all letters upper or lower case. */
    public void applyAllCaps(boolean allCaps) {
        capsLock = allCaps;
        isShifted = allCaps;
        keyboardView.setShifted(allCaps);
        keyboardView.invalidateAllKeys();
    }

    public void showVoiceError(String message) {
        voiceStatusText.setText(message);
    }

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        // A swipe across the letters: its word is decoded and committed instead of the last key
        if (AppSettings.suggestionRequested) {
            decodeSwipe();
            return;
        }
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
            case -2264:
                deleteBackward(ic);
                break;
            case Keyboard.KEYCODE_SHIFT:
            case -2253:
                if (capsLock) {
                    capsLock = false;
                    isShifted = false;
                } else if (isShifted && !capitalizeNext) {
                    capsLock = true;
                } else {
                    isShifted = true;
                }
                capitalizeNext = false;
                keyboardView.setShifted(isShifted);
                keyboardView.invalidateAllKeys();
                break;
            case Keyboard.KEYCODE_DONE:
            case -2255:
                enter(ic);
                break;
            case -2251:
                showLanguages();
                break;
            case -2258:
            case -5000:
                toggleEmojiPanel();
                break;
            case -2830:
                // Applies the keypad mode: the callers set it (and the language) first
                resetKeyboard();
                keyboardView.setKeyboard(currentKeyboard);
                keyboardView.updatePaints();
                break;
            case -2831:
                AppSettings.keypadMode = symbolsShown ? 0 : 1;
                onKey(-2830, null);
                break;
            case -6002:
                AppSettings.keypadMode = 2;
                onKey(-2830, null);
                break;
            case -6003:
                AppSettings.keypadMode = 1;
                onKey(-2830, null);
                break;
            case 32:
                if (ic == null) return;
                ic.commitText(" ", 1);
                // The word is finished: the tool bar comes back in the strip's place
                currentWord = "";
                suggestionStrip.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                break;
            default:
                if (ic == null || primaryCode <= 0) return;
                String text = new String(Character.toChars(primaryCode));
                if (isShifted || capsLock) text = text.toUpperCase(Locale.getDefault());
                ic.commitText(text, 1);
                if (isShifted && !capsLock) {
                    isShifted = false;
                    keyboardView.setShifted(false);
                    keyboardView.invalidateAllKeys();
                }
                updateCurrentWord(ic);
                break;
        }
        // The word being typed may have changed: a pending magic correction follows it
        updateMagicState();
    }

    /** Deletes the character before the cursor, both halves of a surrogate pair, or the selection. */
    private void deleteBackward(InputConnection ic) {
        if (ic == null) return;
        CharSequence selected = ic.getSelectedText(0);
        if (selected != null && selected.length() > 0) {
            ic.commitText("", 1);
        } else {
            CharSequence before = ic.getTextBeforeCursor(2, 0);
            int count = before != null && before.length() == 2
                    && Character.isSurrogatePair(before.charAt(0), before.charAt(1)) ? 2 : 1;
            ic.deleteSurroundingText(count, 0);
        }
        updateCurrentWord(ic);
    }

    /** The editor's action (go, search, send, next, done), or a new line where it has none. */
    private void enter(InputConnection ic) {
        if (ic == null) return;
        EditorInfo info = getCurrentInputEditorInfo();
        int action = info == null ? EditorInfo.IME_ACTION_NONE : info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if (info != null && (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0
                && action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
            ic.performEditorAction(action);
        } else {
            ic.commitText("\n", 1);
        }
        endWord();
    }

    /** No word is being typed: SuggestTask's empty-word path hides the strip and brings the tool bar back. */
    private void endWord() {
        currentWord = "";
        new SuggestTask(this, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** currentWord is the word before the cursor; a new one starts the word suggestions. */
    private void updateCurrentWord(InputConnection ic) {
        CharSequence before = ic.getTextBeforeCursor(64, 0);
        String text = before == null ? "" : before.toString();
        int start = text.length();
        while (start > 0 && isWordChar(text.charAt(start - 1))) start--;
        currentWord = text.substring(start);
        wordCommitted = false;
        if (currentWord.isEmpty()) {
            endWord();
        } else if (AppSettings.suggestionEnabled) {
            suggestionStrip.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            new SuggestTask(this, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /** Letters, digits and the marks written on letters (vowel signs, harakat). */
    private static boolean isWordChar(char c) {
        int type = Character.getType(c);
        return Character.isLetterOrDigit(c) || type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK;
    }

    /** Hands the swiped letters to KeyboardTask, which finds the word and commits it. */
    private void decodeSwipe() {
        String swiped = AppSettings.typedInput;
        if (swiped == null || swiped.isEmpty()) {
            AppSettings.suggestionRequested = false;
            return;
        }
        AppSettings.prefixChar = swiped.charAt(0);
        AppSettings.suffixChar = swiped.charAt(swiped.length() - 1);
        suggestionStrip.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
        new KeyboardTask(this, 0).execute();
    }

    /** The language key: the keyboard languages chosen in the app, in place of the keys. */
    private void showLanguages() {
        languageList.setAdapter(new SelectionAdapter(this, AppSettings.selectedLanguages, 1));
        languagePanel.setLayoutParams(panelParams(languagePanel));
        keyboardView.setVisibility(View.GONE);
        languagePanel.setVisibility(View.VISIBLE);
        panelShown = true;
    }

    /** The emoji key and the helper: the emoji panel in place of the keys, or the keys again. */
    private void toggleEmojiPanel() {
        if (popupPanel.getVisibility() == View.VISIBLE) {
            contentLayout.removeView(emojiGridView);
            showKeys();
        } else {
            popupPanel.setLayoutParams(panelParams(popupPanel));
            keyboardView.setVisibility(View.GONE);
            popupPanel.setVisibility(View.VISIBLE);
            emojiTabs.getChildAt(1).performClick();
        }
    }

    /** A panel in the keys' place takes their height. */
    private ViewGroup.LayoutParams panelParams(View panel) {
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        params.height = keyboardView.getHeight() > 0 ? keyboardView.getHeight() : keyboardHeight;
        return params;
    }

    @Override
    public void onPress(int primaryCode) {
        if (AppSettings.vibEnabled && vibrator != null && vibrator.hasVibrator()) vibrator.vibrate(25);
        if (AppSettings.soundEnabled) playKeySound();
    }

    /** The key sound chosen in the app, or the system's key click. */
    private void playKeySound() {
        int sound = preferences.getInt("locked", 0);
        if (sound != 0) {
            MediaPlayer player = MediaPlayer.create(this, sound);
            if (player == null) return;
            player.setVolume(AppSettings.soundProgress / 100f, AppSettings.soundProgress / 100f);
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } else {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audio.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, AppSettings.soundProgress / 100f);
        }
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) ic.commitText(text, 1);
    }

    // A fast swipe ends as a fling, not a key: the swiped word is decoded the same way
    @Override
    public void swipeLeft() {
        if (AppSettings.suggestionRequested) decodeSwipe();
    }

    @Override
    public void swipeRight() {
        if (AppSettings.suggestionRequested) decodeSwipe();
    }

    @Override
    public void swipeDown() {
        if (AppSettings.suggestionRequested) decodeSwipe();
    }

    @Override
    public void swipeUp() {
        if (AppSettings.suggestionRequested) decodeSwipe();
    }

    @Override
    public void onGetSuggestions(SuggestionsInfo[] results) {
        // SuggestTask waits on the list for the checker's answer
        synchronized (spellSuggestions) {
            spellSuggestions.clear();
            if (results.length > 0) {
                for (int i = 0; i < results[0].getSuggestionsCount(); i++) {
                    if (!results[0].getSuggestionAt(i).isEmpty()) spellSuggestions.add(results[0].getSuggestionAt(i));
                }
            }
            spellSuggestions.notifyAll();
        }
    }

    @Override
    public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
    }
}
