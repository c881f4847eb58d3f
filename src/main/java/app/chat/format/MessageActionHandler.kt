/*
 * Bundles six unrelated callback bodies behind one Function1, picked by type, that reads five
 * untyped captured values. Branch 0 hands a slice of a shared list to a callback and moves a
 * cursor forward. Branch 1 builds a result through com.braze.models.g_2.a. Branch 2 publishes a
 * ProgressSnapshot and returns a DisposeCallback. Branch 3 reacts to a launcher result code.
 * Branch 4 registers a header, keyed paging items and a footer. The else branch resolves a tapped
 * text offset to a mention or a link. Each branch casts the captured values to the types it
 * expects, so they must be supplied in the order that branch reads them.
 */
package app.chat.format

import Es.E_2
import T0.c0_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.braze.enums.CardKey
import com.braze.storage.ICardStorageProvider
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import app.chat7.ComposeContentLambda
import app.chat7.ChatListViewState
import app.auth.google2.GoogleAuthRepository
import notifier.MessageNotifier
import effects.DisposeCallback
import app.onboarding.ComposeLambdaDispatcher
import paging.PagingItemMapper
import content.ContentWrapper

/**
 * Runs one of several lambda bodies, chosen by [type], over the captured values.
 */
class MessageActionHandler(
    val accessibilityRenderer: Any?,
    val onClick: Any?,
    val illustrationUris: Any?,
    val maskRadius: Any?,
    val onUserClick: Any?,
    val type: Int
) : Function1<Any?, Any?> {
    /**
     * The meaning of message depends on type. If a handler is built with values for one type and
     * given another type, a cast fails with ClassCastException.
     */
    override fun invoke(message: Any?): Any? {
        when (type) {
            0 -> {
                val cardWithCash = message as x4.m
                (accessibilityRenderer as Ref.BooleanRef).element = true
                val packWithCash = onClick as ArrayList<*>
                // indexOf compares with equals. It returns -1 when the item is absent, which leads
                // to an empty slice and leaves the cursor unchanged.
                val startIndex = packWithCash.indexOf(cardWithCash)
                val slice = if (startIndex != -1) {
                    val fromIndex = illustrationUris as Ref.IntRef
                    val start = fromIndex.element
                    val end = startIndex + 1
                    // The slice runs from the shared cursor up to and including the found item.
                    // With the cursor at 2 and the item at index 4, the slice is items 2, 3 and 4.
                    // subList throws IndexOutOfBoundsException if the item sits before the cursor.
                    // The result is a view backed by packWithCash.
                    val sublist = packWithCash.subList(start, end)
                    // The cursor moves past the found item. The next call's slice therefore starts
                    // right after it, and items already delivered are not sent again while indexes
                    // keep growing.
                    fromIndex.element = end
                    sublist
                } else {
                    emptyList()
                }
                (maskRadius as A4.o_2).a(
                    cardWithCash.b,
                    onUserClick as Bundle,
                    cardWithCash,
                    slice
                )
                return Unit
            }
            1 -> {
                // All five captured values and the message go to com.braze.models.g_2.a unchanged,
                // and its result is returned as is.
                val serialized = onUserClick as JSONArray
                val triggerManager = onClick as com.braze.managers.m
                val storageProvider = illustrationUris as ICardStorageProvider
                return com.braze.models.g_2.a(
                    accessibilityRenderer as CardKey.Provider,
                    triggerManager,
                    storageProvider,
                    maskRadius as com.braze.analytics.c_2,
                    serialized,
                    message
                )
            }
            2 -> {
                val results = maskRadius as GoogleAuthRepository
                val scope = onUserClick as Function1<*, *>
                val cx = onClick as E_2
                val cx1 = illustrationUris as Function1<*, *>
                // The literal 1 is passed first, followed by the E_2 value, the second function,
                // the repository and the first function.
                val viewState = ProgressSnapshot(
                    1,
                    cx,
                    cx1,
                    results,
                    scope
                )
                val dispatcher = accessibilityRenderer as MessageNotifier
                // Assigning the value replaces any snapshot already pending, so a second
                // invocation overwrites one that has not been handled.
                dispatcher.pendingAction.value = viewState
                // The returned DisposeCallback is built from the same dispatcher that received the
                // snapshot.
                return DisposeCallback(dispatcher, 3)
            }
            3 -> {
                val launcher = message as h.a_2
                // -1 is the OK result code
                if (launcher.a == -1) {
                    (illustrationUris as c0_2<MutableList<*>>).value.clear()
                    (maskRadius as c0_2<Boolean>).value = true
                    // The list is cleared and the flag set on every OK result. The guard makes the
                    // Function0 callback run only on the first OK result while openedState stays
                    // false.
                    val openedState = onUserClick as c0_2<Boolean>
                    if (!openedState.value) {
                        (accessibilityRenderer as Function0<*>).invoke()
                        openedState.value = true
                    }
                } else {
                    val context = onClick as Context
                    // Any result code other than -1, including a cancel, shows a long toast with
                    // the string resource.
                    Toast.makeText(context, context.getString(2132017480), Toast.LENGTH_LONG).show()
                }
                return Unit
            }
            4 -> {
                val keyFilter = message as x0.w_2
                val pagingItems = accessibilityRenderer as D4.d_2
                // Header content is added only when d().b() equals 1 and showIcebreakers is true.
                // If either check fails, the header call is skipped.
                if (pagingItems.d().b() == 1) {
                    val chatListViewState = onClick as ChatListViewState
                    if (chatListViewState.showIcebreakers) {
                        val onIcebreakerClick = maskRadius as Function1<*, *>
                        val icebreakers = ComposeContentLambda(0, chatListViewState, onIcebreakerClick)
                        x0.w_2.b(keyFilter, b1.e_2(icebreakers, true, -753755284))
                    }
                }
                // Before the keys are taken, two PagingItemMapper instances (2 and 3) are wrapped
                // by D4.a_2 with flags 1 and 0. They go, together with the keys and the per-item
                // content, to intervals.n.
                val key = pagingItems.c()
                val bounceIn = PagingItemMapper(2)
                val slideIn = D4.a_2(bounceIn, pagingItems, 1)
                val fadeIn = PagingItemMapper(3)
                val slideOut = D4.a_2(fadeIn, pagingItems, 0)
                val itemContent = onUserClick as b1.e_2
                val itemDispatcher = ComposeLambdaDispatcher(15, pagingItems, itemContent)
                val onDispose = b1.e_2(itemDispatcher, true, 337657178)
                // This is the same message object cast to x0.g_2. The argument must therefore
                // satisfy both x0.w_2 and x0.g_2.
                val intervals = keyFilter as x0.g_2
                intervals.n(key, slideIn, slideOut, onDispose)
                // A null footer skips the footer call. When present, it is added after
                // intervals.n, just as the header is added before it.
                val footer = illustrationUris as b1.e_2?
                if (footer != null) {
                    val menuItem = ContentWrapper(footer, 7)
                    x0.w_2.b(intervals, b1.e_2(menuItem, true, 1086019447))
                }
                return Unit
            }
            else -> {
                // message is the tapped character offset in the rendered text.
                val newPosition = message as Int
                val medicineBarCode = (accessibilityRenderer as Iterable<*>).iterator()
                // First annotation range that contains the clicked offset
                var prescription: P1.e_2? = null
                while (medicineBarCode.hasNext()) {
                    val medicineCard = medicineBarCode.next() as P1.e_2
                    // Both bounds are inclusive. A range with b = 3 and c = 7 matches offsets 3
                    // through 7 but not 8. When ranges overlap, the first one in iteration order
                    // wins.
                    if (newPosition <= medicineCard.c && medicineCard.b <= newPosition) {
                        prescription = medicineCard
                        break
                    }
                }
                val chatMessage = onClick as Message
                // Only a range tagged "MENTION" is treated as a user reference. Any other tag, or
                // no match at all, falls through to the link path.
                if (prescription != null && prescription.d == "MENTION") {
                    val mentionedUsers = chatMessage.mentionedUsers
                    val nameOrId = prescription.a as String
                    // The lookup tries the name first and the id only as a fallback. With users
                    // named "ann" and id "u1", the value "u1" misses on name and then matches on
                    // id.
                    var findHash = mentionedUsers.firstOrNull { it.name == nameOrId }
                    if (findHash == null) {
                        findHash = mentionedUsers.firstOrNull { it.id == nameOrId }
                    }
                    // If no mentioned user matches either way, the tap does nothing.
                    if (findHash != null) {
                        (maskRadius as Function1<User, *>).invoke(findHash)
                    }
                } else {
                    // When no range matched, prescription is null, so longValue is null and
                    // nothing happens. An empty string is ignored as well.
                    val longValue = prescription?.a as String?
                    if (longValue != null && longValue.length != 0) {
                        // A supplied link handler takes precedence. The system VIEW intent is used
                        // only when the handler is null.
                        val linkHandler = illustrationUris as Function2<Message, String, *>?
                        if (linkHandler != null) {
                            linkHandler.invoke(chatMessage, longValue)
                        } else {
                            // Uri.parse does not validate the string. Any non-empty value reaches
                            // the intent, and the platform chooses the activity that handles VIEW
                            // for it.
                            val goodShepherd: Uri = Uri.parse(longValue)
                            val intent = Intent("android.intent.action.VIEW", goodShepherd)
                            val maxLatencyAlmond = onUserClick as Context
                            maxLatencyAlmond.startActivity(intent)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
