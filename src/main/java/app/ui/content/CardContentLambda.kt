/*
 * Composes one available card inside a ConstraintLayout: a text column with the title and
 * description, an image loaded from the card's URL, and an action button. Three references are
 * created in order, and each child is constrained to one of them; the column reaches across to the
 * image's start and down to the button's top. Constraint blocks are kept as remembered values, so
 * they are rebuilt only when size or the references they capture change. Size serves as the outer
 * margin for both the column and the button.
 */
package app.ui.content

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import arrangement.Arrangements
import arrangement.BoxLayout
import buttons.FlowDebouncer
import gamification.carousel.AvailableCard
import components.ColumnIndexes
import constraints.ConstraintLayoutScope
import constraints.ConstraintScope
import dimens.Dimens
import imagerequest.RenderConfig
import imagerequest.RequestKeys
import imagerequest.TransitionKeys
import imageviews.ImagePainterFactory
import layout.ClipShapes
import modifier.Alignment
import modifier.ComposedModifierUtils
import modifier.ModifierCompanion
import node.ComposeNode
import resources.PainterResources
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import runtime.ComposerUtils
import runtime.MutableState
import scaling.ImageScale
import app.analytics4.KClassUtils
import styles.ButtonStyle
import app.metrics.ThemeLocals
import app.metrics.TypographySet
import rd.CrossFadeFactory

/**
 * size becomes the dp margin of the text column and of the button; color is passed to both text
 * calls.
 */
