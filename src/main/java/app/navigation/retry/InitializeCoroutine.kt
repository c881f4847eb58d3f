/*
 * Returns a coroutine block that stores the first-use and login flags on the view model, starts
 * personality loading in its own coroutine, and stores false through the first-time-use case.
 */
package app.navigation.retry

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun initializeStyles(
    viewModel: ResponseStylesViewModel,
    saveOnChangeStyle: Boolean,
): suspend CoroutineScope.() -> Unit = {
    viewModel.isFirstTimeUse = saveOnChangeStyle
    viewModel.isLoggedIn = viewModel.userSessionManager.hasFullAccount
    viewModel.viewModelScope.launch(block = loadPersonality(viewModel))
    viewModel.getResponseStyleFirstTimeUseCase.store(false)
    if (!viewModel.isFirstTimeUse) viewModel.updateState { it.copy(isLoading = false) }
}
