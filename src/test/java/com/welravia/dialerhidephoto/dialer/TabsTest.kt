/*
 * Drives the dialer screens through Robolectric against seeded call-log and contacts data, and
 * checks what each tab lists and which intents its clicks start. Each test seeds provider rows
 * through the callLog() and contacts() builders before the screen is built, because the screens
 * read that data once they are running. tab() is the shared entry point. It builds the dialer,
 * clicks one tab and reads started(app) once, so the later started(app) and callIntent checks in a
 * test see only what that test's own clicks start. Lists are checked through rows(), which is
 * given the row count each step expects.
 */
package com.welravia.dialerhidephoto.dialer

import android.content.DialogInterface
import android.content.Intent
import android.provider.CallLog
import android.telecom.TelecomManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.AppTest
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.call_back_screen.CallBackDetailDialog
import com.welravia.dialerhidephoto.call_back_screen.CallBackScreenActivity
import com.welravia.dialerhidephoto.contact_detail.ContactDetailsActivity
import com.welravia.dialerhidephoto.utils.AsyncContactNameLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Each dialer tab and contact screen with the provider data it reads. */
class TabsTest : AppTest() {

    /**
     * setUpDone(app) is applied before the activity is built so that the build already sees it,
     * and the activity is returned still showing the clicked tab.
     */
    private fun tab(id: Int): DialerActivity {
        setUpDone(app)
        val a = Robolectric.buildActivity(DialerActivity::class.java).setup().get()
        a.findViewById<View>(id).performClick()
        started(app)
        return a
    }

    /** As default dialer, the Recent tab lists the call log; a row calls; Edit → Clear → Yes empties the log. */
    @Test
    fun recentListsCallLogCallsAndClears() {
        // Two log rows, one missed and one outgoing, so the Recent list below must show exactly 2
        // rows.
        val log = callLog().add("555", CallLog.Calls.MISSED_TYPE).add("777", CallLog.Calls.OUTGOING_TYPE)
        contacts()
        // The test needs this app to be the default dialer for the Recent tab to list the log, and
        // the Telecom shadow sets that directly.
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        val a = tab(R.id.view_recent)
        val list = rows(a, R.id.recyclerview_call_log, 2)
        // The click goes to the rowFG child, not to the row itself. Exactly one started intent
        // then carries a contactNumber extra, which means the click placed one call.
        list.getChildAt(0).findViewById<View>(R.id.rowFG).performClick()
        assertEquals(1, started(app).count { it.hasExtra("contactNumber") })
        // The test walks Edit, then Clear, then the dialog's positive button to reach and confirm
        // the clear.
        a.findViewById<View>(R.id.text_call_log_edit).performClick()
        a.findViewById<View>(R.id.text_call_log_clear).performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // A selection of "1" is true for every row, so a count of 0 means both log rows were
        // deleted.
        assertEquals(0, log.count("1"))
        // The empty-history view is polled with waitFor because it is not expected to be visible
        // right after the dialog click.
        assertTrue(waitFor { a.findViewById<View>(R.id.text_no_recent_history).visibility == View.VISIBLE })
    }

    /** Both name loaders take a request made right after they are built, and a miss answers the default, not another number's name. */
    @Test
    fun recentNameLoadersAnswerEachNumberForItself() {
        contacts().add(1, "Ann", "555")
        val a = tab(R.id.view_recent)
        val found = mutableListOf<String?>()
        // The loader is built and then asked at once with no wait in between, which is the case
        // this test covers.
        val loader = AsyncContactNameLoader(a, "")
        loader.loadDrawableForContact("555", object : AsyncContactNameLoader.ImageCallback {
            override fun imageLoaded(contactName: String?, lookupKey: String?) { found += contactName }
        })
        // The name arrives later through the callback, so the list is polled until it holds Ann
        // exactly once.
        assertTrue(waitFor { found == listOf("Ann") })
        // 777 has no contact, so the direct return must be "" even though this loader has just
        // resolved 555 to Ann.
        assertEquals("", loader.loadDrawableForContact("777", object : AsyncContactNameLoader.ImageCallback {
            override fun imageLoaded(contactName: String?, lookupKey: String?) {}
        }))
        // The name is fully qualified because this package has its own AsyncContactNameLoader
        // beside the imported utils one. This one takes a lambda as its callback.
        val listLoader = com.welravia.dialerhidephoto.dialer.AsyncContactNameLoader(a, "")
        listLoader.loadDrawableForContact("555") { name, _ -> found += name }
        // Its answer for 555 is appended to the same list, so the expected list is now Ann twice.
        assertTrue(waitFor { found == listOf("Ann", "Ann") })
        assertEquals("", listLoader.loadDrawableForContact("777") { _, _ -> })
    }

