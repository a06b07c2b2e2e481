package com.welravia.dialerhidephoto.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.welravia.dialerhidephoto.MyApplication
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.become_premium.BecomePremiumActivity
import com.welravia.dialerhidephoto.dialer.DialerActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The set FunctionHelper.isAllPermissionGranted asks for on SDK 35. */
val ALL_PERMISSIONS = arrayOf(
    Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
    Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_MEDIA_IMAGES,
    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA,
    Manifest.permission.ANSWER_PHONE_CALLS
)

/**
 * Indexed by digit value, so a non-digit character in a code throws.
 */
private val KEYS = intArrayOf(
    R.id.layout_number0, R.id.layout_number1, R.id.layout_number2, R.id.layout_number3, R.id.layout_number4,
    R.id.layout_number5, R.id.layout_number6, R.id.layout_number7, R.id.layout_number8, R.id.layout_number9
)

/**
 * Runs only tasks due now and does not advance the clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * What the system does before MyApplication.onCreate and Robolectric leaves out: starts the manifest's
 * androidx-startup provider, which attaches ProcessLifecycleOwner. AppInitializer and that owner are
 * process-wide static state, and activities of earlier tests were never stopped, so both are first put
 * back to those of a process with no activity started yet.
 */
fun MyApplication.startProcessLifecycle() {
    // The owner is a process-wide singleton, so its fields are reset in place rather than
    // replaced.
    val owner = ProcessLifecycleOwner.get()
    fun set(name: String, value: Any) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
    set("startedCounter", 0); set("resumedCounter", 0); set("pauseSent", true); set("stopSent", true)
    // Clearing the instance lets the provider initialize again instead of reusing the first test's
    // initializers.
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    // The authority must match the manifest's provider entry, "<package>.androidx-startup".
    Robolectric.setupContentProvider(InitializationProvider::class.java, "$packageName.androidx-startup")
}

/**
 * Mode 0 is MODE_PRIVATE.
 */
fun MyApplication.welravia() = getSharedPreferences("WelraVia", 0)

/** A user who went through intro, question and passcode set-up, with every permission granted. */
fun MyApplication.seedUser(passcode: String = "1234") {
    // commit writes before returning, so the activity launched next reads these values.
    welravia().edit().putBoolean("AppIntro", true).putString("SecurityQuestion", "Pet?")
        .putString("SecurityAnswer", "rex").putString("email", "a@b.co").putString("Passcode", passcode).commit()
    shadowOf(this).grantPermissions(*ALL_PERMISSIONS)
}

/**
 * A null intent gives Robolectric's default intent for the activity.
 */
fun launchDialer(intent: Intent? = null): DialerActivity =
    Robolectric.buildActivity(DialerActivity::class.java, intent).setup().get().also { idle() }

/** Presses the keypad keys of [code], then Call. */
fun Activity.type(code: String) {
    // Characters are taken from code in order, so "1234" presses 1, 2, 3, 4 before Call.
    for (c in code) findViewById<View>(KEYS[c - '0']).performClick()
    findViewById<View>(R.id.btn_call).performClick()
    idle()
}

/** Every activity started since the last call, in order. */
fun MyApplication.started(): List<Intent> = generateSequence { shadowOf(this).nextStartedActivity }.toList()

/**
 * Empties the whole queue like started(): intents of other screens are dropped, and only the last
 * match is returned.
 */
fun MyApplication.startedOf(screen: Class<*>): Intent? = started().lastOrNull { it.component?.className == screen.name }

fun Activity.button(text: String): Button {
    fun find(view: View): Button? = when {
        // Matches the exact, case-sensitive label.
        view is Button && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    // Fails with the label as message when no such button exists.
    return find(window.decorView).also { assertNotNull(text, it) }!!
}

/** The shown text view whose text contains [part], if any. */
fun Activity.shownText(part: String): TextView? {
    fun find(view: View): TextView? = when {
        // Ignores case and skips views that are not shown on screen.
        view is TextView && view.isShown && view.text.contains(part, true) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    return find(window.decorView)
}

/** The purchase screen's billing listener told of a bought, acknowledged subscription. */
fun becomePremium() {
    val screen = Robolectric.buildActivity(BecomePremiumActivity::class.java).setup().get()
    val purchase = Purchase("""{"productId":"yearly","purchaseToken":"t","purchaseState":0,"acknowledged":true,"developerPayload":"paid"}""", "")
    // Calls the listener directly, so no billing connection is involved.
    screen.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
    idle()
}
