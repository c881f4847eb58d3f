package app.altetix

/**
 * Events of the custom-bestie edit flow, handled by LannoTorIntentHandler.
 */
sealed class FlowViewEvent
