/*
 * Collects seven incoming values, adds two derived from the view model and hands one
 * ChatStateFactory built from all of them to the view model's dispatchStateUpdate. The
 * constructor's haptic flag and position list are passed through unchanged on every call.
 */
package app.chat4

import app.network.NetworkOptions
import app.search.SearchStatus
import personality.PersonalityModel

class ChatStateBuilder(
    private val viewModel: ChatDetailViewModel,
    private val hapticTrigger: Boolean,
    private val position: List<Any?>
) : suspend (PersonalityModel, Boolean, SearchStatus, Int?, Boolean?, String?, NetworkOptions) -> Unit {

    override suspend fun invoke(
        screenState: PersonalityModel,
        botResponse: Boolean,
        message: SearchStatus,
        cursorPosition: Int?,
        selectedId: Boolean?,
        errorMessage: String?,
        title: NetworkOptions
    ) {
        val isFirstTimeStyle = viewModel.getResponseStyleFirstTimeUseCase.isFirstTimeStyle()
        // The badge is shown only when the style is in first-time use and the isLannoTorState
        // value equals this exact string.
        val showNewBadge = isFirstTimeStyle && viewModel.isLannoTorState.state.value == "Nimbus"
        val selectedStyleId = viewModel.getResponseStyleState()
        val balanceConfig = ChatStateFactory(
            screenState,
            botResponse,
            title,
            viewModel,
            message,
            cursorPosition,
            selectedId,
            showNewBadge,
            hapticTrigger,
            errorMessage,
            selectedStyleId,
            position
        )
        viewModel.dispatchStateUpdate(balanceConfig)
    }
}
