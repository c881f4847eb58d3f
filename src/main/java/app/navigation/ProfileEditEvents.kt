package app.navigation

/** The edit screen's back arrow. */
data object BackClicked : ScreenEvent()

/** The background's info entry (opens the background step). */
data object OnAvatarBGInfoClicked : ScreenEvent()

/** The education entry (opens the profile image step). */
data object OnEducationClicked : ScreenEvent()
