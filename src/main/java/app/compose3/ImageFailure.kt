/*
 * Failed image result holding an optional error image and an optional cause.
 */
package app.compose3

import widget.Renderable

data class ImageFailure(
    val errorImage: Renderable?,
    val reason: Throwable?,
) : ImageResult() {
    override fun toString(): String = "Failure(errorImage=$errorImage, reason=$reason)"
}
