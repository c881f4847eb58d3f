/*
 * Request body carrying the text of a suggested poll option.
 */
package io.getstream.chat.android.client.api2.model.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SuggestPollOptionRequest(
    public val text: String,
)
