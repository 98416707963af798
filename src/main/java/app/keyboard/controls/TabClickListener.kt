/*
 * Handles taps on the main screen's tabs. color is used for unselected items and selectedColor for
 * highlighted ones. Kinds 1 to 3 swap in a fragment and call applyThemeColors with a per-kind
 * pattern of the two colors. Kind 0 tints icons and labels directly, then either starts
 * DiyKeyboardActivity at once or hands its intent to an interstitial through DatabaseCallback. The
 * default branch runs the same network check for settings, and the transport of the active network
 * at click time decides which path runs.
 */
package app.keyboard.controls

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import app.keyboard.background.FontListFragment
import app.keyboard.background.KeyboardLayoutFragment
import app.keyboard.background.SettingsTabsFragment
import app.keyboard.background.TabsFragment
import app.ui.ResourceHelper
import callbacks.DatabaseCallback
import com.app.keyboard.MainActivity
import com.app.keyboard.R
import com.app.keyboard.ui.activities.DiyKeyboardActivity
import com.app.keyboard.views.CustomTextView
import com.google.android.gms.internal.ads.MainContentBinding
import listeners.ShowSettingsListener

/**
 * kind selects the branch in onClick. activity must be non-null, since every branch dereferences
 * it.
 */
class TabClickListener(
    val activity: MainActivity?,
    val color: Int,
    val selectedColor: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {

                    // Kind 0 does not call applyThemeColors. It sets each icon and label itself,
                    // with all four getting color and the DIY label getting selectedColor.
                    activity!!.themesIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)

                    // After activity!! on the line above, Kotlin smart-casts the stable val to
                    // non-null, so later uses compile without !!.
                    activity.languagesIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)

                    activity.fontsIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)

                    activity.settingsIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)

                    activity.themesLabel!!.setTextColor(color)

                    ((activity.binding.second as MainContentBinding).diyLabel as CustomTextView).setTextColor(selectedColor)

                    activity.languagesLabel!!.setTextColor(color)

                    activity.fontsLabel!!.setTextColor(color)

                    activity.settingsLabel!!.setTextColor(color)


                    val diyIntent = Intent(
                        activity!!.applicationContext,
                        DiyKeyboardActivity::class.java
                    )
                    // The extra is set before the network check, so both launch paths below carry
                    // it.
                    diyIntent.putExtra("NotificationFlg", false)
                    val connectivityManager =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // When there is no active network, the result is null and the else at the
                    // bottom starts the activity without an ad.
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    // on a cellular, Wi-Fi or ethernet connection an ad is shown before continuing
                    if (networkCapabilities != null) {
                        // These three branches only write a log line at error level and then fall
                        // through to showAd.
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            Log.e("InternetType", "NetworkCapabilities.TRANSPORT_CELLULAR");
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            Log.e("InternetType", "NetworkCapabilities.TRANSPORT_WIFI");
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            Log.e("InternetType", "NetworkCapabilities.TRANSPORT_ETHERNET");
                        } else {
                            // A network that has none of the three transports skips the ad, and
                            // return keeps the showAd call below from running.
                            activity.startActivity(diyIntent)
                            return
                        }
                        // The activity is passed twice to showAd. diyIntent is not started here
                        // but travels inside DatabaseCallback with the value 6, as in the help
                        // flow.
                        var resourceHelper = ResourceHelper(4);
                        resourceHelper.showAd(
                            activity,
                            activity,
                            activity!!.getString(R.string.interstitial),
                            DatabaseCallback(
                                activity!!,
                                6,
                                diyIntent
                            )
                        )

                    } else {
                        activity.startActivity(diyIntent)
                    }
            }
            1 -> {

                    activity!!.showFragment(TabsFragment())
                    // Worked pattern: color goes in the first slot and selectedColor in the other
                    // four. For example, with gray and white the call is (gray, white, white,
                    // white, white).
                    activity!!.applyThemeColors(
                        color,
                        selectedColor,
                        selectedColor,
                        selectedColor,
                        selectedColor
                    )
            }

            2 -> {

                    activity!!.showFragment(KeyboardLayoutFragment())

                    // Only the third slot gets selectedColor here, giving (color, color, selected,
                    // color, color).
                    activity!!.applyThemeColors(
                        color,
                        color,
                        selectedColor,
                        color,
                        color,
                    )
            }
            3 -> {

                    activity!!.showFragment(FontListFragment())

                    // Only the fourth slot gets selectedColor, giving (color, color, color,
                    // selected, color).
                    activity!!.applyThemeColors(
                        color,
                        color,
                        color,
                        selectedColor,
                        color,
                    )
            }

            else -> {

                    // The network check matches kind 0. When offline or on another transport,
                    // settings open at once. Otherwise ShowSettingsListener, built with both
                    // colors, becomes the showAd callback.
                    val connectivityManager =
                        activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    // on a cellular, Wi-Fi or ethernet connection an ad is shown before continuing
                    if (networkCapabilities != null) {
                        // As in kind 0, a recognised transport is only logged and then leads to
                        // the ad.
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            Log.e("InternetType", "NetworkCapabilities.TRANSPORT_CELLULAR");
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            Log.e("InternetType", "NetworkCapabilities.TRANSPORT_WIFI");
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            Log.e("InternetType", "NetworkCapabilities.TRANSPORT_ETHERNET");
                        } else {

                            // With selectedColor in the fifth slot only, this call is identical to
                            // the offline path at the bottom.
                            activity.showFragment(SettingsTabsFragment())
                            activity!!.applyThemeColors(
                                color,
                                color,
                                color,
                                color,
                                selectedColor,
                            )
                            // Returning here skips the interstitial entirely.
                            return
                        }
                        var resourceHelper = ResourceHelper(4);
                        // Unlike the other settings paths, no fragment is shown and no colors are
                        // applied before showAd is called here.
                        resourceHelper.showAd(
                            activity,
                            activity,
                            activity!!.getString(R.string.interstitial),
                            ShowSettingsListener(
                                activity,
                                color,
                                selectedColor
                            )
                        )

                    } else {
                        // A null capabilities result, such as having no active network, opens
                        // settings immediately.
                        activity.showFragment(SettingsTabsFragment())
                        activity!!.applyThemeColors(
                            color,
                            color,
                            color,
                            color,
                            selectedColor,
                        )
                    }
            }
        }
    }

}
