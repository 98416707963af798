package com.app.keyboard.services;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.view.textservice.SpellCheckerSession;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.keyboard.views.HorizontalListView;
import com.app.keyboard.views.MyKeypadKeyboardView;
import com.google.android.gms.internal.ads.mx;

import app.input.LevelStepper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The keyboard: an input-method service whose input view holds the themed key view, the top bar
 * with its tool icons and suggestion strip, and the containers the panels fill. Its members are
 * public fields because the listeners and tasks in app.input and app.keyboard read and write them
 * directly; the statics are the views and flags those classes reach without an instance.
 */
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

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
    public static View suggestionContainer;
    public static View optionsContainer;
    public static View suggestionStrip;
    public static View toolbar;
    public static View suggestionBar;
    public static View addWordBar;
    public static View placeholderView;
    public static View composingView;
    public static TextView suggestionText;
    public static TextView voiceStatusText;
    public static TextView timerText;

    // Suggestion and prediction state
    public static boolean suggestionsActive;
    public static boolean predictionActive;
    public static boolean predictionEnabled;
    public static String composedText = "";
    public static String previewText = "";

    // Voice level meter
    public static int levelLimit;
    public static int lastRmsLevel;

    // Input view
    public View keyboardRootView;
    public ViewGroup rootLayout;
    public View topBar;
    public View floatingView;
    public View overlayView;
    public View popupPanel;
    public View secondaryPanel;
    public ViewGroup contentLayout;
    public ViewGroup listContainer;
    public ViewGroup languageListLayout;
    public View languagePanel;
    public ViewGroup optionsLayout;
    public ViewGroup modePanel;
    public LinearLayout panelContainer;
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

    // Tool icons
    public ImageView keyboardIcon, numberIcon, symbolIcon, phoneIcon, statusIcon, themeIcon;
    public ImageView magicIcon, searchIcon, helperIcon, mediaIcon, diyFontsIcon, wallpaperIcon;
    public ImageView shiftButton, backspaceButton, symbolButton, micButton, closeButton, capsLockButton;

    // Panel and tool flags
    public boolean isListShown, languageListShown, isTypingActive = true, isPanelOpen, panelShown;
    public boolean isMagicOn, isSearchOn, isMediaOn, isHelperOn;
    public boolean numberPanelOpen, symbolPanelOpen, phonePanelOpen, themeIconActive, extraPanelOpen;
    public boolean skipKeyboardAnimation;
    public boolean firstToggle, secondToggle, thirdToggle, isSmallLetters;
    public int selectedIndex = -1;
    public int selectedPosition;

    // Sizes in px
    public int keyboardHeight;
    public int extraHeight;
    public int tabBarHeight;
    public int voicePanelHeight;
    public int extraPanelHeightOffset;

    // Keys and typing
    public Keyboard currentKeyboard;
    public Keyboard keyboard;
    public boolean shifted;
    public boolean symbolsShown;
    public boolean autoSpaceEnabled = true;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public InputConnection inputConnection;

    // Words
    public String currentWord = "";
    public String previousWord = "";
    public String composedWord = "";
    public boolean wordCommitted;
    public ArrayList<String> suggestions = new ArrayList<>();
    public ArrayList<String> suggestionList = new ArrayList<>();
    public ArrayList<String> spellSuggestions = new ArrayList<>();
    public ArrayList<String> userWords;
    public HashMap nextWordCounts = new HashMap();
    public mx wordPairModel;
    public SpellCheckerSession spellCheckerSession;

    // Shake to replace
    public String shakeText = "";
    public boolean replaceWholeText;
    public boolean shakeTextPending;

    // Voice typing
    public View voicePanel, voiceIndicator, voiceInputView, voiceProgressView, speakingView, micView;
    public View countdownView, doneView;
    public CountDownTimer voiceTimer;
    public boolean isVoiceSearchAvailable;
    public boolean isListening;
    public int recognitionCode;
    public int silenceCountdown;
    public Intent speechIntent;
    public Intent recognizerIntent;
    public SpeechRecognizer speechRecognizer;
    public RecognitionListener recognitionListener;
    public Vibrator vibrator;
    public LanguageArrays languageArrays = new LanguageArrays(this);
    public CurrentLanguage currentLanguage = new CurrentLanguage();
    public int level, pendingLevel, currentRmsLevel;
    public Drawable levelDrawable;
    public LevelStepper incrementer, decrementer;
    public Handler incrementHandler, decrementHandler, riseHandler, fallHandler;
    public Runnable riseRunnable, fallRunnable;

    /** Speech language arrays, read from resources on first use: u unsupported codes, t codes. */
    public static final class LanguageArrays {
        public Object u;
        public Object t;
        public final Object v;

        public LanguageArrays(SimpleIME ime) {
            this.v = ime;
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
    }

    @Override
    public View onCreateInputView() {
        return keyboardRootView;
    }

    /** Builds the keyboard of the current language and keypad mode into currentKeyboard. */
    public void resetKeyboard() {
    }

    public void rebuildKeyboard() {
        resetKeyboard();
        keyboard = currentKeyboard;
    }

    /** Marks the emoji tab at index as selected. */
    public void selectTab(int index) {
    }

    /** Puts a grid of the recently used emoji into emojiGridView. */
    public void createRecentGrid() {
        emojiGridView = new GridView(this);
    }

    public void updateMagicState() {
    }

    public void showPrimaryOption() {
    }

    public void showSecondaryOption() {
    }

    public void showDefaultKeypad() {
    }

    public void showSecondaryKeypad() {
    }

    public void applyAllCaps(boolean allCaps) {
    }

    public void showVoiceError(String message) {
        showToast(message);
    }

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) ic.commitText(text, 1);
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
