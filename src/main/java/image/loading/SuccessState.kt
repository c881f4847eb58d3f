/*
 * Loading state for a successful image result, with a painter that is never null.
 */
package image.loading

import image.request.ImageResultSuccess
import painter.Painter

data class SuccessState(@JvmField val painter: Painter, @JvmField val result: ImageResultSuccess) : LoadingState() {

    override fun getPainter(): Painter? = painter

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return other is SuccessState && painter == other.painter && result == other.result
        }
        return true
    }

    /**
     * Agrees with equals, which compares only painter and result; for example hashes 2 and 5 give
     * 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int = painter.hashCode() * 31 + result.hashCode()

    override fun toString(): String = "Success(painter=$painter, result=$result)"
}
