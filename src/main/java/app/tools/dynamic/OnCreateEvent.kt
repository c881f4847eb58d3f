/*
 * Carries the tool id and origin that a dynamic tool was created with, as a ToolNavBase event
 * equal to another only when both strings match.
 */
package app.tools.dynamic

class OnCreateEvent(
    val toolId: String,
    val origin: String
) : ToolNavBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnCreateEvent) return false
        if (toolId != other.toolId) return false
        if (origin != other.origin) return false
        return true
    }

    /**
     * Hashes toolId first, then folds in origin with 31, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = toolId.hashCode()
        result = 31 * result + origin.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnCreate(toolId=$toolId, origin=$origin)"
    }

}
