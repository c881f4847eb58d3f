/*
 * Declares the app's call outcome; a Success may wrap any value, null included, and data is only
 * another name for value.
 */
package network.errors

/**
 * Outcome of a call to the app's API: [Success] holds the value of a call that went through,
 * [Failure] the error of one that did not.
 */
sealed interface AvatarResult

/**
 * The successful outcome; callers read the value as [value] or [data].
 */
data class Success(val value: Any?) : AvatarResult {
    val data: Any?
        get() = value
}

