/*
 * Wraps Material3's OutlinedTextField for form fields. It adds a length cap and shows the error
 * text only in the ERROR state.
 */
package app.inputstate

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Text fields of the dynamic flow forms. */
object ComposeScreens {

    /**
     * A text field with a [label]; in the ERROR state it shows [indices] (the error text) under it.
     * Input longer than [max] characters is refused.
     */
    @Composable
    fun Dropdown(
        modifier: Modifier,
        value: String,
        label: String,
        indices: String,
        maxLines: Int,
        max: Int,
        state: InputState,
        onValueChange: (String) -> Unit,
    ) {
        // Only ERROR counts as an error; FILLED and any other state show the field normally.
        val isError = state == InputState.ERROR
        // An edit that would make the text longer than max is dropped whole, not cut: with max 5,
        // pasting "abcdef" into an empty field leaves it empty. A maxLines of 1 also makes the
        // field single-line.
        OutlinedTextField(
            value = value,
            onValueChange = { if (it.length <= max) onValueChange(it) },
            modifier = modifier,
            label = { Text(label) },
            isError = isError,
            supportingText = if (isError && indices.isNotEmpty()) ({ Text(indices) }) else null,
            singleLine = maxLines == 1,
            maxLines = maxLines,
        )
    }
}
