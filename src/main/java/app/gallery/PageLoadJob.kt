package app.gallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the paging states on the main dispatcher whenever the page index changes.
 */
@Composable
fun PageLoadJob(pageIndex: Int, pageSize: MutableState<Int>, pageOffset: MutableState<Int>) {
    // Restarts only when pageIndex changes, so a later change to pageSize alone leaves pageOffset
    // stale. For example, index 3 with size 20 gives offset 60.
    LaunchedEffect(pageIndex) {
        withContext(Dispatchers.Main) {
            pageOffset.value = pageIndex * pageSize.value
        }
    }

}
