/*
 * Wraps a text field's inner editable content in the theme's decoration box. It supplies a
 * placeholder label, an animated leading icon, and a trailing icon whose click goes to
 * onTrailingClick. Compose calls invoke with the inner field lambda, a composer and change flags.
 * The decorator skips when the inner field is unchanged and skipping is allowed.
 */
package app.chat.input

import animation.EnterAnimation
import animation.ExitAnimation
import compose.Composer
import compose.ComposerImpl
import compose.MutableState
import input.VisualTransformations
import interaction.MutableInteractionSource
import labels.LabelLambda
import lambda.ComposableLambdas
import material.TextFieldColors
import material.TextFieldDefaults
import shapes.RoundedCornerShape
import trailing.TrailingLambda

/**
 * Decorated text field content.
 */
class TextFieldDecorator(
    val value: String,
    val enabled: Boolean,
    val interactionSource: MutableInteractionSource,
    val shape: RoundedCornerShape,
    val colors: TextFieldColors,
    val placeholder: String,
    val enterAnimation: EnterAnimation,
    val exitAnimation: ExitAnimation,
    val trailingState: MutableState,
    val onTrailingClick: Function0<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        innerTextFieldArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val innerTextField = innerTextFieldArg as Function2<*, *, *>
        val composer = composerArg as Composer
        var changed = (changedArg as Number).toInt()
        // Only innerTextField is tracked: 4 if its instance changed, 2 if not.
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as ComposerImpl).changedInstance(innerTextField)) 4 else 2)
        }
        // Skipping needs bits 1 and 4 set and bit 0 clear. For example, flags of 18 or 50 skip,
        // but 20 does not.
        if ((changed and 0x13) == 18 && (composer as ComposerImpl).skipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val defaults = TextFieldDefaults.INSTANCE
            val visualTransformation = VisualTransformations.None
            val placeholder = this.placeholder
            // Each slot lambda is remembered under its own fixed key, so the same instance is
            // reused across recompositions.
            val placeholderContent = ComposableLambdas.rememberComposableLambda(
                1045702426,
                LabelLambda(placeholder, 11),
                composer,
            )
            val enterAnimation = this.enterAnimation
            val exitAnimation = this.exitAnimation
            val leadingIconContent = ComposableLambdas.rememberComposableLambda(
                1313247323,
                LeadingIconContent(enterAnimation, exitAnimation, 0),
                composer,
            )
            val onTrailingClick = this.onTrailingClick
            val trailingState = this.trailingState
            val trailingIconContent = ComposableLambdas.rememberComposableLambda(
                -7626199,
                TrailingLambda(10, trailingState, onTrailingClick),
                composer,
            )
            val shape = this.shape
            val colors = this.colors
            // innerTextField's change bits are shifted left by 3 and masked with 0x70 to fit its
            // slot in decorationBox's flags. For example, changed 4 becomes 32. The field is
            // declared single-line with no visual transformation.
            defaults.decorationBox(
                value, innerTextField, enabled, true, visualTransformation, interactionSource, placeholderContent,
                leadingIconContent, trailingIconContent, null, shape, colors, null, null, composer,
                (changed shl 3 and 0x70) or 0x36186c00, 100663302, 211072,
            )
        }
        return Unit
    }
}
