package app.tools.dynamic

import app.tools.model.QualifierOption

/**
 * Action sent when [option] is applied in the options selector
 * of the component [componentId].
 */
data class OnOptionsSelectorApplied(val componentId: String, val option: QualifierOption) : ToolNavBase()
