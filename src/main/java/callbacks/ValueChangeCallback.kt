/*
 * Adapts one untyped callback to several input sources, with mode choosing how the value is cast,
 * stored in state and forwarded. A value of the wrong type for the mode throws ClassCastException.
 * Mode 6 needs a TextLayoutResult already in state, such as one stored by a mode 5 instance
 * sharing that state.
 */
package callbacks

import actions.ToggleAction
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import app.tools.model.QualifierOption
import picker.PickerOutput
import textinput.TextChanged

/**
 * Callback that updates [state] and forwards a value to [onChange]; [mode] selects how the
 * incoming value is handled.
 */
class ValueChangeCallback(
    private val state: MutableState<Any?>,
    private val onChange: (Any?) -> Unit,
    private val mode: Int,
) : (Any?) -> Unit {
    constructor(
        onChange: (Any?) -> Unit,
        state: MutableState<Any?>,
        mode: Int,
    ) : this(state, onChange, mode)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val output = value as PickerOutput
                // The forwarded copy replaces the picker's prompt with the text held in state, or
                // an empty string when state is null.
                val currentState = state.value as String? ?: ""
                onChange(output.copy(prompt = currentState))
            }

            1 -> {
                val option = value as QualifierOption
                state.value = option
                onChange(option)
            }

            2 -> {
                val text = value as String
                // Example: "" stores false and "a" stores true; the text itself is forwarded
                // unchanged.
                state.value = text.length > 0
                onChange(text)
            }

            3 -> {
                val checked = value as Boolean
                // Forwards the ToggleAction object rather than the checked value, and does so
                // before state is updated.
                onChange(ToggleAction)
                state.value = checked
            }

            4 -> {
                val text = value as String
                state.value = text
                onChange(TextChanged(text))
            }

            5 -> {
                val layoutResult = value as TextLayoutResult
                state.value = layoutResult
                onChange(layoutResult)
            }

            6 -> {
                val position = value as Offset
                val layoutResult = state.value as TextLayoutResult?
                if (layoutResult != null) {
                    // Converts the position to a character offset in the laid-out text; before any
                    // layout is stored the event is dropped.
                    onChange(layoutResult.multiParagraph.getOffsetForPosition(position))
                }
            }

            else -> {
                value as KeyboardActionScope
                onChange((state.value as TextFieldValue).text)
            }
        }
    }
}
