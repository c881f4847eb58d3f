/*
 * Copies the given ThemeMode into the themeMode field of the view model state with a posted
 * update.
 */
package app.home

import app.theme3.ThemeMode

class ShowRewardEffect(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(result: ThemeMode) {
        viewModel.state.post { it.copy(themeMode = result) }
    }
}
