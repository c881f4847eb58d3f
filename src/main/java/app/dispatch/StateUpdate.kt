/*
 * Packs several unrelated transforms into one function object: the constructor fixes a value, a
 * flag and a branch number, and invoke applies that branch to its input. The value and input must
 * have the types the branch casts to, or a ClassCastException is thrown. GroupChatCheck uses
 * branch 0 with a profile. Some branches return a copied state, one returns a Boolean, and others
 * return Unit after a side effect.
 */
package app.dispatch

import app.chat.detail.ChatInputState
import app.chat.detail.StreamChatDetailViewState
import app.chat.ui7.ChannelNameFormatter
import app.onboarding3.ProfileFillViewModel
import app.onboarding3.ProfileFillWizardViewState
import app.profilebutton.ProfileButtonEvent
import app.profilebutton.ProfileButtonState
import app.profilebutton.ProfileButtonViewModel
import app.session.ui.ToolsUiState
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import compose.MutableState
import errors.ErrorUtils
import io.getstream.chat.android.models.Channel
import listing.ListItem
import listing.data.ListItemData
import logging.LogLevel
import message.MessageActionsState
import result.ChatError
import ui.input.FormulaEditorSetup
import ui.input.StreamSort
import url.UrlCodec
import user.profile.UserProfile

// Each branch is a separate update, selected by [branch].
class StateUpdate(
    private val value: Any?,
    private val flag: Boolean,
    private val branch: Int,
) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (branch) {
        0 -> (input as MessageActionsViewState).copy(
            isForwardVisible = flag,
            profile = value as UserProfile?,
        )
        // The banner shows only when the flag is set and the value is null.
        1 -> (input as ToolsUiState).copy(
            showDorreRelBanner = flag && value == null,
        )
        2 -> {
            val filterValue = input as StreamSort
            // With the flag set, the filter's active state is written into the given mutable
            // state; with it clear, nothing changes.
            when (flag) {
                true -> {
                    val isActive = (filterValue as FormulaEditorSetup).isActive()
                    (value as MutableState<Boolean>).setValue(isActive)
                    Unit
                }
                false -> Unit
            }
            Unit
        }
        3 -> {
            val state = input as ProfileButtonState
            // The flag is sent as an event to the view model's store before a new state is
            // returned with that flag as animatedState and the button enabled.
            val updatedState = ProfileButtonEvent(flag)
            val callback = value as ProfileButtonViewModel
            callback.store.send(updatedState)
            val newButtonState = state.buttonState.copy(isEnabled = true)
            ProfileButtonState(animatedState = flag, buttonState = newButtonState)
        }
        // True for an eligible item, or for any item when the flag is set, unless its id is in the
        // excluded set.
        4 -> {
            val item = input as ListItem
            val entry = item as ListItemData
            (entry.isEligible || flag) && !(value as Set<*>).contains(entry.id)
        }
        5 -> {
            val state = input as ProfileFillWizardViewState
            val mutableScreens = state.screens.toMutableList()
            // indexOf gives -1 when STUDENT is not among the screens, and that index is passed on
            // unchanged.
            val currentIndex = mutableScreens.indexOf(WizardScreen.STUDENT)
            val stateWithoutScreen = state.copy(currentScreen = null)
            (value as ProfileFillViewModel).buildScreenState(
                currentState = stateWithoutScreen,
                index = currentIndex,
            )
        }
        // Appends one byte to the builder: bytes in the alphabet or the safe symbols stay as
        // characters, a space (32) becomes '+' only when the flag is set, and every other byte is
        // percent-encoded.
        6 -> {
            val unreserved = input as Byte
            val isUnreserved = unreserved in UrlCodec.alphabet
            val isSpaceSafe = unreserved in UrlCodec.safeSymbols
            val builder = value as StringBuilder
            if (isUnreserved || isSpaceSafe) {
                val ch = unreserved.toInt().toChar()
                builder.append(ch)
            } else if (flag && unreserved.toInt() == 32) {
                builder.append('+')
            } else {
                builder.append(UrlCodec.percentEncode(unreserved))
            }
            Unit
        }
        7 -> {
            // Logs a failed delete at error level only when the logger allows that level, with the
            // flag printed as the Hard value.
            val throwable = input as ChatError
            val state = value as MessageActionsState
            val logger = state.logger
            val shouldLog = logger.validator.isLoggable(LogLevel.ERROR, logger.tag)
            if (shouldLog) {
                val message = throwable.message
                val cause = ErrorUtils.extractCause(throwable)
                val text = "Could not delete message: " + message + ", Hard: " + flag + ". Cause: " + cause +
                    ". If you're using OfflinePlugin, the message should be deleted in the database and it will be deleted in the backend when the SDK sync its information."
                logger.delegate.log(LogLevel.ERROR, logger.tag, text, null)
            }
            Unit
        }
        else -> {
            // A blocked channel always gets BLOCKED. Otherwise a non-group chat with at most two
            // members gets NEED_FRIENDS: flag false with 2 members gives NEED_FRIENDS, and 3
            // members gives INPUT.
            val state = input as StreamChatDetailViewState
            val channel = value as Channel
            val isBlocked = ChannelNameFormatter.isBlocked(channel)
            state.copy(
                isGroup = flag,
                channel = channel,
                inputState = when {
                    isBlocked -> ChatInputState.BLOCKED
                    !flag && channel.members.size <= 2 -> ChatInputState.NEED_FRIENDS
                    else -> ChatInputState.INPUT
                },
            )
        }
    }
}
