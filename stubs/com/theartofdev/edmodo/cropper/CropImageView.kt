// Stand-in for com.theartofdev.edmodo.cropper.CropImageView and its CropOverlayView (the Android Image
// Cropper library, not served here): shows the bitmap, keeps a crop window at the aspect ratio and crops it.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class CropImageView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    internal var bitmap: Bitmap? = null

    /** The crop window drawn over the image; the library keeps it in this field. */
    @JvmField
    val cropOverlayView = CropOverlayView(context, this)

    init {
        addView(image, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(cropOverlayView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        image.setImageBitmap(bitmap)
        cropOverlayView.resetWindow()
    }

    fun setFixedAspectRatio(fixed: Boolean) {
        cropOverlayView.fixed = fixed
        cropOverlayView.resetWindow()
    }

    /** The part of the bitmap under the crop window, in the bitmap's own pixels; null without a bitmap. */
    val croppedImage: Bitmap?
        get() {
            val b = bitmap ?: return null
            val r = cropOverlayView.window
            return Bitmap.createBitmap(b, r.left.toInt(), r.top.toInt(), r.width().toInt(), r.height().toInt())
        }

    internal fun imageMatrix() = image.imageMatrix
}

class CropOverlayView(context: Context, private val owner: CropImageView) : View(context) {
    internal var fixed = false
    private var ratioX = 1
    private var ratioY = 1
    private var lastX = 0f
    private var lastY = 0f

    /** In bitmap pixels. */
    internal val window = RectF()
    private val frame = Paint().apply { style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = 3f }
    private val shade = Paint().apply { color = 0x99000000.toInt() }

    fun setAspectRatioX(x: Int) {
        ratioX = x
        resetWindow()
    }

    fun setAspectRatioY(y: Int) {
        ratioY = y
        resetWindow()
    }

    /** The largest window of the fixed ratio (the whole image when it is free), centred on the bitmap. */
    internal fun resetWindow() {
        val b = owner.bitmap ?: return
        var w = b.width.toFloat()
        var h = b.height.toFloat()
        if (fixed) if (w * ratioY > h * ratioX) w = h * ratioX / ratioY else h = w * ratioY / ratioX
        window.set((b.width - w) / 2, (b.height - h) / 2, (b.width + w) / 2, (b.height + h) / 2)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (owner.bitmap == null) return
        val r = RectF(window)
        owner.imageMatrix().mapRect(r)
        canvas.drawRect(0f, 0f, width.toFloat(), r.top, shade)
        canvas.drawRect(0f, r.bottom, width.toFloat(), height.toFloat(), shade)
        canvas.drawRect(0f, r.top, r.left, r.bottom, shade)
        canvas.drawRect(r.right, r.top, width.toFloat(), r.bottom, shade)
        canvas.drawRect(r, frame)
    }

    // Dragging moves the window over the image, kept inside the bitmap.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val b = owner.bitmap ?: return false
        if (event.action == MotionEvent.ACTION_MOVE) {
            val scale = owner.imageMatrix().mapRadius(1f)
            val dx = ((event.x - lastX) / scale).coerceIn(-window.left, b.width - window.right)
            val dy = ((event.y - lastY) / scale).coerceIn(-window.top, b.height - window.bottom)
            window.offset(dx, dy)
            invalidate()
        }
        lastX = event.x
        lastY = event.y
        return true
    }
}
