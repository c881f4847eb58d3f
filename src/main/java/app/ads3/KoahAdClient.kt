/*
 * Fetches ads and records impressions through KoahApi, keeping results in memory. Construction
 * starts a background IO coroutine that sends client info once; its failures are only logged.
 * loadAd answers from a synchronized LRU cache keyed by message id before it calls the API.
 * trackImpression skips query ids already reported successfully. Both collections are wrapped as
 * synchronized because the suspend methods may run on any thread.
 */
package app.ads3

import api.KoahApi
import device.ClientInfoHolder
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class KoahAdClient(
    config: KoahConfig,
    storage: KoahStorage
) {
    private val config: KoahConfig
    private val logger: Logger
    private val api: KoahApi
    private val cache: MutableMap<String, KoahAd>
    private val sentImpressions: MutableSet<String>

    init {
        val scope = CoroutineScope(Dispatchers.IO)

        this.config = config
        this.logger = Logger()
        val majongProvider = ClientInfoProvider(config, storage)
        this.api = KoahApi(config, majongProvider, this.logger)

        scope.launch() {
            sendClientInfo()
        }

        // Access order makes reads refresh an entry. 16 is only the starting capacity; eviction
        // begins past 100,000 entries.
        this.cache = Collections.synchronizedMap(LruCache(16, 0.75f, true))
        this.sentImpressions = Collections.synchronizedSet<String>(mutableSetOf<String>())
    }

    private suspend fun sendClientInfo() {
        try {
            val provider = ClientInfoHolder(config.context)
            val clientInfo = provider.lazyClientInfo.value

            api.sendClientInfo(clientInfo)
        } catch (e: Exception) {
            logger.error("Error sending client info during setup: ${e.message}")
        }
    }

    public suspend fun loadAd(request: KoahFetchAdRequest): KoahAd? {
        val cached = cache[request.messageId]
        if (cached != null) {
            return cached
        }

        val queryOptions = QueryOptions(messageId = request.messageId)
        val loadPayload = QueryRequestPayload(
            query = request.query,
            queryResponse = request.queryResponse,
            options = queryOptions
        )
        val result = api.loadAd(loadPayload)

        // Null results are not cached, so a later call with the same message id asks the API
        // again.
        result?.let {
            cache[request.messageId] = it
        }

        return result
    }

    suspend fun trackImpression(ad: KoahAd): Boolean {
        if (ad.adExternalId == null) return false
        if (ad.queryExternalId == null) return false
        // Deduplication is by queryExternalId; a repeat returns true without a network call.
        if (sentImpressions.contains(ad.queryExternalId)) return true

        val payload = ImpressionPayload(
            queryExternalId = ad.queryExternalId
        )
        val result = api.trackImpression(payload)

        // Recorded only on success, so a failed send can be retried.
        if (result) {
            sentImpressions.add(ad.queryExternalId)
        }
        return result
    }

    companion object {
        @Volatile
        private var instance: KoahAdClient? = null
    }
}
