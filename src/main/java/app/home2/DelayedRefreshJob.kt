package app.home2

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.delay

class DelayedRefreshJob(
    private val listState: app.ui7.F_2
) {
    // Waits half a second, then runs a default-priority scroll on the list state.
    suspend fun run() {
        // Half-second pause before the scroll; a cancelled caller stops here and never touches the
        // list state.
        delay(500L)

        val index = listState.i()
        listState.b(MutatePriority.Default, x0.y_2(0, index, null, listState))
    }
}
