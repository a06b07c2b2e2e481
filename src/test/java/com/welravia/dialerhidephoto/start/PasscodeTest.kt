/*
 * Robolectric tests that drive the dialer keypad through the Steps helpers (seedUser,
 * launchDialer, type, startedOf) and then check the effects. They look at which activity intent
 * was started and its FakePasscode extra, and at the WelraVia preferences. They also check files
 * on disk and the requests that reach a local HTTP server. Premium comes from becomePremium.
 * Fingerprint state is set on the Reprint flags, which the @After method clears.
 */
package com.welravia.dialerhidephoto.start

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.sun.net.httpserver.HttpServer
import com.github.ajalt.reprint.core.Reprint
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.album.AlbumActivity
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.welravia.dialerhidephoto.forget_password.ForgetPasscodeActivity
import com.welravia.dialerhidephoto.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

/** Unlocking, the fake PIN, fingerprint, re-lock, change and recovery of the passcode, break-in photo. */
class PasscodeTest : AppTest() {

    /**
     * The Reprint flags are set on the class, so they outlive a test. Clearing them after each
     * test keeps fingerprint paths off in tests that never turned them on.
     */
    @After
    fun noFinger() {
        Reprint.hardwarePresent = false
        Reprint.fingerprintRegistered = false
    }

    @Test
    fun passcodeOpensTheRealVault() {
        app.seedUser()
        val dialer = launchDialer()
        dialer.type("1234")
        // The default of true makes the assertion fail when the extra is missing, so the extra
        // must be present and false.
        assertEquals(false, app.startedOf(AlbumActivity::class.java)!!.getBooleanExtra("FakePasscode", true))
        assertTrue(dialer.isFinishing)
    }

    @Test
    fun fakePinOpensTheFakeVaultOnlyWhenPremium() {
        app.seedUser()
        app.welravia().edit().putString("FakePasscode", "5555").putBoolean("IsFakePin", true).commit()
        launchDialer().type("5555")
        // Without premium the fake PIN opens nothing, even though IsFakePin is on.
        assertNull(app.startedOf(AlbumActivity::class.java))

        becomePremium()
        // The earlier launch without premium switched IsFakePin off, as
        // StartUpTest.startWithoutPayloadTurnsThePremiumSwitchesOff checks, so the flag is stored
        // again before the second try.
        app.welravia().edit().putBoolean("IsFakePin", true).commit()
        launchDialer().type("5555")
        // Here the default is false, so the extra must be present and true.
        assertEquals(true, app.startedOf(AlbumActivity::class.java)!!.getBooleanExtra("FakePasscode", false))
    }

    @Test
    fun recognisedFingerOpensTheVault() {
        app.seedUser()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("usefingerprint", true).commit()
        Reprint.hardwarePresent = true
        Reprint.fingerprintRegistered = true
        val dialer = launchDialer()
        // Recognition is sent only after launchDialer, so it reaches a dialer that is already
        // open.
        Reprint.fingerprintRecognised()
        assertEquals(false, app.startedOf(AlbumActivity::class.java)!!.getBooleanExtra("FakePasscode", true))
        assertTrue(dialer.isFinishing)
    }

    @Test
    fun returningToTheForegroundLocksUntilThePasscode() {
        app.seedUser()
        // The test stores an AdJson entry holding a DV_APP_OPEN key before the process lifecycle
        // starts.
        app.getSharedPreferences("PREFS", 0).edit().putString("AdJson", """{"DV_APP_OPEN":"open"}""").commit()
        app.startProcessLifecycle()
        val screen = Robolectric.buildActivity(SplashActivity::class.java).setup()
        screen.pause().stop()
        // ProcessLifecycleOwner sends its stop event only after a short delay. Idling for one
        // second lets the app count as backgrounded before the splash screen starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // This drains the queue of started activities, so the startedOf call below sees only what
        // the return to the foreground launched.
        app.started()
        screen.start()
        idle()
        val lock = app.startedOf(DialerActivity::class.java)!!
        assertTrue(lock.getBooleanExtra("isFromRecent", false))
        val dialer = launchDialer(lock)
        dialer.type("1234")
        assertTrue(dialer.isFinishing)
        // Unlocking after a return from the background ends the dialer without opening the album
        // again.
        assertNull(app.startedOf(AlbumActivity::class.java))
    }

