package io.getstream.chat.android.client.api2.model.requests

import io.getstream.chat.android.client.api2.model.dto.DownstreamMemberDto
import rl.u_2

/**
 * channel_member is required, so a response missing it fails to parse.
 */
@u_2(generateAdapter = true)
public data class UpdateMemberPartialResponse(
    public val channel_member: DownstreamMemberDto,
)
