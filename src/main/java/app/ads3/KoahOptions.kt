package app.ads3

import Ts.g_2

/**
 * Serialized by KoahOptionsSerializer; navigationType may be absent.
 */
@g_2
data class KoahOptions(val navigationType: String? = null)
