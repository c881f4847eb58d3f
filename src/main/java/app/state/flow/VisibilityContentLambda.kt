/*
 * Composes one box whose modifier starts from the empty root, gets a border of width Dimens.X2 in
 * the base colour and rectangle shape, and then goes through one more call that also takes
 * Dimens.X48's value.
 */
package app.state.flow

import functions.TriFunction
import graphics.Colors
import modifiers.BorderModifiers
import runtime.ComposerHandle
import shapes.Shapes
import theme.Dimens
import app.display.ModifierRoot
import widgets.BoxWidget

/**
 * Content of an animated-visibility block: a bordered element laid out with [Dimens] spacings.
 */
object VisibilityContentLambda : TriFunction {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        // The composer must be a ComposerHandle or this cast throws; scope and changed are never
        // read.
        val composerHandle = composer as ComposerHandle
        val modifier = ModifierRoot.EMPTY
        val spacing = Dimens.X2
        val color = Colors.base
        val shape = Shapes.rectangle
        BoxWidget.show(
            composerHandle,
            androidx.compose.foundation.layout.e_2.l(
                BorderModifiers.border(modifier, spacing.value, color, shape),
                Dimens.X48.value
            )
        )
        return Unit
    }
}
