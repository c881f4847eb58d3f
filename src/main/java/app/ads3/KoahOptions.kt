/*
 * Serializable options whose only value, navigationType, is optional and defaults to null.
 */
package app.ads3

import kotlinx.serialization.Serializable

@Serializable
data class KoahOptions(val navigationType: String? = null)
