package app.chat.ui3

import app.onboarding.BackgroundImages
import personality.PersonalityModel

/**
 * Rebuilds the whole view state from the model, dropping the current state. Without an own banner
 * the first default background is used; a personality without a response style shows none.
 */
internal suspend fun EmitEffectCoroutine(value: PersonalityModel, viewModel: PersonalityProfileViewModel, personalityId: String) {
    val responseStyle = viewModel.getSelectedPersonalityResponseStyle.findPersonality(personalityId)?.title.orEmpty()
    // The label capitalises only the first character, so "luna" becomes "Luna".
    viewModel.viewState.updateStateWith {
        PersonalityProfileViewState(
            personalityName = value.name,
            personalityLabel = personalityId.replaceFirstChar { char -> char.uppercaseChar() },
            avatarState = value.avatar,
            avatarAnimationId = null,
            bannerImageUrl = value.backgroundURL ?: BackgroundImages.backgroundUrls[0] as String,
            pronouns = value.pronouns,
            isFullUser = viewModel.userSessionManager.hasFullAccount,
            responseStylesEnabled = personalityId == "LuzIA",
            responseStyleSelected = responseStyle,
            showEditProfile = viewModel.isLannoTor,
        )
    }
}
