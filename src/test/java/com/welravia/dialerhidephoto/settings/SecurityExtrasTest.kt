/*
 * Exercises the security screens under Robolectric, each launched by open with a bare Intent.
 * Premium-gated switches are checked two ways. Without premium, a click must add
 * BecomePremiumDialog and leave the stored flag off. After becomePremium, the same click must take
 * effect. Other checks follow started intents, files under the vault's breakin folder, the
 * device-admin request and its result, the preference fragment's rows, and accelerometer events
 * fed through the shadow SensorManager.
 */
package com.welravia.dialerhidephoto.settings

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import com.github.ajalt.reprint.core.Reprint
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.album.AlbumActivity
import com.welravia.dialerhidephoto.break_in_alert.BreakInAlertActivity
import com.welravia.dialerhidephoto.break_in_alert_view.BreakInImageViewActivity
import com.welravia.dialerhidephoto.common.BecomePremiumDialog
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.welravia.dialerhidephoto.fake_pin.FakePINActivity
import com.welravia.dialerhidephoto.lockscreen_setting.LockScreenSettingsActivity
import com.welravia.dialerhidephoto.lockscreen_setting.preference.LockScreenSettings
import com.welravia.dialerhidephoto.receiver.MyDevicePolicyReceiver
import com.welravia.dialerhidephoto.start.becomePremium
import com.welravia.dialerhidephoto.start.idle
import com.welravia.dialerhidephoto.start.started
import com.welravia.dialerhidephoto.start.startedOf
import com.welravia.dialerhidephoto.start.welravia
import com.welravia.dialerhidephoto.uninstall_protection.UninstallProtectionActivity
import com.welravia.dialerhidephoto.vault.latestDialog
import com.welravia.dialerhidephoto.vault.launch
import com.welravia.dialerhidephoto.vault.vault
import com.welravia.dialerhidephoto.vault.write
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Fake PIN, break-in alert, uninstall protection and lock-screen settings. */
class SecurityExtrasTest : AppTest() {

    /**
     * Opens the screen with a plain Intent that carries no extras.
     */
    private fun <T : AppCompatActivity> open(screen: Class<T>) = launch(screen, Intent(app, screen))

    /**
     * True when a fragment tagged with BecomePremiumDialog's full class name is present. It
     * extends FragmentManager so it can check both an activity's manager and a fragment's child
     * manager.
     */
    private fun FragmentManager.premiumDialogShown() = findFragmentByTag(BecomePremiumDialog::class.java.name) != null

