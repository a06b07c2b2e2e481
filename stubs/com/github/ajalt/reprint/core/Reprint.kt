// Stand-in for Reprint (fingerprint authentication): the device here has no fingerprint hardware
// unless a test says otherwise (hardwarePresent / fingerprintRegistered), and authentication
// succeeds only when a test calls fingerprintRecognised().
package com.github.ajalt.reprint.core

import android.content.Context

object Reprint {
    var hardwarePresent = false
    var fingerprintRegistered = false
    private var listener: AuthenticationListener? = null

    /**
     * The context is ignored and no fingerprint module is registered here, unlike Reprint; the two
     * flags above decide instead.
     */
    @JvmStatic
    fun initialize(context: Context) {}

    @JvmStatic
    fun isHardwarePresent(): Boolean = hardwarePresent

    @JvmStatic
    fun hasFingerprintRegistered(): Boolean = hardwarePresent && fingerprintRegistered

    /** Waits for a finger; without hardware or an enrolled finger it fails at once (fatal). */
    @JvmStatic
    fun authenticate(listener: AuthenticationListener) {
        when {
            !hardwarePresent -> listener.onFailure(AuthenticationFailureReason.NO_HARDWARE, true, "No fingerprint hardware", 0, 0)
            !fingerprintRegistered -> listener.onFailure(AuthenticationFailureReason.NO_FINGERPRINTS_REGISTERED, true, "No fingerprint registered", 0, 0)
            else -> this.listener = listener
        }
    }

    /** A test's call: the waiting authentication sees a recognised finger. */
    fun fingerprintRecognised() {
        listener?.also { listener = null }?.onSuccess(0)
    }
}
