/*
 * Observes the action state, maps it through an index collector and collects the result in this
 * scope. Each index goes to collectIndexCoroutine, which writes it into the IntRef also handed to
 * the collector.
 */
package app.chat7

import app.ui7.ChatRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.collectMessagesCoroutine(
    stateHolder: ActionState,
    onItem: (ChatViewModel4) -> Unit,
    repository: ChatRepository
) {
    val ref = Ref.IntRef()
    val stateFlow = ComposerUtils.observeState(DispatchingThunk(stateHolder, 15))
    val collector = IndexCollector(17, stateFlow, ref)
    val onIndex: suspend (Int) -> Unit = { index -> collectIndexCoroutine(onItem, repository, ref, index) }
    FlowBuilders.collectIn(CollectBlock(1, collector, onIndex), this)
}
