/*
 * Runs one of 29 small actions chosen by an integer `kind`, using two untyped captured values that
 * each branch casts to the types it needs. Many branches turn the second value into an event or
 * action object and pass it to the first value, either a view model's `onEvent` or a plain
 * callback. Others navigate, decode an image, build JSON name tables, or return the result of a
 * library call unchanged. Side-effect branches return `Unit`; the rest return their computed
 * value.
 */
package actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import calls.CallAdapter
import camera.CameraLifecycleAction
import camera.CameraLifecycleEvent
import app.camera.CameraViewModel
import chatapi.ChatSession
import app.feature.SendMessageEvent
import co.landero.luzia.core.navigation.usersession.ChatDetailRoute
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.NotificationPermissionRoute
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import com.braze.enums.Channel
import com.braze.jetpackcompose.contentcards.ContentCardsListKt
import com.braze.models.cards.Card
import com.braze.ui.actions.UriAction
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.support.ViewUtils
import decoding.DecoderSources
import descriptors.TypeDescriptor
import errors.Errors
import app.home.HomeViewModel
import home.TextPayload
import home.TextSelected
import home.UiStatusChanged
import imagedecode.DrawableDecoder
import images.DecodeListener
import imagesource.SourceFactory
import app.chat.input.InputToolbarConfig
import app.chat.input.TextAttachment
import intents.SessionIntents
import io.getstream.chat.android.client.api2.model.requests.QueryChannelsRequest
import java.nio.ByteBuffer
import jsonnames.AlternativeNames
import jsonnames.JsonFormat
import jsonnames.NamingPolicy
import kotlin.jvm.internal.Ref
import app.contentcards.SwitchLambda
import lazylist.ListScrollState
import namemaps.NameMaps
import navigation.AppNavigator
import navigation.NavigationOptionsBuilder
import profile.picture.OnPicSelected
import profile.picture.PictureItem
import profile.pronoun.OnPronounSelected
import pronouns.Pronouns
import registry.RegistryKey
import reorder.ReorderableState
import snapshots.Snapshots
import state.StateHolder
import textinput.EditBuffer
import textinput.EditableTextState
import textinput.placeCursorAtEnd
import app.navigation4.OnClick
import app.element.Tool
import transitions.ActivityTransitions
import typeinfo.ClassInfo
import typeinfo.PropertyInfo
import uimode.AppUiDisabled
import uimode.AppUiEnabled
import uistatus.UiStatus
import widgets.CallbackWidget

/**
 * Runs one of several small actions selected by [kind], using the two captured values.
 *
 * @param kind which action to run.
 * @param first the first captured value the action needs.
 * @param second the second captured value the action needs.
 */
