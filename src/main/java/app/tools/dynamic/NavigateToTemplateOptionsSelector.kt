package app.tools.dynamic

import app.tools.model.ToolComponent

/** Navigation event that opens the options selector for a component, with the currently selected option if any. */
data class NavigateToTemplateOptionsSelector(val configOption: ToolComponent, val optionSelected: String?) : ToolNavEntry()
