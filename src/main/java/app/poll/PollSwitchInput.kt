/*
 * Settings for a value input: the current value, a description, the bounds (the minimum defaults
 * to 1) and the keyboard type.
 */
package app.poll

import androidx.compose.ui.text.input.KeyboardType

data class PollSwitchInput(
    val value: Any,
    val description: String,
    val minValue: Any = 1,
    val maxValue: Any?,
    val keyboardType: KeyboardType = KeyboardType.Decimal,
)
