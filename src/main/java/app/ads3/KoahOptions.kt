package app.ads3

import kotlinx.serialization.Serializable as g_2

/**
 * Serialized by KoahOptionsSerializer; navigationType may be absent.
 */
@g_2
data class KoahOptions(val navigationType: String? = null)
