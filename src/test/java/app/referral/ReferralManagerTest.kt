/*
 * Tests ReferralManager's parsing of install-referrer parameters and its read of a stored referral
 * code. A Preferences DataStore backed by a fresh temp file feeds StoreBackedCache, so each test
 * instance starts with an empty store.
 */
package app.referral

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.runBlocking
import storage.StoreBackedCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReferralManagerTest {
    private val store = StoreBackedCache(
        PreferenceDataStoreFactory.create {
            // The temp file is deleted right after it is created, so DataStore creates the file
            // itself and finds no earlier data.
            File.createTempFile("referral", ".preferences_pb").also { it.delete() }
        }
    )
    private val manager = ReferralManager(RuntimeEnvironment.getApplication(), AnalyticsRouter(emptyList()), store)

    @Test
    fun referrerParamIsTheValueOfTheFirstMatchingPair() {
        val params = "utm_source=app&referral_code=AB12".split("&")
        assertEquals("app", manager.findReferrerParam(params, "utm_source"))
        assertEquals("AB12", manager.findReferrerParam(params, "referral_code"))
        // A key that does not appear in the list yields null.
        assertNull(manager.findReferrerParam(params, "utm_medium"))
    }

    @Test
    fun referrerParamWithoutValueIsAbsent() {
        // A pair with no equals sign yields null rather than an empty string.
        assertNull(manager.findReferrerParam("utm_source&referral_code=AB12".split("&"), "utm_source"))
    }

    @Test
    fun storedCodeIsReadBack() = runBlocking {
        assertNull(manager.fetchReferralCode())
        store.writeEntry(ReferralManager.referrerCodeKey, "AB12")
        assertEquals(ReferralCode("AB12"), manager.fetchReferralCode())
    }
}