class CardContentLambda(
    val visibleState: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onClick: Function0<Unit>,
    val size: Float,
    val item: AvailableCard,
    val style: ButtonStyle,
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
        // Runs on every pass that is not skipped: the state write and the scope reset both come
        // before the three references are created.
        visibleState.setValue(Unit)
        this.scope.reset()
        val composer2 = composer as ComposerImpl
        composer2.startReplaceGroup(-868780079)
        // References come from the owner of createRefs(): the first is for the text column, the
        // second for the image and the third for the button.
        val clh2 = this.scope.createRefs().owner as ConstraintLayoutScope
        val createHelperWithTopAndBottomBarrier = clh2.createRef()
        val createHelperWithTopAndBottomBarrier2 = clh2.createRef()
        val createHelperWithTopAndBottomBarrier3 = clh2.createRef()
        val modifierCompanion = ModifierCompanion.empty
        composer2.startReplaceGroup(2050187678)
        val sizeValue = this.size
        // The block captures size and references 2 and 3, so a change in any of them, or no stored
        // value yet, rebuilds it. With size 16 the column sits 16dp from the parent's start and
        // top, ends at the image's start and stays above the button.
        val changed = composer2.changed(sizeValue) or composer2.changed(createHelperWithTopAndBottomBarrier2) or composer2.changed(createHelperWithTopAndBottomBarrier3)
        var value = composer2.rememberedValue()
        val empty = ComposerEmpty.value
        if (changed || value === empty) {
            value = ConstraintLambda(sizeValue, createHelperWithTopAndBottomBarrier2, createHelperWithTopAndBottomBarrier3, 0)
            composer2.updateRememberedValue(value)
        }
        composer2.endGroup(false)
        val modifier = ConstraintLayoutScope.constrainAs(modifierCompanion, createHelperWithTopAndBottomBarrier, value as (ConstraintScope) -> Unit)
        val horizontally = Arrangements.defaultArrangement
        // Measure policy for the column node, built from X12 spacing and start alignment.
        val alignTop = BoxLayout.measurePolicy(Arrangements.spacedBy(Dimens.X12.value), Alignment.start, composer2, 0)
        val currentCompositeKeyHash = composer2.compoundKeyHash
        val currentCompositionLocalScope = composer2.currentCompositionLocalMap()
        val materialized = ComposedModifierUtils.materialize(composer2, modifier)
        val layoutApplier = ComposeNode.factory
        // On the first composition a node is created from ComposeNode.factory; on later passes the
        // existing node is reused. After that, the policy, locals and modifier are written onto
        // it.
        composer2.startReusableNode()
        if (composer2.inserting) {
            composer2.createNode(layoutApplier)
        } else {
            composer2.useNode()
        }
        ComposerUtils.update(composer2, alignTop, ComposeNode.setMeasurePolicy)
        ComposerUtils.update(composer2, currentCompositionLocalScope, ComposeNode.setLocalMap)
        val setCompositeKeyHash = ComposeNode.setCompositeKeyHash
        // The key hash is pushed only when inserting or when it differs from the remembered value.
        if (composer2.inserting || composer2.rememberedValue() != currentCompositeKeyHash) {
            androidx.datastore.preferences.protobuf.d_2.x(currentCompositeKeyHash, composer2, currentCompositeKeyHash, setCompositeKeyHash)
        }
        ComposerUtils.update(composer2, materialized, ComposeNode.setModifier)
        val availableCard = this.item
        val str = availableCard.title
        val appTypography = ThemeLocals.typography
        ColumnIndexes.text(str, appTypography.primary.title, androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f), this.color, null, 0, false, 2, 0, composer2, 12583296, 880)
        ColumnIndexes.text(availableCard.description, (appTypography.secondary.regular as TypographySet).body, androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f), this.color, null, 0, false, 0, 0, composer2, 384, 1008)
        // Closes the column node opened at startReusableNode, so the image and the button are
        // added after it as siblings.
        composer2.endGroup(true)
        // The image request uses the Context read from LocalContext. Its data is the card's image
        // URL, a 200 cross-fade is stored under the transition-factory extra, and scaling is FILL.
        val renderConfigD = RenderConfig(composer2.consume(LocalContext) as Context)
        renderConfigD.data = availableCard.imageUrl
        val requestKey = RequestKeys.key
        val transitionKey = TransitionKeys.transitionFactory
        val crossFade = CrossFadeFactory(200)
        renderConfigD.extras().set(TransitionKeys.transitionFactory, crossFade)
        renderConfigD.scale = ImageScale.FILL
        val renderResultA = renderConfigD.build()
        val clipShapeD = ClipShapes.crop
        val modifierH = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.a_2.a(androidx.compose.foundation.layout.e_2.d(modifierCompanion, 0.4848485f), 0.8888889f, false), Dimens.X8.value)
        composer2.startReplaceGroup(2050233733)
        var o = composer2.rememberedValue()
        // No keys are checked here because startAligned is a single shared instance, so the stored
        // value never needs replacing. It pins the image to the parent's top-end corner.
        if (o === empty) {
            o = ConstraintSetLambda.startAligned
            composer2.updateRememberedValue(o)
        }
        composer2.endGroup(false)
        val modifierA2 = ConstraintLayoutScope.constrainAs(modifierH, createHelperWithTopAndBottomBarrier2, o as (ConstraintScope) -> Unit)
        ImagePainterFactory.image(renderResultA, availableCard.title, modifierA2, clipShapeD, composer2, 1572864, 0, 1976)
        composer2.startReplaceGroup(2050240865)
        val sizeChanged = composer2.changed(sizeValue)
        var o2 = composer2.rememberedValue()
        // Keyed only on size: the button sits size dp from the parent's start and bottom, at its
        // own width.
        if (sizeChanged || o2 === empty) {
            o2 = WrapConstraintLambda(sizeValue)
            composer2.updateRememberedValue(o2)
        }
        composer2.endGroup(false)
        val modifierA3 = ConstraintLayoutScope.constrainAs(modifierCompanion, createHelperWithTopAndBottomBarrier3, o2 as (ConstraintScope) -> Unit)
        val painter = PainterResources.painter(2131231078, composer2, 0)
        val label = KClassUtils.string(composer2, 2132017583)
        // The card's action is passed to the button together with the resource label and painter.
        FlowDebouncer.button(availableCard.action, label, modifierA3, this.style, null, painter, null, composer2, 0, 464)
        // Closes the replace group opened after the skip check.
        composer2.endGroup(false)
    }
}
