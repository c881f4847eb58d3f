/*
 * Holds the theme screen state and routes screen actions. Load records a screen view and starts a
 * coroutine that reads the stored theme. OnThemeChanged starts one that saves the chosen mode.
 * Both coroutines run in viewModelScope and change state only through updateStateWith, which
 * passes the reducer to the state holder.
 */
package app.theme

import analytics.AnalyticsRouter
import settings.SettingsRepository
import app.common.trackScreen
import rb.ThemeSetting as AnalyticsScreen
import app.challenges.DataStoreStateHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ThemeViewModel(
    val settingsRepository: SettingsRepository,
    val analytics: AnalyticsRouter
) : ViewModel() {
    val stateHolder = DataStoreStateHolder(ThemeViewState(themes = emptyList()))

    fun getState() = stateHolder.state

    fun updateStateWith(function: (ThemeViewState) -> ThemeViewState) {
        stateHolder.updateStateWith(function)
    }

    fun onAction(action: ScreenComponents) {
        when (action) {
            ScreenComponents.Load -> {
                analytics.trackScreen(AnalyticsScreen.THEME)
                viewModelScope.launch(block = LoadThemeModeContinuation(this))
            }

            is OnThemeChanged -> {
                viewModelScope.launch(block = SaveThemeContinuation(this, action.mode))
            }
        }
    }
}
