/*
 * Supplies a fixed message for a failed read of a TLV data length.
 */
package serialization

internal object TlvLengthErrorMessage : (() -> Any) {
    override fun invoke(): Any {
        return "Failed to deserialize TLV data length"
    }
}
