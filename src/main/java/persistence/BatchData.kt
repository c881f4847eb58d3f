/*
 * Holds one batch's id, its event payloads and optional metadata bytes, and overrides equality,
 * hashing and printing so metadata is compared by content.
 */
package persistence

internal data class BatchData(
    val id: BatchId,
    val data: List<ByteArray>,
    val metadata: ByteArray?,
) {

    // Compares the metadata by content rather than by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BatchData

        if (id != other.id) return false
        if (data != other.data) return false
        if (metadata != null) {
            if (other.metadata == null) return false
            if (!metadata.contentEquals(other.metadata)) return false
        } else if (other.metadata != null) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + data.hashCode()
        // A null metadata adds 0 to the hash, which agrees with equals treating two null metadata
        // values as equal.
        result = 31 * result + (metadata?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // contentToString lists the metadata bytes, and prints "null" when there is no metadata.
        return "BatchData(id=$id, data=$data, metadata=${metadata.contentToString()})"
    }
}
