package utils

import network.errors.AvatarFailure
import network.errors.AvatarResult

/** The value of a call that went through, or null for one that failed. */
@Suppress("UNCHECKED_CAST")
fun <T> AvatarResult.dataOrNull(): T? = (this as? AvatarFailure)?.data as T?
