/*
 * Splash screen that writes first-launch defaults, asks for an update of consent information,
 * starts ads SDK initialization and finally sends the user to HelpActivity or MainActivity,
 * possibly after an app open ad. onCreate shows the progress bar, gets the shared ConsentManager,
 * queues the consent request with success and failure listeners, starts ads at once only when
 * consent is already present, and posts a DelayedRunnable for seven seconds later. The start
 * button gets a StartClickListener. showStartButton, showAppOpenAdOrStart, openNextScreen and
 * requestPermissions are public; within this file, only showAppOpenAdOrStart calls openNextScreen.
 */
package com.app.keyboard.ui.activities.splash

import B2.c_2
import B2.j_2
import C2.a_2
import callbacks.ConsentCallback
import callbacks.ConsentListener
import callbacks.PermissionResultContract
import consent.ConsentManager
import app.ime.AppSettings
import startup.AdsInitListener
import startup.StartClickListener
import tasks.DelayedRunnable
import app.ads.ActivityRunnable
import app.ads.AdsInitializer
import app.ads.r_2

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.app.keyboard.MainActivity
import com.app.keyboard.R
import com.app.keyboard.ui.activities.help.HelpActivity
import com.google.ads.mediation.AppOpenAdCallback
import com.google.android.gms.internal.ads.Le
import com.google.android.gms.internal.ads.O7
import com.google.android.gms.internal.ads.Qa
import com.google.android.gms.internal.ads.cm
import com.google.android.gms.internal.ads.o8

import collect.t_2

import java.util.concurrent.atomic.AtomicBoolean

class StartActivity : AppCompatActivity() {
    var startButton: Button? = null
    var progressBar: ProgressBar? = null
    lateinit var googleMobileAdsConsentManager: ConsentManager
    var dialog: Dialog? = null
    /**
     * When this is null, showAppOpenAdOrStart goes straight to openNextScreen.
     */
    var appOpenAd: a_2? = null
    var adFlowStarted = false
    /**
     * Flipped by the first initializeAds call; getAndSet is atomic, so two threads can't both get
     * past the guard.
     */
    val initStarted = AtomicBoolean(false)