    @Test
    fun fakePinNeedsPremiumThenLeadsToSettingAndViewingTheDecoy() {
        var screen = open(FakePINActivity::class.java)
        screen.findViewById<View>(R.id.switch_fake_pin).performClick()
        // IsFakePin is read with default true, so the check fails if the key is missing; it passes
        // only if false was actually stored. The set-PIN row must stay GONE.
        idle()
        assertTrue(screen.supportFragmentManager.premiumDialogShown())
        assertFalse(app.welravia().getBoolean("IsFakePin", true))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_set_fake_pin).visibility)

        becomePremium()
        // A new screen is opened after becomePremium, and the first instance is left as it is.
        screen = open(FakePINActivity::class.java)
        screen.findViewById<View>(R.id.switch_fake_pin).performClick()
        assertTrue(app.welravia().getBoolean("IsFakePin", false))
        // The result is dropped before the rows whose started intents are checked with startedOf.
        app.started()
        screen.findViewById<View>(R.id.layout_set_fake_pin).performClick()
        val setPin = app.startedOf(DialerActivity::class.java)!!
        // Setting the decoy opens the dialer with both ChangePasscode and FakePin true. Viewing
        // its data opens the album with FakePasscode true.
        assertTrue(setPin.getBooleanExtra("ChangePasscode", false) && setPin.getBooleanExtra("FakePin", false))
        screen.findViewById<View>(R.id.layout_view_fake_pin_data).performClick()
        assertTrue(app.startedOf(AlbumActivity::class.java)!!.getBooleanExtra("FakePasscode", false))
    }

    @Test
    fun fakePinAlreadyOnCanBeTurnedOffByItsRowWithoutPremium() {
        // Seeds an enabled fake PIN with a stored decoy passcode. The screen therefore opens
        // checked and labels the row with str_change_pin.
        app.welravia().edit().putBoolean("IsFakePin", true).putString("FakePasscode", "5555").commit()
        val screen = open(FakePINActivity::class.java)
        assertTrue(screen.findViewById<android.widget.CompoundButton>(R.id.switch_fake_pin).isChecked)
        assertEquals(app.getString(R.string.str_change_pin), screen.findViewById<TextView>(R.id.text_set_fake_pin).text.toString())
        // The click is on the row, not the switch. Turning the fake PIN off must work and add no
        // premium dialog.
        screen.findViewById<View>(R.id.layout_fake_pin).performClick()
        idle()
        assertFalse(app.welravia().getBoolean("IsFakePin", true))
        assertFalse(screen.supportFragmentManager.premiumDialogShown())
    }

    @Test
    fun breakInListShowsViewsAndDeletesThePhotosAndItsSwitchNeedsPremium() {
        // Two break-in photos are written whose names put a timestamp before _breakin.jpg. Each
        // row is expected to show that timestamp part as its date.
        app.vault("breakin/2024-01-01 10:00:00_breakin.jpg").write()
        app.vault("breakin/2024-01-02 11:30:00_breakin.jpg").write()
        val screen = open(BreakInAlertActivity::class.java)
        val list = screen.findViewById<ListView>(R.id.list_break_in_alert)
        assertEquals(2, list.adapter.count)
        // Rows 0 and 1 are built with getView directly. They are compared as a set, so the list's
        // order does not matter.
        val dates = (0..1).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.text_break_in_alert_datetime).text.toString() }
        assertEquals(setOf("2024-01-01 10:00:00", "2024-01-02 11:30:00"), dates.toSet())

        // Clicking row 1 starts the viewer, whose action bar must read 2/2 for the second of two
        // photos.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 0)
        val viewer = launch(BreakInImageViewActivity::class.java, app.startedOf(BreakInImageViewActivity::class.java)!!)
        assertEquals("2/2", viewer.supportActionBar!!.title)

        // The delete menu item must remove every file in breakin, empty the adapter and show
        // lout_no_files.
        shadowOf(screen).clickMenuItem(R.id.menu_delete)
        assertEquals(0, app.vault("breakin").list()!!.size)
        assertEquals(0, list.adapter.count)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.lout_no_files).visibility)

        // The alert switch is premium-gated. Without premium it adds the dialog, and breakinalert
        // stays false even though it is read with default true.
        screen.findViewById<View>(R.id.switch_break_in_alert).performClick()
        idle()
        assertTrue(screen.supportFragmentManager.premiumDialogShown())
        assertFalse(app.welravia().getBoolean("breakinalert", true))
    }

    @Test
    fun uninstallProtectionAsksForDeviceAdminAndRemovesIt() {
        // The receiver component that the admin request must name.
        val admin = ComponentName(app, MyDevicePolicyReceiver::class.java)
        var screen = open(UninstallProtectionActivity::class.java)
        val protect = screen.findViewById<android.widget.CompoundButton>(R.id.switch_uninstall_protection)
        // Declining the explanation dialog leaves the switch unchecked and starts no activity for
        // result.
        protect.performClick()
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(protect.isChecked)
        assertEquals(null, shadowOf(screen).nextStartedActivityForResult)
        // Tapping the row and accepting starts ACTION_ADD_DEVICE_ADMIN for this receiver.
        screen.findViewById<View>(R.id.layout_uninstall_protection).performClick()
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.action)
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName::class.java))

        // The shadow DevicePolicyManager marks the admin active before RESULT_OK is handed to the
        // screen, which must then check the switch.
        val dpm = app.getSystemService(DevicePolicyManager::class.java)
        shadowOf(dpm).setActiveAdmin(admin)
        shadowOf(screen).receiveResult(request, android.app.Activity.RESULT_OK, null)
        assertTrue(protect.isChecked && dpm.isAdminActive(admin))
        // A new screen must open checked while the admin is active. Clicking its switch must
        // deactivate the admin.
        screen = open(UninstallProtectionActivity::class.java)
        val switch = screen.findViewById<android.widget.CompoundButton>(R.id.switch_uninstall_protection)
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(dpm.isAdminActive(admin))
    }

    @Test
    fun lockScreenChangesPasscodeGatesFaceDownLockAndHidesFingerprint() {
        val screen = open(LockScreenSettingsActivity::class.java)
        // Preferences are taken from the LockScreenSettings fragment, found by its FRAGMENT_TAG.
        val prefs = screen.supportFragmentManager.findFragmentByTag(LockScreenSettings.FRAGMENT_TAG) as LockScreenSettings
        // Change passcode opens the dialer with ChangePasscode true.
        prefs.findPreference<Preference>("changepasscode")!!.performClick()
        assertTrue(app.startedOf(DialerActivity::class.java)!!.getBooleanExtra("ChangePasscode", false))

        val faceDown = prefs.findPreference<SwitchPreferenceCompat>("facedown")!!
        // Without premium, facedown stays off in both the switch and the default
        // SharedPreferences. The dialog is added to the fragment's childFragmentManager.
        faceDown.performClick()
        idle()
        assertFalse(faceDown.isChecked)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("facedown", false))
        assertTrue(prefs.childFragmentManager.premiumDialogShown())
        // With Reprint.hardwarePresent false, the fingerprint row is hidden.
        assertFalse(prefs.findPreference<Preference>("usefingerprint")!!.isVisible)
        becomePremium()
        // After becomePremium, the same click must persist facedown as true.
        faceDown.performClick()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("facedown", false))
        // Face down on a vault screen locks it with the dialer.
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        // Registers an accelerometer so the album has a sensor to listen to. The shadow then
        // delivers events to every registered listener.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        open(AlbumActivity::class.java)
        app.started()
        // Z at +9.8 (device face up) must start nothing. Z at -9.8 (face down) must start the
        // dialer with isFromRecent true.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.8f)).build())
        assertEquals(null, app.startedOf(DialerActivity::class.java))
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, -9.8f)).build())
        assertTrue(app.startedOf(DialerActivity::class.java)!!.getBooleanExtra("isFromRecent", false))

        // Claiming fingerprint hardware makes the row visible but disabled. The finally block
        // resets this static flag so later tests see no hardware.
        Reprint.hardwarePresent = true
        try {
            val fingerprint = open(LockScreenSettingsActivity::class.java).supportFragmentManager
                .findFragmentByTag(LockScreenSettings.FRAGMENT_TAG).let { it as LockScreenSettings }
                .findPreference<Preference>("usefingerprint")!!
            assertTrue(fingerprint.isVisible)
            assertFalse(fingerprint.isEnabled)
        } finally {
            Reprint.hardwarePresent = false
        }
    }
}
