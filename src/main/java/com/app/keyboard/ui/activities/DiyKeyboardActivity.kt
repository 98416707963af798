/*
 * Drives a keyboard customization screen. It inflates its layout, checks that each required child
 * view exists with the expected type, copies some of them into a hand-built DiyKeyboardBinding,
 * and looks up the rest with findViewById. It then attaches listeners that receive this activity
 * and a numeric code. State is shared through AppSettings statics and the preferences file named
 * by AppSettings.preferencesName, and landscapeMode decides whether portrait or landscape settings
 * and files feed the preview. Operations that change the keyboard write preferences, show a
 * non-cancelable progress dialog that also disables the main buttons, and post DiyKeyboardAction
 * runnables at delays of one to three seconds. Picked or captured photos are downsampled, rotated
 * by EXIF, written to tempPhotoFile and handed to PhotoCropActivity, whose result reloads the
 * preview.
 */
package com.app.keyboard.ui.activities

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.keyboard.actions.DiyClickListener
import app.keyboard.actions.DiyItemClickListener
import app.keyboard.actions.DiyKeyboardAction
import app.keyboard.actions.FontStyleClickListener
import app.keyboard.actions.SeekBarListener
import app.keyboard.adapters.ColorGridAdapter
import app.keyboard.adapters.SelectionAdapter
import com.app.keyboard.MainActivity
import com.app.keyboard.R
import com.app.keyboard.views.HorizontalListView
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import databinding.DiyKeyboardBinding
import imaging.ExifBitmapHelper
import app.ime.AppSettings

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * The class-wide suppression covers deprecated platform APIs used below, such as ProgressDialog,
 * the no-argument Handler constructor and getExternalStoragePublicDirectory.
 */
@Suppress("DEPRECATION")
class DiyKeyboardActivity : Activity() {
    /**
     * Hidden while no photo is set (see onCreate and the result handler); clicking it runs
     * resetColorClickListener, and disableButtons and enableButtons switch its clickability.
     */
    lateinit var toggleButton: ImageButton
    /**
     * Its height share comes only from the LinearLayout weight that setLandscapeMode assigns.
     */
    lateinit var previewContainer: RelativeLayout
    @JvmField val defaultColor = Color.WHITE
    /**
     * Starts as yellow, but onCreate replaces it with AppSettings.textColorCode; applyTextColor
     * copies whatever it holds back into AppSettings and the preferences.
     */
    @JvmField var selectedTextColor = Color.YELLOW
    /**
     * Assigned in onCreate from a DiyKeyboardBinding filled in field by field rather than inflated
     * by the binding class; onCreate sets thirteen of its fields.
     */
    lateinit var binding: DiyKeyboardBinding
    /**
     * This and the other tool buttons assigned under the Buttons heading in onCreate receive
     * backgroundDrawable in clearBackgrounds and a null background in removeBackgrounds.
     */
    lateinit var undoToolButton: ImageButton
    lateinit var copyButton: ImageButton
    lateinit var fontButton: ImageButton
    lateinit var gridButton: ImageButton
    lateinit var backButton: ImageButton
    lateinit var cropButton: ImageButton
    lateinit var closeButton: ImageButton
    lateinit var zoomOutButton: ImageButton
    lateinit var rotateButton: ImageButton
    lateinit var flipButton: ImageButton
    lateinit var alignCenterButton: ImageButton
    lateinit var alignRightButton: ImageButton
    lateinit var underlineButton: ImageButton
    lateinit var layerDownButton: ImageButton
    lateinit var pasteButton: ImageButton
    lateinit var shareButton: ImageButton
    lateinit var lockButton: ImageButton
    lateinit var nextButton: ImageButton
    lateinit var boldButton: ImageButton
    lateinit var italicButton: ImageButton
    lateinit var fillButton: ImageButton
    lateinit var moreButtonOne: ImageButton
    lateinit var mirrorButton: ImageButton
    lateinit var undoButton: ImageButton
    lateinit var dropButton: ImageButton
    lateinit var zoomInButton: ImageButton
    lateinit var redoToolButton: ImageButton
    lateinit var deleteButton: ImageButton
    lateinit var layerUpButton: ImageButton
    lateinit var duplicateButton: ImageButton
    lateinit var alignLeftButton: ImageButton
    lateinit var shadowButton: ImageButton
    lateinit var outlineButton: ImageButton
    /**
     * This and the seven buttons assigned after it under the Bottom Bar heading get their tinted
     * icons as backgrounds in applyKeyboardStyle.
     */
    lateinit var drawableBottomRight: ImageButton
    lateinit var pickFontButton: ImageButton
    lateinit var helpButton: ImageButton
    lateinit var colorPickButton: ImageButton
    lateinit var drawableIconTwo: ImageButton
    lateinit var layoutButton: ImageButton
    lateinit var textToolButton: ImageButton
    lateinit var paletteButton: ImageButton
    /**
     * Every label field receives currentTypeface and AppSettings.textColorCode in
     * applyKeyboardStyle, so a new label follows the style only if it is added to both lists
     * there.
     */
    lateinit var effectLabel: TextView
    lateinit var layerLabel: TextView
    lateinit var orderLabel: TextView
    lateinit var widthLabel: TextView
    lateinit var heightLabel: TextView
    lateinit var angleLabel: TextView
    lateinit var strokeLabel: TextView
    lateinit var hueLabel: TextView
    lateinit var saturationLabel: TextView
    lateinit var brightnessLabel: TextView
    lateinit var contrastLabel: TextView
    lateinit var sharpnessLabel: TextView
    lateinit var warmthLabel: TextView
    /**
     * The four preview ImageViews take tinted drawables as their backgrounds in
     * applyKeyboardStyle.
     */
    lateinit var topLeftPreview: ImageView
    lateinit var midLeftPreview: ImageView
    lateinit var midRightPreview: ImageView
    lateinit var topRightPreview: ImageView
    /**
     * Its progress holds the raw AppSettings.keyboardAlpha value on the 0 to 255 scale, not a
     * percentage; percentLabel shows the converted figure.
     */
    lateinit var opacitySeekBar: SeekBar
    lateinit var previewButton: ImageButton
    lateinit var resetButton: ImageButton
    lateinit var toolPanel: RelativeLayout
    lateinit var fontPanel: RelativeLayout
    lateinit var sizePanel: RelativeLayout
    lateinit var backgroundLabel: TextView
    lateinit var textureLabel: TextView
    lateinit var shadowLabel: TextView
    lateinit var outlineLabel: TextView
    lateinit var glowLabel: TextView
    lateinit var opacityLabel: TextView
    lateinit var rotationLabel: TextView
    lateinit var alignLabel: TextView
    lateinit var borderLabel: TextView
    /**
     * Opened in onCreate in private mode; onCreate reads folderPosition, theme_no and tmpPos from
     * it.
     */
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Nullable, but assigned in onCreate right after sharedPrefs; applyTextColor dereferences it
     * with !!, so it throws if called before onCreate.
     */
    @JvmField var prefsEditor: SharedPreferences.Editor? = null
    lateinit var titleLabel: TextView
    lateinit var subtitleLabel: TextView
    lateinit var fontNameLabel: TextView
    lateinit var colorLabel: TextView
    lateinit var sizeLabel: TextView
    lateinit var styleLabel: TextView
    lateinit var spacingLabel: TextView
    lateinit var percentLabel: TextView
    /**
     * Both color lists show colorPalette through separate ColorGridAdapter instances and differ
     * only in their DiyItemClickListener code: 0 for the background list and 1 for the text list.
     */
    lateinit var textColorList: HorizontalListView
    lateinit var backgroundColorList: HorizontalListView
    /**
     * Filled by a SelectionAdapter over fontNames; the same adapter instance is also handed to
     * FontStyleClickListener.
     */
    lateinit var fontList: HorizontalListView
    /**
     * Replaced on every applyKeyboardStyle call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentTypeface: Typeface
    lateinit var overlayView: ImageView
    var fontNames: ArrayList<String> = ArrayList()
    /**
     * This and the other drawable fields, except drawableBackground, are fetched anew and tinted
     * on each applyKeyboardStyle call.
     */
    lateinit var drawableIconOne: Drawable
    lateinit var drawableTextOne: Drawable
    lateinit var drawableIconFive: Drawable
    /**
     * Null until showProgressDialog first runs; each call stores a new dialog here, and
     * dismissProgressDialog acts only on the one currently stored.
     */
    var progressDialog: ProgressDialog? = null
    lateinit var drawableBottomLeft: Drawable
    lateinit var drawableIconFour: Drawable
    lateinit var drawableTextTool: Drawable
    /**
     * Assigned in onCreate before loadKeyboardImage, which dereferences it with !!; the result
     * handler uses safe calls instead.
     */
    @JvmField var keyboardPreview: ImageView? = null
    lateinit var drawableMidLeft: Drawable
    lateinit var drawableTopLeft: Drawable
    lateinit var drawableMidRight: Drawable
    lateinit var drawableTopRight: Drawable
    lateinit var bottomBar: LinearLayout
    /**
     * Read by loadKeyboardImage, updateButtonVisibility and the result handler to pick portrait or
     * landscape flags and files, and sent as "flg" to PhotoCropActivity; within this class only
     * setLandscapeMode changes it.
     */
    @JvmField var landscapeMode : Boolean = false
    lateinit var drawableBackground: Drawable
    lateinit var drawableIconThree: Drawable
    lateinit var drawableSpecial: Drawable
    /**
     * By the end of onCreate it holds the saved tmpPos value, the same index used for the two
     * background drawable arrays.
     */
    @JvmField var themePosition : Int = 0

