/*
 * Suspends for 200 milliseconds, then sets the given flag to true.
 */
package app.chat.input

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun setFlagAfterDelay(flag: MutableState<Boolean>) {
    delay(200L)
    flag.value = true
}
