/*
 * Handles a tap on a selectable option. It clears focus, emits a component event, then toggles the
 * bound text state and the step store's value for the field. When notify is set, it also
 * recomputes form validity.
 */
package app.bestie

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import app.analytics.fenrino.FenriNoComponentEvent
import app.flow2.StepStore

class CreationSelectionAction(
    private val focusManager: FocusManager,
    private val viewModel: CreationFlowViewModel,
    private val item: UiModel,
    private val itemId: String,
    private val textState: MutableState<String>,
    private val value: Any,
    private val callbacks: StepStore,
    private val fieldName: String,
    private val notify: Boolean,
    private val kind: Int,
) : () -> Unit {

    override operator fun invoke() {
        focusManager.clearFocus()
        // kind picks the shapes: 0 expects a SingleCommentUiModel with an OptionModel value,
        // anything else a ChoiceUiModel with a ChoiceModel value. A mismatch throws
        // ClassCastException.
        val componentId = if (kind == 0) {
            (item as SingleCommentUiModel).id
        } else {
            (item as ChoiceUiModel).id
        }
        viewModel.componentEvents.tryEmit(FenriNoComponentEvent(
            componentId,
            itemId,
        ))

        val current = textState.value
        val optionValue: String
        val referenceCode: String
        if (kind == 0) {
            val option = value as OptionModel
            optionValue = option.value
            referenceCode = option.referenceCode
        } else {
            val option = value as ChoiceModel
            optionValue = option.value
            referenceCode = option.referenceCode
        }

        // Selecting the already selected option clears the selection
        if (current == optionValue) {
            // Example: with "A" already selected, tapping "A" sets the text to "" and stores ""
            // for both the value and the reference code.
            textState.value = ""
            callbacks.updateValue(fieldName, componentId, "", "")
        } else {
            textState.value = optionValue
            callbacks.updateValue(fieldName, componentId, optionValue, referenceCode)
        }
        // Validity is recomputed only when notify is true. Otherwise formValid keeps its last
        // value.
        if (notify) {
            val valid = callbacks.isValid()
            viewModel.formValid.value = valid
        }
    }
}
