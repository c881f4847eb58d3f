/*
 * Holds four composable content bodies behind one Function3, and the integer id picks which body
 * runs when Compose calls it with a scope receiver, the composer and an int of change flags.
 * Bodies 0 and 1 run in an AnimatedVisibilityScope. The first draws an icon action button with a
 * remembered click action. The second lays out a row whose icon slides sideways beside a label.
 * Bodies 2 and 3 take a RowScope or ColumnScope and emit no UI. The companion keeps one shared
 * instance per id, so callers reuse those instead of building new ones.
 */
package app.chat.input

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.datastore.preferences.protobuf.ComposeNodeOutlines
import actions.ActionLambda
import ui.compose.AnimatedVisibilityScope
import animationcore.AnimateAsState
import animationcore.AnimationSpecs
import animationcore.Easings
import animationcore.RepeatMode
import buttons.IconButtons
import compose.ComposeRuntime
import compose.Composer
import compose.ComposerCompanion
import compose.ComposerImpl
import compose.SnapshotMutableIntState
import conversions.ConversionLambda
import layout.Arrangements
import layout.ColumnScope
import layout.RowMeasurePolicies
import layout.RowScope
import material.Icons
import media.MediaConstants
import node.NodeSetters
import outlines.ComposerOutlines
import painters.PainterResources
import strings.StringResources
import text.AppText
import theme.AppTheme
import theme.FontStyles
import app.display.Alignments
import app.display.ComposedModifiers
import app.display.ModifierCompanion

/**
 * Composable content lambdas, selected by [id].
 */
