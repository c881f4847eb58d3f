package app.chat.ui3

import app.chat.ui.CaptureLambda

class PersonalityNameLoader(
    private val viewModel: PersonalityProfileViewModel,
) {
    suspend fun load() {
        // A missing personality or null title falls back to an empty name.
        val personalityName = viewModel.getSelectedPersonalityResponseStyle.findPersonality(viewModel.personalityId)?.title ?: ""
        // The name is dispatched even when empty, so the store always receives a value.
        viewModel.store.dispatch(
            CaptureLambda(3, viewModel, personalityName)
        )
    }
}