    // Colors offered in the color lists
    @JvmField val colorPalette = intArrayOf(
        0, -14521120, -1092784, -1294214, -5552196, -12627531, -14575885, -10011977, -14273992, -8825528,
        -16611119, -16742021, -16757440, -13154481, -10453621, -16728876, -12434878, -10354454, -11922292,
        -6381922, -8825528, -2937041, -12756226, -12232092, -14983648, -37120, -10011977, -8708190, -16725933,
        -16540699, -720809, -769226, -16742021, -2818048, -16752540, -14606047, -16728155
    )

    // Key background drawables, indexed by the saved "tmpPos"
    val backgroundIconIds = intArrayOf(
        R.drawable.background_fff8 , R.drawable.background_fad6 , R.drawable.background_fad6 , R.drawable.background_fad6
        ,R.drawable.background_fad6,R.drawable.background_fad6 , R.drawable.background_fad6 , R.drawable.background_fad6
        ,R.drawable.background_fad6,R.drawable.background_fff8 , R.drawable.background_fad6,R.drawable.background_fad6
        ,R.drawable.background_fff8 ,R.drawable.background_fff8,R.drawable.background_fff8 ,R.drawable.background_fad6
        ,R.drawable.background_fff8 ,R.drawable.background_fad6,R.drawable.background_fad6,R.drawable.background_fad6
        ,R.drawable.background_fad6,R.drawable.background_fff8 ,R.drawable.background_fff8,R.drawable.background_fad6
        ,R.drawable.background_fad6,R.drawable.background_fff8 ,R.drawable.background_fff8 , R.drawable.background_forest
        ,R.drawable.background_forest ,R.drawable.background_forest
    )

    // Bottom bar background drawables, indexed by the saved "tmpPos"
    val backgroundTintIds = intArrayOf(
        R.drawable.background_fff8 , R.drawable.background_fad6 , R.drawable.background_fad6, R.drawable.background_fad6
        ,R.drawable.background_fad6,R.drawable.background_fad6, R.drawable.background_fad6, R.drawable.background_fad6
        ,R.drawable.background_fad6,R.drawable.background_fff8, R.drawable.background_fad6,R.drawable.background_fad6
        ,R.drawable.background_fff8 ,R.drawable.background_fff8,R.drawable.background_fff8 ,R.drawable.background_fad6
        ,R.drawable.background_fff8 ,R.drawable.background_fad6,R.drawable.background_fad6,R.drawable.background_fad6
        ,R.drawable.background_fad6,R.drawable.background_fff8 ,R.drawable.background_fff8,R.drawable.background_fad6
        ,R.drawable.background_fad6,R.drawable.background_fff8 ,R.drawable.background_fff8 , R.drawable.background_forest
        ,R.drawable.background_forest ,R.drawable.background_forest
    )
    /**
     * One BitmapDrawable instance is set as the background of every tool button in
     * clearBackgrounds, so the alpha that applyKeyboardStyle sets on it shows on all of them at
     * once.
     */
    lateinit var backgroundDrawable: BitmapDrawable

    /**
     * Built with code 0 when the activity object is constructed, before onCreate, and attached to
     * binding.ivToggleOnOff in onCreate.
     */
    val photoClickListener = DiyClickListener(this, 0)

    // Listeners

    val resetColorClickListener = DiyClickListener(this, 3)


