package network.errors

/**
 * Outcome of a call to the app's API: [AvatarFailure] holds the value of a call that went through,
 * [Failure] the error of one that did not.
 */
sealed interface AvatarResult

/**
 * The successful outcome; callers read the value as [value] or [data].
 */
data class AvatarFailure(val value: Any?) : AvatarResult {
    val data: Any?
        get() = value
}

/** The other name callers give the successful outcome. */
typealias Success = AvatarFailure
