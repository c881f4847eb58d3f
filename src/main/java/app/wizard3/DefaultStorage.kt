package app.wizard3

import app.ui.action.UiAction

/** The notification permission was granted. */
data object DefaultStorage : UiAction

/** The notification permission was dismissed. */
data object DateRange : UiAction

/** The step opened; sets up the wizard button. */
data object MessageListDefaults : UiAction
