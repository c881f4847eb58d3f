/*
 * Response body holding the channel member returned after a partial member update.
 */
package io.getstream.chat.android.client.api2.model.requests

import io.getstream.chat.android.client.api2.model.dto.DownstreamMemberDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateMemberPartialResponse(
    public val channel_member: DownstreamMemberDto,
)
