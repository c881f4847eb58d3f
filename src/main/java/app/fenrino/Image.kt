/*
 * A flow marker that shows an image from a URL.
 */
package app.fenrino

data class Image(
    val url: String,
) : FlowMarker()
