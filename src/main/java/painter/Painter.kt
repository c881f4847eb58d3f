/*
 * Base class for drawable content: subclasses implement onDraw, and draw wraps that call with
 * alpha, color filter and layout direction handling. Each changed alpha or filter is first offered
 * to the applyAlpha or applyColorFilter hook. When the hook returns false, the value goes onto a
 * lazily created paint and drawing is routed through the canvas using that paint. draw insets the
 * scope's area down to the given size, draws, and removes the inset in a finally block.
 */
package painter

import c2.m
import m1.j_2
import o1.d_2
import o5.e_2
import app.audio2.n_2

public abstract class Painter {
    public abstract val intrinsicSize: Long
    public var paint: n_2? = null
        private set

    /**
     * Set by whichever alpha or filter change most recently reached the paint: alpha below 1 or a
     * non-null filter sets it, and alpha 1 or a null filter clears it.
     */
    private var useLayer = false

    private var colorFilter: j_2? = null

    private var alpha: Float = 1.0f

    private var layoutDirection = m.Ltr

    private val drawLambda: d_2.() -> Unit = { onDraw(this) }

    protected open fun applyAlpha(alpha: Float): Boolean = false

    protected open fun applyColorFilter(colorFilter: j_2?): Boolean = false

    protected open fun onLayoutDirectionChanged(direction: m) {}

    protected abstract fun onDraw(drawScope: d_2)

    public fun draw(
        drawScope: d_2,
        size: Long,
        alpha: Float,
        colorFilter: j_2?,
    ) {
        // Only a changed value is processed; for example, alpha 0.5 with applyAlpha returning
        // false sets the paint alpha to 0.5 and turns useLayer on, while alpha 1 turns it off.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                if (alpha == 1f) {
                    paint?.i(alpha)
                    useLayer = false
                } else {
                    (paint ?: m1.m.h().also { paint = it }).i(alpha)
                    useLayer = true
                }
            }
            this.alpha = alpha
        }

        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.l(null)
                    useLayer = false
                } else {
                    (paint ?: m1.m.h().also { paint = it }).l(colorFilter)
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }

        // The direction is read from the scope on every draw and passed to the hook only when it
        // differs from the last one seen.
        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }

        // Sizes are packed as two float bit patterns: width in the high 32 bits, height in the low 32 bits
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xffffffffL).toInt())
        // For example, a scope of 100x80 with a size of 60x50 gives insets of 40 on the right and
        // 30 on the bottom.
        val insetRight = Float.fromBits((drawScope.j() shr 32).toInt()) - width
        val insetBottom = Float.fromBits((drawScope.j() and 0xffffffffL).toInt()) - height
        (drawScope.t0().b as ej.d_2).q(0.0f, 0.0f, insetRight, insetBottom)

        // The finally block applies the negated inset, so the scope's area is restored even if
        // drawing throws.
        try {
            // Nothing is drawn for non-positive alpha, width or height, but the inset is still
            // undone.
            if (alpha > 0.0f && width > 0.0f && height > 0.0f) {
                if (useLayer) {
                    val layerPaint = paint ?: m1.m.h().also { paint = it }
                    // Bounds run from offset 0 to width by height, packed the same way as size.
                    val bounds = e_2.f(
                        0L,
                        width.toRawBits().toLong() shl 32 or (height.toRawBits().toLong() and 0xffffffffL),
                    )
                    val canvas = drawScope.t0().l()
                    canvas.i(bounds, layerPaint)
                    // canvas.n runs even if onDraw throws, so it always pairs with the canvas.i
                    // call above.
                    try {
                        onDraw(drawScope)
                    } finally {
                        canvas.n()
                    }
                } else {
                    onDraw(drawScope)
                }
            }
        } finally {
            (drawScope.t0().b as ej.d_2).q(
                -0.0f,
                -0.0f,
                -insetRight,
                -insetBottom,
            )
        }
    }
}