    /** The Contacts tab lists contacts with numbers, filters by the search text, and a row opens its details. */
    @Test
    fun contactsSearchAndOpenDetails() {
        // Two contacts with numbers, ids 7 and 8, so the list first shows 2 rows.
        contacts().add(7, "Bob", "555").add(8, "Ann", "777")
        val a = tab(R.id.view_contacts)
        rows(a, R.id.recyclerview_contacts, 2)
        // "Bo" matches only Bob, so the next rows() check expects 1 row.
        a.findViewById<EditText>(R.id.edittext_search).setText("Bo")
        val list = rows(a, R.id.recyclerview_contacts, 1)
        assertEquals("Bob", list.getChildAt(0).findViewById<TextView>(R.id.text_contact_name).text.toString())
        list.getChildAt(0).performClick()
        // single() fails unless the row click started exactly one activity.
        val open = started(app).single()
        assertEquals(ContactDetailsActivity::class.java.name, open.component!!.className)
        // The id travels as the String "7", and the details test below opens the screen with the
        // same key.
        assertEquals("7", open.getStringExtra("contact_id"))
    }

    /** The Favourites tab shows starred contacts only; a row calls the number. */
    @Test
    fun favouritesShowStarredAndCall() {
        // Only Bob has starred = 1, so one row is expected even though two contacts exist.
        contacts().add(7, "Bob", "555", starred = 1).add(8, "Ann", "777")
        val a = tab(R.id.view_favourite)
        val list = rows(a, R.id.recyclerview_favourite, 1)
        list.getChildAt(0).findViewById<View>(R.id.rowFG).performClick()
        assertEquals("555", callIntent(app)?.getStringExtra("contactNumber"))
    }

    /** Contact details show the name and toggle STARRED on the Contacts provider. */
    @Test
    fun detailsToggleFavourite() {
        val c = contacts().add(7, "Bob", "555")
        setUpDone(app)
        val a = Robolectric.buildActivity(
            ContactDetailsActivity::class.java, Intent(app, ContactDetailsActivity::class.java).putExtra("contact_id", "7")
        ).setup().get()
        assertEquals("Bob", a.findViewById<TextView>(R.id.text_contact_details_contact_name).text.toString())
        val numbers = a.findViewById<RecyclerView>(R.id.recyclerview_phone_number)
        // The list is measured and laid out by hand because a RecyclerView only creates its row
        // children during a layout pass. A 500 by 500 box leaves room for the single number row.
        numbers.measure(0, 0); numbers.layout(0, 0, 500, 500)
        assertEquals(1, numbers.childCount)
        val favourite = a.findViewById<View>(R.id.text_option_add_favourites)
        favourite.performClick()
        // Each click flips STARRED on the provider row: 0 to 1 on the first click, then back to 0
        // on the second.
        assertEquals(1, c.count("_id = 7 AND starred = 1"))
        favourite.performClick()
        assertEquals(1, c.count("_id = 7 AND starred = 0"))
        a.findViewById<View>(R.id.ic_contact_details_call).performClick()
        assertEquals("555", callIntent(app)?.getStringExtra("contactNumber"))
    }

    /** The call-back screen names the caller, shows the last call's duration, and calls back. */
    @Test
    fun callBackScreenNamesCallerAndCalls() {
        contacts().add(7, "Bob", "555")
        // An incoming call from 555 lasting 75 seconds, which is the last call whose duration the
        // screen shows.
        callLog().add("555", CallLog.Calls.INCOMING_TYPE, duration = 75)
        setUpDone(app)
        val a = Robolectric.buildActivity(
            CallBackScreenActivity::class.java, Intent(app, CallBackScreenActivity::class.java).putExtra("phoneNumber", "555")
        ).setup().get()
        waitFor { true }
        // The dialog is found by using its class name as the fragment tag, and the cast fails if
        // the activity has not added it.
        val dialog = a.supportFragmentManager.findFragmentByTag(CallBackDetailDialog::class.java.name) as CallBackDetailDialog
        assertEquals("Bob", dialog.binding.textCallerName.text.toString())
        // The number text must begin with "555 " and continue past it, so it holds more than the
        // bare number.
        assertTrue(dialog.binding.textCallerNumber.text.toString().startsWith("555 "))
        dialog.binding.imageCallCaller.performClick()
        assertEquals("555", callIntent(app)?.getStringExtra("contactNumber"))
    }

    /** The More tab shows the version and "Rate" opens the store page of this package. */
    @Test
    fun moreRatesInStore() {
        val a = tab(R.id.view_more)
        waitFor { true }
        // A contains check rather than equality, so other text may surround "4.3.8".
        assertTrue(a.findViewById<TextView>(R.id.text_app_version).text.contains("4.3.8"))
        a.findViewById<View>(R.id.btn_rate_now).performClick()
        // Rate starts exactly one activity, and its data is the market details URI for this app's
        // own package name.
        assertEquals("market://details?id=${app.packageName}", started(app).single().dataString)
    }
}
