/*
 * Impression request body; it carries only the query's external id.
 */
package app.ads3

import kotlinx.serialization.Serializable

@Serializable
data class ImpressionPayload(
    val queryExternalId: String,
)
