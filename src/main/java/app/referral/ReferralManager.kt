/*
 * Reads the install referrer once the referrer client reports its setup result. When the
 * referrer's utm_source is app, it pulls out referral_code and stores it under referrerCodeKey,
 * where fetchReferralCode reads it back. All work runs in a private IO coroutine scope. Each setup
 * result ends by closing the lazily built client.
 */
package app.referral

import analytics.AnalyticsRouter
import android.content.Context
import android.util.Log
import app.db.migrations.KeyValueStore as AppDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.reportIssue
import storage.StoreBackedCache

class ReferralManager(
    val context: Context,
    val analytics: AnalyticsRouter,
    val dataStore: AppDataStore,
) : InstallReferrerStateListener {
    /**
     * SupervisorJob keeps one failed child, such as a failing store write, from cancelling the
     * scope and the other coroutines.
     */
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Built on first use, so reading the referrer and ending the connection use the same client
     * instance.
     */
    val installReferrerClientLazy: Lazy<InstallReferrerClient> = lazy { InstallReferrerClient.newBuilder(context).build() }

    fun getInstallReferrerClient(): InstallReferrerClient =
        this.installReferrerClientLazy.value

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        this.scope.launch {
            // 0 is the library's OK response, and only then is the referrer read.
            if (responseCode == 0) {
                val client: InstallReferrerClient
                var referrerUrl: String
                try {
                    client = getInstallReferrerClient()
                    referrerUrl = client.getInstallReferrer().getInstallReferrer()
                } catch (e: Exception) {
                    // A failed read is logged and treated as an empty referrer. Parsing is then
                    // skipped, but the connection is still ended below.
                    analytics.logError("Referral code processing failed", e)
                    referrerUrl = ""
                }

                if (referrerUrl.length > 0) {
                    // Example: "utm_source=app&referral_code=ABC" splits into "utm_source=app" and
                    // "referral_code=ABC", giving source "app" and code "ABC".
                    val params = referrerUrl.split("&")
                    val source = findReferrerParam(params, "utm_source")
                    if (source != null && source == "app") {
                        val code = findReferrerParam(params, "referral_code")
                        if (code != null) {
                            // The write runs as its own child coroutine, so the outer one moves on
                            // to endConnection without waiting for it.
                            scope.launch {
                                (dataStore as StoreBackedCache).writeEntry(referrerCodeKey, code)
                            }
                        }
                    }
                }
            } else if (responseCode == 1) {
                // Codes 1 and 2 are reported and logged. Any other non-zero code goes straight to
                // closing the connection.
                reportIssue(analytics, "Referral not available: Connection not established")
                Log.w("Nimbus Client", "Referral not available: Connection not established")
            } else if (responseCode == 2) {
                reportIssue(analytics, "Referral not supported with the current Play Store app.")
                Log.w("Nimbus Client", "Referral not supported with the current Play Store app.")
            }

            try {
                // A failure while closing is only logged.
                getInstallReferrerClient().endConnection()
            } catch (e: Exception) {
                analytics.logError("Referral cancel operation", e)
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        Log.w("Nimbus Client", "Referral disconnected")
    }

    suspend fun fetchReferralCode(): ReferralCode? {
        // Null when no code has been stored yet.
        val referralCode = (this.dataStore as StoreBackedCache).readEntry(referrerCodeKey) as String?
        return if (referralCode != null) ReferralCode(referralCode) else null
    }

    // Returns the value after "=" of the first parameter that matches paramName
    fun findReferrerParam(params: List<String>, paramName: String): String? {
        // Takes the first element starting with paramName. The match is case-sensitive and by
        // prefix, so "referral_code_x=1" also matches "referral_code".
        val iterator = params.iterator()

        var result: String?
        while (true) {
            if (!iterator.hasNext()) {
                result = null
                break
            }

            val element = iterator.next()
            if (element.startsWith(paramName, false)) {
                result = element
                break
            }
        }

        if (result != null) {
            // Returns only the text between the first and second "=": "referral_code=ABC" gives
            // "ABC", "referral_code=" gives an empty string, and an element with no "=" gives
            // null.
            val values = result.split("=")
            if (values.size > 1) {
                return values[1]
            }
        }

        return null
    }

    companion object {
        val referrerCodeKey: Preferences.Key<String> = stringPreferencesKey("keyReferrerCode")
    }
}
