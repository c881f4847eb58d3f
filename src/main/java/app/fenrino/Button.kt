/*
 * A button step marker with an optional flow action.
 */
package app.fenrino

data class Button(
    val id: String,
    val title: String,
    val action: FlowAction?,
) : FlowMarker()
