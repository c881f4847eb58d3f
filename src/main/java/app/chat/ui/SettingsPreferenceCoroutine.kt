package app.chat.ui

class SettingsPreferenceCoroutine(
    private val viewModel: SettingsViewModel,
) {
    /**
     * Stores the selected theme mode in the UI state.
     */
    suspend operator fun invoke(mode: Int) {
        // The cast holds because kind 0 casts its input to SettingViewState and returns a copy.
        @Suppress("UNCHECKED_CAST")
        viewModel.uiStore.update(
            SettingsLambda(value = mode, kind = 0) as (SettingViewState) -> SettingViewState,
        )
    }
}
