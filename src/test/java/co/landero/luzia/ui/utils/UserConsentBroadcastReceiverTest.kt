/*
 * Drives UserConsentBroadcastReceiver with SMS Retriever broadcasts built by smsRetrieved and
 * records every intent its ConsentListener would launch. A SUCCESS status must launch the consent
 * intent carried in the broadcast, while a TIMEOUT status or an unrelated action must launch
 * nothing.
 */
package co.landero.luzia.ui.utils

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import consent.ConsentListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserConsentBroadcastReceiverTest {
    /**
     * Filled by the fake launcher; JUnit creates a new instance for each test method, so every
     * test starts with an empty list.
     */
    private val launched = mutableListOf<Intent>()
    private val receiver = UserConsentBroadcastReceiver().apply {
        // The launcher only records its input; unregister and contract exist because the abstract
        // class requires them.
        userConsentBroadcastReceiverListener = ConsentListener(object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent, options: ActivityOptionsCompat?) {
                launched += input
            }

            override fun unregister() {}

            override val contract: ActivityResultContract<Intent, *> = ActivityResultContracts.StartActivityForResult()
        })
    }

    /**
     * Builds the broadcast the SMS Retriever API sends: its action, a Status with the given code,
     * and the consent intent, which may be null.
     */
    private fun smsRetrieved(statusCode: Int, consent: Intent?) =
        Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(statusCode))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent)

    @Test
    fun successLaunchesTheConsentDialog() {
        val consent = Intent("consent.dialog")
        receiver.onReceive(RuntimeEnvironment.getApplication(), smsRetrieved(CommonStatusCodes.SUCCESS, consent))
        assertEquals(listOf("consent.dialog"), launched.map { it.action })
    }

    @Test
    fun timeoutAndOtherActionsLaunchNothing() {
        receiver.onReceive(RuntimeEnvironment.getApplication(), smsRetrieved(CommonStatusCodes.TIMEOUT, Intent("consent.dialog")))
        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent("other.action"))
        assertTrue(launched.isEmpty())
    }
}
