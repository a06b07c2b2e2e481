/*
 * Robolectric tests of the first run and of the routing done by DialerActivity on start. A new
 * user goes from the launcher intent through the intro, the security question and a two-entry
 * passcode into the album. A missing permission sends the user through AppPermissionActivity. A
 * start with no stored Payload turns the premium switches off. Each stage replays the intent the
 * previous screen started, fetched with startedOf.
 */
package com.welravia.dialerhidephoto.start

import android.widget.EditText
import androidx.preference.PreferenceManager
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.album.AlbumActivity
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.welravia.dialerhidephoto.intro.AppIntroActivity
import com.welravia.dialerhidephoto.intro.AppPermissionActivity
import com.welravia.dialerhidephoto.security_question.SecurityQuestionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The first run from the launcher into the vault, the routing and the start-up checks. */
class StartUpTest : AppTest() {

    @Test
    fun newUserPassesIntroQuestionAndPasscodeIntoTheVault() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The dialer finishes at once for a user who has not seen the intro, and starts
        // AppIntroActivity.
        assertTrue(launchDialer(launch).isFinishing)

        val intro = Robolectric.buildActivity(AppIntroActivity::class.java, app.startedOf(AppIntroActivity::class.java)).setup().get()
        idle()
        // Four taps on NEXT, each followed by idle() so the page change settles, bring the intro
        // to its last slide, where DONE is found.
        repeat(4) { intro.button("NEXT").performClick(); idle() }
        shadowOf(app).grantPermissions(*ALL_PERMISSIONS) // granted on the permission slide
        intro.button("DONE").performClick()
        assertTrue(app.welravia().getBoolean("AppIntro", false))

        val question = Robolectric.buildActivity(SecurityQuestionActivity::class.java, app.startedOf(SecurityQuestionActivity::class.java)).setup().get()
        question.findViewById<EditText>(R.id.edittext_security_question).setText("rex")
        question.findViewById<EditText>(R.id.edit_text_email).setText("a@b.co")
        question.findViewById<android.view.View>(R.id.button_security_question).performClick()
        assertEquals("rex", app.welravia().getString("SecurityAnswer", null))
        assertEquals("a@b.co", app.welravia().getString("email", null))
        // Only the answer and email are typed; a question is stored even though none was chosen
        // here.
        assertNotNull(app.welravia().getString("SecurityQuestion", null))

        val dialer = launchDialer(app.startedOf(DialerActivity::class.java))
        dialer.type("1234")
        // The first entry of 1234 does not store anything. The second, matching entry stores the
        // passcode and opens the album.
        assertNull(app.welravia().getString("Passcode", null))
        dialer.type("1234")
        assertEquals("1234", app.welravia().getString("Passcode", null))
        assertNotNull(app.startedOf(AlbumActivity::class.java))
        assertTrue(dialer.isFinishing)
    }

    @Test
    fun missingPermissionLeadsThroughThePermissionScreenBackToTheDialer() {
        app.seedUser()
        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA)
        // seedUser granted everything, so denying only CAMERA is what sends the dialer on to
        // AppPermissionActivity.
        assertTrue(launchDialer().isFinishing)

        val screen = Robolectric.buildActivity(AppPermissionActivity::class.java, app.startedOf(AppPermissionActivity::class.java)).setup().get()
        idle()
        screen.button("DONE").performClick()
        // DONE does nothing while CAMERA is still denied. Once it is granted, DONE finishes the
        // screen and starts the dialer again.
        assertFalse(screen.isFinishing)
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        screen.button("DONE").performClick()
        assertTrue(screen.isFinishing)
        assertNotNull(app.startedOf(DialerActivity::class.java))
    }

    @Test
    fun startWithoutPayloadTurnsThePremiumSwitchesOff() {
        app.seedUser()
        app.welravia().edit().putBoolean("breakinalert", true).putBoolean("IsFakePin", true).commit()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("facedown", true).commit()
        launchDialer()
        // Launching the dialer does not create a Payload; the null Payload is what turns off
        // break-in alert, fake PIN and facedown, the last of which is in the default preferences.
        assertNull(app.welravia().getString("Payload", null))
        assertFalse(app.welravia().getBoolean("breakinalert", true))
        assertFalse(app.welravia().getBoolean("IsFakePin", true))
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("facedown", true))
    }
}
