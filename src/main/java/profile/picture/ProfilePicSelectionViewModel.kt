/*
 * Drives the profile picture selection screen. onAction loads the choices, reacts to a tapped
 * choice and applies a new photo URL, and submit saves the selection through ProfilePicUploader.
 * Screen state lives in viewStateHolder, while one-shot PicEvent effects go out through
 * stateHolder, which handleEvent and observeState delegate to.
 */
package profile.picture

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.auth.google2.GoogleAuthRepository
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.onboarding3.SubmitButtonState
import app.profile.wizard.ProfileAvatarSelected
import app.profile2.ProfileRepository

import analytics.AnalyticsParam
import analytics.AnalyticsRouter

import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kotlin.NoWhenBranchMatchedException

import usecase.GetUserPictureTypesUseCase
import user.profile.ProfilePictureSource

class ProfilePicSelectionViewModel(
    val profileRepository: ProfileRepository,
    val getUserPictureTypesUseCase: GetUserPictureTypesUseCase,
    val googleManager: GoogleAuthRepository,
    val analytics: AnalyticsRouter
) : ViewModel(), ScreenStateHost<StateBase> {

    val stateHolder = DataStoreStateHolder(0)

    /**
     * Starts with no selection, no sources and no items until the picture types flow emits.
     */
    val viewStateHolder: DataStoreStateHolder<ProfilePicSelectionViewState> =
        DataStoreStateHolder(
            ProfilePicSelectionViewState(
                selectedPic = null,
                types = null,
                items = emptyList(),
                buttonState = SubmitButtonState()
            )
        )

    /**
     * Reset on every OnPicSelected and set true only when the chosen Avatar has no path.
     */
    var avatarRequested: Boolean = false

    override suspend fun handleEvent(event: StateBase, onEffect: suspend (StateBase) -> Unit) {
        // Any event that is not a PicEvent fails the cast and throws ClassCastException.
        stateHolder.handleEvent(event as PicEvent, onEffect)
    }

    override fun observeState() = stateHolder.observeState()

    fun onAction(action: ProfileAction): Unit {
        if (action is PicSelectionRequested) {
            // Resets the button before the types arrive.
            updateState(PicSelectionCallback(this, 1))
            // Each emission rebuilds the whole item list; for example, a null photoUrl gives a
            // Photo with an empty url and a disabled Avatar.
            getUserPictureTypesUseCase()
                // The choices, in ProfileFormLoader's order: photo, avatar (only with a photo to make it from), hidden.
                .onEach { types -> updateState { state -> state.copy(types = types, items = listOf(Photo(types?.photoUrl ?: ""), Avatar(types?.avatarUrl, !types?.photoUrl.isNullOrEmpty()), Hidden(""))) } }
                .launchIn(viewModelScope)
        } else {
            if (action is OnPicSelected) {
                avatarRequested = false
                val model = action.model

                val eventName = ProfileAvatarSelected.INSTANCE
                val param = AnalyticsParam.Type
                var str = when (model) {
                    is Avatar -> "avatar"
                    is Hidden -> "hidden"
                    is Photo -> "myPicture"
                }
                analytics.trackAction(
                    eventName,
                    mapOf(
                        param to str
                    )
                )

                // An avatar without a path is not recorded as selected; instead AvatarPicSelected
                // makes the collector call onDismiss.
                if (model is Avatar) {
                    if (model.path.isNullOrEmpty()) {
                        avatarRequested = true
                        stateHolder.sendEvent(AvatarPicSelected.INSTANCE)
                    } else {
                        updateState { it.copy(selectedPic = model, buttonState = it.buttonState.copy(isEnabled = model.isEnabled)) }
                    }
                } else if (model is Hidden) {
                    updateState { it.copy(selectedPic = model, buttonState = it.buttonState.copy(isEnabled = model.isEnabled)) }
                } else if (model is Photo) {
                    // Only a URL containing googleusercontent is selected directly. Otherwise
                    // silent sign-in runs, and its AuthResult comes back through
                    // PicSelectionCallback as ProfileNameChanged.
                    if (model.url.contains("googleusercontent")) {
                        updateState { it.copy(selectedPic = model, buttonState = it.buttonState.copy(isEnabled = model.isEnabled)) }
                    } else {
                        stateHolder.sendEvent(DefaultPicSelected)
                    }
                }
            } else {
                if (action is ProfileNameChanged) {
                    val url = action.url
                    // The update's result is not checked. Once the call returns, the URL replaces
                    // photoUrl in types and the url of each Photo item, with null becoming an
                    // empty url.
                    viewModelScope.launch {
                        profileRepository.updateProfile(UserProfileUpdateRequest(avatarURL = url))
                        updateState { it.copy(types = it.types?.copy(photoUrl = url), items = it.items.map { p -> if (p is Photo) p.copy(url = url ?: "") else p }) }
                    }
                    return
                }
                // Any other ProfileAction throws.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /** The submit button: saves the selected picture (ProfilePicUploader), showing it loading meanwhile. */
    fun submit() {
        val state = viewStateHolder.stateFlow.value
        // With no selection, submit returns without touching the button.
        val model = state.selectedPic ?: return
        updateState { it.copy(buttonState = it.buttonState.copy(isLoading = true)) }
        viewModelScope.launch {
            // Null types fall back to a source with both URLs null, so the uploader finds no path
            // and refreshes the profile instead.
            ProfilePicUploader(model, state.types ?: ProfilePictureSource(null, null), this@ProfilePicSelectionViewModel).upload()
        }
    }

    /**
     * Changes from this class, PicSelectionCallback and ProfilePicUploader all reach
     * viewStateHolder here.
     */
    fun updateState(function: Function1<ProfilePicSelectionViewState, Any?>) {
        viewStateHolder.updateStateWith(function)
    }
}
