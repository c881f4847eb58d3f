/*
 * A navigation event carrying a tool's id and whether that tool is dynamic.
 */
package app.navigation4

data class NavigateToTool(
    val toolId: String,
    val isDynamic: Boolean
) : NavigationEvent()
