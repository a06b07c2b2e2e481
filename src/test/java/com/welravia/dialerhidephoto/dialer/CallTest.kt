/*
 * Registers two enabled, call-capable phone accounts with the shadow TelecomManager and opens
 * PhoneAccountChooseActivity for number 555. The test then clicks the second listed row. The call
 * the shadow records must carry tel:555 and the second account's handle, and the activity must be
 * finishing.
 */
package com.welravia.dialerhidephoto.dialer

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.phone_account_choose.PhoneAccountChooseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** PhoneAccountChooseActivity with two SIMs and no default lists them; the chosen one places the call. */
class CallTest : AppTest() {

    @Test
    fun chosenSimPlacesTheCall() {
        // Granted before the activity is built, so neither creation nor the click is refused for
        // lack of a permission.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        val tm = app.getSystemService(TelecomManager::class.java)
        // Both handles share one component and differ only by id, which is also the label that the
        // row must show.
        val sims = listOf("SIM 1", "SIM 2").map { PhoneAccountHandle(ComponentName(app, "x.Sim"), it) }
        for (sim in sims) {
            tm.registerPhoneAccount(PhoneAccount.builder(sim, sim.id).setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build())
            // Each account is also marked enabled in the shadow, next to its registration.
            shadowOf(tm).enablePhoneAccount(sim, true)
        }
        val a = Robolectric.buildActivity(
            PhoneAccountChooseActivity::class.java,
            Intent(app, PhoneAccountChooseActivity::class.java).putExtra("contactNumber", "555")
        ).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.recyclerview_phone_accounts)
        // waitFor idles the looper until the adapter has bound both rows.
        assertTrue(waitFor { list.childCount == 2 })
        val second = list.getChildAt(1)
        assertEquals("SIM 2", second.findViewById<TextView>(R.id.text_phone_account).text.toString())
        second.performClick()
        // Expects exactly one recorded outgoing call.
        val call = shadowOf(tm).onlyOutgoingCall
        assertEquals(Uri.parse("tel:555"), call.address)
        // The chosen account travels in the call's extras under EXTRA_PHONE_ACCOUNT_HANDLE; the
        // untyped getParcelable is deprecated, which is why the warning is suppressed.
        @Suppress("DEPRECATION")
        assertEquals(sims[1], call.extras.getParcelable<PhoneAccountHandle>(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE))
        assertTrue(a.isFinishing)
    }
}
