/*
 * Holds one tooltip step's text, step position, visibility and click callback.
 */
package app.popup

data class Tooltip(
    val id: String,
    val text: String,
    val step: Int,
    val totalSteps: Int,
    val visible: Boolean,
    val buttonAction: () -> Unit
)
