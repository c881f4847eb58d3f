/*
 * Carries the id of a tapped result button as a chat action.
 */
package app.ui3

data class ComponentClickEvent(val componentId: String) : ChatAction() {
    override fun toString(): String = "OnButtonClicked(componentId=$componentId)"
}
