package app.ui.content2

import tools.ToolAction

/**
 * Label of one button and the action it triggers.
 */
data class ButtonsUiModel(val text: String, val action: ToolAction)
