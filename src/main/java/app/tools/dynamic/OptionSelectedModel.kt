/*
 * Records which option id is chosen for one selector component.
 */
package app.tools.dynamic

data class OptionSelectedModel(val componentId:String, val optionId:String)
