/*
 * One callback class with two modes chosen by the constructor. Mode 0 handles typed text input and
 * mode 1 handles avatar option selection. The Any-typed fields hold different objects per mode:
 * textState is a MutableState<Boolean> or a FocusManager, and model is a
 * MutableState<FlowComponentState?> or an AvatarUiModel. invoke casts them back according to kind,
 * so each mode must be built with its matching constructor.
 */
package app.bestie

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import app.analytics.fenrino.FenriNoComponentEvent
import app.flow2.StepStore

class CreationSelectionChange : (Any) -> Unit {
    private val kind: Int
    private val viewModel: CreationFlowViewModel
    private val key: String
    private val callbacks: StepStore
    private val notify: Boolean
    private val textState: Any
    private val model: Any
    private val id: String

    constructor(
        textState: MutableState<Boolean>,
        model: MutableState<FlowComponentState?>,
        callbacks: StepStore,
        key: String,
        step: InputUiModel,
        notify: Boolean,
        viewModel: CreationFlowViewModel,
    ) {
        this.kind = 0
        this.textState = textState
        this.model = model
        this.callbacks = callbacks
        this.key = key
        this.id = step.id
        this.notify = notify
        this.viewModel = viewModel
    }

    constructor(
        focusManager: FocusManager,
        viewModel: CreationFlowViewModel,
        group: AvatarUiModel,
        key: String,
        callbacks: StepStore,
        id: String,
        notify: Boolean,
    ) {
        this.kind = 1
        this.textState = focusManager
        this.viewModel = viewModel
        this.model = group
        this.key = key
        this.callbacks = callbacks
        this.id = id
        this.notify = notify
    }

    override fun invoke(value: Any) {
        if (this.kind == 0) {
            val input = value as String
            val selectedState = textState as MutableState<Boolean>
            // A selected flag is dropped once the typed text stops matching the stored inputValue.
            // For example, with "abc" stored, typing "abd" sets it to false.
            if (selectedState.value) {
                val componentState = model as MutableState<FlowComponentState?>
                if (input != componentState.value?.inputValue) {
                    selectedState.value = false
                }
            }
            val stepName = key
            val componentId = id
            // The input is passed as both the value and the reference code.
            val updated = callbacks.updateValue(stepName, componentId, input, input)
            // The component state is replaced only when the store returns a result. A null leaves
            // the previous state in place.
            if (updated != null) {
                (model as MutableState<FlowComponentState?>).value = updated
            }
            if (notify) {
                val valid = callbacks.isValid()
                viewModel.formValid.value = valid
            }
        } else {
            val option = value as OptionModel
            (textState as FocusManager).clearFocus()
            // In this mode key is sent as the event's item id and id serves as the step name,
            // unlike mode 0, where key is the step name.
            viewModel.componentEvents.tryEmit(FenriNoComponentEvent((model as AvatarUiModel).id, key))
            val optionValue = option.value
            val groupId = (model as AvatarUiModel).id
            val referenceCode = option.referenceCode
            val stepName = id
            callbacks.updateValue(stepName, groupId, optionValue, referenceCode)
            if (notify) {
                viewModel.formValid.value = callbacks.isValid()
            }
        }
    }
}
