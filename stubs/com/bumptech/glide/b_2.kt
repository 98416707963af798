// Stand-in for com.bumptech.glide.Glide (with) and its request chain (RequestManager, RequestBuilder) under the names the code uses.
package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.request.BaseRequestOptions

object b_2 {
    /** with(context) */
    @JvmStatic
    fun d(context: Context): Requests = Requests(Glide.with(context))

    /** RequestManager */
    class Requests(private val manager: RequestManager) {
        /** as(resourceClass) */
        fun <T> k(resourceClass: Class<T>): Request<T> = Request(manager.`as`(resourceClass))

        /** asDrawable() */
        fun l(): Request<Drawable> = Request(manager.asDrawable())
    }

    /** RequestBuilder */
    class Request<T>(private val builder: RequestBuilder<T>) {
        /** apply(options) */
        fun a(options: BaseRequestOptions<*>): Request<T> = Request(builder.apply(options))

        /** load(model) */
        fun C(model: Any?): Request<T> = Request(builder.load(model))

        /** load(uri) */
        fun A(uri: Uri?): Request<T> = Request(builder.load(uri))

        /** placeholder(resourceId) */
        fun i(resourceId: Int): RequestBuilder<T> = builder.placeholder(resourceId)
    }
}
