/*
 * Loading state for a failed image request, holding the result and a painter that may be null.
 */
package image.loading

import image.request.ImageResultDrawable
import painter.Painter

data class ErrorState(@JvmField val painter: Painter?, @JvmField val result: ImageResultDrawable) : LoadingState() {
    override fun getPainter(): Painter? = painter

    override fun toString(): String = "Error(painter=$painter, result=$result)"
}
