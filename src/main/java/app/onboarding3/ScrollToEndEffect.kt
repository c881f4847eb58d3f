/*
 * After a 250 ms wait, scrolls to the end, but only when animated is true.
 */
package app.onboarding3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.scrollToEndEffect(animated: Boolean, scrollState: ScrollState) {
    if (!animated) return
    delay(250)
    val current = scrollState.value
    val max = scrollState.maxValue
    // Scrolls by the remaining distance: value 100 and max 400 scroll by 300.
    scrollState.scrollBy((max - current).toFloat())
}
