package io.getstream.chat.android.client.api2.model.requests

import rl.u_2

/**
 * text must be present and non-null for its adapter to parse this.
 */
@u_2(generateAdapter = true)
public data class SuggestPollOptionRequest(
    public val text: String,
)
