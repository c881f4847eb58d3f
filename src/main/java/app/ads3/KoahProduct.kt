/*
 * Serializable product record whose name is optional and defaults to null.
 */
package app.ads3

import kotlinx.serialization.Serializable

@Serializable
data class KoahProduct(val name: String? = null)
