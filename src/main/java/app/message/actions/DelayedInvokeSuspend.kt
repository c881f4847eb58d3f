/*
 * Builds a suspending block that hides the sheet and then passes FavoriteScreenEvent to onResult,
 * so onResult runs only after hide returns.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.message.actions

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

fun delayedInvokeSuspend(
    repository: SheetState,
    onResult: (FavoriteAction) -> Unit
): suspend CoroutineScope.() -> Unit = {
    repository.hide()
    onResult(FavoriteScreenEvent)
}
