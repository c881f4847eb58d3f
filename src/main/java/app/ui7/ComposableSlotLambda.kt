/*
 * Packages a call to ContentLayout as a two-argument function object: the constructor captures
 * every ContentLayout argument plus the flag words, and invoke supplies the composer when called.
 * Both flag words pass through updateChangedFlags before the call.
 */
package app.ui7

import insets.InsetsValue
import kotlin.jvm.internal.Lambda
import runtime.Composer
import runtime.updateChangedFlags
import shape.ShapeSpec
import style.ArrangementSpacing
import style.ElevationSpec
import style.TypographySpec
import app.display.HorizontalAlignment
import app.display.InteractionSource
import app.display.Modifier2

// Re-invokes ContentLayout with the captured arguments and the given composer.
class ComposableSlotLambda(
    val cacheProvider: Modifier2,
    val theme: ChatRepository,
    val scope: ArrangementSpacing,
    val font: Boolean,
    val padding2: Boolean,
    val shape2: ShapeSpec,
    val border: Boolean,
    val colors: InsetsValue,
    val animation: HorizontalAlignment,
    val label: ElevationSpec,
    val isSelected: InteractionSource,
    val elevation: TypographySpec,
    val padding: (Any?) -> Unit,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Casts the untyped composer argument, rebuilds the flags and forwards the captured fields in
     * constructor order.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        (changedArg as Number).toInt()
        // Bit 0 is forced on before updating, so changed = 4 goes in as 5.
        val flags = updateChangedFlags(changed or 1)
        val flags1 = updateChangedFlags(changed1)
        // The composer sits between padding and the flag words, so argument order must match
        // ContentLayout's parameters.
        ContentLayout(
            cacheProvider,
            theme,
            scope,
            font,
            padding2,
            shape2,
            border,
            colors,
            animation,
            label,
            isSelected,
            elevation,
            padding,
            composer,
            flags,
            flags1,
            defaults
        )
    }
}
