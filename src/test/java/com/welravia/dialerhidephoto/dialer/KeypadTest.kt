/*
 * Drives DialerActivity's keypad over a FakeContacts provider after setUpDone. It covers T9 digit
 * matching, the "+N more" sheet of further matches, and speed dial set through
 * ContactPickActivity. A call is checked through the intent for PhoneAccountChooseActivity that
 * callIntent finds, after started(app) has discarded earlier intents. Each test fills contacts
 * before setUpDone and before the activity is built, so the data is there when the dialer first
 * queries.
 */
package com.welravia.dialerhidephoto.dialer

import android.content.DialogInterface
import android.net.Uri
import android.telecom.TelecomManager
import android.view.View
import android.widget.TextView
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.contact_picker.ContactPickActivity
import com.welravia.dialerhidephoto.dialer.fragments.keypad.BottomSheetFragmentContacts
import com.welravia.dialerhidephoto.dialer.fragments.keypad.KeypadFragment
import com.welravia.dialerhidephoto.phone_account_choose.PhoneAccountChooseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The keypad of DialerActivity after setup, on a fake contacts provider. */
class KeypadTest : AppTest() {

    /**
     * setup() takes the activity through create, start, resume and visible.
     */
    private fun dialer() = Robolectric.buildActivity(DialerActivity::class.java).setup().get()

    /** T9 digits 2-6-2 find "Bob"; tapping the name takes his number, Call places the call. */
    @Test
    fun t9DigitsShowContactAndCallIsPlaced() {
        // On the keypad, 2-6-2 spells B-O-B, while Ann would need 2-6-6.
        contacts().add(7, "Bob", "555").add(8, "Ann", "777")
        setUpDone(app)
        val a = dialer()
        for (id in intArrayOf(R.id.layout_number2, R.id.layout_number6, R.id.layout_number2)) a.findViewById<View>(id).performClick()
        val name = a.findViewById<TextView>(R.id.textDialContactName)
        assertTrue(waitFor { name.text.toString() == "Bob" })
        assertEquals("555", a.findViewById<TextView>(R.id.textDialContactNumber).text.toString())
        name.performClick()
        // Discards the activities started so far, so callIntent sees only what the Call button
        // starts.
        started(app)
        a.findViewById<View>(R.id.btn_call).performClick()
        val call = callIntent(app)!!
        assertEquals("555", call.getStringExtra("contactNumber"))
        // Running the chooser on that intent is what makes the shadow TelecomManager record the
        // outgoing call.
        Robolectric.buildActivity(PhoneAccountChooseActivity::class.java, call).setup()
        val tm = shadowOf(app.getSystemService(TelecomManager::class.java))
        assertEquals(Uri.parse("tel:555"), tm.onlyOutgoingCall.address)
    }

    /** A second match shows "+1 more"; the sheet lists both matches and a row opens that contact. */
    @Test
    fun moreMatchesOpenInSheet() {
        contacts().add(7, "Bob", "555").add(8, "Kim", "999")
        setUpDone(app)
        val a = dialer()
        // Both contacts are expected to match key 5: one is shown by name and the other is counted
        // as "+1 more".
        a.findViewById<View>(R.id.layout_number5).performClick()
        val counter = a.findViewById<TextView>(R.id.textContactCounter)
        assertTrue(waitFor { counter.text.toString() == "+1 more" })
        assertEquals("Bob", a.findViewById<TextView>(R.id.textDialContactName).text.toString())
        counter.performClick()
        // waitFor { true } idles the looper once, so the sheet fragment is attached.
        waitFor { true }
        val keypad = a.supportFragmentManager.fragments.single { it is KeypadFragment }
        // The sheet must be the keypad's only child fragment.
        val sheet = keypad.childFragmentManager.fragments.single() as BottomSheetFragmentContacts
        val list = sheet.binding.recyclerviewContacts
        assertTrue(waitFor { list.adapter?.itemCount == 2 && list.childCount == 2 })
        // Clears started intents, so single() below sees only the contact that the row opens.
        started(app)
        list.getChildAt(1).performClick()
        // The second row is expected to be Kim, whose contact id 8 is passed as a string extra.
        assertEquals("8", started(app).single().getStringExtra("contact_id"))
    }

    /** An empty slot is set through the contact picker, then long-press offers the call. */
    @Test
    fun speedDialSetFromPickerThenCalls() {
        contacts().add(7, "Bob", "555")
        setUpDone(app)
        val a = dialer()
        // A long press on the empty slot 4 asks to assign it, and the positive button starts the
        // picker.
        a.findViewById<View>(R.id.layout_number4).performLongClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val pick = started(app).last { it.component?.className == ContactPickActivity::class.java.name }
        val picker = Robolectric.buildActivity(ContactPickActivity::class.java, pick).setup().get()
        // The picker lists only Bob, so row 0 is his.
        rows(picker, R.id.recyclerview_contacts, 1).getChildAt(0).performClick()
        assertTrue(picker.isFinishing)
        assertEquals("7", shadowOf(picker).resultIntent.getStringExtra("contact_id"))
        // Hands the picker's result back to the dialer as the system would, which must store Bob's
        // number under "sppeddial4".
        shadowOf(a).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("555", app.getSharedPreferences("PREFS", 0).getString("sppeddial4", null))

        // With the slot now set, the same long press and positive button start a call to the
        // stored number.
        a.findViewById<View>(R.id.layout_number4).performLongClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("555", callIntent(app)?.getStringExtra("contactNumber"))
    }
}
