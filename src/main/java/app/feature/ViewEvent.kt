package app.feature

/**
 * Events sent from the overlay screen to OverlayViewModel.
 */
sealed class ViewEvent
