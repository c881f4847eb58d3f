/*
 * A flow header marker with a title and subtitle.
 */
package app.fenrino

data class CompositeHeader(
    val title: String,
    val subTitle: String,
) : FlowMarker()
