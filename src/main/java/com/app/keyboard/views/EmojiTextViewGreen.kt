package com.app.keyboard.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text cell of the emoji grid and the theme text grid; layouts inflate it, the adapters set its
 * text and colour.
 */
class EmojiTextViewGreen(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
