package app.navigation.retry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * Only the first emission is read; if the flow ends empty or has no styles, a retry event is sent
 * and state is untouched.
 */
internal fun loadPersonality(viewModel: ResponseStylesViewModel): suspend CoroutineScope.() -> Unit = {
    val personality = viewModel.personalityLookup.findPersonality("LuzIA")
    val styles = viewModel.personalityRepository.observePersonality("LuzIA").firstOrNull()?.responseStyles
    if (styles != null) {
        // Personality may be null here; only missing styles trigger a retry.
        viewModel.updateState { it.copy(personality = personality, responseStyles = styles) }
    } else {
        viewModel.sendEvent(RetryScreenEvent)
    }
}
