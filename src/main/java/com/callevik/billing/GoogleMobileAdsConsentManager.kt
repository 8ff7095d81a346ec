package com.callevik.billing

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers the user's consent for ads through the User Messaging Platform.
 */
class GoogleMobileAdsConsentManager
/**
 * Instances come only from getInstance, so every caller shares one ConsentInformation.
 */
private constructor(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /** Whether a privacy options entry point is required. */
    val isPrivacyOptionsRequired: Boolean
        get() =
            consentInformation.privacyOptionsRequirementStatus ==
                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /** Whether ads may be requested with the current consent state. */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /** Requests a consent info update and shows the consent form if one is required. */
    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        // Forces the NOT_EEA debug geography for the given test device.
         val debugSettings =
             ConsentDebugSettings.Builder(activity)
                 .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA)
                 .addTestDeviceHashedId("FB82C59AA7DEC407E7ECE3A8E5EB9DC6")
                 .build()

        val params = ConsentRequestParameters.Builder()
             .setConsentDebugSettings(debugSettings)
             .build()

        // The form step runs only after the update succeeds, since whether a form is required is
        // known only then. The listener fires once per call: with the form's error or null, or
        // with the update error, in which case no form is shown.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
                    // Consent has been gathered.
                    onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError)
                }
            },
            { requestConsentError ->
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            }
        )
    }

    /** Shows the privacy options form. */
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    // A fun interface, so callers can pass a lambda.
    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    companion object {
        @Volatile private var instance: GoogleMobileAdsConsentManager? = null

        fun getInstance(context: Context) =
            instance
                ?: synchronized(this) { instance ?: GoogleMobileAdsConsentManager(context).also { instance = it } }
    }
}
