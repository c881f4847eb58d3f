/*
 * Serializable options carrying a required messageId with no default.
 */
package app.ads3

import kotlinx.serialization.Serializable

@Serializable
data class QueryOptions(val messageId: String)
