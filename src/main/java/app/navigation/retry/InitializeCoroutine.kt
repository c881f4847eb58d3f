package app.navigation.retry

import androidx.lifecycle.viewModelScope
import app.session.UserType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The saving flag doubles as the first-time-use marker.
 */
internal fun initializeStyles(
    viewModel: ResponseStylesViewModel,
    saveOnChangeStyle: Boolean,
): suspend CoroutineScope.() -> Unit = {
    viewModel.isFirstTimeUse = saveOnChangeStyle
    viewModel.isLoggedIn = viewModel.userSessionManager.userSession.firstOrNull()?.let { it.userType == UserType.FULL_USER } == true
    viewModel.updateState { it.copy(isLoggedIn = viewModel.isLoggedIn) }
    viewModel.viewModelScope.launch(block = loadPersonality(viewModel))
    viewModel.firstTimeUseCase.store(false)
    if (!viewModel.isFirstTimeUse) viewModel.reduce { it.copy(isLoading = false) }
}
