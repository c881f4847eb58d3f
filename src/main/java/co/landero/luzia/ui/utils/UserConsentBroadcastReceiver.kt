/*
 * Handles the SMS Retriever broadcast and, when it succeeds, passes the consent intent from its
 * extras to the listener's launcher so the consent dialog can be shown; the listener must be set
 * before any broadcast arrives.
 */
package co.landero.luzia.ui.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import consent.ConsentListener

class UserConsentBroadcastReceiver : BroadcastReceiver() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before registering the receiver.
     */
    lateinit var userConsentBroadcastReceiverListener: ConsentListener

    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents with any other action are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent?.extras
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

            // Status codes other than SUCCESS and TIMEOUT match no branch and do nothing.
            when (smsRetrieverStatus.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get consent intent
                    val consentIntent = extras!!
                        .getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    val consentListener = userConsentBroadcastReceiverListener
                    // Start activity to show consent dialog to user
                    if (consentIntent != null) {
                        // The launcher starts the consent activity; no launch happens when the
                        // intent extra is missing.
                        consentListener.launcher.launch(consentIntent)
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    // Reading the listener fails if it was never set.
                    userConsentBroadcastReceiverListener
                }
            }
        }
    }
}
