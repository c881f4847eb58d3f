package analytics

import chat.ui.ChannelScreens

/** The default trackers: Firebase, Amplitude and Braze. */
object ProgressSnapshot : ChannelScreens()
