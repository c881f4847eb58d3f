/*
 * Top bar title plus optional actions. createTopData leaves an action null when its navigation
 * flag is off.
 */
package app.flow2

data class NavigationTopData(
    val title: String,
    val backAction: (() -> Unit)?,
    val closeAction: (() -> Unit)?,
    val skipAction: (() -> Unit)?,
    val cancelAction: (() -> Unit)?
)
