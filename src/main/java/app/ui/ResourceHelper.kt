/*
 * Serves as a multi-purpose holder: each constructor fills the six untyped slots (context, source,
 * target, extra, listener, value) with different objects and records which layout it used in kind.
 * Every method casts the slots back to the types its own constructor stored, so getColorStateList
 * needs the no-argument instance, sendBundle and fillFcmBundle need the kind 0 instance, and a_4
 * and createTask need the provider instance. showAd overwrites four slots and then drives a
 * dialog, a load callback and a listener through them. resolveNames uses context as an
 * accumulator, target as the input characters and listener as the word list. A cast on a slot
 * holding another type, or null for a non-null cast, throws at the call.
 */
package app.ui

import B4.t_2
import B4.x_2
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.appcompat.widget.ThemeUtils
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import app.ads.AdClosedListener
import app.ads.AdLoadCallback
import app.ads.AdTimerTask
import clipboard.ScoredWord
import com.google.android.gms.internal.ads.TripleHolder
import com.google.android.gms.internal.measurement.K1_2
import com.google.android.material.tabs.TabLayout
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Timer
import java.util.TreeMap
import java.util.concurrent.ExecutionException

class ResourceHelper : collect.I_2 {
    /**
     * Set once per constructor: 0, 1, 5, 6 and 8 are fixed by their constructors, and the provider
     * constructor takes it from the caller; a_4 branches only on 2.
     */
    @JvmField
    val kind: Int

    /**
     * Depending on constructor, holds the application holder, the application context, the item
     * set, an id array, a frame view, or the list that resolveNames appends to.
     */
    @JvmField
    var context: Any? = null

    @JvmField
    var source: Any? = null

    @JvmField
    var target: Any? = null

    @JvmField
    var extra: Any? = null

    @JvmField
    var listener: Any? = null

    @JvmField
    var value: Any? = null

    /**
     * All slots start null, and being public vars they can be filled later, as showAd does.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Slots are filled in parameter order and read back in that order by a_4 and createTask.
     */
    constructor(
        applicationHolder: e.a_2,
        firstProvider: collect.H_2,
        secondProvider: collect.H_2,
        firstFactory: collect.J,
        thirdProvider: collect.I_2,
        secondFactory: collect.J,
        kind: Int
    ) {
        this.kind = kind
        this.context = (applicationHolder)
        this.source = (firstProvider)
        this.target = (secondProvider)
        this.extra = (firstFactory)
        this.listener = (thirdProvider)
        this.value = (secondFactory)
    }

    /**
     * value becomes "<package>-<versionName>", for example "pkg-1.0"; if the package lookup throws
     * NameNotFoundException it becomes "pkg-missing". target starts as an empty sorted map.
     */
    constructor(context : Context, str : String) {
        this.kind = 8
        this.context = (context?.applicationContext)
        this.source = str
        this.target = (TreeMap<Any?, Any?>())
        val packageName = context.packageName
        value = run {
            try {

                val packageManager = a3.b_2.a(context)!!
                val versionName = packageManager.f(context.packageName, 0)!!.versionName
                packageName.plus("-").plus(versionName)
            } catch (e: PackageManager.NameNotFoundException) {
                B2.j_2.g("Unable to get package version name for reporting", e)
                packageName.plus("-missing")
            }
        }
    }

    constructor(set: Set<Any?>?, primaryName: String?, secondaryName: String?) {
        this.kind = 1
        val defaults = o3.a_2.b
        // A null set is treated as empty; context keeps an unmodifiable view of the caller's set,
        // so later changes to that set still show through it.
        val itemSet: Set<Any?> = if (set == null) {
            Collections.emptySet()
        } else {
            Collections.unmodifiableSet(set)
        }
        this.context = itemSet
        val emptyEntries: Map<Any?, Any?> = Collections.emptyMap()
        this.target = primaryName
        this.extra = secondaryName
        this.listener = defaults
        val allItems = HashSet<Any?>(itemSet)
        val iterator = emptyEntries.values.iterator()
        if (iterator.hasNext()) {
            throw j0.a_2.j(iterator)
        }
        // source gets its own copy, so unlike context it does not follow later changes to the
        // caller's set.
        this.source = Collections.unmodifiableSet(allItems)
    }

