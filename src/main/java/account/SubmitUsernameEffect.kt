package account

import Ca.AvatarFailure
import Ca.AvatarResult
import Ca.Failure
import kotlinx.coroutines.CoroutineScope
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import app.navigation.retry.TextUpdateLambda

class SubmitUsernameEffect(private val username: String, private val viewModel: AccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty or blank name flags the empty-username error and skips any network call.
        if ((this.username.length == 0) || (this.username.isBlank())) {
            this.viewModel.postStateUpdate(ActionLambda(1))
            return
        }
        this.viewModel.postStateUpdate(TextUpdateLambda(this.username, 11))
        val profileRepository = this.viewModel.profileRepository
        val req = UserProfileUpdateRequest(this.username)
        val result: AvatarResult = profileRepository.updateProfile(req)
        // Failure shows a toast and returns, leaving loading unchanged; AvatarFailure is the only
        // other accepted result.
        if (result is Failure) {
            this.viewModel.sendEvent(ShowToastEvent)
            return
        }
        if (result !is AvatarFailure) {
            throw NoWhenBranchMatchedException()
        }
        // Loading is cleared only after a result other than Failure.
        this.viewModel.postStateUpdate(ActionLambda(2))
    }
}
