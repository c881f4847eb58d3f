/*
 * Wraps one of many single-argument calls in a Function1 so that a method on some receiver can be
 * passed around as a plain function value. Each constructor gives FunctionReferenceImpl the
 * receiver, owner class, method name and JVM signature, and stores a kind number. invoke then
 * branches on kind alone, casts the receiver and the argument to what that branch expects, and
 * makes the call. A new kind therefore needs both a constructor case and a branch in invoke.
 */
package app.chat

import analytics.AnalyticsParam
import analytics.ChatActionType
import android.database.Cursor
import app.channel.ChannelMapper
import app.chat.tools.ToolClicked
import app.chat.util.ChatUtils
import app.datefield.KeyboardActionHandler
import app.element.EmptyTool
import app.element.Tool
import app.image.ErrorMessages
import app.mathtool.MathToolDetailEvent
import app.message.MessageConverter
import app.navigation.bottomsheet.BackstackUtils
import app.navigation4.NavigateToCamera
import app.navigation4.NavigateToTool
import app.navigation4.OnClick
import app.navigation4.ToolsInChatViewModel
import app.onboarding2.BirthdayViewModel
import app.onboarding2.ThreadEvent
import app.poll.PollStore
import app.ui.screens.ScreenState
import app.ui.screens.ScreenViewModel
import app.wizard2.ProfileIntentsAction
import app.wizard2.ProfileIntentsViewModel
import co.landero.luzia.core.navigation.usersession.ChatDetailRoute
import coroutine.Continuation2
import ime.ScrollEvent
import io.getstream.chat.android.client.api2.model.response.ChannelResponse
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BackStackEntry
import storage.EventStorage
import sync.SyncAwaiter
import tracking.AnalyticsKt

/** Function references whose target is chosen by [kind]. */
class ReferenceDispatcher : FunctionReferenceImpl, Function1<Any?, Any?> {
    /**
     * Picks the branch taken in invoke. Every constructor sets it once, and it never changes
     * afterwards.
     */
    val kind: Int

    /**
     * Builds a reference on the BackstackUtils object. Kinds 4 and 6 are described as
     * isChatDetailRouteEntry and every other kind as isHomeRouteEntry, matching the check that
     * invoke performs for them.
     */
    constructor(kind: Int) : super(
        1,
        BackstackUtils,
        BackstackUtils::class.java,
        if (kind == 4 || kind == 6) "isChatDetailRouteEntry" else "isHomeRouteEntry",
        if (kind == 4 || kind == 6) "isChatDetailRouteEntry(Landroidx/navigation/NavBackStackEntry;)Z"
        else "isHomeRouteEntry(Landroidx/navigation/NavBackStackEntry;)Z",
        0
    ) {
        this.kind = kind
    }

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
        kind: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * On an EventStorage, kind 22 names removeIdentify, kind 23 names removeInterceptedIdentify
     * and any other kind names removeEvent; each of these takes one long id.
     */
    constructor(storage: EventStorage, kind: Int) : super(
        1,
        storage,
        EventStorage::class.java,
        when (kind) {
            22 -> "removeIdentify"
            23 -> "removeInterceptedIdentify"
            else -> "removeEvent"
        },
        when (kind) {
            22 -> "removeIdentify(J)V"
            23 -> "removeInterceptedIdentify(J)V"
            else -> "removeEvent(J)V"
        },
        0
    ) {
        this.kind = kind
    }

    constructor(mapper: ChannelMapper, kind: Int) : super(
        1,
        mapper,
        ChannelMapper::class.java,
        "flattenChannel",
        "flattenChannel(Lio/getstream/chat/android/client/api2/model/response/ChannelResponse;)Lio/getstream/chat/android/models/Channel;",
        0
    ) {
        this.kind = kind
    }

    /**
     * Always uses kind 9, the suspending branch, so callers never supply the number.
     */
    constructor(syncAwaiter: SyncAwaiter) : super(
        1,
        syncAwaiter,
        SyncAwaiter::class.java,
        "awaitSyncing",
        "awaitSyncing(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ) {
        this.kind = 9
    }

    /**
     * Chooses owner, name and signature from kind: 10 gives MessageConverter.convertRows, 14 to 19
     * give PollStore.getPoll, 25 gives ChannelMapper.flattenChannel, and anything else gives
     * KeyboardActionHandler.runAction.
     */
    constructor(receiver: Any?, kind: Int) : super(
        1,
        receiver,
        when (kind) {
            10 -> MessageConverter::class.java
            in 14..19 -> PollStore::class.java
            25 -> ChannelMapper::class.java
            else -> KeyboardActionHandler::class.java
        },
        when (kind) {
            10 -> "convertRows"
            in 14..19 -> "getPoll"
            25 -> "flattenChannel"
            else -> "runAction"
        },
        when (kind) {
            10 -> "convertRows(Landroid/database/Cursor;)Ljava/util/List;"
            in 14..19 -> "getPoll(Ljava/lang/String;)Lio/getstream/chat/android/models/Poll;"
            25 -> "flattenChannel(Lio/getstream/chat/android/client/api2/model/response/ChannelResponse;)Lio/getstream/chat/android/models/Channel;"
            else -> "runAction-KlQnJC8(I)V"
        },
        0
    ) {
        this.kind = kind
    }

