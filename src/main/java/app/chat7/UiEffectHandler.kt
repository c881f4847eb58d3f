/*
 * Turns each UiEffect into one side effect. That effect is a user-facing message through
 * Messenger, a tracked action through ActionTracker, a dispatch to the profile, favorite or chat
 * view model, a link open, or a navigation. Because it is a suspend function type, it can be
 * passed directly wherever a suspending effect consumer is expected. Each branch handles exactly
 * one effect.
 */
package app.chat7

import actions.CopyAction
import actions.OpenAction
import actions.SelectAction
import android.content.Context
import app.chat.actions.ChatViewModel
import chatmessages.SelectMessage
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.UserSessionDestination
import app.message.actions.FavoriteViewModel
import favorites.ToggleFavorite
import links.openLink
import messaging.Messenger
import navigation.Navigator
import profile.ProfileRefresh
import app.profile3.ProfileViewModel
import tracking.ActionTracker

class UiEffectHandler(
    @JvmField val context: Context,
    @JvmField val messenger: Messenger,
    @JvmField val profileViewModel: ProfileViewModel,
    @JvmField val eventSink: ActionTracker,
    @JvmField val favoriteViewModel: FavoriteViewModel,
    @JvmField val navigator: Navigator,
    @JvmField val chatViewModel: ChatViewModel,
) : suspend (UiEffect) -> Unit {

    override suspend fun invoke(e: UiEffect) {
        when (e) {
            // The confirmation message is shown before the profile refresh is dispatched.
            EditSaved ->
                with(context) {
                    messenger.show(getString(R.string.applyEditButton))
                    profileViewModel.dispatch(ProfileRefresh)
                }

            is Open ->
                eventSink.attach(OpenAction, e.value)

            is Copy ->
                eventSink.attach(CopyAction, e.value)

            is Favorite ->
                favoriteViewModel.dispatch(ToggleFavorite(e.value))

            is OpenLink ->
                openLink(context, navigator, e.value)

            is Select -> {
                // The selection is recorded with the tracker first, and only then is the chat view
                // model told to select the message.
                eventSink.attach(SelectAction, e.value)
                chatViewModel.dispatch(SelectMessage(e.value))
            }

            // Posted without waiting for the message to be shown.
            TextCopied ->
                messenger.post(context.getString(R.string.use_stt_text_copied))

            // Uses the same string as TextCopied, so both effects look identical to the user.
            TranscriptCopied ->
                messenger.post(context.getString(R.string.use_stt_text_copied))

            is OpenUserSession ->
                navigator.navigate(UserSessionDestination(e.value), null)

            ChatFailed ->
                messenger.show(context.getString(R.string.allow_chat_error))

            // Shows the same string as EditSaved but does not dispatch a profile refresh.
            EditApplied ->
                messenger.show(context.getString(R.string.applyEditButton))

            MessageFailed ->
                messenger.show(context.getString(R.string.allow_message_error))
        }
    }
}
