package com.welravia.dialerhidephoto.utils

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * The constructor is private, so instances come from getInstance and share one ConsentInformation.
 */
class GoogleMobileAdsConsentManager private constructor(
    context: Context
) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /**
     * The success path and the failure path both end in consentGatheringComplete, so callers
     * handle either outcome through one listener.
     */
    fun gatherConsent(
        activity: Activity?,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        // Debug settings forcing the EEA geography are built but not applied to the request.
        ConsentDebugSettings.Builder(activity)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("B17FEF369931DBB7A32B6D291C68A15D")
            .build()

        // Create a ConsentRequestParameters object.
        val params =
            ConsentRequestParameters.Builder()
                .build()

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // Runs only after the consent info update succeeds, so the form decision uses the
                // refreshed status.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    // Consent has been gathered.
                    onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError)
                }
            },
            { requestConsentError ->
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            }
        )
    }

    /** Helper variable to determine if the app can request ads. */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /** A listener interface that listens for a consent gathering complete event. */
    fun interface OnConsentGatheringCompleteListener {
        /**
         * Called when consent gathering is complete.
         *
         * @param error The error that occurred, or null if consent was gathered successfully or wasn't
         * required.
         */
        fun consentGatheringComplete(error: FormError?)
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        /**
         * Get the instance of the GoogleMobileAdsConsentManager, creating it if needed.
         *
         * @param context The Context object.
         * @return The GoogleMobileAdsConsentManager instance.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            // Double-checked locking. The volatile read skips the lock once the instance is set,
            // and the second check stops two threads from both constructing it. Only the first
            // context passed is kept; later ones are ignored.
            return instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context)
                    .also { instance = it }
            }
        }
    }
}
