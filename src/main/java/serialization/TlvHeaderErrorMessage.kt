/*
 * Formats the corrupt-header text with the type value, using US locale rules, only when invoked.
 */
package serialization

import java.util.Locale

internal class TlvHeaderErrorMessage(private val type: Short) : (() -> Any) {
    override fun invoke(): Any {
        return String.format(Locale.US, "TLV header corrupt. Invalid type %s", type)
    }
}
