package profile.picture

import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import network.errors.Success

import user.profile.ProfilePictureSource

/**
 * Handles the upload of a profile picture based on the selected source.
 */
class ProfilePicUploader(
    val model: PictureItem,
    val pictureSource: ProfilePictureSource,
    val viewModel: ProfilePicSelectionViewModel
) {
    /**
     * Uploads the selected profile picture and updates user profile accordingly.
     */
    suspend fun upload(): Unit {
        // A Hidden choice never has a path, so it always falls through to a profile refresh
        // instead of an update.
        val path = when (model) {
            is Avatar -> pictureSource.avatarUrl
            is Hidden -> null
            is Photo -> pictureSource.photoUrl
        }
        val repository = viewModel.profileRepository
        // A null or empty path is never sent as the new picture; the profile is only reloaded.
        val result = if (!path.isNullOrEmpty())
            repository.updateProfile(UserProfileUpdateRequest(avatarURL = path))
        else
            repository.refreshProfile()
        viewModel.updateState { state ->
            state.copy(buttonState = state.buttonState.copy(isLoading = false))
        }
        // A saved upload finishes by sending HiddenPicSelected, which the effect collector turns
        // into a wizard submit for every picture type; on failure the step stays.
        if (result is Success) viewModel.stateHolder.sendEvent(HiddenPicSelected)
    }
}
