/*
 * Identifies a telemetry event by type, message and an optional kind, with equality over all three
 * values.
 */
package telemetry

import util.ComposerMemo

class TelemetryEventId constructor(
    val type: TelemetryEventType,
    val message: String,
    val kind: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelemetryEventId) return false
        if (type != other.type) return false
        if (message != other.message) return false
        if (kind != other.kind) return false
        return true
    }

    /**
     * Passes type's hash times 31, the factor 31 and message to ComposerMemo.hashStep, then adds
     * kind's hash, or 0 when kind is null.
     */
    override fun hashCode(): Int {
        val result = ComposerMemo.hashStep(type.hashCode() * 31, 31, message)
        return result + (kind?.hashCode() ?: 0)
    }

    override fun toString(): String = androidx.datastore.preferences.protobuf.d_2.o(
        StringBuilder("TelemetryEventId(type=").append(type)
            .append(", message=").append(message).append(", kind="),
        kind, ")"
    )
}
