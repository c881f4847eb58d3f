package app.profile.wizard

import analytics.Screen

/** A user's profile screen (own or another user's). */
data object ProfileScreen : Screen("profile")
