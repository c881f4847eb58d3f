/*
 * Posts the app properties as JSON and reports whether the server accepted them. The body is
 * encoded with the shared json instance, logged, and sent through the dependency bundle's
 * executor. Only a status from 200 to 299 gives true, and the response body is never read, while
 * any exception is logged and gives false.
 */
package data.serialization

import api.SyncStateDao
import http.HttpExecutor
import kotlinx.serialization.encodeToString
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request.Builder
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun sendClientInfo(
    info: KoahAppProperties,
    dependencies: SyncStateDao
): Boolean {
    return try {
        val jsonString = DefaultStorage.json.encodeToString(info)
        val mediaType = "application/json".toMediaType()
        val body = jsonString.toRequestBody(mediaType)
        (dependencies.logger as Logger).log("Posting client info: $jsonString")
        val httpRequest = Builder()
            .url("https://app.koah.ai/client/info")
            .post(body)
            .build()
        (dependencies.httpExecutor as HttpExecutor).executeWithState(httpRequest, jsonString).use { response ->
            response.code in 200..299
        }
    } catch (e: Exception) {
        (dependencies.logger as Logger).log("Error sending client info: ${e.message}")
        false
    }
}
