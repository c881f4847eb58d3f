package flow.ui.model

import app.fenrino.FlowStepType

/**
 * data class that holds the state info from a component
 *
 * @param value the value of the component
 * @param valueId id for the value of the component
 * @param errorMessage an error message to show for the component
 */
data class FlowComponentState(
    val stepId: String,
    val componentId: String,
    val componentType: FlowStepType,
    val value: String,
    val valueId: String,
    val errorMessage: String?,
    val needsValidation: Boolean,
)
