/*
 * Draws one of three parts of a dialog from a ProActiveMessageAlertDialogUiModel, chosen by kind.
 * Kind 0 passes the button text and action to ChatUiUtils.saveRect. Kind 1 emits an outer layout
 * node holding an icon button and an inner node holding a spacer and the title. Any other kind
 * draws the description with the secondary content. Each part first checks the changed bits and
 * skips its group when the composer allows it.
 */
package app.preview

import buttons.IconButtons

import app.chat.ui8.ChatUiUtils

import dimens.Dimens

import layouts.Arrangements
import layouts.BoxLayout
import layouts.BoxMeasurePolicy
import layouts.BoxPolicy

import app.lambdas.wrappers.MeasurePolicy

import modifier.Alignments
import modifier.ComposedModifierUtils
import modifier.Modifier2
import modifier.ModifierEmpty

import node.ComposeNode
import node.ComposeNodeFactory
import node.ComposeNodeUpdate

import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import runtime.ComposerUtils
import runtime.CompositionScope

import app.analytics4.ResponseMapper

/**
 * Only 0 and 1 are matched explicitly, and every other kind falls through to the description part,
 * so an unexpected value still draws something.
 */
class ProActiveMessageDialogContent(
    val owner: ProActiveMessageAlertDialogUiModel,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // Skips only when the low two changed bits equal 2 and the composer is skipping;
                // for example, changed 2 with a skipping composer jumps to the group end, while
                // changed 0, 1 or 3 always emits the button again.
                if ((changed and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    ChatUiUtils.saveRect(owner.buttonText, owner.buttonAction, composer, 0)
                }
            }

            1 -> {
                if ((changed and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // This one empty modifier is the base for every modifier built in this part,
                    // including the icon button's.
                    val modifier = ModifierEmpty.Instance
                    val boxModifier: Modifier2 = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                    val boxPolicy: MeasurePolicy = BoxPolicy.remember(Alignments.topStart, false)
                    val impl = composer as ComposerImpl
                    // The key hash, the local map and the materialized modifier are read before
                    // startNode and are written to the node right after it is created or reused.
                    val boxKeyHash = impl.compoundKeyHash
                    val boxLocals: CompositionScope = impl.currentLocalMap()
                    val boxMaterialized: Modifier2 = ComposedModifierUtils.materialize(composer, boxModifier)
                    val factory: ComposeNodeFactory = ComposeNode.factory

                    // Outer layout node
                    impl.startNode()
                    // A node is created only while the composer is inserting; otherwise the
                    // existing node is reused, and each startNode must be matched by an end(true)
                    // below.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // These update setters are fetched once here and reused in the same order for
                    // the inner node.
                    val setMeasurePolicy: ComposeNodeUpdate = ComposeNode.setMeasurePolicy
                    ComposerUtils.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap: ComposeNodeUpdate = ComposeNode.setLocalMap
                    ComposerUtils.set(composer, boxLocals, setLocalMap)
                    val setKeyHash: ComposeNodeUpdate = ComposeNode.setKeyHash
                    // The key hash is written only on insert or when the remembered value differs
                    // from boxKeyHash, so an unchanged hash causes no node update.
                    if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    val setModifier: ComposeNodeUpdate = ComposeNode.setModifier
                    ComposerUtils.set(composer, boxMaterialized, setModifier)

                    val buttonSize = Dimens.X48.value
                    val buttonModifier: Modifier2 = androidx.compose.foundation.layout.e_2.l(modifier, buttonSize)
                    // The click action is remembered in its own group and is rebuilt as
                    // ProActiveMessageDialogAction(model, 1) only when the composer reports a
                    // changed owner or nothing is stored yet, so recompositions with the same
                    // model reuse one lambda.
                    impl.startGroup(1347604873)
                    val model = owner
                    val ownerChanged = impl.changed(model)
                    var action = impl.rememberedValue()
                    if (ownerChanged || action === ComposerEmpty.Empty) {
                        action = ProActiveMessageDialogAction(model, 1)
                        impl.updateRememberedValue(action)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = action as () -> Unit
                    // end(false) closes the plain group for the remembered action, unlike the two
                    // end(true) calls that close nodes.
                    impl.end(false)
                    // The button is emitted inside the outer node before the inner node starts, so
                    // the two are siblings under the top-start box policy.
                    IconButtons.iconButton(
                        onClick,
                        buttonModifier,
                        false,
                        null,
                        null,
                        DialogContentSlots.iconContent,
                        composer,
                        196608,
                        28,
                    )

                    // Inner layout node holding the spacer and the title
                    val columnModifier: Modifier2 = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                    // The inner node's policy arranges from the top with start alignment, and its
                    // children are the spacer followed by the title, in the order they are
                    // emitted.
                    val columnPolicy: BoxMeasurePolicy =
                        BoxLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = impl.compoundKeyHash
                    val columnLocals: CompositionScope = impl.currentLocalMap()
                    val columnMaterialized: Modifier2 = ComposedModifierUtils.materialize(composer, columnModifier)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposerUtils.set(composer, columnPolicy, setMeasurePolicy)
                    ComposerUtils.set(composer, columnLocals, setLocalMap)
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    ComposerUtils.set(composer, columnMaterialized, setModifier)
                    // The spacer is built from the same buttonSize value, Dimens.X48.value, that
                    // sizes the icon button.
                    ResponseMapper.spacer(composer, androidx.compose.foundation.layout.e_2.f(modifier, buttonSize))
                    ChatUiUtils.titleText(model.title, composer, 0)
                    // The first end(true) closes the inner node and the second closes the outer
                    // one; leaving out either one would leave a node open and unbalance the
                    // composer.
                    impl.end(true)
                    impl.end(true)
                }
            }

            else -> {
                if ((changed and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Reached for any kind other than 0 or 1, such as 2 or -1.
                    ChatUiUtils.descriptionContent(owner.description, owner.secondaryContent, composer, 0)
                }
            }
        }
    }
}
