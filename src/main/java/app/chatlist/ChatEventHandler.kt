/*
 * Provides one function object whose behaviour depends on an integer mode. It either turns a
 * confirmation dialog's ScreenEvent into a view-model dispatch or returns an edited copy of a
 * ChatViewState. ChatSelectionHandler passes it as the dialog callback with mode 0, and
 * LoadChatsTask passes it to observeState with mode 2.
 */
package app.chatlist

import app.display.ScreenEvent
import mappers.toPersonalityModel

// mode 0 handles the confirmation dialog result, 1 rebuilds the personalities list, 2 hides the banner
internal class ChatEventHandler(
    private val viewModel: ChatListViewModel,
    private val mode: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any = when (mode) {
        0 -> {
            val event = p1 as ScreenEvent
            // The event's ordinal picks the action: the first constant deletes, the second hides
            // the confirmation, and any other ordinal throws.
            when (event.ordinal) {
                0 -> viewModel.dispatch(DeleteAction)
                1 -> viewModel.dispatch(HideDeleteConfirmation)
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }

        1 -> {
            val viewState = p1 as ChatViewState
            val personalitiesViewState = viewState.personalitiesViewState

            val personalities = viewModel.chats + viewModel.filteredChats.map {
                toPersonalityModel(it)
            }

            viewState.copy(
                personalitiesViewState = personalitiesViewState.copy(
                    personalities = personalities
                )
            )
        }

        else -> {
            val viewState = viewModel.stateHolder.stateFlow.value as ChatViewState
            viewState.copy(
                showDorreRelBanner = false
            )
        }
    }
}
