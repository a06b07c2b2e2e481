/*
 * Sets up process-wide services at app start: ad test devices and ad SDKs, WorkManager, crash
 * reporting, then the dependency graph, stored preferences and the saved night mode. Order in
 * onCreate matters because the injected fields stay unset until appComponent.inject runs, so prefs
 * is only touched after it. appComponent is built on first access and shared for the process
 * lifetime.
 */
package com.welravia.dialerhidephoto

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.WorkManager
import com.welravia.dialerhidephoto.notes.di.AppComponent
import com.welravia.dialerhidephoto.notes.di.DaggerAppComponent
import com.welravia.dialerhidephoto.notes.model.NotesDatabase
import com.welravia.dialerhidephoto.notes.model.PrefsManager
import com.welravia.dialerhidephoto.utils.AppOpenManager
import com.welravia.dialerhidephoto.utils.AudienceNetworkInitializeHelper
import com.welravia.dialerhidephoto.utils.Constants
import com.welravia.dialerhidephoto.utils.Preferences
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject

class MyApplication : Application() {

    companion object {
        @JvmField
        var shouldShowAd = true
    }

    /**
     * Lazy is synchronized by default, so every caller gets the same single component bound to the
     * application context.
     */
    val appComponent: AppComponent by lazy {
        DaggerAppComponent.factory().create(applicationContext)
    }

    /**
     * Assigned by appComponent.inject(this) in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var database: NotesDatabase

    @Inject
    lateinit var prefs: PrefsManager

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Must run in attachBaseContext so secondary dex files are loaded before any class in them
        // is needed.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        // The first list feeds the Mobile Ads request configuration, the second goes to
        // AdSettings.
        var testDeviceIds = mutableListOf<String>()
        var facebookTestDevice = mutableListOf<String>()
        testDeviceIds.add("DC920AB6DE16B3BAB5831EB215A8C28B");
        testDeviceIds.add("B1133D8327F58ED20099623AA216F6FD");
        testDeviceIds.add("7F2E721968A4434E05AB04E38E922B91");
        testDeviceIds.add("F3CB91E9C2917B0D633723B3B335AC2C");
        testDeviceIds.add("CC6D308379C20DEE55581F543AC72E46");
        facebookTestDevice.add("2a13dd16-6eba-49e1-8cdb-e5cfc0bd99e3")
        facebookTestDevice.add("bde3877b-5700-49ed-9b70-6dc88870f0de")

        AudienceNetworkInitializeHelper.initialize(applicationContext)

        // getProcessName exists only from API 28; secondary processes need their own WebView data
        // directory, and the suffix must be set before any WebView is created there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = getProcessName()
            if (packageName != processName) { // The default process name is package name
                // if enable WebView multiprocess feature.
                WebView.setDataDirectorySuffix(processName)
            }
        }

        val config = Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .build()

        // Manual setup that drops WorkManager log messages below INFO; initializing twice in one
        // process throws IllegalStateException.
        WorkManager.initialize(applicationContext, config)

        // The callback only logs each adapter's status; a null status prints as null in the
        // message.
        MobileAds.initialize(applicationContext) { initializationStatus: InitializationStatus ->
            val statusMap: Map<String, AdapterStatus?> = initializationStatus.getAdapterStatusMap()
            for (adapterClass in statusMap.keys) {
                val status = statusMap.get(adapterClass)
                Log.d(
                    "MyApp", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass,
                        status?.description,
                        status?.latency
                    )
                )
            }
        }
        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
        try {
            // A failure here is printed and startup continues without it.
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        AdSettings.addTestDevices(facebookTestDevice);
        MobileAds.initialize(applicationContext);
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()
        MobileAds.setRequestConfiguration(configuration)
        // Must precede the two prefs calls below, which rely on the injected field.
        appComponent.inject(this)
        prefs.migratePreferences()
        prefs.setDefaults(this)

        try {
            // A theme value matching none of the three constants leaves the default night mode
            // untouched.
            when (Preferences.getThemeType(applicationContext)) {
                Constants.MODE_TYPE_DARK -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                Constants.MODE_TYPE_LIGHT -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                Constants.MODE_TYPE_SYSTEM_DEFAULT -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }
            // Created inside the try, so it is skipped when the theme lookup throws; the instance
            // is not kept here.
            AppOpenManager(this)
        } catch (e: IllegalStateException) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
