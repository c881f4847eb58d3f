/*
 * Reports which component was selected as a ToolNavBase event, compared and hashed by componentId
 * alone.
 */
package app.tools.dynamic

class OptionSelectedEvent(val componentId: String) : ToolNavBase() {

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is OptionSelectedEvent) return false

        // Double negation reduces to componentId equality.
        return !(componentId != obj.componentId)

    }

    override fun hashCode(): Int {
        return componentId.hashCode()
    }

    override fun toString(): String {
        return "OnOptionSelected(componentId=$componentId)"
    }
}
