package com.welravia.dialerhidephoto.vault

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.MyApplication
import com.welravia.dialerhidephoto.start.idle

import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Mode 0 is MODE_PRIVATE.
 */
fun MyApplication.vaultPrefs() = getSharedPreferences("WelraVia", 0)

/**
 * The vault lives in app-internal storage under WelraVia.
 */
fun MyApplication.vault(path: String) = File(filesDir, "WelraVia/$path")

/** A file with [text] in it, its folders made. */
fun File.write(text: String = name): File = apply { parentFile!!.mkdirs(); writeText(text) }

/** No first-visit instruction dialog, an e-mail already stored. */
fun MyApplication.seenVault() {
    vaultPrefs().edit().putBoolean("AlertDialog", false).putString("email", "a@b.co").commit()
}

fun <T : Activity> launch(screen: Class<T>, intent: Intent): T =
    Robolectric.buildActivity(screen, intent).setup().get().also { idle() }

/** Runs posted and background work until [done] holds (bounded); a view or file not there yet counts as not done. */
fun waitFor(what: String, done: () -> Boolean) {
    // At most 300 rounds of idling and 10 ms sleeps, about 3 s of sleep in total.
    repeat(300) {
        // A condition that throws counts as not yet met.
        if (try { done() } catch (e: Exception) { false }) return
        idle()
        Thread.sleep(10)
    }
    // Checked once more outside the catch, so a throwing condition fails with its own exception.
    if (!done()) fail("never happened: $what")
}

/** The item of a RecyclerView whose [textId] reads [text], scrolled into view. */
fun RecyclerView.item(textId: Int, text: String): View {
    for (pos in 0 until adapter!!.itemCount) {
        // Scrolling alone lays nothing out here, so the list is measured and laid out at its
        // current size to get a bound holder for pos.
        scrollToPosition(pos)
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
        val view = findViewHolderForAdapterPosition(pos)?.itemView ?: continue
        if (view.findViewById<TextView>(textId)?.text?.toString() == text) return view
    }
    fail("no item $text")
    // Never reached, since fail throws; it gives the function its non-null return.
    throw AssertionError()
}

fun RecyclerView.texts(textId: Int): List<String> = (0 until adapter!!.itemCount).map { pos ->
    val holder = adapter!!.createViewHolder(this, adapter!!.getItemViewType(pos))
    @Suppress("UNCHECKED_CAST")
    (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, pos)
    holder.itemView.findViewById<TextView>(textId).text.toString()
}

/** Taps the item titled [title] of the popup menu on screen. */
fun choosePopup(title: String) {
    idle()
    fun list(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }
    // Newest window first, so the popup on top is found before any list in the activity.
    val menu = WindowManagerGlobal.getInstance().windowViews.reversed().firstNotNullOf { list(it) }
    // Titles are trimmed before comparing.
    val pos = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).title.toString().trim() == title }
    menu.performItemClick(menu.adapter.getView(pos, null, menu), pos, menu.adapter.getItemId(pos))
    idle()
}

private fun View.find(match: (View) -> Boolean): View? = when {
    match(this) -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(match) }
    else -> null
}

/** Taps [title] in the action mode bar, or in its overflow menu. */
fun Activity.actionModeItem(title: String) {
    val decor = window.decorView
    decor.find { it is ActionMenuItemView && it.itemData.title.toString() == title }?.performClick()
        ?: run {
            // The overflow button's class is not public in appcompat, so it is matched by simple
            // name.
            decor.find { it.javaClass.simpleName == "OverflowMenuButton" }!!.performClick()
            choosePopup(title)
        }
    idle()
}

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/** The view [id] of the latest dialog, or null while none shows it. */
fun <T : View> dialogView(id: Int): T? = ShadowDialog.getLatestDialog()?.findViewById(id)

/** Clicks the button of the latest alert dialog that reads [text]. */
fun clickAlertButton(text: String) {
    val dialog = latestDialog() as AlertDialog
    val button = listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE)
        .map { dialog.getButton(it) }.first { it != null && it.text.toString() == text }
    button.performClick()
    idle()
}

/** The intent the activity started for a result, answered with [data]. */
fun Activity.answerPicker(data: Intent): Intent {
    // Takes the next start recorded for a result; it is null, and the next line throws, if none is
    // waiting.
    val request = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, data)
    idle()
    return request.intent
}
