package utils

import network.errors.Success
import network.errors.AvatarResult

/** The value of a call that went through, or null for one that failed. */
@Suppress("UNCHECKED_CAST")
fun <T> AvatarResult.dataOrNull(): T? = (this as? Success)?.data as T?
