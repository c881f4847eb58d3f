package app.chat.ui3

import personality.PersonalityModel

/**
 * Rebuilds the whole view state from the model, dropping the current state. The selected response
 * style is forced non-null, so a missing style for this id throws.
 */
internal suspend fun EmitEffectCoroutine(value: PersonalityModel, viewModel: PersonalityProfileViewModel, personalityId: String) {
    // The label capitalises only the first character, so "luna" becomes "Luna".
    viewModel.viewState.updateState { current ->
        PersonalityProfileViewState(
            personalityName = value.name,
            personalityLabel = personalityId.replaceFirstChar { char -> char.uppercaseChar() },
            avatarState = value.avatarState,
            avatarAnimationId = value.avatarAnimationId,
            bannerImageUrl = value.bannerImageName,
            pronouns = value.pronouns,
            isFullUser = viewModel.userSessionManager.hasFullAccount,
            responseStylesEnabled = value.responseStylesEnabled,
            responseStyleSelected = viewModel.getSelectedPersonalityResponseStyle(personalityId)!!.responseStyle.name,
            showEditProfile = viewModel.isLannoTor,
        )
    }
}
