package app.wizard2

import app.profile.wizard.ProfileWizardIntentsError
import network.errors.Success
import network.errors.Failure

class FetchProfileCoroutine(private val viewModel: ProfileIntentsViewModel) {

    suspend fun run() {
        // A Failure result leaves the current intents list untouched and only clears loading;
        // Success carries the loaded data.
        when (val result = viewModel.profileRepository.getUsageLimits()) {
            is Failure -> {
                viewModel.analytics.trackFilteredEvent(ProfileWizardIntentsError.INSTANCE)
                viewModel.updateState { it.copy(isLoading = false) }
                // The same MessageListDefaults event is sent on failure, so listeners cannot tell
                // a failed fetch from other sends of it.
                viewModel.events.sendEvent(MessageListDefaults)
            }

            is Success -> viewModel.updateState { it.copy(intents = result.data as List<Any>, isLoading = false) }
        }
    }

}
