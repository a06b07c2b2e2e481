// Stand-in for Facebook Audience Network's AudienceNetworkAds (the real SDK loads an embedded dex
// at run time, which a JVM host can't): initialising reports failure to the listener.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    private var initialized = false

    @JvmStatic
    fun isInitialized(context: Context?): Boolean = initialized

    @JvmStatic
    fun buildInitSettings(context: Context?) = InitSettingsBuilder()

    interface InitListener {
        fun onInitialized(result: InitResult)
    }

    class InitResult(val isSuccess: Boolean, val message: String)

    class InitSettingsBuilder internal constructor() {
        private var listener: InitListener? = null

        fun withInitListener(listener: InitListener) = apply { this.listener = listener }

        fun initialize() {
            initialized = true
            listener?.onInitialized(InitResult(false, "Audience Network is not available here"))
        }
    }
}
