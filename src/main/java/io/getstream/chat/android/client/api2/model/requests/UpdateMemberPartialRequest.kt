package io.getstream.chat.android.client.api2.model.requests

import rl.u_2

/**
 * Parsing requires both keys, so send empty collections rather than omitting either.
 */
@u_2(generateAdapter = true)
public data class UpdateMemberPartialRequest(
    public val `set`: Map<String, Any>,
    public val unset: List<String>,
)
