/*
 * Text input step with placeholder text and a maximum length.
 */
package app.fenrino

data class TextInput(
    val id: String,
    val placeholder: String,
    val maxLength: Int
) : FlowMarker()
