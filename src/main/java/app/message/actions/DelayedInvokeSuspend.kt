package app.message.actions

import Q0.C2_2
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the repository call first, then reports FavoriteScreenEvent, which closes the non-full-user
 * dialog.
 */
fun delayedInvokeSuspend(
    repository: C2_2,
    onResult: (FavoriteAction) -> Unit
): suspend CoroutineScope.() -> Unit = {
    repository.b()
    onResult(FavoriteScreenEvent)
}
