/*
 * Checks how ad settings and update prompts reach the app under Robolectric. Ad config is JSON
 * stored under AdJson in the PREFS file and read back through Preferences. Remote values arrive
 * from remote_config.json in filesDir. The update test swaps the dialer's lazy appUpdateManager
 * for a FakeAppUpdateManager before setup, then walks the fake through accept, download and
 * completion.
 */
package com.welravia.dialerhidephoto.start

import android.view.View
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.welravia.dialerhidephoto.setting.SettingsActivity
import com.welravia.dialerhidephoto.splash.SplashActivity
import com.welravia.dialerhidephoto.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File

/** Remote ad config, in-app update, splash interstitial and the native-ad fallback, through the stand-ins. */
class AdsTest : AppTest() {

    /**
     * Writes the raw JSON under AdJson in the PREFS file synchronously with commit.
     */
    private fun adJson(json: String) = app.getSharedPreferences("PREFS", 0).edit().putString("AdJson", json).commit()

    @Test
    fun failedRemoteConfigFetchKeepsTheStoredAdConfig() {
        app.seedUser()
        // With values stored before the launch, DV_APP_OPEN must still read open and the cap must
        // still be 30 afterwards.
        adJson("""{"DV_APP_OPEN":"open"}""")
        app.welravia().edit().putLong("ADLoadCapSeconds", 30).commit()
        launchDialer()
        assertEquals("open", Preferences.getAdJson(app)?.DV_APP_OPEN)
        assertEquals(30, Preferences.getADLoadCapSeconds(app))
    }

    @Test
    fun remoteConfigFileBecomesTheStoredAdConfigAndCap() {
        app.seedUser()
        // dv_ads_json must become the stored AdJson, and InterstitialCap 45 must become
        // ADLoadCapSeconds.
        File(app.filesDir, "remote_config.json").writeText("""{"dv_ads_json":{"DV_APP_OPEN":"open"},"InterstitialCap":45}""")
        launchDialer()
        assertEquals("open", Preferences.getAdJson(app)?.DV_APP_OPEN)
        assertEquals(45, Preferences.getADLoadCapSeconds(app))
    }

    @Test
    fun downloadedUpdateOffersARestart() {
        app.seedUser()
        // Version code 2 is offered as an available update.
        val update = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        val controller = Robolectric.buildActivity(DialerActivity::class.java)
        // Kotlin names the backing field of a by-lazy property with a $delegate suffix. Setting it
        // to lazyOf(update) before setup makes the activity use the fake.
        DialerActivity::class.java.getDeclaredField("appUpdateManager\$delegate")
            .apply { isAccessible = true }.set(controller.get(), lazyOf(update))
        val dialer = controller.setup().get()
        idle()
        // The fake shows its confirmation dialog first. Once the download completes,
        // update_downloaded text must appear, and clicking restart_app must begin the install.
        assertTrue(update.isConfirmationDialogVisible)
        update.userAcceptsUpdate()
        update.downloadStarts()
        update.downloadCompletes()
        idle()
        assertNotNull(dialer.shownText(dialer.getString(R.string.update_downloaded)))
        dialer.shownText(dialer.getString(R.string.restart_app))!!.performClick()
        assertTrue(update.isInstallSplashScreenVisible)
    }

    @Test
    fun splashShowsForFreeUsersAndClosesWhenItsAdFails() {
        app.seedUser()
        launchDialer()
        assertNotNull(app.startedOf(SplashActivity::class.java))
        // With no splash ad configured, the splash stays open. Once DV_INTERSTITIAL_SPLASH is set,
        // its ad failing is expected to finish the splash.
        assertFalse(Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idle() }.isFinishing)
        adJson("""{"DV_INTERSTITIAL_SPLASH":"splash"}""")
        assertTrue(Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idle() }.isFinishing)

        becomePremium()
        app.started()
        // After becomePremium, the dialer launch must not start the splash.
        launchDialer()
        assertNull(app.startedOf(SplashActivity::class.java))
    }

    @Test
    fun failedNativeAdShowsTheFallbackBannerUnlessPremium() {
        app.seedUser()
        adJson("""{"DV_NATIVE_SETTING":"native"}""")
        var settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        // A failed native ad leaves the fallback image view visible for a free user.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.image_qureka_ad).visibility)

        becomePremium()
        settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        // For premium users the fallback is not shown. isShown is false if the view or any of its
        // parents is hidden.
        assertFalse(settings.findViewById<View>(R.id.image_qureka_ad).isShown)
    }
}