    @Test
    fun changedPasscodeMustDifferFromTheFakePin() {
        app.seedUser()
        app.welravia().edit().putString("FakePasscode", "5555").commit()
        val dialer = launchDialer(Intent(app, DialerActivity::class.java).putExtra("ChangePasscode", true))
        dialer.type("5555")
        // The cancel key is long-pressed between the refused entry and the new one.
        dialer.findViewById<android.view.View>(R.id.btn_cancel).performLongClick()
        dialer.type("2468")
        // A single entry of 2468 does not replace the passcode. Only the second, matching entry
        // stores it, and the dialer then finishes.
        assertEquals("1234", app.welravia().getString("Passcode", null))
        dialer.type("2468")
        assertEquals("2468", app.welravia().getString("Passcode", null))
        assertTrue(dialer.isFinishing)
    }

    @Test
    fun forgottenPasscodeIsShownForTheRightAnswer() {
        app.seedUser()
        // Typing 123456789 and Call makes the dialer start ForgetPasscodeActivity, whose intent
        // the next line replays.
        launchDialer().type("123456789")
        val screen = Robolectric.buildActivity(ForgetPasscodeActivity::class.java, app.startedOf(ForgetPasscodeActivity::class.java)).setup().get()
        val answer = screen.findViewById<EditText>(R.id.edittext_security_answer)
        answer.setText("cat")
        screen.findViewById<android.view.View>(R.id.button_security_answer).performClick()
        // The wrong answer "cat" shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog())
        // The stored answer is "rex", so "REX" being accepted means the comparison ignores case.
        // The dialog then shows the passcode 1234.
        answer.setText("REX")
        screen.findViewById<android.view.View>(R.id.button_security_answer).performClick()
        idle()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(android.R.id.message).text.contains("1234"))
    }

    @Test
    @Config(shadows = [MailServiceAt::class])
    fun forgotPostsTheRecoveryMailToTheMailService() {
        app.seedUser()
        var mail = ""
        // Port 0 lets the system pick a free port, which is read back through server.address.port.
        // The handler records the request path followed by the body.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            mail = exchange.requestURI.path + exchange.requestBody.readBytes().decodeToString()
            // The length of 2 matches the two bytes of "{}" written below.
            exchange.sendResponseHeaders(201, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.start()
        try {
            // With this base, the app's request is expected at /v3/smtp/email on the local server.
            MailServiceAt.url = "http://127.0.0.1:${server.address.port}/v3/"
            val screen = Robolectric.buildActivity(ForgetPasscodeActivity::class.java).setup().get()
            screen.findViewById<android.view.View>(R.id.btn_forgot).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The request runs off the main thread. Up to 200 rounds of idle plus 10 ms, about two
            // seconds, wait for the success text to show.
            repeat(200) { if (screen.shownText("Email sent on a@b.co") == null) { idle(); Thread.sleep(10) } }
            assertNotNull(screen.shownText("Email sent on a@b.co"))
            assertTrue(mail, mail.startsWith("/v3/smtp/email") && mail.contains("1234") && mail.contains("a@b.co"))
        } finally {
            server.stop(0)
            // Stopping the server and clearing url in finally runs even when an assertion fails.
            MailServiceAt.url = null
        }
    }

    @Test
    fun forgotWithoutStoredOrAccountEmailTakesATypedOne() {
        app.seedUser()
        // With the stored email removed, tapping forgot brings up a dialog asking for one, and its
        // save button stores what was typed under "email".
        app.welravia().edit().remove("email").commit()
        val screen = Robolectric.buildActivity(ForgetPasscodeActivity::class.java).setup().get()
        screen.findViewById<android.view.View>(R.id.btn_forgot).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit_text_email).setText("me@b.co")
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.button_save).performClick()
        assertEquals("me@b.co", app.welravia().getString("email", null))
    }

    @Test
    fun wrongCodeWithBreakInAlertTakesAndCountsAPhoto() {
        app.seedUser()
        becomePremium()
        app.welravia().edit().putBoolean("breakinalert", true).commit()
        // A front-facing camera is registered at id 0 for Robolectric's camera so the break-in
        // photo can be taken.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        launchDialer().type("9999")
        // A single wrong entry of 9999 gives exactly one file under filesDir/WelraVia/breakin and
        // a BreakInCount of 1.
        val photos = File(app.filesDir, "WelraVia/breakin").listFiles()!!
        assertEquals(1, photos.size)
        assertTrue(photos[0].name.endsWith("_breakin.jpg"))
        assertEquals(1, app.welravia().getInt("BreakInCount", 0))
    }
}
