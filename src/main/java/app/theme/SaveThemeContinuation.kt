/*
 * Persists a chosen theme: it logs an analytics event with the mode's name, saves the mode's
 * priority to settings, then updates view state with a ThemeModeReducer.
 */
package app.theme

import analytics.ChatActionType as AnalyticsEvent
import analytics.AnalyticsParam
import app.common.trackEvent
import app.reducers.ThemeModeReducer
import app.theme3.ThemeMode
import kotlinx.coroutines.CoroutineScope

class SaveThemeContinuation(
    private val viewModel: ThemeViewModel,
    private val theme: ThemeMode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analytics.trackEvent(AnalyticsEvent.Theme, mapOf(AnalyticsParam.Theme to theme.name))
        viewModel.settingsRepository.saveTheme(theme.priority)
        // This runs only after saveTheme returns, so if the save throws, the state keeps the
        // previous mode.
        viewModel.updateStateWith(ThemeModeReducer(theme, 7))
    }
}
