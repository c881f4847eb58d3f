/*
 * Maps each PicEvent effect to its outcome. DefaultPicSelected runs silent sign-in on the helper's
 * coroutine scope, HiddenPicSelected submits the wizard step, and AvatarPicSelected calls
 * onDismiss.
 */
package profile.picture

import app.auth.google.GoogleSignInHelper
import app.auth.google.SilentSignInRunner
import app.onboarding3.WizardSubmitHolder

import kotlinx.coroutines.launch

class ProfilePicEffectCollector(
    val scope: WizardSubmitHolder,
    val onDismiss: () -> Unit,
    val googleManager: GoogleSignInHelper) {fun collect(effect: PicEvent) {
    when (effect) {
        DefaultPicSelected -> googleManager.coroutineScope.launch {
            SilentSignInRunner(googleManager)()
        }
        HiddenPicSelected -> scope.submit()
        AvatarPicSelected.INSTANCE -> onDismiss()
    }
}
}
