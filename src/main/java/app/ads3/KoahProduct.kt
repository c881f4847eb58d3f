package app.ads3

import kotlinx.serialization.Serializable as g_2

/**
 * Serialized by KoahProductSerializer; name is optional.
 */
@g_2
data class KoahProduct(val name: String? = null)
