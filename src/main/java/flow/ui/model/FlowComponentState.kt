package flow.ui.model

import app.fenrino.FlowStepType

/**
 * data class that holds the state info from a component
 *
 * @param value the value of the component
 * @param valueId id for the value of the component (the value itself when not given)
 * @param errorMessage an error message to show for the component
 */
data class FlowComponentState(
    val stepId: String,
    val componentId: String,
    val componentType: FlowStepType,
    val value: String,
    val valueId: String = value,
    val errorMessage: String? = null,
    val needsValidation: Boolean = false,
)
