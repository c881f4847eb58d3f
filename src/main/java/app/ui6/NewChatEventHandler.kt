/*
 * Carries out the one-off events that the new-chat view model emits, turning each into an
 * Android-side effect: hiding the bottom sheet, showing a message or a short toast, opening the
 * text share sheet, or opening a route. handle compares object events by equality and class-based
 * events by type, and an event that matches no branch does nothing. Every route is opened with a
 * null second argument. The new-group route takes its channel ids from the list given at
 * construction, not from viewState.
 */
package app.ui6

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import app.intent.shareText
import app.navigation.bottomsheet.NavigationActions
import app.navigation.bottomsheet.NavigationBottomSheetState
import app.notifier.MessageNotifier
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import co.landero.luzia.core.navigation.usersession.NewGroup
import co.landero.luzia.core.navigation.usersession.ExternalProfileRoute
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import co.landero.luzia.core.navigation.usersession.model.NewGroupScreenSource

class NewChatEventHandler(
    private val navigator: NavigationBottomSheetState,
    private val messageSink: MessageNotifier,
    private val context: Context,
    private val chatNavigator: NavigationActions,
    private val selectedChannels: List<String>,
    private val viewState: State<NewChatViewState>
) {
    suspend fun handle(event: GroupChatBase) {
        when {
            event == DismissEvent -> {
                navigator.hideSheet()
            }

            event == RetryAction -> {
                // Shows the text_profile_copied string resource through messageSink rather than as
                // a toast.
                messageSink.showMessage(context.getString(R.string.text_profile_copied))
            }

            event == CardScope -> {
                // Only purpose is read from viewState. MESSAGE maps to the CHATS source and SHARE
                // to the SHARE source, and this when must stay exhaustive if NewChatPurpose gains
                // values.
                val purpose = viewState.value.purpose
                chatNavigator.openRoute(
                    NewGroup(
                        source =
                            when (purpose) {
                                NewChatPurpose.MESSAGE -> NewGroupScreenSource.CHATS
                                NewChatPurpose.SHARE -> NewGroupScreenSource.SHARE
                            },
                        channelIds = selectedChannels
                    ),
                    null
                )
            }

            event is OpenChannel -> {
                chatNavigator.openRoute(GetStreamChatDetail(channelId = event.channelId), null)
            }

            event is ShareReferralLink -> {
                // The resource string is formatted with the model's name as the first argument and
                // its link as the second.
                shareText(
                    context,
                    (
                        context.getString(
                            R.string.text_referral_share_information
                        ).format(
                            event.model.name,
                            event.model.link
                        )
                    )
                )
            }

            event is ShowSnackBar -> {
                Toast.makeText(
                    context,
                    context.getString(event.snackBar.messageRes),
                    Toast.LENGTH_SHORT
                ).show()
            }

            event is NavigateToProfile -> {
                chatNavigator.openRoute(ExternalProfileRoute(event.profileId), null)
            }
        }
    }
}
