/*
 * Shows a preview of one bundled keyboard theme and, when its card is tapped, saves that theme as
 * the keyboard's current look. onCreate checks for every required view and builds a ThemeBinding.
 * It reads the folder name, position and static flag from the launching Intent and builds asset
 * paths from the asset "albums" listing. It then shows a check mark if saved preferences say this
 * theme is already applied. onClick stages dozens of preference edits on one shared editor and
 * mirrors most of them into AppSettings fields. It then applies the theme through AppSettings or
 * asks through a dialog before resetting custom photos or colours; both editor and binding must
 * come from onCreate first.
 */
package com.app.keyboard.ui.activities.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.keyboard.R;
import com.app.keyboard.services.SimpleIME;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import androidx.viewbinding.ViewBindings;

import app.ads.ThemeBinding;
import app.ime.AppSettings;
import clipboard.ClipboardText;

import kotlin.text.StringsKt;

import androidx.appcompat.app.AppCompatActivity;

import listeners.RelayClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;

import dialogs.ThemeDialogClickListener;

/**
 * Activity for a single theme card; it registers itself as the card's click listener in onCreate,
 * so onClick handles only that card.
 */
public final class ThemeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One entry per name in the asset "albums" folder, each valued with the image path of the
     * selected folderName; the rest of the activity reads only index 0.
     */
    public final ArrayList<ClipboardText> albumItems = new ArrayList<>();
    /**
     * Background asset paths in the order the asset listing returns them; onClick picks one with
     * selectedPosition, so that position must be below the listing's size.
     */
    public final ArrayList<String> backgroundPaths = new ArrayList<>();
    /**
     * Single editor shared by every write in onClick; edits stay staged until one of its apply()
     * calls commits them all together.
     */
    public SharedPreferences.Editor editor;
    public String folderName;
    public String[] albumNames;
    /**
     * Theme index from the Intent's "folderPosition" extra; it indexes backgroundPaths,
     * SimpleIME.textColors and keySpaceValues.
     */
    public int selectedPosition;
    /**
     * Loaded from preferences and cleared when the saved folder differs from this one; onClick
     * always writes it back as false.
     */
    public boolean isSelectedAll;
    /**
     * Chosen by the caller through the "staticTheme" extra; it picks which branch of onClick
     * applies the theme.
     */
    public boolean staticTheme;
    public ThemeBinding binding;
    public String keyboardImagePath;
    /**
     * Copy of selectedPosition taken in onClick and used for every per-theme lookup and apply call
     * that follows.
     */
    public int tmpPos;
    public static final int DEFAULT_POS = 0;
    /**
     * The preferences file named by AppSettings.preferencesName, opened in private mode.
     */
    public SharedPreferences prefs;

    @Override
    public void onClick(View view) {
        // The flag is copied before any other work, so branch selection later in the method uses
        // the value from the start of this call.
        boolean isStaticTheme = staticTheme;
        // Throws at once if the click delivers a null view.
        Intrinsics.checkNotNullParameter(view, "view");
        ThemeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The check mark is showing, so this theme is already applied and a second tap does
        // nothing.
        if (binding.checkImage.getVisibility() == View.VISIBLE) {
            return;
        }
        // Throws IndexOutOfBoundsException if the Intent's position is not smaller than the number
        // of asset album names.
        AppSettings.themeBg = backgroundPaths.get(selectedPosition);
        SharedPreferences.Editor editor = this.editor;
        Intrinsics.checkNotNull(editor);
        editor.putString("theme.bg", AppSettings.themeBg);
        Log.e("background12", "onClick: " + backgroundPaths.get(selectedPosition));
        // Turning off both the GIF and photo background flags lets the asset background chosen
        // above take effect.
        AppSettings.isGifOn = false;
        AppSettings.isBgOn = false;
        SharedPreferences.Editor editor2 = this.editor;
        Intrinsics.checkNotNull(editor2);
        editor2.putBoolean("isGifOn", false);
        SharedPreferences.Editor editor3 = this.editor;
        Intrinsics.checkNotNull(editor3);
        editor3.putBoolean("isBgOn", false);
        ThemeBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.checkImage.setVisibility(View.VISIBLE);
        isSelectedAll = false;
        SharedPreferences.Editor editor4 = this.editor;
        Intrinsics.checkNotNull(editor4);
        // Together with isSelectedAll and theme_no, this records that a plain bundled theme is now
        // the selection.
        editor4.putBoolean("isColorCodeChange", false);
        SharedPreferences.Editor editor5 = this.editor;
        Intrinsics.checkNotNull(editor5);
        editor5.putInt("theme_no", selectedPosition);
        SharedPreferences.Editor editor6 = this.editor;
        Intrinsics.checkNotNull(editor6);
        editor6.putBoolean("isSelectedAll", false);
        SharedPreferences.Editor editor7 = this.editor;
        Intrinsics.checkNotNull(editor7);
        editor7.putBoolean("staticTheme", staticTheme);
        SharedPreferences.Editor editor8 = this.editor;
        Intrinsics.checkNotNull(editor8);
        String themeValue = albumItems.get(0).value;
        Intrinsics.checkNotNull(themeValue);
        String trimPrefix = StringsKt.replace(themeValue, "file:///android_asset/", "", false);
        editor8.putString("selectedTheme", trimPrefix);
        SharedPreferences.Editor editor9 = this.editor;
        Intrinsics.checkNotNull(editor9);
        editor9.putString("folderName", folderName);
        SharedPreferences.Editor editor10 = this.editor;
        Intrinsics.checkNotNull(editor10);
        editor10.putInt("folderPosition", selectedPosition);
        SharedPreferences.Editor editor11 = this.editor;
        Intrinsics.checkNotNull(editor11);
        editor11.putBoolean("onlineThemeSelected", false);
        SharedPreferences.Editor editor12 = this.editor;
        Intrinsics.checkNotNull(editor12);
        // The same value goes to prefs and to AppSettings.keyboardAlpha, so the stored and in-memory
        // states match.
        editor12.putInt("KeyTrans", 255);
        AppSettings.keyboardAlpha = 255;
        SharedPreferences.Editor editor13 = this.editor;
        Intrinsics.checkNotNull(editor13);
        editor13.putInt("transparentTopbg", 255);
        AppSettings.transparentTopBg = 255;
        SharedPreferences.Editor editor14 = this.editor;
        Intrinsics.checkNotNull(editor14);
        // Records this app's own package name as the theme source.
        editor14.putString("packName", getPackageName());
        // The same index picks text and hint colours, so both always take one colour from
        // SimpleIME.textColors.
        int position = selectedPosition;
        tmpPos = position;
        AppSettings.textColorCode = SimpleIME.textColors[position];
        SharedPreferences.Editor editor15 = this.editor;
        Intrinsics.checkNotNull(editor15);
        editor15.putInt("textColorCode", SimpleIME.textColors[tmpPos]);
        AppSettings.hintColorCode = SimpleIME.textColors[tmpPos];
        SharedPreferences.Editor editor16 = this.editor;
        Intrinsics.checkNotNull(editor16);
        editor16.putInt("hintColorCode", SimpleIME.textColors[tmpPos]);
        // Non-static themes with a custom portrait or landscape photo, or a changed background
        // colour, need the user's consent before those customisations are dropped. Static themes
        // skip this question.
        if (!isStaticTheme && (AppSettings.isPhotoSet || AppSettings.isLandscapePhotoSet || AppSettings.isPortraitBgColorChange || AppSettings.isLandscapeBgColorChange)) {
            // The dialog cannot be dismissed by tapping outside, so the user must pick Yes or No.
            // The activity stays open here because this branch has no finish().
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            // Both buttons get a ThemeDialogClickListener holding this activity, with 0 for Yes
            // and 1 for No. The edits staged so far are still committed by the apply() calls at
            // the end of this method, before either button is pressed.
            builder.setMessage(R.string.reset_theme_alert_dialog).setPositiveButton("Yes", new ThemeDialogClickListener(this, 0)).setNegativeButton("No", new ThemeDialogClickListener(this, 1)).show();
        } else if (!isStaticTheme) {
            // No customisation needs keeping on this path, so both background colour change flags
            // are cleared in memory and in the editor.
            AppSettings.isPortraitBgColorChange = false;
            SharedPreferences.Editor editor17 = this.editor;
            Intrinsics.checkNotNull(editor17);
            editor17.putBoolean("ispotraitbgcolorchange", false);
            AppSettings.isLandscapeBgColorChange = false;
            SharedPreferences.Editor editor18 = this.editor;
            Intrinsics.checkNotNull(editor18);
            editor18.putBoolean("islandscapebgcolorchange", false);
            // Which AppSettings apply method runs depends on the two photo flags: neither set
            // calls applyTheme with the theme index.
            if (!AppSettings.isPhotoSet && !AppSettings.isLandscapePhotoSet) {
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                AppSettings.applyTheme(applicationContext, tmpPos);
                AppSettings.isPhotoSet = false;
                AppSettings.isLandscapePhotoSet = false;
                SharedPreferences.Editor editor19 = this.editor;
                Intrinsics.checkNotNull(editor19);
                editor19.putBoolean("isPhotoSet", false);
                SharedPreferences.Editor editor20 = this.editor;
                Intrinsics.checkNotNull(editor20);
                editor20.putBoolean("isLandScapePhotoSet", false);
            } else if (!AppSettings.isLandscapePhotoSet) {
                AppSettings.isLandscapePhotoSet = false;
                SharedPreferences.Editor editor21 = this.editor;
                Intrinsics.checkNotNull(editor21);
                editor21.putBoolean("isLandScapePhotoSet", false);
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                AppSettings.applyLandscapeTheme(applicationContext, tmpPos);
            } else {
                AppSettings.isPhotoSet = false;
                SharedPreferences.Editor editor22 = this.editor;
                Intrinsics.checkNotNull(editor22);
                editor22.putBoolean("isPhotoSet", false);
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                AppSettings.applyPortraitTheme(applicationContext, tmpPos);
            }
            // Commits every edit staged so far before the activity closes.
            SharedPreferences.Editor editor23 = this.editor;
            Intrinsics.checkNotNull(editor23);
            editor23.apply();
            // finish() only asks the activity to close; execution continues to the writes after
            // this if-else, which still run.
            finish();
        } else {
            // Same photo flag choice as the non-static path, but no flag or stored value is reset,
            // so custom photos stay as they are.
            if (!AppSettings.isPhotoSet && !AppSettings.isLandscapePhotoSet) {
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                AppSettings.applyTheme(applicationContext, tmpPos);
            } else if (!AppSettings.isLandscapePhotoSet) {
                AppSettings.isLandscapePhotoSet = false;
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                AppSettings.applyLandscapeTheme(applicationContext, tmpPos);
            } else {
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                AppSettings.applyPortraitTheme(applicationContext, tmpPos);
            }
            // As above, the lines below still run after finish().
            finish();
        }
        // These writes run on all three branches, including while the reset dialog is still open.
        SharedPreferences.Editor editor24 = this.editor;
        Intrinsics.checkNotNull(editor24);
        editor24.putInt("tmpPos", tmpPos);
        SharedPreferences.Editor editor25 = this.editor;
        Intrinsics.checkNotNull(editor25);
        // keySpaceValues holds 18 drawables, so tmpPos must be in 0..17 or this throws
        // ArrayIndexOutOfBoundsException.
        editor25.putInt("key_space", keySpaceValues[tmpPos]);
        SharedPreferences.Editor editor26 = this.editor;
        Intrinsics.checkNotNull(editor26);
        editor26.putBoolean("isKeyBGApplied", false);
        SharedPreferences.Editor editor27 = this.editor;
        Intrinsics.checkNotNull(editor27);
        // The value 100 is what onCreate checks to show the check mark. putInt returns the same
        // editor, so this apply() commits every edit staged in this call, not only this one.
        editor27.putInt("isKeyBGPos", 100).apply();
        SharedPreferences.Editor editor28 = this.editor;
        Intrinsics.checkNotNull(editor28);
        editor28.apply();
    }

    // Space key drawable for each theme position
    public final int[] keySpaceValues = {R.drawable.key_borderimage_space_bg_0, R.drawable.key_borderimage_space_bg_1, R.drawable.key_borderimage_space_bg_2, R.drawable.key_borderimage_space_bg_3, R.drawable.key_borderimage_space_bg_4, R.drawable.key_borderimage_space_bg_5, R.drawable.key_borderimage_space_bg_6, R.drawable.key_borderimage_space_bg_7, R.drawable.key_borderimage_space_bg_8, R.drawable.key_borderimage_space_g_0, R.drawable.key_borderimage_space_g_1, R.drawable.key_borderimage_space_g_2, R.drawable.key_borderimage_space_g_3, R.drawable.key_borderimage_space_g_4, R.drawable.key_borderimage_space_g_5, R.drawable.key_borderimage_space_g_6, R.drawable.key_borderimage_space_g_7, R.drawable.key_borderimage_space_g_8};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The view is built by hand below, and each required child is checked before the binding
        // exists.
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; setContentView attaches it later.
        View layout = getLayoutInflater().inflate(R.layout.activity_theme, null, false);
        // missingId always names the view being looked up. If a lookup returns null, the nested
        // ifs fall through to the final throw, which reports that id.
        int missingId = R.id.card_view;
        CardView cardView = (CardView) ViewBindings.findChildViewById(layout, R.id.card_view);
        if (cardView != null) {
            missingId = R.id.relativeLayout1;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(layout, R.id.relativeLayout1);
            if (relativeLayout != null) {
                missingId = R.id.relativeLayout12;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(layout, R.id.relativeLayout12);
                if (constraintLayout != null) {
                    missingId = R.id.setbutton;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(layout, R.id.setbutton);
                    if (imageView != null) {
                        missingId = R.id.textView9;
                        TextView textView = (TextView) ViewBindings.findChildViewById(layout, R.id.textView9);
                        if (textView != null) {
                            missingId = R.id.topbar;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(layout, R.id.topbar);
                            if (linearLayout != null) {
                                missingId = R.id.topbar_layout;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(layout, R.id.topbar_layout);
                                if (relativeLayout2 != null) {
                                    missingId = R.id.tv_check;
                                    ImageView checkImage = (ImageView) ViewBindings.findChildViewById(layout, R.id.tv_check);
                                    if (checkImage != null) {
                                        missingId = R.id.tv_preview;
                                        ImageView previewImage = (ImageView) ViewBindings.findChildViewById(layout, R.id.tv_preview);
                                        if (previewImage != null) {
                                            missingId = R.id.view;
                                            View divider = ViewBindings.findChildViewById(layout, R.id.view);
                                            if (divider != null) {
                                                // The binding keeps the root, card, relative layout,
                                                // check image, preview and divider. The other
                                                // looked-up views only had to be present.
                                                this.binding = new ThemeBinding((RelativeLayout) layout, cardView, relativeLayout, checkImage, previewImage, divider);
                                                setContentView(layout);
                                                ThemeBinding themeBinding = this.binding;
                                                if (themeBinding != null) {
                                                    // Taps on the relative layout go to a
                                                    // RelayClickListener built with code 6 and this
                                                    // activity. Taps on the card are handled by onClick.
                                                    themeBinding.relativeLayout.setOnClickListener(new RelayClickListener(6, this));
                                                    SharedPreferences sharedPreferences = getSharedPreferences(AppSettings.preferencesName, MODE_PRIVATE);
                                                    this.prefs = sharedPreferences;
                                                    Intrinsics.checkNotNull(sharedPreferences);
                                                    // The editor is created once here and reused by
                                                    // every write in onClick.
                                                    this.editor = sharedPreferences.edit();
                                                    SharedPreferences sharedPreferences2 = this.prefs;
                                                    Intrinsics.checkNotNull(sharedPreferences2);
                                                    this.isSelectedAll = sharedPreferences2.getBoolean("isSelectedAll", false);
                                                    SharedPreferences sharedPreferences3 = this.prefs;
                                                    Intrinsics.checkNotNull(sharedPreferences3);
                                                    // Used only to check whether the saved
                                                    // multi-selection belongs to this folder.
                                                    String savedFolderName = sharedPreferences3.getString("folderName", "0beauty_girl");
                                                    String stringExtra = getIntent().getStringExtra("folderName");
                                                    // The launching Intent must carry "folderName";
                                                    // without it this throws and the activity fails to
                                                    // start.
                                                    Intrinsics.checkNotNull(stringExtra);
                                                    // Every ".jpg" is removed case-sensitively, so
                                                    // "sunset.jpg" becomes "sunset". The extension is
                                                    // added back when album paths are built.
                                                    this.folderName = StringsKt.replace(stringExtra, ".jpg", "", false);
                                                    this.staticTheme = getIntent().getBooleanExtra("staticTheme", false);
                                                    // Only the in-memory flag is cleared; preferences
                                                    // keep the old value until onClick writes false.
                                                    if (this.isSelectedAll && !Intrinsics.areEqual(this.folderName, savedFolderName)) {
                                                        this.isSelectedAll = false;
                                                    }
                                                    // Defaults to 0, the first theme, when the extra is
                                                    // missing.
                                                    this.selectedPosition = getIntent().getIntExtra("folderPosition", 0);
                                                    try {
                                                        // If listing fails, albumNames stays null and the
                                                        // checkNotNull below throws.
                                                        this.albumNames = getAssets().list("albums");
                                                    } catch (IOException ignored) {
                                                    }
                                                    this.keyboardImagePath = getFilesDir().getAbsolutePath() + "/keyboard_image.jpg";
                                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                                    BitmapFactory.decodeFile(this.keyboardImagePath, options);
                                                    String[] albumArray = this.albumNames;
                                                    Intrinsics.checkNotNull(albumArray);
                                                    // One item per album name, but each value is built
                                                    // from folderName rather than the loop variable.
                                                    for (String albumName : albumArray) {
                                                        ClipboardText clipboardText = new ClipboardText();
                                                        StringBuilder sb = new StringBuilder();
                                                        sb.append("file:///android_asset/albums/");
                                                        String folder = this.folderName;
                                                        clipboardText.value = sb.append(folder).append(".jpg").toString();
                                                        this.albumItems.add(clipboardText);
                                                    }
                                                    String[] backgroundArray = this.albumNames;
                                                    Intrinsics.checkNotNull(backgroundArray);
                                                    // Background paths use the listed album names
                                                    // directly, so background/<name> assets must mirror
                                                    // the album names and their order.
                                                    for (String backgroundName : backgroundArray) {
                                                        ArrayList<String> arrayList = this.backgroundPaths;
                                                        StringBuilder backgroundPath = new StringBuilder();
                                                        backgroundPath.append("file:///android_asset/background/");
                                                        backgroundPath.append(backgroundName);
                                                        arrayList.add(backgroundPath.toString());
                                                    }
                                                    ThemeBinding themeBinding2 = this.binding;
                                                    if (themeBinding2 != null) {
                                                        // Card taps go to this activity's onClick.
                                                        themeBinding2.cardView.setOnClickListener(this);
                                                        SharedPreferences sharedPreferences4 = this.prefs;
                                                        Intrinsics.checkNotNull(sharedPreferences4);
                                                        StringBuilder themePath = new StringBuilder();
                                                        themePath.append("file:///android_asset/");
                                                        // The saved path had its asset prefix removed in
                                                        // onClick, so the prefix is put back before
                                                        // comparing.
                                                        String selectedTheme = sharedPreferences4.getString("selectedTheme", "");
                                                        themePath.append(selectedTheme);
                                                        String selectedThemePath = themePath.toString();
                                                        SharedPreferences sharedPreferences5 = this.prefs;
                                                        Intrinsics.checkNotNull(sharedPreferences5);
                                                        int keyBgPos = sharedPreferences5.getInt("isKeyBGPos", 0);
                                                        ThemeBinding themeBinding3 = this.binding;
                                                        // View.GONE is the default when this theme is not
                                                        // the applied one.
                                                        int checkVisibility = View.GONE;
                                                        if (themeBinding3 != null) {
                                                            if (keyBgPos == 100 && Intrinsics.areEqual(selectedThemePath, this.albumItems.get(0).value)) {
                                                                checkVisibility = View.VISIBLE;
                                                            }
                                                            themeBinding3.checkImage.setVisibility(checkVisibility);
                                                            // Glide loads the asset image as a Drawable and sets
                                                            // it on the preview once the load finishes.
                                                            RequestManager requestManager = Glide.with(this);
                                                            String value = this.albumItems.get(0).value;
                                                            RequestBuilder requestBuilder = requestManager.as(Drawable.class).load(value);
                                                            ThemeBinding themeBinding4 = this.binding;
                                                            if (themeBinding4 != null) {
                                                                requestBuilder.into(themeBinding4.previewImage);
                                                                // The normal exit; every path that reaches a throw
                                                                // below means a binding or view lookup failed.
                                                                return;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing. The message gives that view's full
        // resource name, taken from missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(missingId)));
    }
}
