package chat.ui

/**
 * Where an analytics event is tracked: the default trackers ([analytics.ProgressSnapshot]) or a
 * given list of them ([analytics.TrackingExtras]).
 */
abstract class ChannelScreens
