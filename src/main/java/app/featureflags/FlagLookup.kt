/*
 * Maps a key to the first ExperimentVariant whose key matches, and returns CONTROL for unknown
 * keys.
 */
package app.featureflags

object FlagLookup {
    fun findFlagByKey(key: String): ExperimentVariant {
        return ExperimentVariant.entries.firstOrNull { it.key == key } ?: ExperimentVariant.CONTROL
    }
}
