/*
 * Submits the current wizard screen through the attachment preview handler and then passes a
 * screen-loaded action for that screen to the tracking callback.
 */
package app.onboarding3

import app.ui.actions.AttachmentPreviewHandler
import app.ui.actions.submitAt
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.submitScreen(
    screenState: ProfileFillWizardViewState,
    attachmentPreviewController: AttachmentPreviewHandler,
    trackScreenSubmission: (ProfileFillWizardViewAction.OnScreenLoaded) -> Unit,
) {
    val currentScreenIndex = screenState.screens.indexOf(screenState.currentScreen)
    // A current screen missing from the list gives -1, so nothing is submitted or tracked.
    if (currentScreenIndex > -1) {
        submitAt(
            screenController = attachmentPreviewController,
            currentScreenIndex = currentScreenIndex
        )
        trackScreenSubmission(ProfileFillWizardViewAction.OnScreenLoaded(screenState.currentScreen.screenName))
    }
}
