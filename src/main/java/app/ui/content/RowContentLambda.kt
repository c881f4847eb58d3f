/*
 * Composes a claimed card inside a ConstraintLayout: a resource image in the bottom-end corner,
 * the card title, and a fixed resource string below the title. Three references are created in
 * order: the first for the title, the second for the lower text and the third for the image. Both
 * texts are constrained against the image. Constraint blocks are remembered and rebuilt only when
 * spacing or the references they capture change.
 */
package app.ui.content

import gamification.carousel.ClaimedCard
import components.ColumnIndexes
import constraints.ConstraintLayoutScope
import constraints.ConstraintScope
import dimens.Dimens
import imaging.Images
import layout.ClipShapes
import modifier.ModifierCompanion
import resources.PainterResources
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import runtime.MutableState
import app.analytics4.KClassUtils
import app.metrics.ThemeLocals
import app.metrics.TypographySet

class RowContentLambda(
    val state: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onClick: Function0<Unit>,
    val spacing: Float,
    val item: ClaimedCard,
    val paddingStart: Long,
    val color: Long,
) : (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?) {
        val composer = p0 as Composer
        // Nothing changed since the last pass: let the composer skip this group
        if (((p1 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        state.setValue(Unit)
        this.scope.reset()
        val composer2 = composer as ComposerImpl
        composer2.startReplaceGroup(-657607775)
        val clh2 = this.scope.createRefs().owner as ConstraintLayoutScope
        val createHelperWithTopAndBottomBarrier = clh2.createRef()
        val createHelperWithTopAndBottomBarrier2 = clh2.createRef()
        val createHelperWithTopAndBottomBarrier3 = clh2.createRef()
        val modifierCompanion = ModifierCompanion.empty
        val heightIn = androidx.compose.foundation.layout.e_2.h(modifierCompanion, 0.0f, Dimens.X180.value, 1)
        composer2.startReplaceGroup(117338350)
        var value = composer2.rememberedValue()
        val empty = ComposerEmpty.value
        // endAligned is one shared instance, so it is stored once with no keys. It links the image
        // to the parent's top and bottom on the end side, and bias 1 places it in the bottom-end
        // corner.
        if (value === empty) {
            value = ConstraintSetLambda.endAligned
            composer2.updateRememberedValue(value)
        }
        composer2.endGroup(false)
        val modifier = ConstraintLayoutScope.constrainAs(heightIn, createHelperWithTopAndBottomBarrier3, value as (ConstraintScope) -> Unit)
        Images.AsyncImage(PainterResources.painter(2131231270, composer2, 0), null, modifier, null, ClipShapes.fit, 0.0f, null, composer2, 24624, 104)
        val modifierD = androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f)
        composer2.startReplaceGroup(117353917)
        val sizeValue = spacing
        // Rebuilt when spacing or the image reference changes, or when nothing is stored yet.
        val changed = composer2.changed(sizeValue) or composer2.changed(createHelperWithTopAndBottomBarrier3)
        var value2 = composer2.rememberedValue()
        if (changed || value2 === empty) {
            value2 = RefConstraintLambda(sizeValue, createHelperWithTopAndBottomBarrier3, 0)
            composer2.updateRememberedValue(value2)
        }
        composer2.endGroup(false)
        val modifier2 = ConstraintLayoutScope.constrainAs(modifierD, createHelperWithTopAndBottomBarrier, value2 as (ConstraintScope) -> Unit)
        val str = item.title
        val typography = ThemeLocals.typography
        ColumnIndexes.text(str, typography.primary.title, modifier2, paddingStart, null, 0, false, 0, 0, composer2, 0, 1008)
        val modifierD2 = androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f)
        composer2.startReplaceGroup(117369779)
        // Depends on spacing, the image and the title. Kind 1 ends this text at the image's start
        // and places it at least X60 below the title, with its bottom spacing dp from the parent's
        // bottom. With spacing 12 it sits 12dp from the parent's start and bottom.
        val changed2 = composer2.changed(sizeValue) or composer2.changed(createHelperWithTopAndBottomBarrier3) or composer2.changed(createHelperWithTopAndBottomBarrier)
        var value3 = composer2.rememberedValue()
        if (changed2 || value3 === empty) {
            value3 = ConstraintLambda(sizeValue, createHelperWithTopAndBottomBarrier3, createHelperWithTopAndBottomBarrier, 1)
            composer2.updateRememberedValue(value3)
        }
        composer2.endGroup(false)
        // The lower text uses the muted body style and is constrained to the second reference.
        ColumnIndexes.text(KClassUtils.string(composer2, 2132017576), (typography.secondary.muted as TypographySet).body, ConstraintLayoutScope.constrainAs(modifierD2, createHelperWithTopAndBottomBarrier2, value3 as (ConstraintScope) -> Unit), this.color, null, 0, false, 0, 0, composer2, 0, 1008)
        // Only the outer replace group is closed here; this pass opens no layout node of its own.
        composer2.endGroup(false)
    }
}
