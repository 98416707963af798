// Stand-in for com.bumptech.glide.RequestManager's bitmap decode options under the name the code uses.
package com.bumptech.glide

import android.graphics.Bitmap
import com.bumptech.glide.request.RequestOptions

object l_2 {
    /** DECODE_TYPE_BITMAP: what asBitmap() applies */
    @JvmField
    val D: RequestOptions = RequestOptions.decodeTypeOf(Bitmap::class.java).lock()
}
