/*
 * One button's label and the tool action it triggers.
 */
package app.ui.content2

import app.tools.model.ToolActionType as ToolAction

data class ButtonsUiModel(val text: String, val action: ToolAction)