    /**
     * getColorStateList looks up ids with containsId in source, listener and value from this
     * layout.
     */
    constructor() {
        this.kind = 5
        this.context = intArrayOf(2131230837, 2131230835, 2131230761)
        this.source = intArrayOf(2131230785, 2131230820, 2131230792, 2131230787, 2131230788, 2131230791, 2131230790)
        this.target = intArrayOf(2131230834, 2131230836, 2131230778, 2131230830, 2131230831, 2131230832, 2131230833)
        this.extra = intArrayOf(2131230810, 2131230776, 2131230809)
        this.listener = intArrayOf(2131230828, 2131230838)
        this.value = intArrayOf(2131230764, 2131230770, 2131230765, 2131230771)
    }

    constructor(
        layout: ConstraintLayout?,
        frame: FrameLayout?,
        image: ImageView?,
        card: CardView?,
        label: TextView?,
        view: View?,
        tabs: TabLayout?
    ) {
        // The layout argument is not stored; the remaining views fill the slots in parameter
        // order.
        this.kind = 6
        this.context = frame
        this.source = image
        this.target = card
        this.extra = label
        this.listener = view
        this.value = tabs
    }

    constructor(
        app: a4.g_2,
        packageMetadata: x_2,
        clientProvider: u4.a_2,
        logTypeProvider: u4.a_2,
        idProvider: v4.d_2
    ) {
        // Builds the layout that fillFcmBundle and sendBundle read: app, package metadata, an rpc
        // made from the app's context, then the client, log-type and id providers.
        this.kind = 0
        // static read kept so the class is initialized before use
        Q2.b_2.h_2
        app.a()
        val appContext = app.a
        val rpc = Q2.b_2(appContext)
        this.context = app
        this.source = packageMetadata
        this.target = rpc
        this.extra = clientProvider
        this.listener = logTypeProvider
        this.value = idProvider
    }

    companion object {
        /**
         * Linear scan; an empty array always gives false.
         */
        @JvmStatic
        fun containsId(ids: IntArray, id: Int): Boolean {
            return ids.contains(id)
        }

        /**
         * compositeColors lays base over color, so for color 0 (fully transparent, as
         * getColorStateList passes) the pressed and focused colors reduce to base, while the
         * default state stays transparent.
         */
        @JvmStatic
        fun createColorStateList(context: Context, color: Int): ColorStateList {
            // ColorStateList takes the first entry whose state set matches, so the order below is
            // the priority. The two middle states share the color blended from the theme base and
            // color. The last entry gets color itself.
            val base = ThemeUtils.getThemeAttrColor(context, 2130968840)
            return ColorStateList(
                arrayOf<IntArray>(
                    ThemeStateSets.DISABLED_STATE_SET,
                    ThemeStateSets.PRESSED_STATE_SET,
                    ThemeStateSets.FOCUSED_STATE_SET,
                    ThemeStateSets.EMPTY_STATE_SET
                ),
                intArrayOf(
                    ThemeUtils.getDisabledThemeAttrColor(context, 2130968837),
                    ColorUtils.compositeColors(base, color),
                    ColorUtils.compositeColors(base, color),
                    color
                )
            )
        }

        @JvmStatic
        fun createTiledLayer(manager: ResourceManagerInternal, context: Context, dimenId: Int): LayerDrawable {
            // Both tiles are square with side tileSize pixels taken from dimenId.
            val tileSize = context.resources.getDimensionPixelSize(dimenId)
            val drawableBottom = manager.getDrawable(context, 2131230824)
            val drawableTop = manager.getDrawable(context, 2131230825)

            val fillBottom: BitmapDrawable
            val clipBottom: BitmapDrawable

            // Load or prepare bottom layer drawables
            if (drawableBottom is BitmapDrawable && drawableBottom.intrinsicWidth == tileSize && drawableBottom.intrinsicHeight == tileSize) {
                fillBottom = drawableBottom
                // clipBottom is a separate BitmapDrawable over the same bitmap, so the horizontal
                // repeat set below does not change fillBottom.
                clipBottom = BitmapDrawable(drawableBottom.bitmap)
            } else {
                val bitmapBottom = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888)
                val canvasBottom = Canvas(bitmapBottom)
                drawableBottom.setBounds(0, 0, tileSize, tileSize)
                drawableBottom.draw(canvasBottom)
                fillBottom = BitmapDrawable(bitmapBottom)
                clipBottom = BitmapDrawable(bitmapBottom)
            }
            clipBottom.setTileModeX(Shader.TileMode.REPEAT)

            // Load or prepare top layer drawable
            val fillTop: BitmapDrawable
            if (drawableTop is BitmapDrawable && drawableTop.intrinsicWidth == tileSize && drawableTop.intrinsicHeight == tileSize) {
                fillTop = drawableTop
            } else {
                val bitmapTop = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888)
                val canvasTop = Canvas(bitmapTop)
                drawableTop.setBounds(0, 0, tileSize, tileSize)
                drawableTop.draw(canvasTop)
                fillTop = BitmapDrawable(bitmapTop)
            }

