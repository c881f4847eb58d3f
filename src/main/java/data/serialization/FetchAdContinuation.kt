/*
 * Posts an ad query as JSON and decodes the reply into an ad, or returns null if any step fails.
 * The query is encoded with the shared json instance and logged. It is then sent through the
 * dependency bundle's executor together with its JSON text, and `use` closes the response once its
 * body has been read.
 */
package data.serialization

import api.SyncStateDao
import app.ads3.KoahAd
import app.ads3.QueryRequestPayload
import http.HttpExecutor
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request.Builder
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun fetchAd(
    request: QueryRequestPayload,
    dependencies: SyncStateDao
): KoahAd? {
    return try {
        val jsonString = DefaultStorage.json.encodeToString(request)
        val mediaType = "application/json".toMediaType()
        val body = jsonString.toRequestBody(mediaType)
        (dependencies.logger as Logger).log("Fetching ad: $jsonString")
        val httpRequest = Builder()
            .url("https://app.koah.ai/query")
            .post(body)
            .build()
        (dependencies.httpExecutor as HttpExecutor).executeWithState(httpRequest, jsonString).use { response ->
            val responseBody = response.body?.string()
            // A non-2xx status or a missing body gives null, and a body that fails to decode
            // throws and is caught below.
            if (response.isSuccessful && responseBody != null) {
                DefaultStorage.parser.decodeFromString<KoahAd>(responseBody)
            } else {
                null
            }
        }
    } catch (e: Exception) {
        (dependencies.logger as Logger).log("Error fetching ad: ${e.message}")
        null
    }
}
