/*
 * Renders the new-chat screen's content inside a composition, choosing one of two bodies by which
 * constructor built it. Variant 0 lays out a full-width column (top arrangement, centred
 * horizontally) and emits one card per chat option, each with two remembered click handlers that
 * wrap onAction. Variant 1 shows an empty-state section when items is empty and a messages sheet
 * otherwise. Both bodies skip their work when the composer reports that nothing changed.
 */
package app.ui6

import app.callbacks.CallbackAdapter
import app.cards.NewChatCards
import app.chatoptions.ChatOption
import app.lambdas.ContentLambda
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import compose.helpers.GroupSteps
import compose.layout.Arrangements
import compose.layout.ColumnPolicies
import compose.node.UiNodeOps
import compose.runtime.Composer
import compose.runtime.ComposerDefaults
import compose.runtime.ComposerImpl
import compose.runtime.NodeUpdater
import compose.ui.Alignments
import compose.ui.EmptyModifier
import compose.ui.ModifierMaterializer

/**
 * Composable content of the new-chat screen; [variant] selects which body runs.
 */
class NewChatComposable : ContentLambda {
    /**
     * Fixed by the constructor used: the (items, onAction, state) argument order gives 1 and the
     * (items, state, onAction) order gives 0; invoke switches on it.
     */
    val variant: Int
    val items: List<*>
    val onAction: (Any?) -> Any?
    val state: NewChatViewState

    constructor(items: List<*>, onAction: (Any?) -> Any?, state: NewChatViewState) {
        variant = 1
        this.items = items
        this.onAction = onAction
        this.state = state
    }

    constructor(items: List<*>, state: NewChatViewState, onAction: (Any?) -> Any?) {
        variant = 0
        this.items = items
        this.state = state
        this.onAction = onAction
    }

    /**
     * p1 is not read; p2 must be the Composer and p3 the change bits as a Number, or the casts
     * throw. Always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skipping needs bit 0x10 set, bit 0x01 clear and a composer that is skipping:
                // changed 16 masks to 16 and may skip, while changed 17 masks to 17 and always
                // recomposes.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Full-width column holding one card per option.
                    val modifier = androidx.compose.foundation.layout.e_2.d(EmptyModifier, 1.0f)
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.centerHorizontally, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = UiNodeOps.constructor
                    // A node is created only while inserting new content; on recomposition the
                    // existing node is reused, so the setters below update it instead of building
                    // a new one.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNodeOps.setLocalMap)
                    val setKeyHash = UiNodeOps.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from it, which avoids an update on every recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    // This group wraps the whole loop and is closed by the first end after the
                    // loop; the following end(true) closes the node started above.
                    composerImpl.startReplaceGroup(2105531856)
                    for (item in items) {
                        val option = item as ChatOption
                        val state = this.state
                        val purpose: NewChatPurpose = state.purpose
                        composerImpl.startReplaceGroup(-1704419622)
                        val callback = onAction
                        // The primary handler is rebuilt only when onAction changed or nothing was
                        // remembered yet, so each card keeps the same handler object across
                        // recompositions with an unchanged callback.
                        val callbackChanged = composerImpl.changed(callback)
                        var primaryHandler = composerImpl.rememberedValue()
                        val empty = ComposerDefaults.empty
                        if (callbackChanged || primaryHandler === empty) {
                            primaryHandler = CallbackAdapter(9, callback)
                            composerImpl.updateRememberedValue(primaryHandler)
                        }
                        val primaryCallback = primaryHandler as Function1<*, *>
                        // Moves to the slot for the secondary handler and reports whether the
                        // callback changed, playing the same role as the changed check for the
                        // primary handler.
                        val secondaryChanged = GroupSteps.switchGroupAndCheck(composerImpl, false, -1704416582, callback)
                        var secondaryHandler = composerImpl.rememberedValue()
                        if (secondaryChanged || secondaryHandler === empty) {
                            secondaryHandler = CallbackAdapter(10, callback)
                            composerImpl.updateRememberedValue(secondaryHandler)
                        }
                        val secondaryCallback = secondaryHandler as Function1<*, *>
                        // Closes the per-item group opened at the start of this iteration, so the
                        // card below is emitted outside it.
                        composerImpl.end(false)
                        // Every card receives the same purpose, card params and config from state,
                        // so the cards differ only in their option.
                        NewChatCards.card(0, purpose, option, state.cardParams, state.cardConfig, primaryCallback, secondaryCallback, composer, 0, 1)
                    }
                    composerImpl.end(false)
                    composerImpl.end(true)
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val items = this.items
                    val empty = items.isEmpty()
                    val callback = onAction
                    // The two branches use distinct replace groups, so switching between empty and
                    // non-empty items replaces the previous section rather than updating it in
                    // place.
                    if (empty) {
                        val composerImpl = composer as ComposerImpl
                        composerImpl.startReplaceGroup(1461241028)
                        NewChatSections.NewChatEmptyState(callback, composerImpl, 0)
                        composerImpl.end(false)
                    } else {
                        val composerImpl = composer as ComposerImpl
                        composerImpl.startReplaceGroup(1461306252)
                        NewChatSections.NewChatMessagesSheet(this.state, items, callback, composerImpl, 0)
                        composerImpl.end(false)
                    }
                }
                return Unit
            }
        }
    }
}
