/*
 * Draws a vector path with optional fill and stroke, trimmed to a fraction of its length. The
 * first draw builds the path from color and trims it. Later draws retrim only when isDirty is set.
 * The stroke style is cached in dashEffect and rebuilt when needsRecreate is set or none exists.
 */
package graphics.trim

import android.graphics.Path
import graphics.ColorProvider
import graphics.ComposePath
import graphics.ComposePathFactory
import graphics.ComposePathMeasure
import drawing.DashEffect
import drawing.DrawScope

class TrimPathContent : VectorNode() {

    var strokeAlpha: Float = 1f
    var strokeWidth: Float = 0f
    var strokeCap: Int = 0
    var strokeJoin: Int = 0
    var miterLimit: Float = 4f
    var dashEffect: DashEffect? = null
    var strokeBrush: ColorProvider? = null

    var fillAlpha: Float = 1f
    var fillBrush: ColorProvider? = null

    var trimStart: Float = 0f
    var trimEnd: Float = 1f
    var trimOffset: Float = 0f

    var color: Any = Delay.EMPTY
    var isDirty: Boolean = false
    var isFirstDraw: Boolean = true
    var needsRecreate: Boolean = true

    val path: ComposePath = ComposePathFactory.create()
    /**
     * Starts as the same object as path. updateTrimmedPath gives it a separate path only when a
     * real trim is set.
     */
    var trimmedPath: ComposePath = path
    val pathMeasure by lazy(LazyThreadSafetyMode.NONE) { ComposePathMeasure() }

    override fun draw(drawScope: DrawScope) {
        when {
            isFirstDraw -> { LannoTorViewModel.toPath(color as List<*>, path); updateTrimmedPath() }
            isDirty -> updateTrimmedPath()
            else -> {}
        }
        // Both flags are cleared after every draw, so a later trim change must set isDirty again
        // to take effect.
        isFirstDraw = false
        isDirty = false

        fillBrush?.let {
            drawScope.drawPath(
                path = trimmedPath,
                brush = it,
                alpha = fillAlpha,
            )
        }
        strokeBrush?.let {
            // The style is rebuilt only when its parameters changed
            var stroke = dashEffect
            if (needsRecreate || stroke == null) {
                stroke = DashEffect(strokeCap, strokeJoin, strokeWidth, miterLimit)
                dashEffect = stroke
                needsRecreate = false
            }
            drawScope.drawPath(path = trimmedPath, brush = it, alpha = strokeAlpha, style = stroke)
        }
    }

    fun updateTrimmedPath() {
        // The full range 0 to 1 reuses path directly and ignores trimOffset.
        if (trimStart == 0f && trimEnd == 1f) {
            trimmedPath = path; return
        }

        // Segments must never be written into path itself. While trimmedPath still shares path, a
        // new path is created. Otherwise the old trimmed path is rewound, keeping its even-odd or
        // nonzero fill type.
        if (trimmedPath == path) {
            trimmedPath = ComposePathFactory.create()
        } else {
            val fillType =
                if (trimmedPath.nativePath.fillType == Path.FillType.EVEN_ODD) 1 else 0
            trimmedPath.nativePath.rewind()
            trimmedPath.setFillType(fillType)
        }

        pathMeasure.setPath(path)
        val length = pathMeasure.length
        // Example: length 100, trimStart 0.2, trimEnd 0.9 and trimOffset 0.3 give start 50 and end
        // 20 (1.2 % 1 = 0.2). Because start > end, the wrapped branch runs.
        val start = length * ((trimStart + trimOffset) % 1f)
        val end = length * ((trimEnd + trimOffset) % 1f)
        when {
            // The trimmed range wraps past the end of the path: take it in two segments
            start > end -> {
                // Segments are appended: first from start to the end of the path, then from its
                // beginning up to end.
                pathMeasure.getSegment(start, length, trimmedPath)
                pathMeasure.getSegment(0f, end, trimmedPath)
            }

            else -> pathMeasure.getSegment(start, end, trimmedPath)
        }
    }

    override fun toString(): String = path.toString()
}
