package account

import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure
import kotlinx.coroutines.CoroutineScope
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest

class SubmitUsernameEffect(private val username: String, private val viewModel: AccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty or blank name flags the empty-username error and skips any network call.
        if ((this.username.length == 0) || (this.username.isBlank())) {
            this.viewModel.postStateUpdate { it.copy(loading = false, errorUsernameEmpty = true) }
            return
        }
        this.viewModel.postStateUpdate { it.copy(userName = username, loading = true, errorUsernameEmpty = false) }
        val profileRepository = this.viewModel.profileRepository
        val req = UserProfileUpdateRequest(this.username)
        val result: AvatarResult = profileRepository.updateProfile(req)
        // Failure clears loading, shows a toast and returns; Success is the only
        // other accepted result.
        if (result is Failure) {
            this.viewModel.postStateUpdate { it.copy(loading = false) }
            this.viewModel.sendEvent(ShowToastEvent)
            return
        }
        if (result !is Success) {
            throw NoWhenBranchMatchedException()
        }
        // A result other than Failure clears loading and marks the edit as successful.
        this.viewModel.postStateUpdate { it.copy(loading = false, isEditedSuccess = true) }
    }
}
