/*
 * Builds the lock screen settings screen from an XML preference resource and attaches behavior to
 * three of its entries. The passcode entry opens DialerActivity with a change-passcode flag. The
 * facedown switch can only be turned on when Preferences holds a payload; otherwise the change is
 * refused and BecomePremiumDialog is shown. The fingerprint entry depends on Reprint, which is
 * initialized first, and is shown only when fingerprint hardware exists.
 */
package com.welravia.dialerhidephoto.lockscreen_setting.preference

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.common.BecomePremiumDialog
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.welravia.dialerhidephoto.utils.Preferences
import com.github.ajalt.reprint.core.Reprint

class LockScreenSettings : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.lockscreen_settings, rootKey)

        val changePasscode = findPreference<Preference>("changepasscode")
        val facedownPref = findPreference<SwitchPreferenceCompat>("facedown")


        changePasscode?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                val intent = Intent(activity, DialerActivity::class.java)
                // DialerActivity receives the boolean extra ChangePasscode as true; returning true
                // marks the click as handled.
                intent.putExtra("ChangePasscode", true)
                startActivity(intent)
                true
            }

        //ko cho bat facedown neu ko phai premium
        facedownPref?.setOnPreferenceChangeListener { _, newValue ->
            if (Preferences.getPayload(activity) == null && newValue == true) {


                activity?.also {
                    // The dialog is skipped if the activity is already destroyed, but the change
                    // is still rejected.
                    if (!it.isDestroyed) {
                        val becomePremiumDialog = BecomePremiumDialog.newInstance()
                        becomePremiumDialog.show(
                            childFragmentManager, BecomePremiumDialog::class.java.name
                        )
                    }
                }
                // Returning false keeps the switch off; turning it off is always accepted because
                // newValue is then false.
                false
            } else true
        }

        activity?.also {
            if (isAdded) {
                // Reprint has to be initialized before the hardware and enrollment checks below.
                Reprint.initialize(it)
                val pref = findPreference<Preference>("usefingerprint")
                if (pref != null) {
                    // The entry starts hidden, so it stays hidden when there is no fingerprint
                    // hardware.
                    pref.isVisible = false
                    if (Reprint.isHardwarePresent()) {
                        pref.isVisible = true
                        if (Reprint.hasFingerprintRegistered()) {
                            pref.isEnabled = true
                        } else {
                            pref.isEnabled = false
                            // With hardware present but no fingerprint enrolled, the entry is
                            // shown but disabled, with an explanatory summary.
                            pref.setSummary(R.string.pref_use_fingerprint_desc1)
                        }
                    } else {
                        pref.isVisible = false
                    }
                }
            }
        }


    }


    companion object {
        const val FRAGMENT_TAG = "my_lockscreen_preference_fragment"
    }

}
