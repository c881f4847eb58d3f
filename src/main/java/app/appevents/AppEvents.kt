package app.appevents

import network.errors.AvatarResult
import network.errors.Failure

/** The app-wide event a call's result raises: a failed call's error, nothing for a success. */
fun AvatarResult.toAppEvent(): Any? = (this as? Failure)?.error