class ContentLambda(
    val id: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each branch casts the untyped arguments to the types its body expects, so passing a receiver
     * of the wrong scope type for the chosen id throws a ClassCastException. Every branch returns
     * Unit.
     */
    override fun invoke(
        receiver: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        // This is the sentinel that rememberedValue returns for a slot that holds nothing yet.
        // Every remember block below compares against it by identity, so each value is created
        // only on first composition and reused afterwards.
        val empty = ComposerCompanion.Empty
        when (id) {
            0 -> {
                receiver as AnimatedVisibilityScope
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val painter = PainterResources.painterResource(2131231191, composer, 0)
                val description = StringResources.stringResource(composer, 2132017239)
                // Only the end and bottom values are non-zero, so the button is inset from those
                // two sides.
                val modifier = PaddingKt.padding(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 16f, 32f, 3)
                val brand = AppTheme.current(composer).brand
                val brandSecondary = AppTheme.current(composer).brand
                val composerImpl = composer as ComposerImpl
                // The click action sits in its own replace group, so the same ActionLambda(29)
                // instance survives recompositions and the button keeps receiving one stable
                // onClick.
                composerImpl.startReplaceGroup(1606439268)
                var action = composerImpl.rememberedValue()
                if (action === empty) {
                    action = ActionLambda(29)
                    composerImpl.updateRememberedValue(action)
                }
                val onClick = action as Function0<*>
                composerImpl.end(false)
                // Only the painter, click action, description, modifier and two theme colors are
                // passed explicitly. The zero and null arguments are left as given.
                IconButtons.IconActionButton(
                    painter, onClick, description, modifier, null, false, brandSecondary.secondary, 0L, brand.primary,
                    0L, 0L, 0L, null, null, 0, 0, composerImpl, 48, 65200,
                )
                return Unit
            }
            1 -> {
                receiver as AnimatedVisibilityScope
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val composerImpl = composer as ComposerImpl
                // Two int states are remembered in separate slots. arrowOffset holds the animated
                // value that the icon reads, and arrowTarget holds the value the animation moves
                // toward. Both start at 0.
                composerImpl.startReplaceGroup(326950373)
                var offsetState = composerImpl.rememberedValue()
                if (offsetState === empty) {
                    offsetState = SnapshotMutableIntState(0)
                    composerImpl.updateRememberedValue(offsetState)
                }
                val arrowOffset = offsetState as SnapshotMutableIntState
                var targetState = ComposerOutlines.nextGroupRememberedValue(326953509, composerImpl, false)
                if (targetState === empty) {
                    targetState = SnapshotMutableIntState(0)
                    composerImpl.updateRememberedValue(targetState)
                }
                val arrowTarget = targetState as SnapshotMutableIntState
                composerImpl.end(false)
                // The target is read before it is set to 10 further down. So the first composition
                // animates toward 0, and only later compositions see 10 as the target.
                val target = arrowTarget.getIntValue()
                // This is an 800 ms tween with the standard easing, repeated indefinitely and
                // reversing direction each cycle.
                val spec = AnimationSpecs.infiniteRepeatable(
                    AnimationSpecs.tween(800, 0, Easings.standard, 2),
                    RepeatMode.Reverse,
                    4,
                )
                composerImpl.startReplaceGroup(326977798)
                var listener = composerImpl.rememberedValue()
                if (listener === empty) {
                    listener = ConversionLambda(17)
                    composerImpl.updateRememberedValue(listener)
                }
                val finishedListener = listener as Function1<*, *>
                composerImpl.end(false)
                // The animated int is copied into arrowOffset on every composition. The offset
                // modifier below reads it back, which ties the icon's horizontal shift to the
                // animation.
                arrowOffset.setIntValue(
                    (AnimateAsState.animateIntAsState(target, spec, "arrowOffsetX", finishedListener, composerImpl, 3520, 0)
                        .getValue() as Number).toInt(),
                )
                arrowTarget.setIntValue(10)
                val modifierCompanion = ModifierCompanion.INSTANCE
                val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(
                    Arrangements.start,
                    Alignments.centerVertically,
                    composerImpl,
                    0,
                )
                // This is an inline Row node. It is created on first insert and reused afterwards.
                // The measure policy, composition locals and modifier are pushed on every pass,
                // but the key hash is written only when inserting or when the stored hash differs.
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = ComposedModifiers.materialize(composerImpl, modifierCompanion)
                val factory = NodeSetters.nodeFactory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposeRuntime.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposeRuntime.set(composerImpl, localMap, NodeSetters.setCompositionLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeNodeOutlines.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ComposeRuntime.set(composerImpl, materialized, NodeSetters.setModifier)
                // The icon moves horizontally by the current animated value, with no vertical
                // offset.
                val offsetModifier = OffsetKt.offset(modifierCompanion, arrowOffset.getIntValue().toFloat(), 0.0f, 2)
                val iconSize = 16f
                // Padding of 16 is applied first, then the size is fixed at 16.
                val iconModifier = SizeKt.size(
                    PaddingKt.padding(offsetModifier, 0.0f, 0.0f, iconSize, 0.0f, 11),
                    iconSize,
                )
                // The icon's content description and the text label below use the same string
                // resource, so the icon and label describe the same thing.
                Icons.Icon(
                    PainterResources.painterResource(2131231040, composerImpl, 0),
                    StringResources.stringResource(composerImpl, 2132018235),
                    iconModifier,
                    AppTheme.current(composerImpl).palette.content,
                    composerImpl,
                    0,
                    0,
                )
                AppText.Text(
                    StringResources.stringResource(composerImpl, 2132018235),
                    (AppTheme.fallback.fonts.body as FontStyles).medium,
                    null,
                    AppTheme.current(composerImpl).palette.content,
                    null,
                    0,
                    false,
                    0,
                    0,
                    composerImpl,
                    48,
                    1012,
                )
                // This closes the node opened by startReusableNode. The true argument pairs it
                // with a node start, not a plain group.
                composerImpl.end(true)
                return Unit
            }
            2 -> {
                receiver as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Skipping happens only when bit 4 of the flags is set and bit 0 is clear, and the
                // composer allows it. For example, changed 16 can skip but 17 cannot.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val marker = MediaConstants.value
                }
                return Unit
            }
            else -> {
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // This uses the same skip rule as the RowScope body. Here the receiver must be a
                // ColumnScope.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val marker = MediaConstants.value
                }
                return Unit
            }
        }
    }

    /**
     * There is one shared instance per id. Ids 0 to 3 cover every branch, and any other id also
     * runs the ColumnScope body.
     */
    companion object {
        @JvmField
        val IconButtonContent = ContentLambda(0)

        @JvmField
        val ArrowHintContent = ContentLambda(1)

        @JvmField
        val EmptyRowContent = ContentLambda(2)

        @JvmField
        val EmptyColumnContent = ContentLambda(3)
    }
}
