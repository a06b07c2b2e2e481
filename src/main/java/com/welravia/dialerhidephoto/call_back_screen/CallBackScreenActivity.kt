/*
 * Shows a call-back detail dialog for the phone number in the launching intent, then finishes
 * itself when onDialogClose reports that the dialog has closed.
 */
package com.welravia.dialerhidephoto.call_back_screen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welravia.dialerhidephoto.listeners.OnCloseListener

class CallBackScreenActivity : AppCompatActivity(), OnCloseListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is shown only on first creation, because after recreation the fragment
        // manager restores the fragments it already holds.
        if (savedInstanceState == null && !isFinishing && !isDestroyed && intent.hasExtra("phoneNumber")) {
            val phoneNumber = intent.getStringExtra("phoneNumber")
            if (!phoneNumber.isNullOrEmpty() && !phoneNumber.isNullOrBlank()) {
                val dialog = CallBackDetailDialog.newInstance(phoneNumber)
                dialog.show(supportFragmentManager,CallBackDetailDialog::class.java.name)
            }
        }
    }

    /**
     * If the activity is already finishing, it is not finished a second time.
     */
    override fun onDialogClose() {
        if (!isFinishing)
            finish()
    }
}
