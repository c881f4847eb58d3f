/*
 * Renders one of two confirmation dialogs inside a three-argument composable lambda; id 0 picks
 * the first and every other id the second. Both branches follow the same path. They look up string
 * resources and obtain two callbacks: a confirm callback, which is a YearKey tied to viewModel and
 * state, and a dismiss callback, which is a StateSetterLambda tied to state. Each callback is
 * wrapped with its label in a DialogButton, two more strings are wrapped in TitleStyle and
 * BodyStyle StyledText, and everything is handed to AttachmentUtils.ConfirmDialog. The viewModel
 * and the shared MutableState are the only captured state, and both callbacks receive the same
 * state object.
 */
package account

import C4.DialogButton
import T0.Composer
import T0.ComposerImpl
import T0.MutableState
import app.chat3.AttachmentUtils
import app.imagine2.StateSetterLambda
import ui.compose.AnimatedVisibilityScope
import app.analytics4.KClassUtils
import mr.AttachmentState
import th.StyledText
import xc.BodyStyle
import xc.TitleStyle

class AnimatedDialogContent(
    private val viewModel: AccountViewModel,
    private val state: MutableState<Boolean>,
    private val id: Int
) : AttachmentState {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val animatedVisibilityScope = p1 as AnimatedVisibilityScope
        val composer = p2 as ComposerImpl
        (p3 as Number).toInt()
        // The branches differ only in their string resources, the YearKey id (0 or 2) and the
        // StateSetterLambda id (21 or 24).
        return when(id) {
            0 -> {
                val text = KClassUtils.stringResource(composer, 2132017438)
                composer.X(274331462)
                val changed: Boolean = composer.i(viewModel)
                val rememberedValue: Any? = composer.L()
                val empty: Any = Composer.Empty
                var rememberedValue2: Any?
                if ((changed) || (rememberedValue == empty)) {
                    rememberedValue2 = YearKey(viewModel, state, 0)
                    composer.i0(rememberedValue2)
                } else {
                    rememberedValue2 = rememberedValue
                }
                val onConfirm: Function0<Unit> = rememberedValue2 as Function0<Unit>
                val safeOnConfirm: Function0<Unit> = onConfirm
                composer.p(false)
                val text2 = DialogButton(text, safeOnConfirm, true, 4)
                val text3 = KClassUtils.stringResource(composer, 2132017274)
                composer.X(274342736)
                val rememberedValue3: Any? = composer.L()
                val empty2: Any = Composer.Empty
                var rememberedValue4: Any?
                if ((rememberedValue3 == empty2)) {
                    rememberedValue4 = StateSetterLambda(state, 21)
                    composer.i0(rememberedValue4)
                } else {
                    rememberedValue4 = rememberedValue3
                }
                val onDismiss: Function0<Unit> = rememberedValue4 as Function0<Unit>
                val safeOnDismiss: Function0<Unit> = onDismiss
                composer.p(false)
                val text4 = DialogButton(text3, safeOnDismiss, false, 12)
                val text5 = KClassUtils.stringResource(composer, 2132018522)
                val confirmButton: StyledText = StyledText(text5, TitleStyle())
                val text6 = KClassUtils.stringResource(composer, 2132017698)
                val dismissButton: StyledText = StyledText(text6, BodyStyle())
                // Both DialogButtons come first, followed by a null, the TitleStyle text and the
                // BodyStyle text; the call's result is not used and the branch returns Unit.
                AttachmentUtils.ConfirmDialog(text2, text4, null, confirmButton, dismissButton, 0L, 0.0f, null, composer, 0, 228)
                Unit
            }
            else -> {
                val text7 = KClassUtils.stringResource(composer, 2132018175)
                composer.X(274283577)
                val changed2: Boolean = composer.i(viewModel)
                val rememberedValue5: Any? = composer.L()
                val empty3: Any = Composer.Empty
                var rememberedValue6: Any?
                if ((changed2) || (rememberedValue5 == empty3)) {
                    rememberedValue6 = YearKey(viewModel, state, 2)
                    composer.i0(rememberedValue6)
                } else {
                    rememberedValue6 = rememberedValue5
                }
                val onConfirm2: Function0<Unit> = rememberedValue6 as Function0<Unit>
                val safeOnConfirm2: Function0<Unit> = onConfirm2
                composer.p(false)
                val text8 = DialogButton(text7, safeOnConfirm2, true, 4)
                val text9 = KClassUtils.stringResource(composer, 2132017274)
                composer.X(274294442)
                val rememberedValue7: Any? = composer.L()
                val empty4: Any = Composer.Empty
                var rememberedValue8: Any?
                if ((rememberedValue7 == empty4)) {
                    // Uses StateSetterLambda id 24 instead of 21.
                    rememberedValue8 = StateSetterLambda(state, 24)
                    composer.i0(rememberedValue8)
                } else {
                    rememberedValue8 = rememberedValue7
                }
                val onDismiss: Function0<Unit> = rememberedValue8 as Function0<Unit>
                val safeOnDismiss: Function0<Unit> = onDismiss
                composer.p(false)
                val text10 = DialogButton(text9, safeOnDismiss, false, 12)
                val text11 = KClassUtils.stringResource(composer, 2132018523)
                val confirmButton2: StyledText = StyledText(text11, TitleStyle())
                val text12 = KClassUtils.stringResource(composer, 2132017699)
                val dismissButton2: StyledText = StyledText(text12, BodyStyle())
                AttachmentUtils.ConfirmDialog(text8, text10, null, confirmButton2, dismissButton2, 0L, 0.0f, null, composer, 0, 228)
                Unit
            }
        }
    }
}
