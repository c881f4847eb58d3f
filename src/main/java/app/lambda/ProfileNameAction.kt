package app.lambda

/** Actions of the profile name screen. */
sealed class ProfileNameAction

/** Sent when the screen opens: loads the current display name. */
data object LoadProfile : ProfileNameAction()