            // Layer order fixes the ids: 0 background from the bottom tile, 1 secondaryProgress
            // from the top tile, 2 progress from the repeating bottom tile.
            val layerDrawable = LayerDrawable(arrayOf<Drawable>(fillBottom, fillTop, clipBottom))
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(1, android.R.id.secondaryProgress)
            layerDrawable.setId(2, android.R.id.progress)
            return layerDrawable
        }

        @JvmStatic
        fun tintDrawable(drawable: Drawable, color: Int) {
            val mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
            // mutate() keeps the filter off other drawables sharing this one's constant state;
            // SRC_IN paints color only where the drawable already has alpha.
            drawable.mutate().setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(color, mode))
        }
    }

    fun withTimeoutHandler(task: r3.m_2): r3.m_2 {
        // Returns the task that d() gives back, with a t_2 holding this helper so the continuation
        // can reach its slots.
        return task.d(m.a_2(1), t_2(0, this@ResourceHelper))
    }

    fun getColorStateList(context: Context, resId: Int): ColorStateList? {
        // Branches are tried top to bottom and the first match wins, so the single-id checks take
        // priority over the three array lookups; an id that matches nothing gives null.
        return when {
            resId == 2131230781 -> {
                AppCompatResources.getColorStateList(context, 2131099670)
            }
            resId == 2131230827 -> {
                AppCompatResources.getColorStateList(context, 2131099673)
            }
            resId == 2131230826 -> {
                // Both branches fill all three entries, so requireNoNulls() always succeeds; the
                // disabled entry comes first so it wins over checked.
                val arrayOfStates = arrayOfNulls<IntArray>(3)
                val stateColors = IntArray(3)
                val textColor = ThemeUtils.getThemeAttrColorStateList(context, 2130968891)
                // A stateful theme list supplies its own disabled color (0 if it has none for that
                // state) and default color; otherwise disabled and default come from the
                // attribute's plain and disabled theme colors.
                if (textColor != null && textColor.isStateful) {
                    arrayOfStates[0] = ThemeStateSets.DISABLED_STATE_SET
                    stateColors[0] = textColor.getColorForState(arrayOfStates[0], 0)
                    arrayOfStates[1] = ThemeStateSets.CHECKED_STATE_SET
                    stateColors[1] = ThemeUtils.getThemeAttrColor(context, 2130968839)
                    arrayOfStates[2] = ThemeStateSets.EMPTY_STATE_SET
                    stateColors[2] = textColor.defaultColor
                } else {
                    arrayOfStates[0] = ThemeStateSets.DISABLED_STATE_SET
                    stateColors[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130968891)
                    arrayOfStates[1] = ThemeStateSets.CHECKED_STATE_SET
                    stateColors[1] = ThemeUtils.getThemeAttrColor(context, 2130968839)
                    arrayOfStates[2] = ThemeStateSets.EMPTY_STATE_SET
                    stateColors[2] = ThemeUtils.getThemeAttrColor(context, 2130968891)
                }
                ColorStateList(arrayOfStates.requireNoNulls(), stateColors)
            }
            resId == 2131230769 -> {
                val pressedColor = createColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130968837))
                pressedColor
            }
            resId == 2131230763 -> {
                val color = createColorStateList(context, 0)
                color
            }
            resId == 2131230768 -> {
                val checkedColor = createColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130968835))
                checkedColor
            }
            resId == 2131230822 || resId == 2131230823 -> {
                val color = AppCompatResources.getColorStateList(context, 2131099672)
                color
            }
            // These casts need source, listener and value to hold the id arrays of the no-argument
            // constructor.
            containsId(source as IntArray, resId) -> {
                ThemeUtils.getThemeAttrColorStateList(context, 2130968841)
            }
            containsId(listener as IntArray, resId) -> {
                AppCompatResources.getColorStateList(context, 2131099669)
            }
            containsId(value as IntArray, resId) -> {
                AppCompatResources.getColorStateList(context, 2131099668)
            }
            resId == 2131230819 -> {
                val color = AppCompatResources.getColorStateList(context, 2131099671)
                color
            }
            else -> null
        }
    }

    /**
     * Overwrites source, target, extra and listener, so any earlier layout in those slots is lost
     * for this instance.
     */
    fun showAd(appContext: Context, activity: Activity, adUnitId: String?, listener: AdClosedListener?) {
        this.source = appContext
        this.target = activity
        this.extra = adUnitId
        this.listener = listener
        // While c3.e_2.y is set, an AdTimerTask runs at once and then every 1000 ms on a new
        // Timer.
        if (c3.e_2.y) {
            val timer = Timer()
            val timerTask = AdTimerTask()
            timer.schedule(timerTask, 0L, 1000L)
        }
        if (c3.e_2.y) {
            // context must be null or a C2.a_2; a non-null value skips both the dialog and the
            // load, so nothing further happens on this call.
            if (context as C2.a_2? == null) {
                val dialogContext = source as Context
                val progressDialog = Dialog(dialogContext)
                // The dialog is kept in value so dismissDialog can close it later.
                this.value = progressDialog
                progressDialog.setContentView(2131558464)
                progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                progressDialog.show()
                val requestBuilder = k.e_2(9)
                val adRequest = q2.e_2(requestBuilder)
                val loadContext = source as Context
                val interstitialId = extra as String
                // The load callback gets this helper, so it can reach the dialog, the activity and
                // the listener through the slots set above.
                C2.a_2.a(loadContext, interstitialId, adRequest, AdLoadCallback(0, this@ResourceHelper))
            }
        } else {
            // With the flag off, no ad is loaded and the listener is told at once.
            notifyAdClosed()
        }
    }

    fun dismissDialog() {
        // value must hold the Dialog from showAd; an IllegalArgumentException from isShowing or
        // dismiss is swallowed.
        try {
            if ((value as Dialog).isShowing) {
                (value as Dialog).dismiss()
            }
        } catch (e: IllegalArgumentException) {
            return
        }
    }

    fun notifyAdClosed() {
        (listener as AdClosedListener).onAdClosed()
    }

    fun sendBundle(sender: String, scope: String, bundle: Bundle): r3.m_2 {
        // Failures from filling the bundle, including the app id lookup, come back as a failed
        // task instead of a thrown exception.
        try {
            fillFcmBundle(sender, scope, bundle)
        } catch (e: InterruptedException) {
            return c3.e_2.s(e)
        } catch (e: ExecutionException) {
            return c3.e_2.s(e)
        }
        val rpc = target as Q2.b_2
        val connection = rpc.c
        val version = connection.b()
        val executor = Q2.h.v
        val task: r3.m_2
        // Below 12000000 the request goes through rpc.a(bundle) when connection.c() is non-zero,
        // and otherwise fails with MISSING_INSTANCEID_SERVICE; from 12000000 up it goes through
        // the messenger.
        if (version < 12000000) {
            task = if (connection.c() != 0) {
                rpc.a(bundle).e(executor, K1_2(rpc, 20, bundle))
            } else {
                c3.e_2.s(IOException("MISSING_INSTANCEID_SERVICE"))
            }
        } else {
            val messenger = Q2.m_2.b(rpc.b)
            // The post-increment under the messenger's lock hands each request a distinct id: with
            // b at 5 this request gets 5 and b becomes 6.
            val requestId = synchronized(messenger) {
                messenger.b++
            }
            task = messenger.e(Q2.l_2(requestId, 1, bundle, 1)).d(executor, Q2.d_2.u)
        }
        return task
    }

    fun fillFcmBundle(sender: String, scope: String, bundle: Bundle) {
        bundle.putString("scope", scope)
        bundle.putString("sender", sender)
        // subtype repeats sender.
        bundle.putString("subtype", sender)
        val app = context as a4.g_2
        app.a()
        bundle.putString("gmp_app_id", app.c.b)
        val metadata = source as x_2
        // metadata.b caches the version code, with 0 meaning not yet read; if the lookup returns
        // null it stays 0 and is tried again on the next call.
        val versionCode = synchronized(metadata) {
            if (metadata.b == 0) {
                val info: PackageInfo? = metadata.m("com.google.android.gms")
                if (info != null) {
                    metadata.b = info.versionCode
                }
            }
            metadata.b
        }
        bundle.putString("gmsv", Integer.toString(versionCode))
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT))
        bundle.putString("app_ver", (source as x_2).k())
        val versionSource = source as x_2
        // The version name is loaded through p() only while e is still null, and then read under
        // the same lock.
        val versionName = synchronized(versionSource) {
            if (versionSource.e as String? == null) {
                versionSource.p()
            }
            versionSource.e as String?
        }
        bundle.putString("app_ver_name", versionName)
        val namedApp = context as a4.g_2
        namedApp.a()
        // The app name is hashed with SHA-1 from its bytes in the platform's default charset, then
        // Base64-encoded; if the algorithm is missing, a fixed "[HASH-ERROR]" marker is sent
        // instead.
        val bytes = namedApp.b.toByteArray(Charset.defaultCharset())
        val appNameHash =
            try {
                Base64.encodeToString(
                    MessageDigest.getInstance("SHA-1").digest(bytes),
                    11
                )
            } catch (e: NoSuchAlgorithmException) {
                "[HASH-ERROR]"
            }
        bundle.putString("firebase-app-name-hash", appNameHash)
        // A missing or empty auth token is only logged, and the header is left out; the request
        // still goes on.
        try {
            val token = c3.e_2.b((value as v4.c_2).d()) as v4.a_2
            val authToken = token.a
            if (!TextUtils.isEmpty(authToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken)
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty")
            }
        } catch (e: ExecutionException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e)
        } catch (e: InterruptedException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e)
        }
        // Unlike the token, this lookup is not caught here, so its failure reaches sendBundle.
        val appId = c3.e_2.b((value as v4.c_2).c())

        bundle.putString("appid", appId as String)
        bundle.putString("cliv", "fcm-24.0.3")
        // The log headers are added only when both providers return non-null.
        val logSource = (listener as u4.a_2).get() as s4.f_2?
        val clientInfo = (extra as u4.a_2).get() as D4.b_2?
        if (logSource != null && clientInfo != null) {
            val controller = logSource as s4.c_2
            // The controller lock is taken before the store lock. logType is 3 when store.g(now)
            // is true, and the new date is then stored and passed to f(); otherwise it is 1.
            val logType = synchronized(controller) {
                val currentTimeMillis = System.currentTimeMillis()
                val store = controller.a.get() as s4.g_2
                val shouldLog = synchronized(store) {
                    store.g(currentTimeMillis)
                }
                if (shouldLog) {
                    synchronized(store) {
                        val date = store.d(System.currentTimeMillis())
                        store.a.edit().putString("last-used-date", date).commit()
                        store.f(date)
                    }
                    3
                } else {
                    1
                }
            }
            // A logType of 1 leaves out both client headers.
            if (logType != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(u.e_2.c(logType)))
                bundle.putString("Firebase-Client", clientInfo.a())
            }
        }
    }

    override fun a_4(): Any? {
        // Only kind 2 builds an i3.i product; every other kind falls through to createTask, which
        // needs the provider layout as well.
        when (this.kind) {
            2 -> {
                val application = (context as e.a_2).t as Application
                val provider = (source as collect.H_2).a_4() as i3.a_2
                val provider2 = (target as collect.H_2).a_4() as i3.n_2
                val provider3 = (extra as collect.H_2).a_4() as i3.e_2
                val component = (listener as e.a_2).t as i3.k_2
                val product: Any? = i3.i(application, provider2, provider3, component, value as W3.c_2?)
                return product
            }
            else -> {
                return createTask()
            }
        }
    }

    fun createTask(): i3.b_2 {
        val application = (context as e.a_2).t as Application
        // Each call asks the providers for fresh values through a_4(); the handler and worker are
        // passed to i3.v_2.c before use.
        val provider = (source as collect.H_2).a_4() as i3.n_2
        val handler: Handler = i3.u_2.a
        i3.v_2.c(handler)
        val worker = i3.u_2.b
        i3.v_2.c(worker)
        val provider4 = (target as collect.H_2).a_4() as collect.K_2
        val holder: TripleHolder = (extra as i3.d_2).c()
        val provider6 = (listener as G0.j_2).a_4() as i3.i
        val provider7 = (value as collect.H_2).a_4() as i3.e_2
        return i3.b_2(application, provider, handler, worker, provider4, holder, provider6, provider7)
    }

    /**
     * Extends each candidate with the following characters of the input while the word list
     * matches it; the chosen result is stored in [value] and collected names in [context].
     */
    fun resolveNames(
        list: ArrayList<ScoredWord>
    ) {
        val nextMatches = ArrayList<ScoredWord>()
        val iterator = list.iterator()
        val found = context as ArrayList<String>
        while (iterator.hasNext()) {
            val pair = iterator.next()
            // score holds the index of the last input character the word consumed, so nameIndex is
            // the first one still free.
            val nameIndex = pair.score + 1
            val chars = target as CharArray
            val range = IntRange(nameIndex, chars.size - 1)

            val word = pair.word
            // A word that has used the whole input is finished and goes to found.
            if (nameIndex != (target as CharArray).size) {
                var position = nameIndex
                val last = range.last
                if (last < nameIndex) continue
                // Every later position is tried, not only the next one. With input "cat", list
                // ["ca","cat"] and candidate ("c",0), this gives "ca" (kept at 1) and "ct"
                // (dropped); the next pass gives "cat" at 2, which then lands in found.
                while (true) {

                    val candidate = StringBuilder(word).append((target as CharArray)[position]).toString().toCharArray()
                    val extended = candidate.indices.fold("") { acc, element -> acc + candidate[element] }
                    // A candidate survives if any entry in the word list starts with it.
                    val matches = (listener as ArrayList<String>).any { it.startsWith(extended) }

                    if (matches) nextMatches.add(ScoredWord(StringBuilder(word).append((target as CharArray)[position]).toString(), position))

                    if (position != last) ++position else break
                }
            } else {
                found.add(word)
            }
        }

        val minLength = 1
        // While any candidate survives, the next level takes over and this level returns, so only
        // the deepest level sets value.
        if (nextMatches.size >= minLength) {
            resolveNames(nextMatches)
            return
        }

        // found collects across all levels because it is the shared context list, and the last
        // word added wins; in the example above value becomes "cat".
        if (found.size > 0) {
            value = found.get(found.size - 1)
        } else {
            // With nothing found, the first candidate of this level becomes the result, so list
            // must not be empty here, and all of this level's words are appended to context.
            value = list.get(0).word
            val remaining = list.iterator()
            val names = context as ArrayList<String>
            while (remaining.hasNext()) {
                val pair = remaining.next()
                names.add(pair.word)
            }
        }
    }
}
