/*
 * Holds one field error: the field's key and its message.
 */
package network.errors

data class ExtraErrorDetail(
    val key: String,
    val message: String,
)
