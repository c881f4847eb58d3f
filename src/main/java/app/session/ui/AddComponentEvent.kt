package app.session.ui

/**
 * One-off events of the tools screen, handled in order by ActionCollector.
 */
sealed interface AddComponentEvent

/** Cancels the tool flow. */
data object DateRange : AddComponentEvent

/** Retries loading the tools. */
data object AttachmentPanelUtils : AddComponentEvent

/** Dismisses the open popup. */
data object ChatViewModel4 : AddComponentEvent

/** Closes the tools screen. */
data object DeviceId : AddComponentEvent
