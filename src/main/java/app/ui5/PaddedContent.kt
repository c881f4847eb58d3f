/*
 * Lays out a screen body inside the given inner padding. A box node holds the state content, an
 * optional bottom action button, an optional top loading indicator and an optional extra panel.
 * The box is emitted by hand through the composer: start a reusable node, create or reuse it, then
 * set its measure policy, composition locals, key hash and modifier before the children. The
 * action's click lambda is remembered and rebuilt when the activity or onClick changes, or when
 * nothing is remembered yet.
 */
package app.ui5

import android.app.Activity
import account.ActionLambda
import app.buttons.Buttons
import app.design.Spacing
import app.insets.ModifierExtensions
import app.layout.BoxMeasurePolicies
import app.layout.PaddingValues
import app.modifier.Alignments
import app.modifier.EmptyModifier
import app.modifier.ModifierMaterializer
import app.node.UiNode
import app.node.UiNodeSetters
import app.resources.Resources
import app.runtime.Composer
import app.runtime.ComposerCompanion
import app.runtime.ComposerImpl
import app.runtime.Updater
import app.screen.ScreenComponents

class PaddedContent(
    val state: LoadingState,
    val showAction: Boolean,
    val activity: Activity,
    val onClick: (Any?) -> Unit,
    val showExtra: Boolean
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        var changed = changed
        // The caller gave no change bits for innerPadding, so the composer is asked, and 4 is
        // recorded for changed or 2 for unchanged.
        if ((changed and 6) == 0) {
            changed =
                changed or if ((composer as ComposerImpl).changed(innerPadding)) 4 else 2
        }
        // Skip when the padding is unchanged and the composer allows skipping.
        if ((changed and 19) == 18 && (composer as ComposerImpl).skipping) {
            // For example, changed=16 with the same padding becomes 18 and returns here. changed=0
            // becomes 2, which never skips.
            composer.skipToGroupEnd()
            return
        }
        val companion = EmptyModifier.instance
        // This padded modifier is later materialized and set as the box node's modifier.
        val fillModifier =
            androidx.compose.foundation.layout.e_2.c(
                androidx.compose.foundation.layout.d_2.f(companion, innerPadding),
                1.0f
            )
        // The measure policy for the box node, aligned with Alignments.topStart.
        val genericSurfaceDemoContent2 = BoxMeasurePolicies.boxMeasurePolicy(
            Alignments.topStart,
            false
        )
        // The key hash and the current locals are read before the node starts, so they can be
        // applied to it below.
        val n = (composer as ComposerImpl).compoundKeyHash
        val p = composer.currentCompositionLocalMap
        val genericSurfaceUi2 = ModifierMaterializer.materialize(composer, fillModifier)
        UiNode.companionInstance.javaClass
        val createNode = UiNodeSetters.nodeFactory
        composer.startReusableNode()
        // While inserting, a new node comes from the factory; on recomposition the existing node
        // is reused.
        if (composer.inserting) {
            composer.createNode(createNode)
        } else {
            composer.useNode()
        }
        Updater.set(
            composer,
            genericSurfaceDemoContent2,
            UiNodeSetters.setMeasurePolicy
        )
        Updater.set(composer, p, UiNodeSetters.setCompositionLocals)
        val setCompositeKeyHash = UiNodeSetters.setCompositeKeyHash
        // d_2.x is called only while inserting or when the remembered value differs from the
        // current hash.
        if (composer.inserting || composer.rememberedValue() != n) {
            androidx.datastore.preferences.protobuf.d_2.x(
                n,
                composer,
                n,
                setCompositeKeyHash
            )
        }
        Updater.set(
            composer,
            genericSurfaceUi2,
            UiNodeSetters.setModifier
        )
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val contentModifier =
            androidx.compose.foundation.layout.e_2.d(boxScope.a(companion, Alignments.center), 1.0f)
        // The state content is drawn every time, whatever the flags.
        ScreenComponents.stateContent(contentModifier, state, composer, 0)
        // Each optional child gets its own replace group, closed by end(false) whether or not the
        // child was emitted, so starts and ends stay balanced.
        composer.startReplaceGroup(1620501381)
        if (showAction) {
            val actionModifier =
                ModifierExtensions.insetPadding(
                    androidx.compose.foundation.layout.e_2.d(
                        androidx.compose.foundation.layout.d_2.g(
                            boxScope.a(
                                companion,
                                Alignments.bottomCenter
                            ), Spacing.X16.dp
                        ), 1.0f
                    )
                )
            val actionLabelSrc: String = Resources.stringResource(
                composer,
                2132018239
            )
            composer.startReplaceGroup(1620515516)
            // When either the activity or onClick has changed, or the slot is still empty, a new
            // ActionLambda is built and stored. Otherwise the remembered one is reused.
            val activityChanged: Boolean = composer.changedInstance(activity)
            val onClickChanged = composer.changed(onClick)
            var next = composer.rememberedValue()
            if (activityChanged or onClickChanged || next === ComposerCompanion.empty) {
                next = ActionLambda(19, activity, onClick)
                composer.updateRememberedValue(next)
            }
            val onActionClick = next as Function0<*>
            // Closes the group opened around the remembered click lambda.
            composer.end(false)
            Buttons.button(
                onActionClick,
                actionLabelSrc,
                actionModifier,
                null,
                false,
                null,
                null, 0L, 0L, 0L, 0L, 0L, null, false,
                null,
                0.0f,
                composer,
                0,
                0,
                57336
            )
        }
        composer.end(false)
        composer.startReplaceGroup(1620527618)
        // The loading indicator is placed with Alignments.topCenter and only while state.isLoading
        // is true.
        if (state.isLoading) {
            ScreenComponents.loadingIndicator(boxScope.a(companion, Alignments.topCenter), composer, 0)
        }
        composer.end(false)
        composer.startReplaceGroup(1620531891)
        if (showExtra) {
            // The extra panel receives the same onClick that the action lambda captures.
            ScreenComponents.extraPanel(onClick, composer, 0)
        }
        composer.end(false)
        // end(true) closes the reusable node started before the box's setters.
        composer.end(true)
    }
}
