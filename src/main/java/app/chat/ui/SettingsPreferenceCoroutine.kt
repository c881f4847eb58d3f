package app.chat.ui

class SettingsPreferenceCoroutine(
    private val viewModel: SettingsViewModel,
) {
    /**
     * Stores the selected theme mode in the UI state.
     */
    suspend operator fun invoke(mode: Int) {
        viewModel.uiStore.updateStateWith { copy(themeModeId = mode) }
    }
}
