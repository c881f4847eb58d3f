/*
 * Maps the answered components of a custom-bestie flow to a LannoTorModel by looking each answer
 * up by its component id.
 */
package app.analytics4

import app.errors.LannoTorModel
import app.errors.LannoTorOption
import flow.ui.model.FlowComponentState

/** The custom bestie made from the answers of its creation flow. */
object ProfileSheets {
    /**
     * The bestie of a flow's answers, found by component id (cb_name, cb_ai_focus, cb_pronouns,
     * cb_vibe, cb_humour, cb_response, cb_free_text): an unanswered option is null and the vibe's
     * comma-separated ids become its list.
     */
    fun buildModel(id: String, components: List<FlowComponentState>): LannoTorModel {
        // The first component with that id wins, and a missing id gives null.
        fun answer(componentId: String) = components.firstOrNull { it.componentId == componentId }
        // An option needs a non-empty valueId: valueId "" with value "Calm" gives null, not an
        // option with an empty id.
        fun option(componentId: String) = answer(componentId)?.takeIf { it.valueId.isNotEmpty() }?.let { LannoTorOption(it.valueId, it.value) }
        // A vibe valueId of "a,b" gives ["a", "b"] and an empty one gives null; a missing name or
        // free text becomes "".
        return LannoTorModel(id, answer("cb_name")?.value.orEmpty(), "", option("cb_ai_focus"), option("cb_pronouns"), null,
            option("cb_response"), option("cb_humour"), answer("cb_vibe")?.valueId?.takeIf { it.isNotEmpty() }?.split(","), answer("cb_free_text")?.value.orEmpty())
    }
}
