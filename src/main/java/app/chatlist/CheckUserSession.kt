/*
 * Picks an AccessStatus and hands it to the view model's observeState, wrapped in an
 * ActionFunction.
 */
package app.chatlist

import app.dispatch3.ActionFunction
import app.personalities.AccessStatus

internal class CheckUserSession(
    private val checkSession: Boolean,
    private val viewModel: ChatListViewModel
) {

    suspend fun run() {
        // Without checkSession the status is NONE; with it, cached LannoTor items give END and no
        // cached items give START.
        val accessStatus = if (checkSession) {
            if (viewModel.isLannoTorCreatedUseCase.hasCachedItems()) {
                AccessStatus.END
            } else {
                AccessStatus.START
            }
        } else {
            AccessStatus.NONE
        }

        viewModel.observeState(
            ActionFunction(
                accessStatus,
                23
            )
        )
    }
}
