/*
 * Reaches SettingsActivity the way a user would, through the dialer passcode and the album's
 * settings menu. It then clicks each row and checks the single intent each click starts. The rows
 * map pairs a view id with the activity that row must open, and the rate and recommend rows are
 * checked afterwards in the same way. A second test covers the premium row with no network, and
 * the remove-ads card before and after becomePremium.
 */
package com.welravia.dialerhidephoto.settings

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.preference.PreferenceManager
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.about.AboutActivity
import com.welravia.dialerhidephoto.album.AlbumActivity
import com.welravia.dialerhidephoto.become_premium.BecomePremiumActivity
import com.welravia.dialerhidephoto.break_in_alert.BreakInAlertActivity
import com.welravia.dialerhidephoto.fake_pin.FakePINActivity
import com.welravia.dialerhidephoto.help.HelpActivity
import com.welravia.dialerhidephoto.help_translation.HelpTranslationActivity
import com.welravia.dialerhidephoto.lockscreen_setting.LockScreenSettingsActivity
import com.welravia.dialerhidephoto.mode.DarkModeActivity
import com.welravia.dialerhidephoto.security_question.SecurityQuestionActivity
import com.welravia.dialerhidephoto.setting.SettingsActivity
import com.welravia.dialerhidephoto.start.becomePremium
import com.welravia.dialerhidephoto.start.launchDialer
import com.welravia.dialerhidephoto.start.seedUser
import com.welravia.dialerhidephoto.start.started
import com.welravia.dialerhidephoto.start.startedOf
import com.welravia.dialerhidephoto.start.type
import com.welravia.dialerhidephoto.start.welravia
import com.welravia.dialerhidephoto.uninstall_protection.UninstallProtectionActivity
import com.welravia.dialerhidephoto.vault.launch
import com.welravia.dialerhidephoto.vault.seenVault
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings hub, reached from the start, opens each screen. */
class SettingsTest : AppTest() {

    @Test
    fun fromThePasscodeEachSettingsRowOpensItsScreen() {
        // With a seeded user, a seen vault and isDataMigrated true, typing 1234 at the dialer is
        // expected to start the album. The album and settings screens are then launched from the
        // recorded intents.
        app.seedUser()
        app.seenVault()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isDataMigrated", true).commit()
        launchDialer().type("1234")
        val album = launch(AlbumActivity::class.java, app.startedOf(AlbumActivity::class.java)!!)
        shadowOf(album).clickMenuItem(R.id.menu_setting)
        val settings = launch(SettingsActivity::class.java, app.startedOf(SettingsActivity::class.java)!!)
        // The result is dropped before the loop, where each started() call must hold exactly one
        // intent.
        app.started()

        val rows = mapOf(
            R.id.setting_lockscreen to LockScreenSettingsActivity::class.java,
            R.id.setting_security_email to SecurityQuestionActivity::class.java,
            R.id.setting_break_in_alert to BreakInAlertActivity::class.java,
            R.id.setting_dark_mode to DarkModeActivity::class.java,
            R.id.setting_fake_pin to FakePINActivity::class.java,
            R.id.setting_uninstall_protection to UninstallProtectionActivity::class.java,
            R.id.setting_about to AboutActivity::class.java,
            R.id.setting_help to HelpActivity::class.java,
            R.id.setting_premium to BecomePremiumActivity::class.java,
            R.id.setting_translate to HelpTranslationActivity::class.java
        )
        // single() fails if a click starts none or several intents. Each row must start exactly
        // one activity, matched by class name.
        for ((row, screen) in rows) {
            settings.findViewById<View>(row).performClick()
            assertEquals(screen.name, app.started().single().component?.className)
        }
        // Opened from settings, the security question intent carries FromSetting true.
        settings.findViewById<View>(R.id.setting_security_email).performClick()
        val editQuestion = app.started().single()
        assertTrue(editQuestion.getBooleanExtra("FromSetting", false))
        // Saving again keeps the saved question chosen.
        app.welravia().edit().putString("SecurityQuestion", app.getString(R.string.str_que3)).commit()
        launch(SecurityQuestionActivity::class.java, editQuestion).findViewById<View>(R.id.button_security_question).performClick()
        assertEquals(app.getString(R.string.str_que3), app.welravia().getString("SecurityQuestion", null))

        // Rate must start the store page for this package.
        settings.findViewById<View>(R.id.settings_rate).performClick()
        assertEquals("market://details?id=${app.packageName}", app.started().single().dataString)

        // Recommend wraps a text/plain share in a chooser. The share text must contain this
        // package's store id.
        settings.findViewById<View>(R.id.settings_recommend).performClick()
        val chooser = app.started().single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=${app.packageName}"))
    }

    @Test
    fun premiumRowNeedsAConnectionAndPremiumHidesTheRemoveAdsCard() {
        // With no active network, the premium row only shows a toast and starts nothing.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        var settings = launch(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java))
        // Free users see remove_ads_card.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.remove_ads_card).visibility)
        settings.findViewById<View>(R.id.setting_premium).performClick()
        assertEquals("Please connect internet!", ShadowToast.getTextOfLatestToast())
        assertTrue(app.started().isEmpty())

        // After becomePremium, a new settings screen sets the card to GONE.
        becomePremium()
        settings = launch(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java))
        assertEquals(View.GONE, settings.findViewById<View>(R.id.remove_ads_card).visibility)
    }
}
