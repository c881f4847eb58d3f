/*
 * Turns single-argument callbacks from UI components into the events, effects or plain values that
 * a screen's handler expects, choosing the conversion by the integer kind fixed at construction.
 * Each instance serves one kind and is passed wherever an (Any?) -> Unit is needed. Each call
 * casts its argument to the type that kind expects and forwards the converted result to callback.
 * A wrong argument type throws ClassCastException at the cast, and some kinds forward nothing for
 * null or unmatched input.
 */
package app.chat.ui

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import app.chat.input.BaseComposable
import app.chat.input.MetricAction
import app.chat.input.OptionDefault
import app.chat.input.OptionOff
import app.chat.input.OptionOn
import app.chat.ui2.NameChangedEvent
import app.chat.ui2.OnQueryChanged
import app.chat.ui2.OnUsersSelected
import app.chat4.CameraClickEvent
import app.chat4.MetricEffect
import app.chat4.ResetEffect
import app.chat7.OnSourcesTapped
import app.camera.CardAction
import app.chatlist.DismissEffect
import app.chatlist.OnPersonalitySwiped
import app.chatlist.OnStartDeleting
import app.favorites.LinkClickedEvent
import app.lambda.NameChangedAction
import app.onboarding2.DateSelected
import app.onboarding3.OnStudentChanged
import app.profile.username.OnUserNameChanged
import app.solvilia.ChatChannel
import app.solvilia.Mate
import app.swipe.OnEndActionCancelled
import app.swipe.OnStartEndAction
import app.swipe.OnSwiped
import app.swipe.SwipeEvent
import app.tools.dynamic.InputTextChangedEvent
import cards.CardData
import drag.DragEvent
import entries.ParcelableItemEntry
import identifiers.IdWrapper
import onboarding.school.OnQueryChangedAction
import profile.userdescription.OnTextChanged
import results.ResultWrapper
import java.io.File
import java.time.LocalDate
import com.braze.models.cards.Card

/**
 * The class implements the function type itself, so an instance can be handed over directly as a
 * lambda; kind and callback are fixed, so the mapping never changes after construction.
 */
class EventMapper(
    private val kind: Int,
    private val callback: (t: Any?) -> Unit,
) : (t: Any?) -> Unit {

    /**
     * Each bare cast such as t as Boolean checks the type and smart-casts t for the next line; on
     * a mismatch it throws instead of yielding null.
     */
    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                t as Boolean
                callback(OverlayToggleEvent(t))
            }
            1 -> {
                t as Boolean
                callback(HapticFeedbackEvent(t))
            }
            2 -> {
                t as ResultWrapper
                callback(t.message)
            }
            3 -> {
                t as String
                callback(NameChangedEvent(t))
            }
            4 -> {
                t as String
                callback(OnQueryChanged(t))
            }
            5 -> {
                t as ChatChannel
                // Only a Mate produces an event; any other ChatChannel passes the cast but is
                // dropped without a callback.
                if (t is Mate) {
                    callback(OnUsersSelected(t.schoolMate))
                }
            }
            6 -> {
                t as String
                callback(InputTextChangedEvent(t))
            }
            7 -> {
                // Nullable cast: a null file is accepted and nothing is forwarded, while a
                // non-File value still throws.
                val file = t as File?
                file?.let { callback(it) }
            }
            8 -> {
                t as List<*>
                callback(t)
            }
            9 -> {
                // A single Uri is wrapped in a one-element list, so the callback receives the same
                // List shape as kind 8.
                t as Uri?
                t?.let { callback(listOf(it)) }
            }
            10 -> {
                t as ActivityResult
                // Non-OK results are ignored; on RESULT_OK the Uri comes from the returned Intent,
                // and a missing Intent or Uri also forwards nothing.
                if (t.resultCode == Activity.RESULT_OK) {
                    val uri = t.data?.data
                    uri?.let { callback(it) }
                }
            }
            11 -> {
                // Unlike kinds 7 and 9, null is not filtered here but passed on as
                // DateSelected(null).
                t as LocalDate?
                callback(DateSelected(t))
            }
            12 -> {
                t as LocalDate?
                callback(DateSelected(t))
            }
            13 -> {
                t as Card
                // The card is only type-checked; the callback always receives the constant 0,
                // whatever card arrives.
                callback(0)
            }
            14 -> {
                t as IdWrapper
                // The id is converted with toInt before forwarding, so the callback receives an
                // Int rather than the wrapper.
                callback(t.id.toInt())
            }
            15 -> {
                t as String
                callback(NameChangedAction(t))
            }
            16 -> {
                t as String
                callback(NameChangedAction(t))
            }
            17 -> {
                // A null DragEvent is forwarded as null rather than filtered.
                t as DragEvent?
                callback(t)
            }
            18 -> {
                t as DragEvent?
                callback(t)
            }
            19 -> {
                t as CardData
                callback(CardAction(t))
            }
            20 -> {
                t as String
                callback(OnQueryChangedAction(t))
            }
            21 -> {
                t as String
                callback(OnTextChanged(t))
            }
            22 -> {
                t as String
                callback(OnUserNameChanged(t))
            }
            23 -> {
                t as Boolean
                callback(OnStudentChanged(t))
            }
            24 -> {
                // The when is a statement, so a SwipeEvent of any subtype not listed here produces
                // no callback.
                when (val event = t as SwipeEvent) {
                    is OnEndActionCancelled -> callback(DismissEffect)
                    is OnStartEndAction -> callback(OnStartDeleting(event.data))
                    is OnSwiped -> callback(OnPersonalitySwiped(event.data))
                }
            }
            25 -> {
                t as ParcelableItemEntry?
                callback(t)
            }
            26 -> {
                t as String
                callback(OnSourcesTapped(t))
            }
            27 -> {
                // Matched by equality against the three option objects: OptionDefault resets, Off
                // and On become CameraClickEvent(false) and CameraClickEvent(true), and any other
                // BaseComposable sends nothing.
                when (t as BaseComposable) {
                    OptionDefault -> callback(ResetEffect)
                    OptionOff -> callback(CameraClickEvent(false))
                    OptionOn -> callback(CameraClickEvent(true))
                }
            }
            28 -> {
                t as MetricAction
                // Only READY emits MetricEffect; any other MetricAction value sends nothing.
                when (t) {
                    MetricAction.READY -> callback(MetricEffect)
                }
            }
            else -> {
                // Catch-all for every kind not matched above, including negative values and those
                // above 28.
                t as String
                callback(LinkClickedEvent(t))
            }
        }
    }
}
