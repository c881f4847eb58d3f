package app.chat7

import app.ui7.ChatRepository
import kotlin.jvm.internal.Ref

// Resets the list to the start, then remembers the index that was collected.
internal suspend fun collectIndexCoroutine(
    onItem: (ChatViewModel4) -> Unit,
    repository: ChatRepository,
    indexRef: Ref.IntRef,
    index: Int
) {
    // Captured before the suspending load so the ref gets the index this call was given.
    val current = index
    onItem(ChatViewModel4)
    repository.ensureLoaded(position = 0)
    // Written only after ensureLoaded returns, so an earlier index stays visible until loading
    // finishes.
    indexRef.element = current
}
