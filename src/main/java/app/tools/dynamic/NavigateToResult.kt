package app.tools.dynamic

import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo

/**
 * Navigation event that opens the result screen for the given tool configuration.
 */
data class NavigateToResult(val config: DynamicToolNavInfo) : ToolNavEntry()
