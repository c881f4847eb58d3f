package app.flow2

import flow.ui.model.FlowComponentState

/**
 * Mutable-list holder for every FlowComponentState inside one flow.
 */
class StepStore {

    /**
     * Must be assigned before either method runs, or access throws.
     */
    lateinit var steps: ArrayList<FlowComponentState>

    /** every component that needs validation has a non-empty valueId */
    fun areRequiredFilled(): Boolean =
        steps.filter { it.needsValidation }
            .all { it.valueId.isNotEmpty() }

    /** update one component value – returns the new element (or null) */
    fun updateStepValue(
        stepId: String,
        componentId: String,
        valueId: String,
        value: String,
    ): FlowComponentState? {
        // Matches on the stepId and componentId pair; the first match wins if duplicates exist.
        val idx = steps.indexOfFirst {
            it.stepId == stepId && it.componentId == componentId
        }.takeIf { it != -1 } ?: return null

        // Replaces the element with a copy; holders of the old instance do not see the change.
        steps[idx] = steps[idx].copy(
            value = value,
            valueId = valueId
        )
        // Returns null when no component matches, leaving the list unchanged.
        return steps[idx]
    }

    /**
     * Saves what the user entered or picked in one component: [value] becomes both its id and its
     * shown value, any error message goes, and a component of an editable step needs validation.
     * Returns the new element, or null when the store holds no such component.
     */
    fun save(stepId: String, componentId: String, value: String, isEditable: Boolean): FlowComponentState? {
        val idx = steps.indexOfFirst { it.stepId == stepId && it.componentId == componentId }
            .takeIf { it != -1 } ?: return null
        steps[idx] = steps[idx].copy(value = value, valueId = value, errorMessage = null, needsValidation = isEditable)
        return steps[idx]
    }
}
