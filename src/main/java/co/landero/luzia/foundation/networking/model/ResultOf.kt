package co.landero.luzia.foundation.networking.model

import network.errors.ApiError
import network.errors.AvatarResult

/**
 * The app's call result under the name ChatDocumentsManager gives it: the same type as
 * [network.errors.Outcome] ([AvatarResult]: success `network.errors.Success`, failure
 * `network.errors.Failure`). [T] and [E] name what a success and a failure hold, for the reader only.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ResultOf<T, E> = AvatarResult

/** The error a failed call holds ([network.errors.Failure.error]). */
typealias AppErrors = ApiError
