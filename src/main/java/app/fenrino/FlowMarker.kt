package app.fenrino

/**
 * One component of a flow step (header, body or footer entry); each variant is a data class in
 * this package.
 */
sealed class FlowMarker

/** FenriNoManager's name for a step component. */
typealias FenriNoData = FlowMarker
