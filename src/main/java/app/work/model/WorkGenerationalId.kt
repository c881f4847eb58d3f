/*
 * Identifies one generation of a work spec: two instances are equal only when both the id and the
 * generation match.
 */
package app.work.model

/**
 * Work spec id paired with its generation.
 */
class WorkGenerationalId(val workSpecId: String, val generation: Int) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is WorkGenerationalId) return false

        if (workSpecId != o.workSpecId) return false
        return generation == o.generation
    }

    override fun hashCode(): Int {
        var result = workSpecId.hashCode()
        // The hash mixes the id with the generation, matching equals.
        result = 31 * result + generation.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkGenerationalId(workSpecId=$workSpecId, generation=$generation)"
    }
}