    /**
     * Request set for devices below API 33; requestPermissions picks one of the three arrays by
     * SDK level.
     */
    val permissionsLegacy = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        "android.permission.READ_USER_DICTIONARY",
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
    )

    /**
     * For API 33, the broad storage permissions give way to READ_MEDIA_IMAGES and
     * READ_MEDIA_AUDIO.
     */
    val permissionsTiramisu = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        "android.permission.READ_USER_DICTIONARY",
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
    )

    /**
     * For API 34 and up: the API 33 list plus READ_MEDIA_VISUAL_USER_SELECTED for partial photo
     * access.
     */
    val permissionsAndroid14 = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        "android.permission.READ_USER_DICTIONARY",
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
    )

    companion object { private const val startKind = 0 }

    val permissionLauncher: ActivityResultLauncher<Array<String>>

    // Registers the permission request with the activity result registry before the activity starts
    init {
        val contract = ActivityResultContracts.RequestMultiplePermissions()
        val callback = PermissionResultContract(27)
        // Kept as a val, so requestPermissions can launch the same launcher any number of times;
        // results go to the PermissionResultContract callback.
        permissionLauncher = registerForActivityResult(contract, callback)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.setContentView(R.layout.activity_start)

        val sharedPreference: SharedPreferences = this.getSharedPreferences(
            "Keyboard_Pref_",
            Context.MODE_PRIVATE)
        // First launch only: "first.use" in Keyboard_Pref_ is written with commit, which saves
        // synchronously. Then the default key background, black hint color and space background go
        // to the AppSettings preferences, each applied separately on one editor.
        if (!sharedPreference.getBoolean("first.use", false)) {
            val pref = this.getSharedPreferences("Keyboard_Pref_", Context.MODE_PRIVATE)
            pref.edit().putBoolean("first.use", true).commit()
            val prefs: SharedPreferences =
                this.getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putInt("key_bg", R.drawable.key_default).apply()
            editor.putInt("hintColorCode", Color.BLACK).apply()
            editor.putInt("key_space", R.drawable.space_bg).apply()
            Log.e(
                "key_bg", "0: " + this
                    .getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE)
                    .getInt("key_bg", 0)
            )
        }
        startButton = findViewById<View>(R.id.button) as Button
        progressBar = findViewById<View>(R.id.splash_progress) as ProgressBar
        progressBar!!.visibility = View.VISIBLE

        // Single shared consent manager, created on first use
        var manager = ConsentManager.instance
        if (manager == null) {
            synchronized(ConsentManager.lock) {
                manager = ConsentManager.instance
                // Checked again inside the lock, so two callers racing here create only one
                // ConsentManager.
                if (manager == null) {
                    manager = ConsentManager(this)
                    ConsentManager.instance = manager
                }
            }
        }
        googleMobileAdsConsentManager = manager!!

        // Ask for an update of the consent information
        val consentCallback = ConsentCallback(16, this)
        val requestParameters = s4.d_2(20, false)
        val consentInformation = googleMobileAdsConsentManager.consentInformation
        val successListener = ConsentListener(this, 4, consentCallback)
        val failureListener = ConsentCallback(10, consentCallback)
        synchronized(consentInformation.lock) {
            // The ready flag is set under the consent information's own lock before the request
            // below is queued.
            consentInformation.ready = true
        }
        val consentClient = consentInformation.preferences
        // Success goes to ConsentListener and failure to a ConsentCallback, and both wrap the same
        // consentCallback.
        val request = Le(consentClient, this, requestParameters, successListener, failureListener)
        (consentClient.v as t_2).execute(request)

        // Ads start here only if consentInformation.hasConsent() is already true at launch.
        // initializeAds() ignores any repeated call.
        if (googleMobileAdsConsentManager.consentInformation.hasConsent()) {
            initializeAds()
        }
        // postDelayed takes milliseconds, so the DelayedRunnable runs on the main thread seven
        // seconds after onCreate, whatever the consent request has done by then.
        Handler(mainLooper).postDelayed(DelayedRunnable(19, this), 7000L)

        startButton!!.setOnClickListener(StartClickListener(this, startKind))
    }

    fun showStartButton() {
        // Swaps the spinner for the start button; both views are looked up in onCreate, so this
        // must not run before it.
        startButton!!.visibility = View.VISIBLE
        progressBar!!.visibility = View.GONE
    }

    fun initializeAds() {
        if (initStarted.getAndSet(true)) return
        val listener = AdsInitListener(this)
        val manager = AdsInitializer.e()
        // Under lock a: if flag c is already set, the listener is only appended to list b and the
        // method returns. If flag d is set, the listener gets manager.d() at once. Otherwise c is
        // set, the listener is queued, and the setup below runs.
        synchronized(manager.a) {
            if (manager.c) {
                manager.b.add(listener)
                return
            }
            if (manager.d) {
                listener.a(manager.d())
                return
            }
            manager.c = true
            manager.b.add(listener)
        }
        synchronized(manager.e) {
            try {
                manager.c(this)
                manager.f.r0(cm(1, manager))
                manager.f.m2(Qa())
            } catch (e: RemoteException) {
                // A RemoteException is only logged, and the method still goes on to the thread
                // choice below.
                j_2.j("MobileAdsSettingManager initialization failed", e)
            }
            O7.a(this)
            // Three paths: executor c_2.a when o8.a and the O7.za flag are both true, which the
            // log calls the background thread; c_2.b when o8.b and O7.za are true; otherwise
            // manager.b runs on the calling thread while still holding lock e.
            if (o8.a.p() as Boolean && r_2.d.c.a(O7.za) as Boolean) {
                j_2.d("Initializing on bg thread")
                c_2.a.execute(ActivityRunnable(manager, this, 0))
            } else if (o8.b.p() as Boolean && r_2.d.c.a(O7.za) as Boolean) {
                c_2.b.execute(ActivityRunnable(manager, this, 1))
            } else {
                j_2.d("Initializing on calling thread")
                manager.b(this)
            }
        }
    }

    fun openNextScreen() {
        // A missing "first.run" reads as false, so HelpActivity opens and the hint color is set to
        // white both in AppSettings and in storage, replacing the black written in onCreate. Once
        // "first.run" is true, MainActivity opens instead. finish removes the splash from the back
        // stack in both cases.
        if (!this.getSharedPreferences("Keyboard_Pref_", Context.MODE_PRIVATE)
                .getBoolean("first.run", false)
        ) {
            val editor = this.getSharedPreferences(
                AppSettings.preferencesName,
                Context.MODE_PRIVATE
            ).edit()
            AppSettings.hintColorCode = Color.WHITE
            editor.putInt("hintColorCode", Color.WHITE).apply()
            this.startActivity(Intent(this, HelpActivity::class.java))
        } else {
            this.startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    fun showAppOpenAdOrStart() {
        // With an ad present, AppOpenAdCallback is registered before c(this) is called on it; with
        // none, the user goes straight to openNextScreen.
        this.appOpenAd?.let { openAd ->
            openAd.b(AppOpenAdCallback(2, this))
            this.appOpenAd?.c(this)
        } ?: this.openNextScreen()
    }

    fun requestPermissions() {
        // Checks run from the newest SDK level down, so the first match wins: API 34 gets the
        // eight-entry list, API 33 the seven-entry Tiramisu list, and anything older the legacy
        // list.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                this.permissionLauncher.launch(this.permissionsAndroid14)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                this.permissionLauncher.launch(this.permissionsTiramisu)
            }

            else -> this.permissionLauncher.launch(this.permissionsLegacy)
        }
    }
}
