/*
 * Partial member update body: a map of values to set and a list of names to unset.
 */
package io.getstream.chat.android.client.api2.model.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateMemberPartialRequest(
    public val `set`: Map<String, Any>,
    public val unset: List<String>,
)
