/*
 * Forwards a composable call to the wrapped content, and kind decides how: whether the receiver is
 * passed on, whether it is compared by equality or by instance, and whether the skip check runs at
 * all. Kind 0 also emits a Box layout node, padded by the receiver's PaddingValues plus a top
 * spacing, and places content inside it. The Suppress annotation gives access to internal Compose
 * members used here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.ui

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.design.Spacing

/**
 * Composable lambda bodies that forward to [content]; [kind] selects the receiver and skip handling.
 */
class ContentLambda2(
    private val content: ComposableLambda,
    private val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        receiver: Any?,
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                val paddingValues = receiver as PaddingValues
                var dirty = changed
                // When neither bit of mask 6 is set, the caller gave no state for the receiver, so
                // it is compared here: 4 marks it changed and 2 marks it equal.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(paddingValues)) 4 else 2
                }
                // Skips only when the masked flags equal 18. For example, changed 16 with an
                // unchanged receiver gives dirty 18, which is skipped if the composer is skipping,
                // while a changed receiver gives 20, masked to 16, so the body runs.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = e_2.c(Modifier, 1.0f)
                        .padding(paddingValues)
                        .padding(top = Spacing.X8.dp)
                    // Box layout node holding the content
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // The order matters: the node is started, then created or reused, its
                    // properties are set, and content emits its children before endNode closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only on first insert or when it differs from the
                    // remembered one, so an unchanged hash is not reapplied on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(BoxScopeInstance, composer, 6)
                    composer.endNode()
                }
            }

            // These kinds ignore the receiver. Changed 16 allows a skip, while a set bit 0, as in
            // 17, forces the content to run.
            1, 4, 6, 7 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(composer, 0)
                }
            }

            2, 3, 5 -> {
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(receiver)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only bits 1 to 3, the receiver's state, are passed on, so dirty 20 passes 4.
                    content.invoke(receiver, composer, dirty and 0xe)
                }
            }

            // Runs the content every time, with no skip check.
            9 -> {
                content.invoke(composer, 0)
            }

            else -> {
                var dirty = changed
                if ((dirty and 6) == 0) {
                    // Unlike kinds 2, 3 and 5, the receiver is compared by instance rather than by
                    // equals.
                    dirty = dirty or if (composer.changedInstance(receiver)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(receiver, composer, dirty and 0xe)
                }
            }
        }
    }
}
