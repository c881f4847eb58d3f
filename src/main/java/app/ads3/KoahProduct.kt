package app.ads3

import Ts.g_2

/**
 * Serialized by KoahProductSerializer; name is optional.
 */
@g_2
data class KoahProduct(val name: String? = null)
