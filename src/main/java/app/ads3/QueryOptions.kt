package app.ads3

import kotlinx.serialization.Serializable as g_2

/**
 * messageId is always required, both on decode and on encode.
 */
@g_2
data class QueryOptions(val messageId: String)
