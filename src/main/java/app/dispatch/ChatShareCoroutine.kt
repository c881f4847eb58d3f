/*
 * Handles a single share event each time it is invoked, as a two-argument suspend lambda. invoke
 * builds a fresh instance holding the event and runs its body at once. Errors show a toast, item
 * lists open a new share chat keyed by the item names, and a pending count posts a plural notice
 * whose action is a callback bound to the host.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import actions.HostCallback
import android.content.Context
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import messages.MessageNotifier
import app.navigation.bottomsheet.NavigationActions
import util.showToast
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Reacts to a share event by toasting the error, opening a new chat with the shared messages, or — when some
 * messages still have to be generated — posting a notice with an action for the [host].
 */
class ChatShareCoroutine(
    @JvmField val context: Context,
    @JvmField val messageNotifier: MessageNotifier,
    @JvmField val navigation: NavigationActions,
    @JvmField val host: ShareHost,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField
    var event: Any? = null

    /**
     * Rethrows a failed result before reading event, which create must have set beforehand.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        when (val kind = event as ChatShareEvent) {
            is ShareError -> context.showToast(kind.message)
            is ShareItems -> {
                navigation.openRoute(NewChat(NewChatPurpose.SHARE, kind.messages.map { it.name }), null)
            }
            is ShareCount -> {
                // The count both selects the plural form and fills its placeholder; a count of 3
                // picks the form for 3 and formats it with 3.
                val quantityString = context.resources.getQuantityString(R.plurals.message_must_be_generated_to_share,
                    kind.messagesCount)
                val text = String.format(quantityString, kind.messagesCount)
                messageNotifier.notify(text, context.getString(R.string.disambiguation_delete_placeholder), HostCallback(host, 1))
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ChatShareCoroutine(context, messageNotifier, navigation, host, completion as Continuation<Any?>)
            .also { it.event = value }

    /**
     * Calls invokeSuspend directly with a successful Unit result, so the body runs synchronously
     * on the caller's thread.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as ChatShareEvent, p2 as Continuation<*>) as ChatShareCoroutine).invokeSuspend(Result.success(Unit))
}