    /**
     * The steps run in a required order: inflate and validate the views, set the content view,
     * open the preferences, look up the views, wire the listeners, load the preview, and finally
     * start the background reset, which disables buttons that must already be assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent, so its root can be checked first and then passed
        // to setContentView.
        val view = layoutInflater.inflate(2131558447, null, false)

        // Fails fast when the inflated layout lacks a view the screen relies on
        fun requireChild(id: Int): View {
            // findChildViewById searches the inflated tree itself, because nothing has been set as
            // the activity's content yet.
            val child: View? = ViewBindings.findChildViewById(view, id)
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }

        // Each call below checks both presence and, through the cast, type: a missing view throws
        // NullPointerException and a view of another class throws ClassCastException, so a layout
        // mismatch stops onCreate before setContentView.
        requireChild(2131361797) as HorizontalListView
        requireChild(2131361801) as RelativeLayout
        requireChild(2131361806) as RelativeLayout
        requireChild(2131361807) as HorizontalListView
        requireChild(2131361808) as HorizontalListView
        requireChild(2131361809) as RelativeLayout
        requireChild(2131361810) as RelativeLayout
        requireChild(2131361812) as ConstraintLayout
        requireChild(2131361813) as RelativeLayout
        requireChild(2131361817) as RelativeLayout
        requireChild(2131361884) as ConstraintLayout
        // Only the results kept in vals, such as this container and the sections below, are copied
        // into the binding; the remaining calls just validate the layout.
        val adContainer = requireChild(2131361885) as FrameLayout
        requireChild(2131361911) as ConstraintLayout
        val topSection = requireChild(2131361920) as ConstraintLayout
        val middleSection = requireChild(2131361921) as ConstraintLayout
        val bottomSection = requireChild(2131361922) as ConstraintLayout
        requireChild(2131361924) as LinearLayout
        requireChild(2131361927) as ConstraintLayout
        requireChild(2131361939) as RelativeLayout
        val toggleOnOff = requireChild(2131361940) as ImageButton
        requireChild(2131361941) as ImageButton
        val backgroundsCard = requireChild(2131361985) as MaterialCardView
        requireChild(2131361986) as ImageButton
        requireChild(2131361987) as ImageButton
        val plainCard = requireChild(2131361988) as MaterialCardView
        requireChild(2131361990) as ImageButton
        requireChild(2131361991) as ImageButton
        requireChild(2131361992) as ImageButton
        requireChild(2131361993) as ImageButton
        val themedCard = requireChild(2131361994) as MaterialCardView
        // Every id in this inclusive range, twenty-seven in all, must exist and be an ImageButton,
        // so the check depends on those resource ids staying consecutive.
        for (id in 2131361995..2131362021) requireChild(id) as ImageButton
        requireChild(2131362053) as ImageButton
        requireChild(2131362095) as ImageView
        requireChild(2131362137) as ImageButton
        requireChild(2131362149) as ImageView
        val frameContainer = requireChild(2131362172) as FrameLayout
        requireChild(2131362189) as RelativeLayout
        requireChild(2131362216) as ImageView
        requireChild(2131362245) as ImageView
        requireChild(2131362251) as RelativeLayout
        requireChild(2131362258) as ImageButton
        requireChild(2131362260) as ImageButton
        requireChild(2131362314) as ImageButton
        requireChild(2131362373) as ImageButton
        requireChild(2131362413) as TextView
        requireChild(2131362419) as RelativeLayout
        requireChild(2131362422) as ImageButton
        requireChild(2131362438) as LinearLayout
        val toolTab = requireChild(2131362450) as ConstraintLayout
        val sizeTab = requireChild(2131362451) as ConstraintLayout
        val fontTab = requireChild(2131362452) as ConstraintLayout
        requireChild(2131362490) as SeekBar
        requireChild(2131362491) as ImageButton
        requireChild(2131362497) as ImageView
        requireChild(2131362512) as ImageView
        val dividerView = requireChild(2131362559)
        // The same rule applies to twenty-nine consecutive ids, each of which must be a TextView.
        for (id in 2131362572..2131362600) requireChild(id) as TextView
        requireChild(2131362612) as ImageButton
        requireChild(2131362623) as TextView
        requireChild(2131362668) as ImageButton

        // The cast requires the layout's top element to be a RelativeLayout.
        val root = view as RelativeLayout
        val viewBinding = DiyKeyboardBinding()
        viewBinding.adContainerView = adContainer
        viewBinding.topSection = topSection
        viewBinding.middleSection = middleSection
        viewBinding.bottomSection = bottomSection
        viewBinding.ivToggleOnOff = toggleOnOff
        viewBinding.keyboardBackgrounds = backgroundsCard
        viewBinding.plainKeyboard = plainCard
        viewBinding.themedKeyboard = themedCard
        viewBinding.frameContainer = frameContainer
        viewBinding.dividerView = dividerView
        viewBinding.toolTab = toolTab
        viewBinding.sizeTab = sizeTab
        viewBinding.fontTab = fontTab
        // binding is assigned only after all thirteen fields are filled, so later readers never
        // see a half-filled object.
        binding = viewBinding
        // The findViewById calls below search the activity's content, so they only work after this
        // line.
        setContentView(root)
        // Launching this screen without an extras bundle throws at the !!; a bundle that lacks
        // NotificationFlg is accepted, since getBoolean then returns false.
        intent.extras!!.getBoolean("NotificationFlg")
        // The storage state is read here and decides below where tempPhotoFile lives.
        val externalStorageState = Environment.getExternalStorageState()

        sharedPrefs = getSharedPreferences(AppSettings.preferencesName, MODE_PRIVATE)
        prefsEditor = sharedPrefs.edit()
        // Only the fully mounted state uses the public Downloads folder; any other state,
        // including read-only, falls back to the app's private files directory.
        tempPhotoFile = if (Environment.MEDIA_MOUNTED == externalStorageState) {
            val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            File(downloads, "temp_photo.jpeg")
        } else {
            File(filesDir, "temp_photo.jpeg")
        }

        // These lookups search the content set above; a missing id gives null, and Kotlin then
        // throws when the null is stored in the non-null lateinit field.
        toggleButton = findViewById(R.id.toggleButton)
        previewContainer = findViewById(R.id.linContent)
        percentLabel = findViewById(R.id.txt_percentage)
        bottomBar = findViewById(R.id.bgTxtLayout)
        overlayView = findViewById(R.id.bgImgTxtLayout)


        // Each keyboard card gets its own listener code: 4, 5 and 6. disableButtons later switches
        // off plainKeyboard and keyboardBackgrounds but not themedKeyboard.
        binding.themedKeyboard.setOnClickListener(DiyClickListener(this, 4))
        binding.plainKeyboard.setOnClickListener(DiyClickListener(this, 5))
        binding.keyboardBackgrounds.setOnClickListener(DiyClickListener(this, 6))
        // Seeds the pending text color from the stored one, so applyTextColor without a new pick
        // rewrites the same value.
        selectedTextColor = AppSettings.textColorCode

        //Buttons
        undoToolButton = findViewById(R.id.btnUndo)
        copyButton = findViewById(R.id.btnCopy)
        zoomInButton = findViewById(R.id.btnZoomIn)
        redoToolButton = findViewById(R.id.btnRedo)
        deleteButton = findViewById(R.id.btnDelete)
        layerUpButton = findViewById(R.id.btnLayerUp)
        duplicateButton = findViewById(R.id.btnDuplicate)
        alignLeftButton = findViewById(R.id.btnAlignLeft)
        shadowButton = findViewById(R.id.btnShadow)
        outlineButton = findViewById(R.id.btnOutline)
        backButton = findViewById(R.id.btnBack)
        cropButton = findViewById(R.id.btnCrop)
        closeButton = findViewById(R.id.btnClose)
        zoomOutButton = findViewById(R.id.btnZoomOut)
        rotateButton = findViewById(R.id.btnRotate)
        flipButton = findViewById(R.id.btnFlip)
        alignCenterButton = findViewById(R.id.btnAlignCenter)
        alignRightButton = findViewById(R.id.btnAlignRight)
        underlineButton = findViewById(R.id.btnUnderline)
        layerDownButton = findViewById(R.id.btnLayerDown)
        pasteButton = findViewById(R.id.btnPaste)
        shareButton = findViewById(R.id.btnShare)
        lockButton = findViewById(R.id.btnLock)
        nextButton = findViewById(R.id.btnNext)
        boldButton = findViewById(R.id.btnBold)
        italicButton = findViewById(R.id.btnItalic)
        fillButton = findViewById(R.id.btnFill)
        moreButtonOne = findViewById(R.id.btnMore1)
        mirrorButton = findViewById(R.id.btnMirror)
        fontButton = findViewById(R.id.fontPreviewControl)
        undoButton = findViewById(R.id.backControlButton)
        dropButton = findViewById(R.id.dropButton)
        gridButton = findViewById(R.id.btnGrid)

        //Bottom Bar Buttons
        drawableBottomRight = findViewById(R.id.drawableBottomRight)
        pickFontButton = findViewById(R.id.pickFont)
        helpButton = findViewById(R.id.drawableSpecial1)
        colorPickButton = findViewById(R.id.drawableTopRight1)

        drawableIconTwo =
            findViewById(R.id.drawableIconTwo)
        layoutButton =
            findViewById(R.id.drawableIconFour)
        textToolButton =
            findViewById(R.id.drawableTextTool)
        paletteButton = findViewById(R.id.drawableSpecial)

        //Texts
        titleLabel =
            findViewById(R.id.titleLabel)
        subtitleLabel =
            findViewById(R.id.subtitleLabel)
        fontNameLabel =
            findViewById(R.id.fontNameLabel)
        colorLabel =
            findViewById(R.id.colorLabel)
        sizeLabel =
            findViewById(R.id.sizeLabel)
        styleLabel =
            findViewById(R.id.styleLabel)
        spacingLabel =
            findViewById(R.id.spacingLabel)
        shadowLabel =
            findViewById(R.id.shadowLabel)
        outlineLabel =
            findViewById(R.id.outlineLabel)
        glowLabel =
            findViewById(R.id.glowLabel)
        opacityLabel =
            findViewById(R.id.opacityLabel)
        rotationLabel =
            findViewById(R.id.rotationLabel)
        alignLabel =
            findViewById(R.id.alignLabel)
        borderLabel =
            findViewById(R.id.borderLabel)
        backgroundLabel =
            findViewById(R.id.backgroundLabel)
        textureLabel =
            findViewById(R.id.textureLabel)
        effectLabel =
            findViewById(R.id.effectLabel)
        layerLabel =
            findViewById(R.id.layerLabel)
        orderLabel =
            findViewById(R.id.orderLabel)
        widthLabel =
            findViewById(R.id.widthLabel)
        heightLabel =
            findViewById(R.id.heightLabel)
        angleLabel =
            findViewById(R.id.angleLabel)
        strokeLabel =
            findViewById(R.id.strokeLabel)

        hueLabel =
            findViewById(R.id.hueLabel)
        saturationLabel =
            findViewById(R.id.saturationLabel)
        brightnessLabel =
            findViewById(R.id.brightnessLabel)
        contrastLabel =
            findViewById(R.id.contrastLabel)
        sharpnessLabel =
            findViewById(R.id.sharpnessLabel)
        warmthLabel =
            findViewById(R.id.warmthLabel)

        //Preview Background Icons
        topLeftPreview =
            findViewById(R.id.drawableTopLeft)
        midLeftPreview =
            findViewById(R.id.drawableMidLeft)
        midRightPreview =
            findViewById(R.id.drawableMidRight)
        topRightPreview =
            findViewById(R.id.drawableTopRight)

        //SeekBars
        opacitySeekBar =
            findViewById(R.id.seekBarOpacity)
        // Converts the 0 to 255 alpha into a whole percentage by integer division: 255 gives 100%,
        // 128 gives 12800/255 = 50%, and 0 gives 0%.
        percentLabel.text = (AppSettings.keyboardAlpha*100/255).toString().plus("%")
        // The progress is set before the listener is attached on the next line, so this first
        // assignment does not reach SeekBarListener.
        opacitySeekBar.progress = AppSettings.keyboardAlpha
        opacitySeekBar.setOnSeekBarChangeListener(SeekBarListener(0, this))
        binding.ivToggleOnOff.setOnClickListener(photoClickListener)
        toggleButton.setOnClickListener(resetColorClickListener)
        // Without a photo the toggle button is removed from the layout with GONE, while
        // ivToggleOnOff stays visible either way.
        if (!AppSettings.isPhotoSet) {
            toggleButton.visibility = View.GONE
            binding.ivToggleOnOff.visibility = View.VISIBLE
        } else {
            toggleButton.visibility = View.VISIBLE
            binding.ivToggleOnOff.visibility = View.VISIBLE
        }
        //Keyboard Preview Image
        keyboardPreview =
            findViewById(R.id.ivKeyboardPreview)
        try {
            var folderNumber: Int = sharedPrefs.getInt("folderPosition", 0)
            folderNumber += 1
            val themeCode = "" + folderNumber + sharedPrefs.getInt("theme_no", 0)
            val themeNumber = themeCode.toInt()

            if (themeNumber < 17) {
                themePosition = themeNumber-10
            } else {
                if (themeNumber < 30) {
                    themePosition = themeNumber-13
                } else {
                    if (themeNumber < 40) {
                        themePosition = themeNumber-16
                    }
                }
            }

        } catch (e: Exception) {
            themePosition = 0
        }
        // The saved tmpPos indexes both drawable arrays, which have thirty entries each, so a
        // saved value outside 0..29 throws ArrayIndexOutOfBoundsException here in onCreate.
        themePosition = sharedPrefs.getInt("tmpPos", 0)
        // The cast requires the chosen resource to load as a BitmapDrawable; unlike
        // drawableBackground on the next line, this drawable is not mutated.
        backgroundDrawable = getDrawable(backgroundIconIds[sharedPrefs.getInt("tmpPos", 0)]) as BitmapDrawable
        // mutate gives this drawable its own state, so the alpha set in applyKeyboardStyle does
        // not leak into other drawables loaded from the same resource.
        drawableBackground = getDrawable(backgroundTintIds[sharedPrefs.getInt("tmpPos", 0)])!!.mutate()

        // Both calls rely on toggleButton, binding and keyboardPreview, which are all assigned
        // above.
        updateButtonVisibility()
        loadKeyboardImage()

        //Restore and Preview Button
        previewButton =
            findViewById(R.id.btnPreview)
        resetButton =
            findViewById(R.id.btnReset)
        // The preview button uses code 7, the reset button code 1, and the back control on the
        // next line code 2.
        previewButton.setOnClickListener(DiyClickListener(this, 7))
        resetButton.setOnClickListener(DiyClickListener(this, 1))
        findViewById<View>(R.id.backControl).setOnClickListener(DiyClickListener(this, 2))
        findViewById<View>(R.id.backgroundToolPanel) as RelativeLayout


        //Panels and ColorPickers
        backgroundColorList =
            findViewById(R.id.backgroundColorList)
        backgroundColorList.adapter = ColorGridAdapter(applicationContext, colorPalette)
        backgroundColorList.setOnItemClickListener(DiyItemClickListener(this, 0))

        toolPanel =
            findViewById(R.id.toolPanel)
        fontPanel =
            findViewById(R.id.fontPanel)
        sizePanel =
            findViewById(R.id.sizePanel)

        textColorList =
            findViewById(R.id.textColorList)
        fontList = findViewById(R.id.fontList)

        textColorList.adapter = ColorGridAdapter(applicationContext, colorPalette)
        textColorList.setOnItemClickListener(DiyItemClickListener(this, 1))

        //Fonts for Panel
        fontNames = ArrayList()
        // Position 0 is "Default"; applyKeyboardStyle handles selectedFontIndex 0 separately by
        // loading rob.ttf, and it reads every other index from AppSettings.fontAssetPaths.
        fontNames.add("Default")
        fontNames.add("Serif-Regular")
        fontNames.add("Serif-Bold")
        fontNames.add("Serif-Italic")
        fontNames.add("Serif-Bolditalic")
        fontNames.add("Closeup Font")
        fontNames.add("Panefresco Font")
        fontNames.add("Aardvark Cafe Font")
        fontNames.add("Ultra Font")
        fontNames.add("Typewritter Font")
        fontNames.add("AYearWithoutRain Font")
        fontNames.add("AA TypeWritter Font")
        fontNames.add("Abricos Font")
        fontNames.add("Texgy Recursor Font")
        fontNames.add("King Richard Font")
        fontNames.add("Alienoid Flux Font")
        fontNames.add("Leander Font")
        fontNames.add("Maiden Orange Font")
        fontNames.add("Marketing Script Font")
        fontNames.add("Becker Font")
        fontNames.add("Podkova Font")
        fontNames.add("Renault Font")
        fontNames.add("X-Files Font")
        fontNames.add("Monitorica-Rg Font")
        fontNames.add("Johanna Italic Font")
        fontNames.add("London Font")
        fontNames.add("Sofia Font")
        fontNames.add("Slot Font")
        fontNames.add("ShortStack Font")
        fontNames.add("Rousseau Font")
        fontNames.add("Twilight Font")
        fontNames.add("Kenny Font")
        fontNames.add("Redressed Font")

        // The same adapter instance goes both to the list and to FontStyleClickListener.
        val fontAdapter = SelectionAdapter(applicationContext, fontNames, 0)
        fontList.setAdapter(fontAdapter)
        fontList.onItemClickListener = FontStyleClickListener(this, fontAdapter)
        // Runs last because it opens the progress dialog and disables previewButton and
        // resetButton, which must already be assigned; its posted actions fire two and three
        // seconds after this point.
        resetKeyboardBackground()
        c_2.r(this, binding.adContainerView as FrameLayout)


    }

    // Applies the selected typeface, text color and alpha values to the preview
    fun applyKeyboardStyle() {
        // Index 0 tries the bundled rob.ttf and falls back to the bold default typeface if loading
        // throws; other indices read AppSettings.fontAssetPaths with no fallback, so a bad path or
        // index throws out of this method.
        currentTypeface = if (AppSettings.selectedFontIndex == 0) {
            try {
                Typeface.createFromAsset(assets, "rob.ttf")
            } catch (e: Exception) {
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        } else {
            Typeface.createFromAsset(assets, AppSettings.fontAssetPaths[AppSettings.selectedFontIndex])
        }
        // Every drawable is fetched again on each call, and each !! throws if a resource id cannot
        // be resolved.
        drawableBottomLeft = getDrawable(2131231005)!!
        drawableTextOne = getDrawable(2131230998)!!
        drawableIconFive = getDrawable(2131231008)!!
        drawableIconOne = getDrawable(2131231003)!!
        drawableIconThree = getDrawable(2131231007)!!
        drawableIconFour = getDrawable(2131230963)!!
        drawableTextTool = getDrawable(2131231009)!!
        drawableSpecial = getDrawable(2131231002)!!
        drawableMidLeft = getDrawable(2131230971)!!
        drawableTopLeft = getDrawable(2131230852)!!
        drawableMidRight = getDrawable(2131230972)!!
        drawableTopRight = getDrawable(2131230970)!!

        titleLabel.typeface = currentTypeface
        subtitleLabel.typeface = currentTypeface
        fontNameLabel.typeface = currentTypeface
        colorLabel.typeface = currentTypeface
        sizeLabel.typeface = currentTypeface
        styleLabel.typeface = currentTypeface
        spacingLabel.typeface = currentTypeface
        shadowLabel.typeface = currentTypeface
        outlineLabel.typeface = currentTypeface
        glowLabel.typeface = currentTypeface
        opacityLabel.typeface = currentTypeface
        rotationLabel.typeface = currentTypeface
        alignLabel.typeface = currentTypeface
        borderLabel.typeface = currentTypeface
        backgroundLabel.typeface = currentTypeface
        textureLabel.typeface = currentTypeface
        effectLabel.typeface = currentTypeface
        layerLabel.typeface = currentTypeface
        orderLabel.typeface = currentTypeface
        widthLabel.typeface = currentTypeface
        heightLabel.typeface = currentTypeface
        angleLabel.typeface = currentTypeface
        strokeLabel.typeface = currentTypeface
        hueLabel.typeface = currentTypeface
        saturationLabel.typeface = currentTypeface
        brightnessLabel.typeface = currentTypeface
        contrastLabel.typeface = currentTypeface
        sharpnessLabel.typeface = currentTypeface
        warmthLabel.typeface = currentTypeface

        titleLabel.setTextColor(AppSettings.textColorCode)
        subtitleLabel.setTextColor(AppSettings.textColorCode)
        fontNameLabel.setTextColor(AppSettings.textColorCode)
        colorLabel.setTextColor(AppSettings.textColorCode)
        sizeLabel.setTextColor(AppSettings.textColorCode)
        styleLabel.setTextColor(AppSettings.textColorCode)
        spacingLabel.setTextColor(AppSettings.textColorCode)
        shadowLabel.setTextColor(AppSettings.textColorCode)
        outlineLabel.setTextColor(AppSettings.textColorCode)
        glowLabel.setTextColor(AppSettings.textColorCode)
        opacityLabel.setTextColor(AppSettings.textColorCode)
        rotationLabel.setTextColor(AppSettings.textColorCode)
        alignLabel.setTextColor(AppSettings.textColorCode)
        borderLabel.setTextColor(AppSettings.textColorCode)
        backgroundLabel.setTextColor(AppSettings.textColorCode)
        textureLabel.setTextColor(AppSettings.textColorCode)
        effectLabel.setTextColor(AppSettings.textColorCode)
        layerLabel.setTextColor(AppSettings.textColorCode)
        orderLabel.setTextColor(AppSettings.textColorCode)
        widthLabel.setTextColor(AppSettings.textColorCode)
        heightLabel.setTextColor(AppSettings.textColorCode)
        angleLabel.setTextColor(AppSettings.textColorCode)
        strokeLabel.setTextColor(AppSettings.textColorCode)
        hueLabel.setTextColor(AppSettings.textColorCode)
        saturationLabel.setTextColor(AppSettings.textColorCode)
        brightnessLabel.setTextColor(AppSettings.textColorCode)
        contrastLabel.setTextColor(AppSettings.textColorCode)
        sharpnessLabel.setTextColor(AppSettings.textColorCode)
        warmthLabel.setTextColor(AppSettings.textColorCode)

        // SRC_IN keeps each icon's alpha shape but paints all of it in the text color, so the
        // icons match the labels styled above.
        val mode = PorterDuff.Mode.SRC_IN
        drawableBottomLeft.colorFilter = PorterDuffColorFilter(AppSettings.textColorCode, mode)
        drawableTextOne.colorFilter = PorterDuffColorFilter(AppSettings.textColorCode, mode)
        drawableIconFive.colorFilter = PorterDuffColorFilter(AppSettings.textColorCode, mode)
        drawableIconOne.colorFilter = PorterDuffColorFilter(AppSettings.textColorCode, mode)
        drawableIconThree.colorFilter = PorterDuffColorFilter(AppSettings.textColorCode, mode)
        drawableIconFour.colorFilter = PorterDuffColorFilter(AppSettings.textColorCode, mode)
        drawableTextTool.colorFilter = PorterDuffColorFilter(AppSettings.textColorCode, mode)
        drawableSpecial.colorFilter = PorterDuffColorFilter(AppSettings.textColorCode, mode)
        drawableMidLeft.colorFilter = PorterDuffColorFilter(AppSettings.textColorCode, mode)
        drawableTopLeft.colorFilter = PorterDuffColorFilter(AppSettings.textColorCode, mode)
        drawableMidRight.colorFilter = PorterDuffColorFilter(AppSettings.textColorCode, mode)
        drawableTopRight.colorFilter = PorterDuffColorFilter(AppSettings.textColorCode, mode)

        // The pairings follow the lines below, where a view's name does not always match its
        // drawable's; for example, helpButton takes drawableIconFive.
        topLeftPreview.background = drawableTopLeft
        topRightPreview.background = drawableTopRight
        midLeftPreview.background = drawableMidLeft
        midRightPreview.background = drawableMidRight
        drawableBottomRight.background = drawableBottomLeft
        pickFontButton.background = drawableTextOne
        helpButton.background = drawableIconFive
        colorPickButton.background = drawableIconOne
        drawableIconTwo.background = drawableIconThree
        layoutButton.background = drawableIconFour
        textToolButton.background = drawableTextTool
        paletteButton.background = drawableSpecial
        // drawableBackground is the same drawable that clearBackgrounds also gives the bottom bar.
        bottomBar.background = drawableBackground
        // Drawable alphas use the 0 to 255 scale, while View alpha needs 0 to 1, so a
        // transparentTopBg of 51 becomes 0.2 for overlayView.
        backgroundDrawable.alpha = AppSettings.keyboardAlpha
        drawableBackground.alpha = AppSettings.transparentTopBg
        overlayView.alpha = AppSettings.transparentTopBg / 255.0f
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays until dismissProgressDialog, which
     * also re-enables the buttons disabled here.
     */
    fun showProgressDialog() {
        val dialog = ProgressDialog(this)
        dialog.setMessage("Please Wait...")
        progressDialog = dialog
        dialog.setCancelable(false)
        dialog.show()
        disableButtons()
    }

