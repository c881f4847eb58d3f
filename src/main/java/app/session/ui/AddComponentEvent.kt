package app.session.ui

/**
 * One-off events of the tools screen, handled in order by ActionCollector.
 */
sealed interface AddComponentEvent

/** Opens the document tool. */
data object DateRange : AddComponentEvent

/** Opens image recognition (Vision). */
data object AttachmentPanelUtils : AddComponentEvent

/** Opens DorreRel from the tools banner. */
data object ChatViewModel4 : AddComponentEvent

/** Opens the math tool. */
data object DeviceId : AddComponentEvent
