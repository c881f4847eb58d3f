/*
 * Moshi-parsed text content: parsing fails when content or metadata is missing, while context,
 * attachment id, web-search display data and webview data default to null.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentTextDto(
    @Json(name = "content") val content: String,
    @Json(name = "context") val context: String? = null,
    @Json(name = "metadata") val metadata: ContentMetadataDto,
    @Json(name = "attachmentId") val attachmentId: String? = null,
    @Json(name = "webSearchDisplayData") val webSearchData: WebSearchDataDto? = null,
    @Json(name = "webview") val webviewData: WebViewDataDto? = null,
)
