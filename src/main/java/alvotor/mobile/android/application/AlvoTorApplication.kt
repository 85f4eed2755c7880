/*
 * Starts the app process. attachBaseContext installs secondary dex files when the VM cannot load
 * them itself. onCreate then hands the injected networking objects to ErrorReporter, plants Timber
 * trees, starts Firebase Analytics and AppsFlyer, sets the Hooks handler and registers local and
 * remote feature flags in FeatureCache. The injected fields must be set before onCreate reads
 * them, and instance stays null until onCreate runs.
 */
package alvotor.mobile.android.application

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import api.DefaultService
import app.base2.InjectableApplication
import com.appsflyer.AppsFlyerLib
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.google.firebase.analytics.FirebaseAnalytics
import app.callbacks.OnboardingSource
import dexloading.SecondaryDexInstaller
import app.featurecache.FeatureCache
import featureflags.JsonFeatureFlags
import featureflags.RemoteFeatureFlags
import hooks.Hooks
import java.io.File
import javax.inject.Inject
import timber.log.Timber as Logger
import serialization.SerializationHelper
import alvotor.mobile.android.notifications.PushNotifications
import app.telemetry.CrashReportingTree
import app.telemetry.SentryLogTree
import app.core.AnalyticsBootstrap
import app.core.ErrorReporter

open class AlvoTorApplication : InjectableApplication() {

    companion object {
        /**
         * Set in onCreate and never cleared; code that reads it earlier gets null.
         */
        var instance: AlvoTorApplication? = null
    }

    /**
     * Each lateinit field is read in onCreate after super.onCreate(); if injection has not filled
     * it by then, the read throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var remoteConfig: OnboardingSource

    @Inject lateinit var defaultService: DefaultService

    @Inject lateinit var cookieJar: ClearableCookieJar

    @Inject lateinit var notificationHelper: PushNotifications

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Log.i("MultiDex", "Installing application")
        // On a VM that loads secondary dexes natively, nothing is patched and the method only
        // logs.
        if (SecondaryDexInstaller.vmHasMultidexSupport) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                val applicationInfo: ApplicationInfo? = try {
                    getApplicationInfo()
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e,
                    )
                    null
                }
                // A test Context yields null here, so installation is skipped and the later
                // "install done" log never prints.
                if (applicationInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.",
                    )
                    return
                }
                SecondaryDexInstaller.install(
                    this,
                    File(applicationInfo.sourceDir),
                    File(applicationInfo.dataDir),
                    "secondary-dexes",
                    "",
                    true,
                )
            } catch (e: Exception) {
                // Any failure, including one thrown by install, is rethrown as a RuntimeException
                // that carries only the message, so startup stops here.
                Log.e("MultiDex", "MultiDex installation failure", e)
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    override fun onCreate() {
        super.onCreate()

        instance = this

        // Deletes the cached ZoomTables file once.
        val sharedPreferences = getSharedPreferences("google_bug_154855417", MODE_PRIVATE)
        // The "fixed" flag makes the ZoomTables.data deletion run once until app data is cleared;
        // later launches find the flag and skip it.
        if (!sharedPreferences.contains("fixed")) {
            val file = File(filesDir, "ZoomTables.data")
            file.delete()
            sharedPreferences.edit().putBoolean("fixed", true).apply()
        }

        val cookieJar = this.cookieJar
        val defaultService = this.defaultService
        // ErrorReporter receives the injected cookie jar and service through its static fields.
        ErrorReporter.cookieJar = cookieJar
        ErrorReporter.defaultService = defaultService

        Logger.plant(CrashReportingTree())
        Logger.plant(SentryLogTree())

        AnalyticsBootstrap.analytics = FirebaseAnalytics.getInstance(this)
        AppsFlyerLib.getInstance().setDebugLog(true)
        val attributionListener = AnalyticsBootstrap.attributionListener
        // init runs before start, and both receive the same key and the same attribution listener.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", attributionListener, this)
        AppsFlyerLib.getInstance().start(this, "YOUR_APPSFLYER_DEV_KEY", attributionListener)

        Hooks.handler = SerializationHelper.DEFAULT

        val featureFlagAssetPath = "feature_flags.json"
        // use closes the asset stream after JsonFeatureFlags reads it; if the asset is missing,
        // open throws and startup fails.
        val localFlags = applicationContext.assets.open(featureFlagAssetPath).use {
            JsonFeatureFlags(it)
        }

        // Local flags are added before the remote ones, and useCacheWhileFetching is set only
        // after both entries exist.
        FeatureCache.addEntry(localFlags)
        FeatureCache.addEntry(RemoteFeatureFlags(remoteConfig))

        FeatureCache.useCacheWhileFetching = true
    }
}
