/*
 * Launches each secondary screen under Robolectric and checks only effects visible from outside.
 * These are values in the welravia preferences, AppCompat's process-wide night mode, started
 * intents, added dialog fragments and whether a screen finishes. Screens are built through open,
 * which pairs a screen class with an Intent to it and an optional block of extras. Night mode is
 * global, and AppCompat keeps live delegates in a static set. So the @Before and @After hooks
 * empty that set, and @After also resets night mode, keeping one test's screens and theme out of
 * the next.
 */
package com.welravia.dialerhidephoto.settings

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.about.AboutActivity
import com.welravia.dialerhidephoto.album.AlbumActivity
import com.welravia.dialerhidephoto.become_premium.BecomePremiumActivity
import com.welravia.dialerhidephoto.common.BecomePremiumDialog
import com.welravia.dialerhidephoto.common.ExitDialog
import com.welravia.dialerhidephoto.common.RateNowDialog
import com.welravia.dialerhidephoto.faq.FAQAnswerActivity
import com.welravia.dialerhidephoto.fake_pin.FakePINActivity
import com.welravia.dialerhidephoto.help.HelpActivity
import com.welravia.dialerhidephoto.help_translation.HelpTranslationActivity
import com.welravia.dialerhidephoto.main.MainActivity
import com.welravia.dialerhidephoto.mode.DarkModeActivity
import com.welravia.dialerhidephoto.start.becomePremium
import com.welravia.dialerhidephoto.start.idle
import com.welravia.dialerhidephoto.start.seedUser
import com.welravia.dialerhidephoto.start.started
import com.welravia.dialerhidephoto.start.startedOf
import com.welravia.dialerhidephoto.start.welravia
import com.welravia.dialerhidephoto.vault.item
import com.welravia.dialerhidephoto.vault.launch
import com.welravia.dialerhidephoto.vault.seenVault
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Dark mode, help and FAQ, translate, about, rate, exit and premium screens. */
class ScreensTest : AppTest() {

    /**
     * Builds an Intent to the screen, applies the caller's extras block to it, and passes both to
     * launch. The default block adds nothing.
     */
    private fun <T : AppCompatActivity> open(screen: Class<T>, extra: Intent.() -> Unit = {}) =
        launch(screen, Intent(app, screen).apply(extra))

    /**
     * Dialog fragments are looked up with their class's full name as the tag. The nullable cast
     * gives null when none was added, so callers can assert absence.
     */
    private fun AppCompatActivity.dialog(tag: Class<*>) = supportFragmentManager.findFragmentByTag(tag.name) as DialogFragment?

    /** The chooser last started, and the intent it wraps. */
    private fun chosen(): Intent = app.started().last().also { assertEquals(Intent.ACTION_CHOOSER, it.action) }
        .getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!