    /**
     * Each put is applied on its own, and apply writes to disk asynchronously, so the values are
     * in memory at once but may not be on disk yet. The two actions are posted on the current
     * thread's looper and run in order: code 4 after two seconds, then code 5 after three.
     */
    fun resetKeyboardBackground() {
        val prefs = getSharedPreferences(AppSettings.preferencesName, MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putInt("key_bg", R.drawable.emoji_img_4).apply()
        editor.putInt("key_space", R.drawable.number).apply()
        editor.putInt("isKeyBGPos", 38).apply()
        editor.putBoolean("isKeyBGApplied", true).apply()
        showProgressDialog()
        Handler().postDelayed(DiyKeyboardAction(this, 4), 2000L)
        Handler().postDelayed(DiyKeyboardAction(this, 5), 3000L)
    }

    /**
     * Only these six controls are switched off; every other button keeps its clickability.
     */
    fun disableButtons() {
        binding.ivToggleOnOff.isClickable = false
        toggleButton.isClickable = false
        binding.plainKeyboard.isClickable = false
        binding.keyboardBackgrounds.isClickable = false
        previewButton.isClickable = false
        resetButton.isClickable = false
    }

    /**
     * Both puts go through the shared prefsEditor and are written together by one apply; the
     * progress flow then posts actions 6 and 7 at two and three seconds.
     */
    fun applyTextColor() {
        AppSettings.textColorCode = selectedTextColor
        prefsEditor!!.putBoolean("isColorCodeChange", true)
        prefsEditor!!.putInt("textColorCode", AppSettings.textColorCode)
        prefsEditor!!.apply()
        showProgressDialog()
        Handler().postDelayed(DiyKeyboardAction(this, 6), 2000L)
        Handler().postDelayed(DiyKeyboardAction(this, 7), 3000L)
    }


    /**
     * The exact inverse of disableButtons; dismissProgressDialog calls it just before the dialog
     * closes.
     */
    fun enableButtons() {
        binding.ivToggleOnOff.isClickable = true
        toggleButton.isClickable = true
        binding.plainKeyboard.isClickable = true
        binding.keyboardBackgrounds.isClickable = true
        previewButton.isClickable = true
        resetButton.isClickable = true
    }

    /**
     * Does nothing when no dialog has been created or the stored one is already hidden, so a
     * second call changes nothing. Any exception from dismissing is swallowed, so this never
     * throws.
     */
    fun dismissProgressDialog() {
        try {
            if (progressDialog?.isShowing == true) {
                enableButtons()
                progressDialog?.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Every branch that runs sets both buttons to VISIBLE, and the method never hides anything;
     * when the color-change flags do not match the current orientation, visibility stays as it
     * was.
     */
    fun updateButtonVisibility() {
        if (AppSettings.isPortraitBgColorChange && AppSettings.isLandscapeBgColorChange) {
            toggleButton.setVisibility(View.VISIBLE)
            binding.ivToggleOnOff.setVisibility(View.VISIBLE)
        } else {
            if (AppSettings.isPortraitBgColorChange && !landscapeMode) {
                if (AppSettings.isPhotoSet) {
                    toggleButton.setVisibility(View.VISIBLE)
                    binding.ivToggleOnOff.setVisibility(View.VISIBLE)
                } else {
                    toggleButton.setVisibility(View.VISIBLE)
                    binding.ivToggleOnOff.setVisibility(View.VISIBLE)
                }
            } else {
                if (AppSettings.isLandscapeBgColorChange && landscapeMode) {
                    if (AppSettings.isLandscapePhotoSet) {
                        toggleButton.setVisibility(View.VISIBLE)
                        binding.ivToggleOnOff.setVisibility(View.VISIBLE)
                    } else {
                        toggleButton.setVisibility(View.VISIBLE)
                        binding.ivToggleOnOff.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    /**
     * Every tool button receives the one shared backgroundDrawable instance, while bottomBar gets
     * drawableBackground instead.
     */
    fun clearBackgrounds() {
        undoToolButton.background = backgroundDrawable
        copyButton.background = backgroundDrawable
        zoomInButton.background = backgroundDrawable
        redoToolButton.background = backgroundDrawable
        deleteButton.background = backgroundDrawable
        layerUpButton.background = backgroundDrawable
        duplicateButton.background = backgroundDrawable
        alignLeftButton.background = backgroundDrawable
        shadowButton.background = backgroundDrawable
        outlineButton.background = backgroundDrawable
        backButton.background = backgroundDrawable
        cropButton.background = backgroundDrawable
        closeButton.background = backgroundDrawable
        zoomOutButton.background = backgroundDrawable
        rotateButton.background = backgroundDrawable
        flipButton.background = backgroundDrawable
        alignCenterButton.background = backgroundDrawable
        alignRightButton.background = backgroundDrawable
        underlineButton.background = backgroundDrawable
        layerDownButton.background = backgroundDrawable
        pasteButton.background = backgroundDrawable
        shareButton.background = backgroundDrawable
        lockButton.background = backgroundDrawable
        nextButton.background = backgroundDrawable
        boldButton.background = backgroundDrawable
        italicButton.background = backgroundDrawable
        fillButton.background = backgroundDrawable
        moreButtonOne.background = backgroundDrawable
        mirrorButton.background = backgroundDrawable
        fontButton.background = backgroundDrawable
        undoButton.background = backgroundDrawable
        dropButton.background = backgroundDrawable
        gridButton.background = backgroundDrawable
        bottomBar.background = drawableBackground
    }


    /**
     * Reverses clearBackgrounds for the tool buttons but leaves bottomBar's background in place.
     */
    fun removeBackgrounds() {
        undoToolButton.background = null
        copyButton.background = null
        zoomInButton.background = null
        redoToolButton.background = null
        deleteButton.background = null
        layerUpButton.background = null
        duplicateButton.background = null
        alignLeftButton.background = null
        shadowButton.background = null
        outlineButton.background = null
        backButton.background = null
        cropButton.background = null
        closeButton.background = null
        zoomOutButton.background = null
        rotateButton.background = null
        flipButton.background = null
        alignCenterButton.background = null
        alignRightButton.background = null
        underlineButton.background = null
        layerDownButton.background = null
        pasteButton.background = null
        shareButton.background = null
        lockButton.background = null
        nextButton.background = null
        boldButton.background = null
        italicButton.background = null
        fillButton.background = null
        moreButtonOne.background = null
        mirrorButton.background = null
        fontButton.background = null
        undoButton.background = null
        dropButton.background = null
        gridButton.background = null
    }


    /**
     * Clears the old bitmap first, so a failed load leaves no stale image. The portrait block
     * runs, then, in landscape only, the landscape block. A plain portrait background returns early
     * from the portrait block. In landscape whatever the landscape block sets replaces what the
     * portrait block set on the same view.
     */
    fun loadKeyboardImage() {
        keyboardPreview!!.setImageBitmap(null)
        if (AppSettings.hasPortraitImage) {
            // The first eight characters choose the load path: a path starting with "/storage" is
            // passed to Glide as a file path string, and anything else is parsed as a Uri. A saved
            // path shorter than eight characters throws StringIndexOutOfBoundsException.
            val pathPrefix: String = AppSettings.portraitImagePath!!.substring(0, 8)
            if (pathPrefix == "/storage") {
                // Glide loads asynchronously and shows the placeholder meanwhile; a later into on
                // the same view cancels this request, which is how the landscape block's load
                // takes over.
                val request = Glide.with(applicationContext).asBitmap()
                    .load(AppSettings.portraitImagePath).placeholder(R.drawable.placeholder)
                request.into(keyboardPreview!!)
            } else {
                val request = Glide.with(applicationContext).asBitmap()
                    .load(Uri.parse(AppSettings.portraitImagePath)).placeholder(R.drawable.placeholder)
                request.into(keyboardPreview!!)
            }
        } else {
            if (!landscapeMode) {
                if (AppSettings.isPortraitBgColorChange) {
                    // In portrait only a color is set here, and the return also skips everything
                    // after this block.
                    keyboardPreview!!.setBackgroundColor(AppSettings.backgroundColor)
                    return
                } else {
                    // decodeFile returns null when the file is missing or unreadable, which
                    // leaves a blank preview on white.
                    keyboardPreview!!.setBackgroundColor(Color.WHITE)
                    keyboardPreview!!.setImageBitmap(BitmapFactory.decodeFile(filesDir.toString() + "/keyboard_image.png"))
                }
            } else {
                if (AppSettings.isLandscapeBgColorChange) {
                    // Because the first line cleared the bitmap, a landscape color leaves only the
                    // background color showing.
                    keyboardPreview!!.setBackgroundColor(AppSettings.backgroundColor)
                } else {
                    keyboardPreview!!.setBackgroundColor(Color.WHITE)
                    keyboardPreview!!.setImageBitmap(BitmapFactory.decodeFile(filesDir.toString() + "/keyboard_image_land.png"))
                }
            }
        }

        // In portrait the portrait block has set the preview. In landscape the load or bitmap
        // below goes into the same keyboardPreview, so it takes the place of what that block set.
        if (!landscapeMode) return
        // The landscape load uses asDrawable where the portrait one uses asBitmap, and the same
        // eight-character prefix rule chooses between a file path and a Uri.
        if (AppSettings.hasLandscapeImage) {
            val pathPrefix: String = AppSettings.landscapeImagePath!!.substring(0, 8)
            if (pathPrefix == "/storage") {
                val request = Glide.with(applicationContext).asDrawable()
                    .load(AppSettings.landscapeImagePath).placeholder(R.drawable.placeholder)
                request.into(keyboardPreview!!)
            } else {
                val request = Glide.with(applicationContext).asDrawable()
                    .load(Uri.parse(AppSettings.landscapeImagePath)).placeholder(R.drawable.placeholder)
                request.into(keyboardPreview!!)
            }
        } else {
            if (!landscapeMode) {
                if (AppSettings.isPortraitBgColorChange) {
                    keyboardPreview!!.setBackgroundColor(AppSettings.backgroundColor)
                    return
                } else {
                    keyboardPreview!!.setBackgroundColor(Color.WHITE)
                    keyboardPreview!!.setImageBitmap(BitmapFactory.decodeFile(filesDir.toString() + "/keyboard_image.png"))
                }
            } else {
                if (AppSettings.isLandscapeBgColorChange) {
                    keyboardPreview!!.setBackgroundColor(AppSettings.backgroundColor)
                } else {
                    keyboardPreview!!.setBackgroundColor(Color.WHITE)
                    keyboardPreview!!.setImageBitmap(BitmapFactory.decodeFile(filesDir.toString() + "/keyboard_image_land.png"))
                }
            }
        }
    }

    /**
     * The preview container is MATCH_PARENT wide and zero high, so the height comes only from the
     * weight: 4 in landscape, 4.5 in portrait. The weight applies only while previewContainer's
     * parent is a vertical LinearLayout.
     */
    fun setLandscapeMode(landscape: Boolean) {
        // landscapeMode is set before loadKeyboardImage in both branches because that method
        // chooses its flags and files from it.
        if (landscape) {
            previewContainer.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0).apply {
                weight = 4f
            })
            landscapeMode = true
            loadKeyboardImage()
        } else {
            previewContainer.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0).apply {
                weight = 4.5f
            })
            landscapeMode = false
            loadKeyboardImage()
        }
    }



    /**
     * Request 98 reads a Uri from data.data and request 99 a Bitmap from the "data" extra; both
     * write tempPhotoFile and open PhotoCropActivity with request 7, whose OK result lands in the
     * else branch along with any other unlisted code.
     */
    @Suppress("DEPRECATION", "unused")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result code other than Activity.RESULT_OK does nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                98 -> {
                    try {
                        // A missing result Intent or Uri fails at these !! with
                        // NullPointerException, which the outer handler catches, so no crop screen
                        // opens.
                        val selectedImage = data!!.data
                        val picturePath = AppSettings.getRealPath(applicationContext, selectedImage!!)!!
                        try {
                            val options = BitmapFactory.Options()
                            // The first pass reads only the image size without allocating pixels,
                            // so the sample size can be worked out before the real decode; the
                            // target is the screen width by the screen height minus 100 pixels.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(picturePath, options)
                            options.inSampleSize = AppSettings.calculateInSampleSize(options,
                                AppSettings.screenWidth,
                                AppSettings.screenHeight - 100
                            )
                            options.inJustDecodeBounds = false
                            val file = File(picturePath)
                            // If decodeFile returns null, Kotlin throws NullPointerException at
                            // this non-null declaration; the inner catch takes it and
                            // tempPhotoFile keeps its earlier contents.
                            val decoded: Bitmap = BitmapFactory.decodeFile(picturePath, options)
                            // The rotation reads the EXIF orientation from the original file,
                            // since a decoded Bitmap carries none.
                            val newBitmap = ExifBitmapHelper.rotateByExif(file, decoded)
                            // use closes the stream even if compress throws; the JPEG is written
                            // at quality 100 over any earlier temp photo, and a null tempPhotoFile
                            // throws NullPointerException, which is caught below.
                            FileOutputStream(tempPhotoFile).use { out ->
                                newBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                                out.flush()
                            }
                        } catch (e: NullPointerException) {
                        } catch (e: FileNotFoundException) {
                        }

                        // The crop screen opens even when decoding or writing failed, because the
                        // inner try already caught those errors.
                        val cropIntent = Intent(this@DiyKeyboardActivity, PhotoCropActivity::class.java)
                        cropIntent.putExtra("flg", landscapeMode)
                        startActivityForResult(cropIntent, 7)
                    } catch (ignored: NullPointerException) {
                    } catch (ignored: IllegalArgumentException) {
                        // getRealPath throws when the media store has no file for the picked Uri.
                    }
                }
                99 -> {
                    try {
                        // The "data" extra must hold a Bitmap; missing extras throw
                        // NullPointerException, which is caught at the end of this branch.
                        val imageBitmap = data!!.extras!!["data"] as Bitmap?
                        val imagePath = AppSettings.getRealPath(this, insertBitmapUri(this, imageBitmap))
                        try {
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(imagePath, options)
                            options.inSampleSize = AppSettings.calculateInSampleSize(
                                options,
                                AppSettings.screenWidth,
                                AppSettings.screenHeight - 100
                            )
                            options.inJustDecodeBounds = false
                            val file = File(imagePath!!)
                            val decoded: Bitmap = BitmapFactory.decodeFile(imagePath, options)
                            val newBitmap = ExifBitmapHelper.rotateByExif(file, decoded)
                            FileOutputStream(tempPhotoFile).use { out ->
                                newBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                                out.flush()
                            }
                        } catch (e: NullPointerException) {
                            Log.e("TAG", "onActivityResult: ")
                        } catch (e: FileNotFoundException) {
                            Log.e("TAG", "onActivityResult: ")
                        }
                        val cropIntent = Intent(this@DiyKeyboardActivity, PhotoCropActivity::class.java)
                        cropIntent.putExtra("flg", landscapeMode)
                        startActivityForResult(cropIntent, 7)
                    } catch (e: NullPointerException) {
                        Log.e("TAG", "onActivityResult: ")
                    } catch (e: FileNotFoundException) {
                        Log.e("TAG", "onActivityResult: ")
                    }
                }
                // Only shows the dialog and posts actions 10 and 13 at two and three seconds; this
                // branch writes no preferences itself.
                100 -> {
                    try {
                        showProgressDialog()
                        Handler().postDelayed(DiyKeyboardAction(this, 10), 2000L)
                        Handler().postDelayed(DiyKeyboardAction(this, 13), 3000L)
                    } catch (ignored: NullPointerException) {
                    }
                }
                else -> {
                    // Reloads the saved image file for the current orientation; a missing file
                    // yields a null bitmap and so an empty preview rather than an exception.
                    try {
                        if (!landscapeMode) {
                            keyboardPreview?.setImageBitmap(BitmapFactory.decodeFile(filesDir.toString() + "/keyboard_image.png"))
                        } else {
                            keyboardPreview?.setImageBitmap(BitmapFactory.decodeFile(filesDir.toString() + "/keyboard_image_land.png"))
                        }

                        // Follows onCreate's rule, but for each orientation: the toggle button
                        // stays GONE until that orientation has a photo.
                        if (!landscapeMode) {
                            if (!AppSettings.isPhotoSet) {
                                toggleButton.setVisibility(View.GONE)
                                binding.ivToggleOnOff.setVisibility(View.VISIBLE)
                            } else {
                                toggleButton.setVisibility(View.VISIBLE)
                                binding.ivToggleOnOff.setVisibility(View.VISIBLE)
                            }
                        } else {
                            if (!AppSettings.isLandscapePhotoSet) {
                                toggleButton.setVisibility(View.GONE)
                                binding.ivToggleOnOff.setVisibility(View.VISIBLE)
                            } else {
                                toggleButton.setVisibility(View.VISIBLE)
                                binding.ivToggleOnOff.setVisibility(View.VISIBLE)
                            }
                        }
                        // updateButtonVisibility can only set VISIBLE, so it may bring back a
                        // toggle button hidden just above when a color-change flag for the current
                        // orientation is on.
                        updateButtonVisibility()
                        showProgressDialog()
                        // These delays are shorter than in the other flows: action 14 runs after
                        // one second and action 15 after one and a half.
                        Handler().postDelayed(DiyKeyboardAction(this, 14), 1000L)
                        Handler().postDelayed(DiyKeyboardAction(this, 15), 1500L)
                    } catch (ignored: NullPointerException) {
                    } catch (ignored: FileNotFoundException) {
                    }
                }
            }
        }
    }

    /**
     * Starts MainActivity as a new activity instead of returning to an earlier one, and finish
     * then removes this screen; the OK result reaches a caller only if it started this screen for
     * a result.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        startActivity(Intent(applicationContext, MainActivity::class.java))
        finish()
    }

    /**
     * Holds state reached from outside any instance, so tempPhotoFile outlives the activity object
     * that set it.
     */
    companion object {
        /**
         * Set in onCreate (and by the background picker); null before either has run.
         */
        @JvmField var tempPhotoFile: File? = null

        /**
         * insertImage stores the bitmap in the shared media store under the title "Title" with no
         * description and returns its Uri as a string, or null on failure. A null bitmap fails at
         * the !!, and a null string makes Uri.parse throw; both are NullPointerExceptions that the
         * caller's handler catches.
         */
        @JvmStatic
        fun insertBitmapUri(context: DiyKeyboardActivity, bitmap: Bitmap?): Uri {
            val bytes = ByteArrayOutputStream()
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            return Uri.parse(
                MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    bitmap,
                    "Title",
                    null
                )
            )
        }
    }
}
