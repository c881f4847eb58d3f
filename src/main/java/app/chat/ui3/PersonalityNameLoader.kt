package app.chat.ui3

class PersonalityNameLoader(
    private val viewModel: PersonalityProfileViewModel,
) {
    suspend fun load() {
        // A missing personality or null title falls back to an empty name.
        val personalityName = viewModel.getSelectedPersonalityResponseStyle.findPersonality(viewModel.personalityId)?.title ?: ""
        // The name is applied even when empty, so the state always receives a value; only LuzIA's
        // response style can be chosen.
        viewModel.viewState.updateStateWith {
            copy(responseStylesEnabled = viewModel.personalityId == "LuzIA", responseStyleSelected = personalityName)
        }
    }
}
