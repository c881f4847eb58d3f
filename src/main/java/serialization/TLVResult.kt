package serialization

/**
 * Represents the result of the parsing a TLV record. Contains the data and the current index, that
 * presumably points to the next Tlv record.
 */
internal data class TLVResult<T : Any>(val data: T, val newIndex: Int)