@Suppress("UNCHECKED_CAST")
public class LazyActionRunner(
    @JvmField public val kind: Int,
    @JvmField public val first: Any?,
    @JvmField public val second: Any?,
) : () -> Any? {

    /**
     * A `kind` outside 0 to 28, including a negative one, falls to the final `else` branch. If a
     * captured value has the wrong type, the cast throws `ClassCastException` before any side
     * effect in that branch runs.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> com.braze.support.delegates.a_2.a(first, second as PropertyInfo)

        1 -> {
            // The enabled flag is read once, when the action runs, so the view model gets a
            // snapshot of the status and not a live value.
            val enabled = UiStatus.of(first as Activity).isEnabled
            val event = UiStatusChanged(enabled)
            (second as HomeViewModel).onEvent(event)
            Unit
        }

        2 -> {
            val text = (second as TextPayload).text
            val event = TextSelected(text)
            (first as HomeViewModel).onEvent(event)
            Unit
        }

        3 -> com.braze.triggers.actions.g_2.a(
            first as com.braze.triggers.actions.g_2,
            second as com.braze.triggers.events.b_2,
        )

        4 -> {
            val session = first as ChatSession
            // The channel query is built from this session's own connection id, and its call
            // result is then mapped with a `SwitchLambda` that holds the same session.
            CallAdapter.map(
                session.channelApi.queryChannels(session.connectionId(), second as QueryChannelsRequest),
                SwitchLambda(session, 8),
            )
        }

        5 -> {
            val tool = second as Tool
            val action = OnClick(tool)
            (first as (Any?) -> Any?).invoke(action)
            Unit
        }

        6 -> {
            val context = first as Context
            // `FLAG_ACTIVITY_CLEAR_TASK` together with `NEW_TASK` removes the old task's
            // activities, so the new session screen becomes the only one in its task.
            val intent = SessionIntents.create(context, null, false)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val activity = second as Activity?
            activity?.finish()
            context.startActivity(intent)
            if (activity != null) {
                // API 34 and above go through `overrideCloseTransition`. Older versions use
                // `overridePendingTransition` with the platform slide animations.
                if (Build.VERSION.SDK_INT >= 34) {
                    ActivityTransitions.overrideCloseTransition(activity)
                } else {
                    activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                }
            }
            Unit
        }

        7 -> com.braze.triggers.managers.a_2.a(
            first as com.braze.triggers.actions.a_2,
            second as String,
        )

        8 -> com.braze.triggers.managers.b_2.a(
            first as String,
            second as Map<*, *>,
        )

        9 -> com.braze.triggers.managers.f_2.a(
            first as com.braze.triggers.events.b_2,
            second as Ref.ObjectRef<*>,
        )

        10 -> {
            val input = first as StateHolder<Any?>
            val text = input.value as String
            val config = second as InputToolbarConfig
            // With no attachment, `uri` is null and the message carries only the text.
            val attachment = config.attachment
            val uri = attachment?.uri
            val message = TextAttachment(uri, text)
            // The order is fixed: submit, send the built message, report the empty text, then
            // clear the held value. The message already has its copy of the text before the holder
            // is reset.
            config.onSubmit.invoke()
            config.onSend.invoke(message)
            config.onTextChange.invoke("")
            input.value = ""
            Unit
        }

        11 -> mapOf(Pair(first as RegistryKey, second as ClassInfo))

        12 -> {
            val picture = second as PictureItem
            val action = OnPicSelected(picture)
            (first as (Any?) -> Any?).invoke(action)
            Unit
        }

        13 -> UriAction.g(
            first as Uri,
            second as Bundle,
        )

        14 -> BrazeActionParser.j(
            first as Channel?,
            second as Uri,
        )

        15 -> {
            // Both sides may be null. A null key matches when no item is being dragged, which also
            // gives `true`.
            val value = (second as ReorderableState).draggedKey.value
            (first as String?) == value
        }

        // Current value divided by the elapsed time in seconds.
        16 -> ((((first as StateHolder<*>).value as Function0<*>).invoke() as Number).toFloat() /
            (((second as StateHolder<*>).value as Number).toFloat() / 1000.0f))

        17 -> {
            val event = second as androidx.lifecycle.B_2
            val action = CameraLifecycleAction(event)
            (first as (Any?) -> Any?).invoke(action)
            Unit
        }

        18 -> {
            val event = second as androidx.lifecycle.B_2
            val cameraEvent = CameraLifecycleEvent(event)
            (first as CameraViewModel).onEvent(cameraEvent)
            Unit
        }

        19 -> {
            val enabled = UiStatus.of(first as Activity).isEnabled
            val callback = second as (Any?) -> Any?
            if (enabled) {
                callback.invoke(AppUiEnabled)
            } else {
                callback.invoke(AppUiDisabled)
            }
            Unit
        }

        // Sends the current text, then clears the field and places the cursor at the end.
        20 -> {
            val textState = second as EditableTextState
            val text = textState.value.text
            val event = SendMessageEvent(text)
            (first as (Any?) -> Any?).invoke(event)

            // Reads the editing flag without registering a snapshot read.
            val current = Snapshots.currentOrNull()
            val readObserver = current?.readObserver
            val previous = Snapshots.makeCurrentNonObservable(current)
            val editing = try {
                textState.editingFlag.value as Boolean
            } finally {
                Snapshots.restoreNonObservable(current, previous, readObserver)
            }
            // A true editing flag means another edit is still open on this state. The branch
            // throws instead of starting a second one.
            if (editing) {
                Errors.throwIllegalState("TextFieldState does not support concurrent or nested editing.")
            }
            // The flag is set before the buffer is built, and it is reset in the `finally` block.
            // Because of that, a failure in `replace` or `commitEdit` can't leave the state marked
            // as editing.
            textState.setEditing(true)
            val buffer = EditBuffer(textState.value)
            try {
                buffer.replace(0, buffer.content.length, "")
                buffer.placeCursorAtEnd()
                // Clearing an already empty field records no change ranges, so `changed` is false
                // and the undo history stays as it is.
                val changed = buffer.changes.ranges.size > 0
                val selectionChanged = buffer.selection != textState.committed.selection
                // After a real clear, the pending undo entry and both stacks are emptied, so undo
                // can't bring the sent text back.
                if (changed) {
                    val undoState = textState.undoState
                    undoState.pendingEntry.value = null
                    undoState.history.undoStack.clear()
                    undoState.history.redoStack.clear()
                }
                textState.commitEdit(buffer, changed, selectionChanged)
            } finally {
                textState.setEditing(false)
            }
            Unit
        }

        21 -> {
            val pronouns = second as Pronouns
            val action = OnPronounSelected(pronouns)
            (first as (Any?) -> Any?).invoke(action)
            Unit
        }

        // True when the last visible item is within the threshold of the end of the list.
        22 -> {
            val state = first as ListScrollState
            val totalItems = state.layoutInfo.totalItemsCount
            // An empty visible list gives -1, which can't pass the final test.
            val lastVisibleIndex = state.layoutInfo.visibleItems.lastOrNull()?.index ?: -1
            val threshold = ((second as Function0<*>).invoke() as Number).toInt()
            // Example: with 20 items and a threshold of 5, the result is true once the last
            // visible index is above 14, so for indexes 15 to 19. With 20 items and a threshold of
            // 20, `totalItems > threshold` fails and the result is false.
            totalItems > 0 && totalItems > threshold && lastVisibleIndex > totalItems - threshold - 1
        }

        23 -> {
            val openChat = (first as NotificationPermissionRoute).openChatOnFinish
            val navigator = second as AppNavigator
            // When the route asks to open a chat, the back stack is popped to the home landing,
            // not inclusively, before the chat screen opens. Otherwise the permission screen is
            // simply popped.
            if (openChat) {
                val landing = Landing(LandingDestinations.HOME, false)
                val builder = NavigationOptionsBuilder()
                builder.popUpTo(landing, false, false)
                val options = builder.build()
                navigator.navigate(ChatDetailRoute("Nova", isNewChat = false), options)
            } else {
                navigator.popBackStack()
            }
            Unit
        }

        24 -> {
            val foundHeader = second as Ref.BooleanRef
            val decoder = first as DrawableDecoder
            val data = SourceFactory.open(decoder.source, decoder.sourceConfig)
            // `use` closes the opened data after decoding, even if decoding throws.
            data.use {
                val source = DecoderSources.toDecoderSource(data, decoder.options, true) ?: run {
                    // Copies the whole stream into a direct buffer the platform decoder can read.
                    val bytes = data.openStream().use { stream ->
                        stream.request(Long.MAX_VALUE)
                        // `request(Long.MAX_VALUE)` has buffered the whole stream, so the buffer
                        // size is the full data length. That sets the capacity of the direct
                        // buffer.
                        val bytes = ByteBuffer.allocateDirect(stream.buffer.size.toInt())
                        while (!stream.buffer.exhausted()) {
                            stream.buffer.read(bytes)
                        }
                        // `flip` moves the position back to 0 and sets the limit to the bytes
                        // written, so `ImageDecoder` reads exactly the copied data.
                        bytes.flip()
                        bytes
                    }
                    ImageDecoder.createSource(bytes)
                }
                // The listener gets the decoder and the shared `foundHeader` reference, so its
                // results can be seen by the caller that holds that reference.
                ImageDecoder.decodeDrawable(source, DecodeListener(decoder, foundHeader, 1))
            }
        }

        25 -> {
            val map = LinkedHashMap<String, Int>()
            val json = second as JsonFormat
            val descriptor = first as TypeDescriptor
            val namingPolicy = NameMaps.namingPolicy(descriptor, json)
            val count = descriptor.elementCount()
            for (index in 0 until count) {
                // `singleOrNull` gives null when an element has no `AlternativeNames` annotation
                // or more than one, and then no alternative names are added for it.
                val alternativeNames = descriptor.elementAnnotations(index)
                    .filterIsInstance<AlternativeNames>()
                    .singleOrNull()
                if (alternativeNames != null) {
                    // Every alternative name, and then the policy name if there is one, is passed
                    // to `NameMaps.putName` with the same element index. One element can therefore
                    // add several entries.
                    for (name in alternativeNames.names) {
                        NameMaps.putName(map, descriptor, name, index)
                    }
                }
                val policyName = if (namingPolicy != null) {
                    val elementName = descriptor.elementName(index)
                    namingPolicy.nameForJson(descriptor, elementName)
                } else {
                    null
                }
                if (policyName != null) {
                    NameMaps.putName(map, descriptor, policyName, index)
                }
            }
            // When no element added a name, the shared empty map is returned instead of the empty
            // `LinkedHashMap`.
            if (map.isEmpty()) emptyMap() else map
        }

        26 -> {
            val descriptor = first as TypeDescriptor
            val count = descriptor.elementCount()
            // The array has one entry per element, in element order, and each holds the policy's
            // JSON name for that element. A descriptor with no elements gives an empty array.
            Array(count) { index ->
                val elementName = descriptor.elementName(index)
                (second as NamingPolicy).nameForJson(descriptor, elementName)
            }
        }

        27 -> CallbackWidget(
            first as Context,
            second as Function1<Any, Unit>,
        )

        28 -> ViewUtils.f(
            first as View,
            second as ViewGroup,
        )

        else -> {
            // The same `BooleanRef` is passed on, so changes to it made by the call can be seen by
            // whoever created this runner.
            val expanded = second as Ref.BooleanRef
            ContentCardsListKt.s(first as Card, expanded)
        }
    }
}