    /** AppCompat keeps every live screen to recreate it when the night mode changes: those of earlier tests are let go. */
    @Before
    fun forgetEarlierScreens() =
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    /**
     * The set is emptied before the reset so that setDefaultNightMode has none of this test's
     * screens left to recreate.
     */
    @After
    fun dayAgain() {
        forgetEarlierScreens()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    @Test
    fun darkModeIsAppliedAndAppliedAgainAfterARestart() {
        val screen = open(DarkModeActivity::class.java)
        // Picks the row whose text_mode reads Dark and confirms with the done menu item. The
        // checks run after idle().
        screen.findViewById<RecyclerView>(R.id.recyclerview_mode).item(R.id.text_mode, "Dark").performClick()
        shadowOf(screen).clickMenuItem(R.id.menu_done)
        idle()
        // Choosing Dark is expected to store 111 under ThemeType, set MODE_NIGHT_YES and finish
        // the screen.
        assertEquals(111, app.welravia().getInt("ThemeType", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(screen.isFinishing)

        // The mode is reset, then the application's onCreate runs again to mimic a restart. The
        // night mode must then come back from the stored ThemeType alone.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        // Clears WorkManager's static instance before onCreate runs a second time in the same
        // process.
        WorkManagerImpl.setDelegate(null)
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun darkModeTicksTheSavedChoiceAndSystemDefaultFollowsTheSystem() {
        // With 111 stored before the screen opens, the Dark row must show its image_done tick and
        // the Light row must not.
        app.welravia().edit().putInt("ThemeType", 111).commit()
        val screen = open(DarkModeActivity::class.java)
        val modes = screen.findViewById<RecyclerView>(R.id.recyclerview_mode)
        assertEquals(View.VISIBLE, modes.item(R.id.text_mode, "Dark").findViewById<View>(R.id.image_done).visibility)
        assertEquals(View.INVISIBLE, modes.item(R.id.text_mode, "Light").findViewById<View>(R.id.image_done).visibility)
        // System default is expected to store 333 and set MODE_NIGHT_FOLLOW_SYSTEM.
        modes.item(R.id.text_mode, "System default").performClick()
        shadowOf(screen).clickMenuItem(R.id.menu_done)
        assertEquals(333, app.welravia().getInt("ThemeType", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun helpOpensTheChosenAnswerAndWritesToSupport() {
        val help = open(HelpActivity::class.java)
        help.findViewById<View>(R.id.faq2).performClick()
        val faq = app.startedOf(FAQAnswerActivity::class.java)!!
        // The second FAQ row passes the zero-based position 1 as FaqPos. The answer screen is then
        // launched with that same intent and must show question and answer 2.
        assertEquals(1, faq.getIntExtra("FaqPos", -1))
        val answer = launch(FAQAnswerActivity::class.java, faq)
        assertEquals(app.getString(R.string.faq_question_2), answer.findViewById<TextView>(R.id.text_faq).text.toString())
        assertEquals(app.getString(R.string.faq_answer_2), answer.findViewById<TextView>(R.id.text_faq_answer).text.toString())

        help.findViewById<View>(R.id.contact_support).performClick()
        // Contact support goes through a chooser that wraps a message/rfc822 intent with exactly
        // one recipient.
        val mail = chosen()
        assertEquals("message/rfc822", mail.type)
        assertEquals("support@helpdesk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun helpTranslateWritesToTheTranslators() {
        // The translation row likewise wraps an ACTION_SEND mail with a single recipient in a
        // chooser.
        open(HelpTranslationActivity::class.java).findViewById<View>(R.id.help_translation).performClick()
        val mail = chosen()
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("translations@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun aboutShowsTheVersionAndSharesTheApp() {
        val about = open(AboutActivity::class.java)
        // The version label only has to contain the version name, not equal it.
        assertTrue(about.findViewById<TextView>(R.id.text_app_version).text.contains("4.2.6"))
        about.findViewById<View>(R.id.card_view_share).performClick()
        assertEquals("text/plain", chosen().type)
        // Rate now must start exactly one intent, whose data is the store page for this package.
        about.findViewById<View>(R.id.btn_rate_now).performClick()
        assertEquals("market://details?id=${app.packageName}", app.started().single().dataString)
    }

    @Test
    fun backOnTheLegacyHomeAsksForARatingAndFiveStarsOpenTheStore() {
        app.seenVault()
        // With FakePasscode false, the main screen is for the real vault. Back there is expected
        // to add RateNowDialog.
        val home = open(MainActivity::class.java) { putExtra("FakePasscode", false) }
        home.onBackPressed()
        idle()
        val rating = home.dialog(RateNowDialog::class.java)!!.requireView().findViewById<RatingBar>(R.id.rating_bar)
        // A tap on a bar that was never laid out would hit nothing, so the bar needs a nonzero
        // width first.
        assertTrue("rating bar laid out", rating.width > 0)
        // The result is dropped here; after the tap, started() must hold exactly one intent.
        app.started()
        // The tap lands just inside the right padding, on the last star. For example, width 300
        // with paddingRight 10 gives x = 289.
        val x = (rating.width - rating.paddingRight - 1).toFloat()
        val now = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A down and an up at the same time and point, vertically centred, form one tap.
            rating.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, rating.height / 2f, 0))
        idle()
        // Five stars are expected to open the store page and finish the main screen.
        assertEquals("market://details?id=${app.packageName}", app.started().single().dataString)
        assertTrue(home.isFinishing)
    }

    @Test
    fun backOnTheAlbumOffersTheExitDialogWhoseButtonLeaves() {
        app.seedUser()
        app.seenVault()
        val album = open(AlbumActivity::class.java) { putExtra("FakePasscode", false) }
        // The first back press only shows ExitDialog. The album stays open until the dialog's exit
        // button is pressed.
        album.onBackPressed()
        idle()
        assertFalse(album.isFinishing)
        album.dialog(ExitDialog::class.java)!!.requireView().findViewById<View>(R.id.button_exit).performClick()
        assertTrue(album.isFinishing)

        // After becomePremium, back on a fresh album adds no ExitDialog and finishes the screen
        // directly.
        becomePremium()
        val paid = open(AlbumActivity::class.java) { putExtra("FakePasscode", false) }
        paid.onBackPressed()
        idle()
        assertNull(paid.dialog(ExitDialog::class.java))
        assertTrue(paid.isFinishing)
    }

    @Test
    fun premiumDialogLeadsToThePurchaseScreenWhichStaysUnpaidWithoutPlay() {
        val fakePin = open(FakePINActivity::class.java)
        // Without premium, the fake PIN switch adds BecomePremiumDialog. The dialog's button
        // starts BecomePremiumActivity, which is then launched from the recorded intent.
        fakePin.findViewById<View>(R.id.switch_fake_pin).performClick()
        idle()
        fakePin.dialog(BecomePremiumDialog::class.java)!!.requireView().findViewById<View>(R.id.dialog_button_become_premium).performClick()
        val premium = launch(BecomePremiumActivity::class.java, app.startedOf(BecomePremiumActivity::class.java)!!)
        idle()
        // With no billing connection, the purchase button stays disabled.
        assertFalse(premium.findViewById<View>(R.id.button_purchase).isEnabled)
        // Neither a pending purchase nor one Play can't acknowledge (not connected) makes premium.
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Each Purchase is built from raw JSON holding a productId, token, state, acknowledged
        // flag and developerPayload, with an empty signature. Both are delivered with an OK
        // result.
        for ((state, acknowledged) in listOf(4 to true, 0 to false))
            premium.onPurchasesUpdated(ok, mutableListOf(Purchase("""{"productId":"premium_1_year","purchaseToken":"t","purchaseState":$state,"acknowledged":$acknowledged,"developerPayload":"p"}""", "")))
        idle()
        // Payload in welravia must stay unset and the screen must stay open.
        assertNull(app.welravia().getString("Payload", null))
        assertFalse(premium.isFinishing)
    }
}
