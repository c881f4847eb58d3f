/*
 * Pairs a record type with its raw data bytes; the logger is only a constructor parameter.
 */
package serialization

import app.logging.InternalLogger

internal class TlvRecord(
    val type: DefaultStorage,
    val data: ByteArray,
    internalLogger: InternalLogger
) {
}
