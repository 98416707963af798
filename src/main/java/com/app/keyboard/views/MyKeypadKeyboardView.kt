/*
 * Extends KeyboardView so it draws its own key backgrounds, icons, labels and number hints over
 * the base drawing, shows an enlarged key preview on long presses, and records a one-finger swipe
 * across character keys. onDraw reloads the key list on every pass and stores the positions of
 * character keys. onTouchEvent needs that list to collect the labels the finger crosses and build
 * the trail Path, and on release it passes the word to AppSettings for suggestions. The preview
 * popup, its TextView, the language index, colours and font all live in AppSettings, and the
 * shift, alt-mode and trail flags come from SimpleIME. setKeyDrawables and updatePaints change the
 * images and paints and then invalidate, so the next draw uses them.
 */
package com.app.keyboard.views

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.app.keyboard.R
import com.app.keyboard.services.SimpleIME
import app.ime.AppSettings
import java.util.ArrayList
import java.util.Locale

class MyKeypadKeyboardView : KeyboardView {

    /**
     * Icon drawn on the shift key while it is not shifted; the shifted state draws specialKeyBg
     * instead.
     */
    var shiftKeyDrawable: BitmapDrawable? = null
    /**
     * Labels of the keys the current swipe has crossed, in order. A key is not added twice in a
     * row, and the text is emptied on each one-finger ACTION_UP.
     */
    private var typedText = ""
    var keys: List<Keyboard.Key>? = null
    /**
     * Hint texts drawn in the top-right corner of keys, in key order, on 33-key layouts with a
     * number row. Its 26 entries limit how many keys get a hint.
     */
    var numbers = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "@","#","$","&","*","-","+","(",")","!","\"","'",":",";","/","?")
    /**
     * Pointer count of the latest touch event; onDraw reads it to draw the trail only during a
     * one-finger gesture.
     */
    var pointerCount = 0
    /**
     * Never holds more than one Path. ACTION_MOVE adds one when the list is empty and otherwise
     * extends index 0, and ACTION_UP clears it.
     */
    private val swipePathsList = ArrayList<Path>()
    var paint = Paint()
    /**
     * Font loaded from fontAssetPaths by updatePaints when selectedFontIndex is not 0; for index 0
     * it stays null.
     */
    private var typeface: Typeface? = null
    /**
     * Local copy of AppSettings.swipeEnabled; updatePaints forces it to false for any
     * languageIndex other than 0, 1 or 2.
     */
    private var swipeEnabled : Boolean = false
    private val paintLabel: Paint
    /**
     * Starts as swipeEnabled and is set to true while one finger moves over character keys.
     * ACTION_UP uses it to choose between publishing the swiped word and dismissing the preview.
     */
    var swiping: Boolean = false
    /**
     * Position of this view in its window. The first showPreviewPopup call looks it up, fills
     * screenY at the same time, and every later call reuses it.
     */
    internal var windowLocation: IntArray? = null
    private var screenY = 0
    var keyWidth = 0
    var keyHeight = 0
    /**
     * Top-left corners of the character keys in draw order, refilled by onDraw from slot 0; sized
     * for up to 126 such keys.
     */
    private val xTouch = IntArray(126)
    private val yTouch = IntArray(126)
    var textColor = 0
    val strokePaint: Paint
    /**
     * Multiplies the swipe trail width by screen density: 0.25 below 330 dpi, 0.5 below 490 dpi
     * and 1 otherwise, set at the end of the constructor.
     */
    private var strokeScale = 1f
    private val preferences: SharedPreferences?


    var pressedKeyBg: BitmapDrawable
    /**
     * Default key backgrounds and icons loaded in the constructor; pressedKeyBg and keyBg start
     * from the same resource. setKeyDrawables replaces all of them, and onDraw sets each one's
     * bounds to the current key just before drawing it.
     */
    var keyBg: BitmapDrawable
    var specialKeyBg: BitmapDrawable
    var spaceKeyBg: BitmapDrawable
    var deleteKeyBg: BitmapDrawable
    var actionKeyBg: BitmapDrawable
    var upArrowDrawable: BitmapDrawable
    var enterDrawable: BitmapDrawable
    var languageDrawable: BitmapDrawable
    var emojiDrawable: BitmapDrawable

    /**
     * Checks shared by all instances; they read only a key's first code or global settings.
     */
    companion object {
        val DEFAULT_STATE = 0
        /**
         * True for any key whose first code is outside this fixed list of control codes; a key
         * with an empty codes array throws. The swipe tracking and onDraw's position table both
         * use it to skip control keys.
         */
        fun isCharacterKey(key: Keyboard.Key): Boolean {
            val code = key.codes[0]
            return code != -2830 && code != -9789020 && code != -2831 &&
                    code != -5000 && code != -6002 && code != -6003 &&
                    code != -1762 && code != -1763 && code != -1764 &&
                    code != -1765 && code != 978907 && code != -97890 &&
                    code != -9789001 && code != -972550 && code != -978903 &&
                    code != -99255 && code != -97255 && code != -978901 &&
                    code != -978902
        }

        /**
         * Mode numbers are read from AppSettings.languageIndex. Any value not listed returns false.
         */
        fun hasNumberRow(): Boolean { //check all mode which is with number row
            val language = AppSettings.languageIndex
            return when (language) {
                // Together with a 33-key layout, this decides whether number hints are drawn and
                // which popup path onLongPress takes.
                0, 1, 2, 5, 6, 7, 9, 11, 13, 15, 18, 19, 20, 22, 24, 25, 28, 29, 30, 33, 34, 36, 41, 42, 43, 45 -> true
                else -> false
            }
        }
        /**
         * A separate fixed set of modes. It shares no index with hasNumberRow, so a mode is at
         * most one of the two.
         */
        fun isSymbolMode(): Boolean {
            val language = AppSettings.languageIndex
            return when (language) {
                3, 8, 10, 12, 26, 27, 31, 35, 38 -> true
                else -> false
            }
        }
    }

    /**
     * Reads settings, builds both text paints and the trail paint, loads the default images, and
     * makes a new shared preview popup. The order matters: preferences and textColor are set
     * before the helpers that read them run.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        preferences = context.getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE)
        swipeEnabled = AppSettings.swipeEnabled
        swiping = swipeEnabled
        keys = null
        textColor = Color.WHITE
        strokeScale = 1.0f
        paint = Paint()
        typeface = null
        paintLabel = Paint()
        windowLocation = null
        keyWidth = 0
        keyHeight = 0
        typedText = ""
        textColor = AppSettings.textColorCode
        // Replaces any popup left by an earlier view, so the null check in setupPopupView finds
        // this one and keeps it.
        AppSettings.previewPopup = PopupWindow(context)
        // Needs paint, paintLabel and textColor assigned above, since it copies textColor into
        // both paints.
        updatePaints()
        strokePaint = Paint()
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.strokeMiter = 40f
        strokePaint.color = AppSettings.swipeColor
        pressedKeyBg = context.getDrawable(R.drawable.btn_keyboard_normal) as BitmapDrawable
        keyBg = context.getDrawable(R.drawable.btn_keyboard_normal) as BitmapDrawable
        specialKeyBg = context.getDrawable(R.drawable.btn_keyboard_extension_two) as BitmapDrawable
        spaceKeyBg = context.getDrawable(R.drawable.btn_keyboard_extension_three) as BitmapDrawable
        deleteKeyBg = context.getDrawable(R.drawable.button_one) as BitmapDrawable
        actionKeyBg = context.getDrawable(2131230970) as BitmapDrawable
        upArrowDrawable = context.getDrawable(R.drawable.ic_upward_arrow) as BitmapDrawable
        enterDrawable = context.getDrawable(R.drawable.ic_enter) as BitmapDrawable
        languageDrawable = context.getDrawable(R.drawable.ic_language) as BitmapDrawable
        emojiDrawable = context.getDrawable(R.drawable.ic_emoji) as BitmapDrawable
        // setupPopupView reads preferences, so it has to run after preferences is assigned.
        setupPopupView()
        // For example, densityDpi 420 gives 0.5, so onDraw strokes a short trail 15 × 0.5 = 7.5 px
        // wide.
        strokeScale =
            if (AppSettings.densityDpi < 330) 0.25f
            else if (AppSettings.densityDpi < 490) 0.5f
            else 1.0f
    }

    /**
     * Returning true tells KeyboardView the long press is handled and the release must not send
     * the key again; false leaves the key to the base class. The popup branches return the base
     * class's own result.
     */
    override fun onLongPress(key: Keyboard.Key): Boolean {
        val code = key.codes[0]
        if (code == -978903 || code == -2264 || code == Keyboard.KEYCODE_SHIFT || code == 32 ||
            code == -6003 || code == -6002 || code == -2831 || code == -2830 ||
            code == Keyboard.KEYCODE_DELETE || code == Keyboard.KEYCODE_DONE
        ) {
            // These keys keep the base view's handling (repeat, release)
            return false
        }
        // keys is filled only in onDraw, so a long press before the first draw throws here.
        // Only layouts with exactly 33 keys take this branch.
        if (keys!!.size == 33) {
            // On a 33-key number-row layout, popupCharacters holds the alternatives for the key.
            if(hasNumberRow()) {
                try {
                    val popupCharacters = key.popupCharacters
                    if (popupCharacters.length > 1) {
                        val popupItems = arrayOfNulls<String>(popupCharacters.length)
                        for (i in popupItems.indices) popupItems[i] = "" + popupCharacters[i]
                        dismissPreview()
                        // KeyboardView shows the characters on the key's popup keyboard, and the one
                        // picked goes to onKey
                        return super.onLongPress(key)
                    } else {
                        // An empty or null popupCharacters throws here, and the catch below sends
                        // the key itself.
                        val chr = popupCharacters[0]
                        onKeyboardActionListener.onKey(chr.code, null)
                    }
                } catch (e: Exception) {
                    // Any failure in the popup path falls back to sending the key's own first
                    // code.
                    onKeyboardActionListener.onKey(key.codes[0], null)
                }
            } else onKeyboardActionListener.onKey(key.codes[0], null)
        } else {
            // For layouts that do not have 33 keys. On an alt layout, the comma key (44) does
            // nothing while alt mode is active but still returns true, so it sends no key.
            if (AppSettings.isAltLayout()) {
                if (key.codes[0] != 44 || !SimpleIME.altModeActive) {
                    showPreviewPopup(key)
                    // Symbol modes on an alt layout open the base popup keyboard when the key has
                    // popup characters, and otherwise send the key itself.
                    if (isSymbolMode()) {
                        showPreviewPopup(key)
                        try {
                            val popupCharacters = key.popupCharacters
                            if (popupCharacters.isNotEmpty()) {
                                val popupItems = arrayOfNulls<String>(popupCharacters.length)
                                for (i in popupItems.indices) {
                                    popupItems[i] = "" + popupCharacters[i]
                                    // Each character follows the shift state when the language has
                                    // letter case and is kept as is otherwise.
                                    popupItems[i] =
                                        if ((AppSettings.hasLetterCase() && SimpleIME.isShifted)) popupItems[i]!!.uppercase(
                                            Locale.getDefault()
                                        )
                                        else if ((AppSettings.hasLetterCase() && !SimpleIME.isShifted)) popupItems[i]!!.lowercase(
                                            Locale.getDefault()
                                        )
                                        else popupItems[i]
                                }
                                dismissPreview()
                                Log.e("dismissPreviewPopUp", "pressEvent: 6")
                                return super.onLongPress(key)
                            } else onKeyboardActionListener.onKey(key.codes[0], null)

                        } catch (e: java.lang.Exception) {
                            onKeyboardActionListener.onKey(key.codes[0], null)
                        }
                    } else {
                        // Outside symbol mode the key is sent once, and the preview stays visible
                        // until something dismisses it.
                        onKeyboardActionListener.onKey(key.codes[0], null)
                    }
                }
            } else if(isSymbolMode()) {
                try {
                    showPreviewPopup(key)
                    val popupCharacters = key.popupCharacters
                    if (popupCharacters.isNotEmpty()) {
                        val popupItems = arrayOfNulls<String>(popupCharacters.length)
                        for (i in popupItems.indices) {
                            popupItems[i] = "" + popupCharacters[i]
                            popupItems[i] =
                                if ((AppSettings.hasLetterCase() && SimpleIME.isShifted)) popupItems[i]!!.uppercase(
                                    Locale.getDefault()
                                )
                                else if ((AppSettings.hasLetterCase() && !SimpleIME.isShifted)) popupItems[i]!!.lowercase(
                                    Locale.getDefault()
                                )
                                else popupItems[i]
                        }
                        dismissPreview()
                        Log.e("dismissPreviewPopUp", "pressEvent: 7")
                        return super.onLongPress(key)
                    } else onKeyboardActionListener.onKey(key.codes[0], null)
                } catch (e: java.lang.Exception) {
                    onKeyboardActionListener.onKey(key.codes[0], null)
                }
            } else onKeyboardActionListener.onKey(key.codes[0], null)
        }

        // The long press has sent its key, so the release sends nothing more
        return true
    }

    /**
     * Fills the shared preview TextView with the key's label and font, sizes the popup to the key,
     * and places it one key height above the key in window coordinates. When that position would
     * be above the top of the screen, the popup is moved down and sideways instead.
     */
    private fun showPreviewPopup(key: Keyboard.Key) {
        // The label follows the shift state only when the language has letter case.
        AppSettings.previewText!!.text =
            if ((AppSettings.hasLetterCase() && SimpleIME.isShifted)) key.label.toString().uppercase((Locale.getDefault()))
            else if ((AppSettings.hasLetterCase() && !SimpleIME.isShifted)) key.label.toString().lowercase((Locale.getDefault()))
            else key.label.toString()


        // These indices use the loaded font and all others use default bold. The same list chooses
        // the label branch in onDraw, so the two lists need to change together.
        when (AppSettings.languageIndex) {
            0, 1, 2, 5, 6, 7, 8, 9, 10,
            11, 12, 18, 19, 20, 24, 25, 26,
            28, 29, 30, 33, 34, 35, 36,
            42, 47, 48 -> AppSettings.previewText!!.typeface = typeface
            else -> AppSettings.previewText!!.typeface = Typeface.DEFAULT_BOLD
        }

        val popupFrame = AppSettings.previewText!!
        if (key != null) {
            popupFrame.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Example: measured width 60 and key width 80 with no padding gives 80, and
            // subtracting 35 leaves 45.
            var popupWidth = popupFrame.measuredWidth
            val keyWidth = key.width + popupFrame.paddingLeft + popupFrame.paddingRight
            if (popupWidth < keyWidth) popupWidth = keyWidth
            popupWidth -= 35
            val popupHeight = key.height

            // Centres the popup on the key: key.x 100, key width 80 and popupWidth 45 give 100 -
            // (-35 / 2) = 100 + 17 = 117, using integer division.
            val popupPreviewX = key.x - (popupWidth - key.width) / 2
            val popupPreviewY = key.y - popupHeight
            if (windowLocation == null) {
                windowLocation = IntArray(2)
                getLocationInWindow(windowLocation)
                val screenLoc = IntArray(2)
                getLocationOnScreen(screenLoc)
                screenY = screenLoc[1]
            }

            var popupX = popupPreviewX + windowLocation!![0]
            var popupY = popupPreviewY + windowLocation!![1]
            // Screen Y of the popup's top edge; a negative value means the popup would start above
            // the screen.
            val abovePreviewY = popupY + screenY

            // The popup then drops one key height onto the key and shifts 2.5 key widths toward
            // the middle of the keyboard: right for a key in the left half, left otherwise. A key
            // width of 80 moves it 200 px.
            if (abovePreviewY < 0) {
                if (key.x + key.width <= width / 2) popupX += (2.5 * key.width).toInt()
                else popupX -= (2.5 * key.width).toInt()
                popupY += popupHeight
            }

            if (AppSettings.previewPopup!!.isShowing)
                // The -5/-20 offsets apply only when moving a popup that is already showing. A
                // first showing uses popupX and popupY unchanged.
                AppSettings.previewPopup!!.update(popupX - 5, popupY - 20, popupWidth, popupHeight)
            else {
                AppSettings.previewPopup!!.width = popupWidth
                AppSettings.previewPopup!!.height = popupHeight
                AppSettings.previewPopup!!.showAtLocation(this, Gravity.NO_GRAVITY, popupX, popupY)
            }
        }
    }

    /**
     * Records swipe state and then passes every event on to KeyboardView, so ordinary taps still
     * work. Until onDraw has filled keys, events go straight to the base class.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Coordinates come from the pointer that triggered this action. For ACTION_MOVE the action
        // index is 0, so they are the first pointer's.
        val pointerIndex = motionEvent.actionIndex
        pointerCount = motionEvent.pointerCount
        // A new Path on every event; it is used only when swipePathsList is empty.
        val swipePath = Path()
        val xPos = motionEvent.getX(pointerIndex)
        val yPos = motionEvent.getY(pointerIndex)
        val action = motionEvent.actionMasked


        if (keys == null) {
            return super.onTouchEvent(motionEvent)
        }

        when (action) {

            MotionEvent.ACTION_MOVE -> {

                // Every move event scans all keys to find the one under the finger.
                for (key in keys!!) {

                    val code = key.codes[0]

                    // The same codes that onLongPress leaves to the base class, except -2264.
                    if (code == -978903 || code == Keyboard.KEYCODE_SHIFT || code == 32 || code == -6003 ||
                        code == -6002 || code == -2831 || code == -2830 || code == Keyboard.KEYCODE_DELETE ||
                        code == Keyboard.KEYCODE_DONE
                    ) {
                        continue
                    }

                    if (isCharacterKey(key)) {
                        // A second finger cancels the swipe and any suggestion already requested.
                        if (pointerCount == 1) {
                            swiping = true
                            // Both edges count as inside, so a point on a shared edge matches both
                            // neighbouring keys.
                            if (xPos >= key.x && xPos <= key.x + key.width &&
                                yPos >= key.y && yPos <= key.y + key.height
                            ) {
                                val label = typedText
                                try {
                                    if (!label.contains("null")) {
                                        // A key is added when the trail enters it from another key
                                        if(typedText.isNotEmpty() && !typedText.endsWith(key.label.toString())) {
                                            // Example: with "ca" collected, entering key t gives
                                            // "cat". Staying on t adds nothing, and going back to
                                            // a gives "cata".
                                            typedText += key.label.toString()
                                            dismissPreview()
                                            Log.e("dismissPreviewPopUp", "pressEvent: 9")
                                        }
                                    }
                                } catch (_: NullPointerException) {}

                                // The first key of the trail starts the word
                                if (key.label != null && typedText.isEmpty())
                                    typedText += key.label
                            }
                        } else {
                            swiping = false
                            AppSettings.suggestionRequested = false
                        }
                    }
                }
                // Only one path is kept. The first move starts it at the touch point, and later
                // moves extend it with straight segments.
                if (swipePathsList.isEmpty()) {
                    swipePath.moveTo(xPos, yPos)
                    swipePathsList.add(swipePath)
                } else swipePathsList[0].lineTo(xPos, yPos)
                // Redraws the view so onDraw paints the longer trail.
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                // The word is published only if at least two labels were collected; one key alone
                // is treated as a tap.
                if (pointerCount == 1 && swiping) {
                    if (typedText.length > 1) {
                        // suggestionRequested follows swipeEnabled here, and the check below
                        // clears it again unless the layout has 33 keys.
                        AppSettings.suggestionRequested = swipeEnabled
                        AppSettings.typedInput = typedText
                    }
                    typedText = ""
                    invalidate()
                    swipePath.reset()

                    swipePathsList.clear()
                    // Swipe stays active only on a 33-key layout with swipe enabled.
                    if (keys!!.size != 33 || !swipeEnabled) AppSettings.suggestionRequested = false
                    swiping = false

                } else {
                    // Any other release dismisses the preview on the main thread 25 ms later.
                    Handler(Looper.getMainLooper()).postDelayed({
                        dismissPreview()
                    }, 25)
                }
            }
        }
        // Every event, including the ones used for swiping, also reaches KeyboardView.
        return super.onTouchEvent(motionEvent)
    }

    /**
     * Draws the base keyboard, then draws over each key in two layers: a background, and then an
     * icon or a label chosen by key code. The swipe trail is drawn last, on top.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Refreshed on every draw. onTouchEvent and onLongPress depend on this list, and it
        // stays null until the first draw.
        keys = keyboard.keys
        // hintIndex selects the next entry of numbers; keySwipeTouchIndex is the next free slot in
        // xTouch and yTouch. Both start at 0 on every draw.
        var hintIndex = 0
        var keySwipeTouchIndex = 0
        for (key in keys!!) {

            pressedKeyBg.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
            keyBg.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)

            // isKeyBGApplied defaults to true. When it is on, a stored key_bg resource id supplies
            // the key image, and the space key (code 32) reads key_space instead. A stored key_bg
            // of 0 selects the built-in images.
            if (preferences!!.getBoolean("isKeyBGApplied", true)) {
                if (preferences.getInt("key_bg", 0) != 0) {
                    when (key.codes[0]) {
                        32 -> {
                            drawKeyIcon(preferences.getInt("key_space", 0), canvas, key)
                        }
                        else -> {
                            drawKeyIcon(preferences.getInt("key_bg", 0), canvas, key)
                        }
                    }
                } else {
                    when (key.codes[0]) {
                        32 -> {
                            drawKeyIcon(2131231163, canvas, key)
                        }
                        else -> {
                            drawKeyIcon(R.drawable.btn_keyboard_normal, canvas, key)
                        }
                    }
                }
            } else {
                // With key backgrounds off, a pressed key uses pressedKeyBg and the space key
                // still reads key_space; every other key uses keyBg.
                when {
                    key.pressed -> pressedKeyBg.draw(canvas)
                    key.codes[0] == 32 -> {
                        drawKeyIcon(preferences.getInt("key_space", 0), canvas, key)
                    }
                    else -> keyBg.draw(canvas)
                }
            }

            // Second layer. Codes with their own image draw it over the background, and every
            // other key takes the label branch.
            when (key.codes[0]) {
                -978903 -> {
                    specialKeyBg.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
                    specialKeyBg.draw(canvas)
                }

                -2264 -> {
                    deleteKeyBg.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
                    deleteKeyBg.draw(canvas)
                }

                -2258 -> {
                    emojiDrawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
                    emojiDrawable.draw(canvas)
                }

                -2255 -> {
                    enterDrawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
                    enterDrawable.draw(canvas)
                }

                -2253 -> {
                    upArrowDrawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
                    upArrowDrawable.draw(canvas)
                }

                -2251 -> {
                    languageDrawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
                    languageDrawable.draw(canvas)
                }

                Keyboard.KEYCODE_SHIFT -> {
                    // The shifted state reuses the special-key background in place of the shift
                    // icon.
                    if (SimpleIME.isShifted) {
                        specialKeyBg.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
                        specialKeyBg.draw(canvas)
                    } else {
                        // shiftKeyDrawable is null until setKeyDrawables supplies it, so the -1
                        // key needs that call before it is drawn unshifted.
                        shiftKeyDrawable!!.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
                        shiftKeyDrawable!!.draw(canvas)
                    }
                }

                32 -> {
                    spaceKeyBg.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
                    spaceKeyBg.draw(canvas)
                }

                Keyboard.KEYCODE_DELETE -> {
                    deleteKeyBg.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
                    deleteKeyBg.draw(canvas)
                }

                Keyboard.KEYCODE_DONE -> {
                    actionKeyBg.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
                    actionKeyBg.draw(canvas)
                }

                else -> {
                    if (keys!!.size == 33 && hasNumberRow()) {
                        // hintIndex counts keys that reach this branch, not layout rows. The first 26
                        // such keys get a hint from numbers, and later ones get none.
                        if (hintIndex < numbers.size){
                            // The hint is drawn with paint, number_position in from the key's
                            // right edge and number_position2 down from its top.
                            canvas.drawText(
                                numbers[hintIndex],
                                key.x + key.width - resources.getDimension(R.dimen.number_position).toInt().toFloat(),
                                key.y + resources.getDimension(R.dimen.number_position2).toInt().toFloat(),
                                paint
                            )

                        }
                    }
                    hintIndex++
                    if (key.label != null) {
                        // Only keys with a label get text; a key without one still counts toward
                        // hintIndex.
                        when (AppSettings.languageIndex) {
                            0, 1, 2, 5, 6, 7, 8, 9, 10,
                            11, 12, 18, 19, 20, 24, 25, 26,
                            28, 29, 30, 33, 34, 35, 36,
                            42, 47, 48 -> {
                                // "123" and "sym" get fixed sizes, and all other labels get
                                // text_size_y plus textSizeOffset. For example, 20 px plus an
                                // offset of 4 gives 24 px.
                                if (key.label.toString() == "123") {
                                    paintLabel.textSize = resources.getDimension(R.dimen.text_size_y).toInt().toFloat()
                                } else if (key.label.toString() == "sym") {
                                    paintLabel.textSize = resources.getDimension(R.dimen.text_size_y123).toInt().toFloat()
                                } else paintLabel.textSize = resources.getDimension(R.dimen.text_size_y).toInt().toFloat() + AppSettings.textSizeOffset

                                // smallLabels overrides all three sizes with text_size_y minus 3
                                // dp, rounded up by 0.5. At density 2 that is 20 - 6.5 = 13.5 px.
                                if (AppSettings.smallLabels) paintLabel.textSize = resources.getDimension(R.dimen.text_size_y).toInt().toFloat() - (3 * resources.displayMetrics.density + 0.5f)

                                // With caps on and a cased language, the label is uppercased
                                // unless smallLabels keeps it as written. Otherwise it is
                                // lowercased, again unless smallLabels is on.
                                val label =  if((AppSettings.capsEnabled && AppSettings.hasLetterCase()))
                                    if (!AppSettings.smallLabels) key.label.toString().uppercase(Locale.getDefault())
                                    else key.label.toString()
                                else {
                                    val lowerLabel = key.label.toString().lowercase(Locale.getDefault())
                                    if(AppSettings.smallLabels) key.label.toString()
                                    else lowerLabel
                                }
                                // While alt mode is active on an alt layout, the comma key's label
                                // is drawn 12 px lower than the others.
                                if(key.codes[0] == 44 && AppSettings.isAltLayout() && SimpleIME.altModeActive){
                                    canvas.drawText(
                                        label,
                                        (key.x + key.width / 2).toFloat(),
                                        (key.y + key.height / 2 + resources.getDimension(R.dimen.text_size_y2).toInt() + 12).toFloat(),
                                        paintLabel
                                    )
                                } else {
                                    // The CENTER alignment of paintLabel centres the text on the
                                    // key's middle; the baseline sits text_size_y2 below the
                                    // middle.
                                    canvas.drawText(
                                        label,
                                        (key.x + key.width / 2).toFloat(),
                                        (key.y + key.height / 2 + resources.getDimension(R.dimen.text_size_y2).toInt()).toFloat(),
                                        paintLabel
                                    )
                                }
                            }
                            else -> {
                                if (key.label.toString() == "123") {
                                    paintLabel.textSize = resources.getDimension(2131165360).toInt().toFloat()
                                } else if (key.label.toString() == "sym") {
                                    paintLabel.textSize = resources.getDimension(R.dimen.text_size_y123).toInt().toFloat()
                                } else paintLabel.textSize = resources.getDimension(R.dimen.text_size_y).toInt().toFloat() + AppSettings.textSizeOffset

                                if (AppSettings.smallLabels) paintLabel.textSize = resources.getDimension(R.dimen.text_size_y).toInt().toFloat() - (3 * resources.displayMetrics.density + 0.5f)

                                // This DEFAULT typeface stays on paintLabel for later keys and
                                // later draws until updatePaints runs again.
                                paintLabel.typeface = Typeface.DEFAULT

                                // Unlike the branch above, this one never lowercases the label.
                                val label = if((AppSettings.capsEnabled && AppSettings.hasLetterCase()))
                                    if (!AppSettings.smallLabels) key.label.toString().uppercase(Locale.getDefault())
                                    else key.label.toString()
                                else key.label.toString()

                                canvas.drawText(
                                    label,
                                    (key.x + key.width / 2).toFloat(),
                                    (key.y + key.height / 2 + resources.getDimension(R.dimen.text_size_y2).toInt()).toFloat(),
                                    paintLabel
                                )
                            }
                        }
                    }

                    if (isCharacterKey(key)) {
                        // Only character keys are stored; keyWidth and keyHeight end up holding
                        // the size of the last one drawn.
                        xTouch[keySwipeTouchIndex] = key.x
                        yTouch[keySwipeTouchIndex] = key.y
                        keyHeight = key.height
                        keyWidth = key.width
                        keySwipeTouchIndex++
                    }
                }
            }
        }

        // The trail is drawn only on 33-key layouts with swipe on and the trail not hidden. During
        // a gesture with more than one finger, suggestionRequested is cleared instead of drawing.
        if(swipeEnabled && keys!!.size == 33 && !SimpleIME.swipeTrailHidden) {
            if (pointerCount == 1) {
                var trailWidth = 5f
                for (i in 0 until swipePathsList.size) {
                    // Below 7 paths each one is stroked at 15 × strokeScale. Longer lists taper,
                    // starting at 5 px and growing by strokeScale per path until the width passes
                    // 17.
                    if (swipePathsList.size < 7) {
                        strokePaint.strokeWidth = 15f * strokeScale
                        canvas.drawPath(swipePathsList[i], strokePaint)
                    } else {
                        strokePaint.strokeWidth = trailWidth
                        canvas.drawPath(swipePathsList[i], strokePaint)
                        if (trailWidth <= 17f) {
                            trailWidth += 1f * strokeScale
                        }
                    }
                }
            } else {
                AppSettings.suggestionRequested = false
            }
        }
    }

    /**
     * The parameter order differs from the field order: the space background comes third, the
     * nullable shift icon fourth.
     */
    fun setKeyDrawables(
        pressedKey: BitmapDrawable,
        normalKey: BitmapDrawable,
        spaceKey: BitmapDrawable,
        shiftIcon: BitmapDrawable?,
        specialKey: BitmapDrawable,
        deleteKey: BitmapDrawable,
        actionKey: BitmapDrawable,
        upArrow: BitmapDrawable,
        enter: BitmapDrawable,
        language: BitmapDrawable,
        emoji: BitmapDrawable
    ) {
        // Swaps in every image, copies the current text colour into both paints, rebuilds the
        // preview view and redraws.
        pressedKeyBg = pressedKey
        keyBg = normalKey
        deleteKeyBg = deleteKey
        actionKeyBg = actionKey
        shiftKeyDrawable = shiftIcon
        specialKeyBg = specialKey
        spaceKeyBg = spaceKey
        upArrowDrawable = upArrow
        enterDrawable = enter
        languageDrawable = language
        emojiDrawable = emoji
        textColor = AppSettings.textColorCode
        paintLabel.color = textColor
        paint.color = AppSettings.textColorCode
        // Makes a new preview TextView that uses the current hint colour.
        setupPopupView()
        invalidate()
    }

    /**
     * Sets font, size, colour and alignment for the hint paint and the label paint, and turns
     * swipe on or off by language. It runs in two passes, and the second pass decides the final
     * state before calling invalidate.
     */
    fun updatePaints() {
        if (AppSettings.selectedFontIndex == 0) {
            try {
                // For font index 0 the bundled asset font is tried first, with default bold as the
                // fallback.
                val assetTypeface = Typeface.createFromAsset(context.assets,"rob.ttf")
                paint.typeface = assetTypeface
                paintLabel.typeface = assetTypeface
            } catch (e: Exception) {
                paint.typeface = Typeface.DEFAULT_BOLD
                paintLabel.typeface = Typeface.DEFAULT_BOLD
            }
        } else {
            // Throws if fontAssetPaths has no entry at selectedFontIndex or the asset cannot be loaded, since
            // this call is not caught.
            typeface = Typeface.createFromAsset(this.context.assets, AppSettings.fontAssetPaths[AppSettings.selectedFontIndex])
            paintLabel.typeface = typeface
            paint.typeface = typeface
        }

        // paint draws the number hints and paintLabel draws the key labels.
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = this.resources.getDimension(R.dimen.text_size_x)
        paint.isAntiAlias = true
        paint.color = textColor
        paint.strokeWidth = 1f
        paint.style = Paint.Style.FILL

        paintLabel.textAlign = Paint.Align.CENTER
        paintLabel.color = textColor
        paintLabel.style = Paint.Style.FILL
        paintLabel.isAntiAlias = true


        // Swipe is allowed only for languageIndex 0, 1 and 2; every other language also clears any
        // pending suggestion request.
        if(AppSettings.languageIndex == 0 || AppSettings.languageIndex == 1 || AppSettings.languageIndex == 2) swipeEnabled = AppSettings.swipeEnabled
        else {
            AppSettings.suggestionRequested = false
            swipeEnabled = false
        }

        // This second pass wins over the first. For selectedFontIndex 0 the asset font loaded above is
        // replaced by DEFAULT_BOLD.
        if (AppSettings.selectedFontIndex == 0) {
            paint.typeface = Typeface.DEFAULT_BOLD
            paintLabel.typeface = Typeface.DEFAULT_BOLD
        } else {
            try {
                // This step is skipped on an alt layout while alt mode is active, which leaves the
                // typeface set in the first pass.
                if(!AppSettings.isAltLayout() || !SimpleIME.altModeActive) {
                    paintLabel.typeface = typeface
                    paint.typeface = typeface
                }
            } catch (e: Exception) {
                // If this step fails, both paints fall back to the default font and the font index
                // is reset to 0, so the next call ends on default bold.
                paint.typeface = Typeface.DEFAULT
                paintLabel.typeface = Typeface.DEFAULT
                AppSettings.selectedFontIndex = 0
            }
        }

        paint.textAlign = Paint.Align.CENTER
        // Example: text_size_x 30 px and an offset of 4 give 32 px. Hints get half the offset,
        // while labels in onDraw get all of it.
        paint.textSize = this.resources.getDimension(R.dimen.text_size_x)  + AppSettings.textSizeOffset / 2
        paint.isAntiAlias = true
        paint.isAntiAlias = true
        paint.color = textColor
        paint.strokeWidth = 1f
        paint.style = Paint.Style.FILL

        paintLabel.textAlign = Paint.Align.CENTER
        paintLabel.color = textColor
        paintLabel.style = Paint.Style.FILL
        paintLabel.isAntiAlias = true

        if(AppSettings.languageIndex == 0 || AppSettings.languageIndex == 1 || AppSettings.languageIndex == 2) swipeEnabled = AppSettings.swipeEnabled
        else {
            AppSettings.suggestionRequested = false
            swipeEnabled = false
        }

        // Redraws so the new paints and swipe setting take effect.
        invalidate()
        }

    /**
     * Inflates a new preview TextView into AppSettings.previewText on every call and makes it the
     * content of the shared popup, creating the popup only if none exists yet. The view gets a
     * transparent background, the hint colour and no padding, and the popup takes no touch events.
     */
    private fun setupPopupView() {
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        AppSettings.previewText = inflater.inflate(R.layout.key_preview, null, false) as TextView
        if (AppSettings.previewPopup == null) {
            AppSettings.previewPopup = PopupWindow(context)
        }

        Log.e("TAG", "setPopup: " + preferences!!.getInt("key_bg", 0))
        AppSettings.previewText?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        AppSettings.previewText!!.setTextColor(AppSettings.hintColorCode)
        Log.e("TAG", "setPopup: " + AppSettings.hintColorCode)
        AppSettings.previewText!!.setPadding(0, 0, 0, 0)
        AppSettings.previewPopup!!.contentView = AppSettings.previewText
        AppSettings.previewPopup!!.isTouchable = false
        AppSettings.previewPopup!!.animationStyle = R.style.KeyPreviewAnimation
    }

    /**
     * Loads the drawable by id on every call, gives it the key's current drawable state so pressed
     * keys look pressed, and draws it over the key's bounds.
     */
    private fun drawKeyIcon(drawableId: Int, canvas: Canvas, key: Keyboard.Key) {
        val drawable: Drawable? = context.getDrawable(drawableId)

        val drawableState = key.currentDrawableState

        // Keys with code 0 keep the drawable's default state.
        if (key.codes[0] != 0) {
            drawable!!.state = drawableState
        }

        drawable!!.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
        // The designer's key transparency, on this key's own copy of the image
        drawable.mutate().alpha = AppSettings.keyboardAlpha
        drawable.draw(canvas)
    }

    /**
     * Hides the shared preview if it is showing and redraws all keys; otherwise it does nothing.
     * onLongPress calls it before opening the base popup, and swipes call it each time they enter
     * a new key.
     */
    fun dismissPreview() {
        Log.e("dismissPreviewPopUp", "pressEvent: 4")
        if (AppSettings.previewPopup!!.isShowing) {
            Log.e("dismissPreviewPopUp", "pressEvent: 5")
            AppSettings.previewPopup!!.dismiss()
            invalidateAllKeys()
        }
    }
}
