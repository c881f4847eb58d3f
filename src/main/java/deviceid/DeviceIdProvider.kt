/*
 * Resolves one device identifier and keeps it. The stored value is tried first, then the
 * advertising id, then a UUID derived from ANDROID_ID, then a random UUID. The first one found is
 * written back to the key-value store and cached for later calls.
 */
package deviceid

import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.db.migrations.KeyValueStore as LuziaDataStore
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

class DeviceIdProvider(
    private val context: Context,
    private val luziaDataStore: LuziaDataStore,
) {
    private var cachedId: String? = null

    // Tried in this order until one of them yields an id
    private val sources = listOf(
        IdSource.DATA_STORE,
        IdSource.AD_ID,
        IdSource.SECURE_ID,
        IdSource.RANDOM_ID,
    )

    fun getOrCreateAdId(): String {
        // After the first success, the id comes back without locking or touching storage.
        cachedId?.let { return it }

        synchronized(this) {
            var adId: String? = null
            for (source in sources) {
                adId = when (source) {
                    IdSource.DATA_STORE ->
                        runBlocking(EmptyCoroutineContext) { luziaDataStore.readEntry(AD_ID_KEY) as String? }

                    IdSource.AD_ID ->
                        runCatching {
                            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                            // With limit ad tracking on, the id counts as missing; client
                            // exceptions also yield null.
                            if (info.isLimitAdTrackingEnabled) null else info.id
                        }.getOrNull()

                    IdSource.SECURE_ID ->
                        getSecureId()

                    IdSource.RANDOM_ID ->
                        UUID.randomUUID().toString()
                }
                // RANDOM_ID never yields null, so with this source list the loop always ends with
                // an id.
                if (adId != null) break
            }

            val resolved = adId ?: error("AD_ID could not be generated")

            // The write-back happens even when the id came from the store, and it blocks the
            // calling thread.
            runBlocking { luziaDataStore.writeEntry(AD_ID_KEY, resolved) }

            cachedId = resolved
            return resolved
        }
    }

    /** The device's language as a BCP 47 tag (e.g. "es-AR"), for the app language. */
    val deviceLanguageTag: String
        get() = java.util.Locale.getDefault().toLanguageTag()

    fun getSecureId(): String? =
        runCatching {
            val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID,
            )
            // Name-based UUID, so the same ANDROID_ID always gives the same string.
            androidId?.let { UUID.nameUUIDFromBytes(it.toByteArray()).toString() }
        }.getOrNull()
    companion object {
        private val AD_ID_KEY = stringPreferencesKey("device_ad_id")
    }
}
