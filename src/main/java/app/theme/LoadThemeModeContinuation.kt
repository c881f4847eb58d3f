/*
 * Loads the saved theme once: only the first value of the settings theme flow is taken, then
 * passed to the view model wrapped in a StateReducer.
 */
package app.theme

import app.chat.ui.StateReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class LoadThemeModeContinuation(
    private val viewModel: ThemeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intValue = viewModel.settingsRepository.theme().first()
        viewModel.updateStateWith(StateReducer(intValue, 1))
    }

}
