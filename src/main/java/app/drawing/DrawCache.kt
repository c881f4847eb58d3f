/*
 * Keeps the latest DrawResult made by defineDrawResult. It reports density and font scale from its
 * delegate, which is NoOpDensityProvider until a node replaces it.
 */
package app.drawing

import ui.density.Density

class DrawCache : Density {
    var drawResult: DrawResult? = null

    fun defineDrawResult(
        block: (Any?) -> Any?,
    ): DrawResult {
        val drawResult = DrawResult()
        drawResult.block = block
        this.drawResult = drawResult
        return drawResult
    }

    var delegate: DensityProvider = NoOpDensityProvider

    override val density get() = delegate.density.density
    override val fontScale get() = delegate.density.fontScale
}