    /**
     * The argument arrives untyped and every branch casts both it and the receiver, so a kind
     * paired with the wrong receiver fails with ClassCastException when called. Branches that call
     * methods returning nothing return Unit.
     */
    override fun invoke(obj: Any?): Any? {
        val i = this.kind
        if (i == 0 || i == 1) {
            (this.receiver as MathToolDetailViewModel).dispatchEvent(obj as MathToolDetailEvent)
            return Unit
        }
        if (i == 2) {
            (this.receiver as KeyboardActionHandler).runAction(obj as ScrollEvent)
            return Unit
        }
        if (i == 3 || i == 5 || i == 7) {
            val entry = obj as BackStackEntry
            return (this.receiver as BackstackUtils).isHomeRouteEntry(entry)
        }
        // Kinds 4 and 6 ignore the receiver. The entry counts as a chat detail route when its
        // arguments decode as ChatDetailRoute, and any Exception from decoding becomes false
        // instead of propagating.
        if (i == 4 || i == 6) {
            val entry = obj as BackStackEntry
            try {
                ChatUtils.decodeRouteArgs(entry, ChatDetailRoute::class)
            } catch (th: Exception) {
                return false
            }
            return true
        }
        if (i == 8) {
            (this.receiver as BirthdayViewModel).handleAction(obj as ThreadEvent)
            return Unit
        }
        if (i == 9) {
            val continuation = obj as Continuation2
            // The result is either the sync result or the coroutine suspension marker, and the
            // caller's coroutine machinery has to handle the marker.
            return ((this.receiver as SyncAwaiter)::awaitSyncing).startCoroutineUninterceptedOrReturn(continuation)
        }
        if (i == 10 || i == 11) {
            return (this.receiver as MessageConverter).convertRows(obj as Cursor)
        }
        if (i == 12 || i == 13) {
            (this.receiver as ScreenViewModel).onAction(obj as ScreenState)
            return Unit
        }
        if (i == 14 || i == 15 || i == 16 || i == 17 || i == 18 || i == 19) {
            return (this.receiver as PollStore).getPoll(obj as String)
        }
        if (i == 20) {
            (this.receiver as ProfileIntentsViewModel).onAction(obj as ProfileIntentsAction)
            return Unit
        }
        // Kinds 21 to 23 each delete one row by id from a fixed table, holding the storage
        // object's lock so the delete never overlaps other code synchronized on the same instance.
        if (i == 21) {
            // The id may be any Number; for example, Int 5 is widened to 5L.
            val value = (obj as Number).toLong()
            val storage = this.receiver as EventStorage
            synchronized(storage) {
                storage.delete("events", value)
            }
            return Unit
        }
        if (i == 22) {
            val value = (obj as Number).toLong()
            val storage = this.receiver as EventStorage
            synchronized(storage) {
                storage.delete("identifys", value)
            }
            return Unit
        }
        if (i == 23) {
            val value = (obj as Number).toLong()
            val storage = this.receiver as EventStorage
            synchronized(storage) {
                // The identify_interceptor table is touched only when the database version is at
                // least 4. Below that the call deletes nothing but still returns Unit.
                if (storage.dbVersion >= 4) {
                    storage.delete("identify_interceptor", value)
                }
            }
            return Unit
        }
        if (i == 24 || i == 25 || i == 26 || i == 27 || i == 28) {
            return (this.receiver as ChannelMapper).flattenChannel(obj as ChannelResponse)
        }
        // Any kind not matched above, such as 29, is handled as a click in the tools list.
        val action = obj as OnClick
        val viewModel = this.receiver as ToolsInChatViewModel
        val item = action.item
        if (item == EmptyTool) {
            ErrorMessages.code
        } else {
            // An empty tool logs and navigates nothing, and an item that is neither EmptyTool nor
            // a Tool throws NoWhenBranchMatchedException.
            if (item !is Tool) {
                throw NoWhenBranchMatchedException()
            }
            val analyticsProviders = viewModel.analytics
            // Each click sends two analytics events: ToolClicked with the tool id and origin chat,
            // then a PlusItem chat action carrying the same id.
            analyticsProviders.logAction(
                ToolClicked.DEFAULT,
                mapOf(Pair("tool", item.entity.id), Pair("origin", "chat"))
            )
            val toolEntity = item.entity
            AnalyticsKt.trackChatAction(
                analyticsProviders,
                ChatActionType.PlusItem,
                mapOf(Pair(AnalyticsParam.Tool, toolEntity.id)),
                4
            )
            val id = toolEntity.id
            // Only the image_recognition tool opens the camera. Every other id opens its tool
            // screen and passes along whether the tool is dynamic.
            if (id == "image_recognition") {
                viewModel.actions.sendEvent(NavigateToCamera())
            } else {
                viewModel.actions.sendEvent(NavigateToTool(id, toolEntity.isDynamic))
            }
        }
        return Unit
    }
}
