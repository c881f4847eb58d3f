package app.home

import app.theme3.ThemeMode

class ShowRewardEffect(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(result: ThemeMode) {
        // Replaces only the theme in the posted state.
        viewModel.state.updateStateWith { copy(theme = result) }
    }
}
