/*
 * Packs a kind code, two untyped operands and a flag into one zero-argument callback, so that many
 * small deferred actions can share a single class. Every secondary constructor ends in the primary
 * one and differs only in argument order or in fixing kind. invoke() then switches on kind and
 * casts first and second to the types that branch expects.
 */
package app.callbacks

import app.onboarding3.AvatarSheetAction
import avatar.DefaultAction
import app.onboarding3.DismissAction
import chat.message.ChatModel
import com.braze.Braze
import compose.MutableState
import events.FallbackEvent
import app.favorites.FavoritesViewModel
import app.favorites.OnCreateEvent
import io.getstream.chat.android.models.Reaction
import java.io.Serializable
import app.chat.ui3.OnCreate
import app.chat.ui3.PersonalityProfileViewModel
import swipe.DayKey
import app.swipe.SwipeItemStore

class ActionTask(kind: Int, first: Any?, second: Any?, flag: Boolean) : Function0<Any?> {
    val kind: Int
    val first: Any?
    val second: Any?
    val flag: Boolean

    /**
     * Swaps its operands: the String passed as second is stored in first, which is where kinds 0,
     * 1, 7 and 8 read their string.
     */
    constructor(kind: Int, first: Any?, second: String?, flag: Boolean) : this(kind, second, first, flag)

    /**
     * Fixes kind to 11, which no numbered branch matches, so invoke() takes the else branch that
     * hands the chat item to the swipe store.
     */
    constructor(first: SwipeItemStore, second: ChatModel, flag: Boolean) : this(11, first, second, flag)

    /**
     * Fixes kind to 5, the hash branch, with the reaction stored as second and the nullable string
     * as first.
     */
    constructor(second: Reaction, flag: Boolean, first: String?) : this(5, first, second, flag)

    constructor(first: Serializable, second: Any?, flag: Boolean, kind: Int) : this(kind, first, second, flag)

    init {
        this.kind = kind
        this.first = first
        this.second = second
        this.flag = flag
    }

    /**
     * Operands are only cast here, so a task built with the wrong operand types is accepted at
     * construction and fails with ClassCastException when invoked.
     */
    override fun invoke(): Any? {
        val flag = flag
        val second = second
        val first = first

        return when (kind) {
            0 -> com.braze.managers.y_2.a(flag, first as String, second as String)
            1 -> {
                (second as PersonalityProfileViewModel).onAction(action = OnCreate(personalityId = first as String, show = flag))
                Unit
            }
            2 -> com.braze.models.outgoing.event.a_2.b(
                first as Throwable,
                second as com.braze.models.o_2,
                flag
            )
            // When flag is false, FallbackEvent goes to the callback in first; when flag is true,
            // the Boolean state in second is only set to true.
            3 -> {
                if (!flag) {
                    (first as Function1<Any?, *>).invoke(FallbackEvent)
                } else {
                    (second as MutableState<Boolean>).setValue(true)
                }
                Unit
            }
            4 -> {
                if (flag) (first as Function0<*>).invoke() else (second as Function0<*>).invoke()
                Unit
            }
            // Returns an Int rather than Unit. The reaction's hashCode is offset and multiplied by
            // 31 and passed to the helper with the flag, and the hash of first is added to the
            // result; a null first adds 0.
            5 -> com.google.android.gms.internal.mlkit_vision_text_common.a_2.y(
                ((second as Reaction).hashCode() - 116857809) * 31,
                31,
                flag
            ) + (first as String?).hashCode()
            6 -> {
                // CAMERA always sends DefaultAction; REMOVE sends DismissAction when flag is true
                // and DefaultAction otherwise; a null action sends nothing.
                val action = first as AvatarSheetAction?
                when (action) {
                    AvatarSheetAction.CAMERA -> (second as Function1<Any?, *>).invoke(DefaultAction)
                    AvatarSheetAction.REMOVE -> {
                        if (flag) {
                            (second as Function1<Any?, *>).invoke(DismissAction)
                        } else {
                            (second as Function1<Any?, *>).invoke(DefaultAction)
                        }
                    }
                    null -> {}
                }
                Unit
            }
            7 -> {
                (second as FavoritesViewModel).handleAction(action = OnCreateEvent(favoriteId = first as String, shouldBeAdded = flag))
                Unit
            }
            8 -> {
                (second as Function2<String, Boolean, *>).invoke(first as String, flag)
                Unit
            }
            9 -> Braze.H(
                first as String,
                second as Set<*>,
                flag
            )
            10 -> Braze.d(
                first as String,
                second as Braze,
                flag
            )
            else -> {
                val proxy = first as SwipeItemStore
                val item = second as ChatModel
                // There are three cases. With items and flag true, the item is submitted directly.
                // With items and flag false, it is submitted for the store's current day. With no
                // items the inner check fails, so nothing is submitted.
                if (!proxy.hasItems() || !flag) {
                    if (proxy.hasItems()) {
                        // The current day value is cast to DayKey, so a store whose currentDay
                        // holds another type fails here.
                        proxy.submitForDay(proxy.currentDay.value as DayKey, item)
                    }
                } else {
                    proxy.submit(item)
                }
                Unit
            }
        }
    }
}
