package app.profile.ui

import app.chat.ui8.ChatUiUtils

/** The user tapped the response-style upsell banner. */
data object MessageListDefaults : ChatUiUtils()
