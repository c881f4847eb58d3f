/*
 * A flow marker that holds a single piece of header text.
 */
package app.fenrino

data class Header(
    val content: String,
) : FlowMarker()
