/*
 * Coroutine body that handles one share-screen event without suspending. create copies the
 * captured callbacks into a fresh instance that holds the event, and invokeSuspend acts on it.
 * Close runs onClose, navigate-back goes back when a navigator exists, an error shows its message
 * text, and any other event throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.screen.session

import android.content.Context
import app.chat.ui7.MessageNotifier
import app.metrics.ComposeWindowInsets
import app.navigation.ScreenNavigator
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ShareEventHandler(
    val onClose: () -> Unit,
    val navigator: ComposeWindowInsets?,
    val messageSink: MessageNotifier,
    val context: Context,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * create must set this before invokeSuspend runs. On an instance built by the constructor
     * alone it is null, and the cast in invokeSuspend throws.
     */
    var event: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(event: Any?, completion: Continuation<*>): Continuation<Unit> {
        val sink = this.messageSink
        val ctx = context
        val handler = ShareEventHandler(onClose, navigator, sink, ctx, completion as Continuation<Any?>)
        handler.event = event
        return handler
    }

    override fun invoke(o1: Any?, o2: Any?): Any? {
        // o1 must be a ShareEvent; the new instance's body runs at once with Unit as its result.
        return (create(o1 as ShareEvent, o2 as Continuation<*>) as ShareEventHandler).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (result is Result.Failure) {
            throw result.exception
        }
        val event = this.event as ShareEvent
        if (event == CloseEvent) {
            onClose.invoke()
        } else if (event == NavigateBackEvent) {
            val nav = navigator
            if (nav != null) {
                (nav as ScreenNavigator).navigateBack()
            }
        } else {
            if (event !is ShowErrorEvent) {
                throw NoWhenBranchMatchedException()
            }
            val error = event.error
            // messageRes is resolved through the Context, so it must be a string resource id.
            val string = context.getString(error.messageRes)
            messageSink.showMessage(string)
        }
        return Unit
    }
}
