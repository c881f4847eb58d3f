// Stand-in for Stream Chat's wire requests (not served by any registry): the bodies this app's API
// layer sends. QueryDraftMessagesRequest is read by the app's own QueryDraftMessagesRequestJsonAdapter.
package io.getstream.chat.android.client.api2.model.requests

import com.squareup.moshi.Json

data class QueryChannelsRequest(
    @Json(name = "filter_conditions") val filterConditions: Map<String, Any>,
    val offset: Int,
    val limit: Int,
    val sort: List<Map<String, Any>>,
    @Json(name = "message_limit") val messageLimit: Int,
    @Json(name = "member_limit") val memberLimit: Int,
    val state: Boolean = true,
    val watch: Boolean = true,
    val presence: Boolean = false,
)

data class QueryDraftMessagesRequest(
    val offset: Int?,
    val limit: Int?,
)
