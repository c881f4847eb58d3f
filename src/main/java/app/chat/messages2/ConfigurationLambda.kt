/*
 * Turns a zero-argument click into one fixed event sent through onEvent, with kind choosing the
 * event when the lambda is built. Kinds 0 to 16 each map to their own event. Any other value,
 * including negatives, falls through to ExtrasSecondaryEvent. Callers such as BlockUserButtonItem
 * construct it with a kind and a callback and pass it on as a () -> Unit.
 */
package app.chat.messages2

import connectivity2.ActionEventType
import app.chat.detail.DetailEventAcceptMode
import app.chat.detail.DetailEventDismiss
import app.chat.detail.OnAddFriends
import app.chat.detail.OnGenerateLink
import app.custom.CustomPrimaryEvent
import app.custom.CustomSecondaryEvent
import app.extras.ExtrasPrimaryEvent
import app.extras.ExtrasSecondaryEvent
import app.invite.InvitePrimaryEvent
import app.invite.InviteSecondaryEvent
import app.invite.InviteTertiaryEvent
import app.share.ShareEvent
import chat.navigation.OnBack
import chat.navigation.OnClose
import chat.navigation.OnGenerateLinkFromSettings
import kotlin.Unit

class ConfigurationLambda(
    private val kind: Int,
    private val onEvent: (Any) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // kind is fixed at construction, so each instance sends the same event on every call.
        when (kind) {
            0 -> {
                onEvent(OnGenerateLinkFromSettings())
            }
            1 -> {
                onEvent(OnBack)
            }
            2 -> {
                onEvent(OnClose)
            }
            3 -> {
                // Kinds 3 and 4 tag their events with "empty_state", while kinds 7 and 8 send the
                // same event types tagged "chat".
                onEvent(OnAddFriends("empty_state"))
            }
            4 -> {
                onEvent(OnGenerateLink("empty_state"))
            }
            5 -> {
                onEvent(DetailEventAcceptMode.Accept)
            }
            6 -> {
                onEvent(DetailEventDismiss)
            }
            7 -> {
                onEvent(OnGenerateLink("chat"))
            }
            8 -> {
                onEvent(OnAddFriends("chat"))
            }
            9 -> {
                onEvent(ActionEventType)
            }
            10 -> {
                onEvent(ShareEvent)
            }
            11 -> {
                onEvent(CustomPrimaryEvent)
            }
            12 -> {
                onEvent(CustomSecondaryEvent)
            }
            13 -> {
                onEvent(InvitePrimaryEvent)
            }
            14 -> {
                onEvent(InviteSecondaryEvent)
            }
            15 -> {
                onEvent(InviteTertiaryEvent)
            }
            16 -> {
                onEvent(ExtrasPrimaryEvent)
            }
            else -> {
                // Reached for kind 17 and every value outside 0 to 16, so an unexpected kind still
                // sends an event rather than nothing.
                onEvent(ExtrasSecondaryEvent)
            }
        }
    }
}
