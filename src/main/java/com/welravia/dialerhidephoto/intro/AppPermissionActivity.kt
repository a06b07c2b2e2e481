/*
 * Shows just the permission slide through AppIntro2 when any permission is missing, then opens
 * DialerActivity on Done. Done on the permission slide passes only once all permissions are
 * granted; otherwise a snackbar asks for them. Done from any other state stores the intro flag and
 * goes straight on, and Back finishes the activity together with those below it in the task.
 */
package com.welravia.dialerhidephoto.intro

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.welravia.dialerhidephoto.utils.Preferences
import com.github.appintro.AppIntro2
import com.google.android.material.snackbar.Snackbar

class AppPermissionActivity : AppIntro2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isAllPermissionGranted = FunctionHelper.isAllPermissionGranted(applicationContext)
        // When everything is already granted no slide is added, so Done takes the else branch
        // below.
        if (!isAllPermissionGranted) {
            addSlide(CustomSlide5.newInstance())
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity.
        finishAffinity()
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        try {
            if (currentFragment is CustomSlide5) {
                val isAllPermissionGranted =
                    FunctionHelper.isAllPermissionGranted(applicationContext)
                if (isAllPermissionGranted) {
                    Preferences.setAppIntro(applicationContext, true)
                    startActivity(
                        Intent(applicationContext, DialerActivity::class.java)
                    )
                    finish()
                } else {
                    // A fragment without a view yields a null snackbar, so nothing is shown.
                    val snackbar = currentFragment.view?.let {
                        Snackbar.make(
                            it,
                            getString(R.string.grant_permission_to_continue),
                            Snackbar.LENGTH_LONG
                        )
                    }

                    snackbar?.setAction(
                        "X"
                    ) { snackbar.dismiss() }
                    snackbar?.show()
                }
            } else {
                // Reached when no permission slide exists; it stores the intro flag exactly as the
                // granted case does.
                Preferences.setAppIntro(applicationContext, true)
                startActivity(
                    Intent(applicationContext, DialerActivity::class.java)
                )
                finish()
            }
        } catch (ignored: IllegalStateException) {
        }
    }
}
