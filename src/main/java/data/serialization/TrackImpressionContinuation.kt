/*
 * Posts an impression record as JSON and returns true only when the reply status is from 200 to
 * 299. It follows the same encode, log, post and close path as the other senders here, and the
 * response body is never read.
 */
package data.serialization

import api.SyncStateDao
import app.ads3.ImpressionPayload
import http.HttpExecutor
import kotlinx.serialization.encodeToString
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request.Builder
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun trackImpression(
    impression: ImpressionPayload,
    dependencies: SyncStateDao
): Boolean {
    return try {
        val jsonString = DefaultStorage.json.encodeToString(impression)
        val mediaType = "application/json".toMediaType()
        val body = jsonString.toRequestBody(mediaType)
        (dependencies.logger as Logger).log("Tracking impression: $jsonString")
        val httpRequest = Builder()
            .url("https://app.koah.ai/k/impression")
            .post(body)
            .build()
        (dependencies.httpExecutor as HttpExecutor).executeWithState(httpRequest, jsonString).use { response ->
            response.code in 200..299
        }
    } catch (e: Exception) {
        (dependencies.logger as Logger).log("Error tracking impression: ${e.message}")
        // Any exception, from encoding through the call, is logged with its message and reported
        // as false instead of being thrown.
        false
    }
}
