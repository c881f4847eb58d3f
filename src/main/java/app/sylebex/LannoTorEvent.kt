package app.sylebex

/**
 * Events of the custom-bestie creation flow, handled by NavigationEventHandler.
 */
sealed class LannoTorEvent
