/*
 * Turns one-argument calls into method calls on a bound receiver, choosing the target by the
 * integer kind fixed at construction. Each constructor passes arity 1, the receiver, and an owner
 * class, name and signature text to the FunctionReferenceImpl base, and then stores kind. invoke
 * casts both the argument and the receiver to the types that kind expects and forwards the call.
 * Most kinds forward to a view model's action handler and return Unit. A few do the work inline:
 * routing tool taps, handling key events, choosing a crop image source and toggling picker items.
 * A receiver or argument of the wrong type for its kind fails with ClassCastException.
 */
package app.dispatch

import analytics.ClickEvent
import analytics.EventParam
import app.navigation.ScreenEvent
import android.net.Uri
import auth.AuthViewActions
import auth.AuthViewModel
import app.dispatch.ChatAction
import chat.ChatViewModel
import com.canhub.cropper.CropImageActivity
import conversation.ConversationAction
import conversation.ConversationViewModel
import creation.CreationAction
import creation.CreationViewModel
import events.AppEvent
import files.FilesAction
import files.FilesViewModel
import gallery.GalleryViewModel
import history.HistoryAction
import history.HistoryViewModel
import input.ImeActionRunner
import java.io.File
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import media.MediaItem
import notes.NotesAction
import notes.NotesViewModel
import profile.ProfileAction
import profile.ProfileViewModel
import theme.ThemeViewActions
import app.theme.ThemeViewModel
import thread.ThreadViewModel
import app.session.ui.CloseUpcomingPopup
import app.session.ui.CloseUpdatePopup
import app.session.ui.DocumentsTool
import app.session.ui.ImageRecognitionTool
import app.session.ui.MathTool
import app.session.ui.NavigateToDynamicTools
import app.session.ui.NavigateToImagine
import app.session.ui.NotifyUpcomingPopup
import app.session.ui.OpenGooglePlayStoreForUpdate
import app.session.ui.ShowUpcomingPopup
import app.session.ui.ShowUpdatePopup
import app.session.ui.TappedOnTool
import app.session.ui.ToolsAction
import app.session.ui.ToolsViewModel
import tracking.trackClick
import vision.VisionAction
import vision.VisionViewModel

class ActionRouter : FunctionReferenceImpl, Function1<Any?, Any?> {

    /**
     * Selects the branch of invoke. It must match the receiver handed to the base, because invoke
     * casts receiver without checking. Any value that has no branch of its own falls to the last
     * branch, which expects an ImeActionRunner.
     */
    val kind: Int

    /**
     * General form for any receiver. The caller must supply an owner, name and signature that
     * agree with kind, because nothing here checks them.
     */
    constructor(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int
    ) : super(arity, boundReceiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * The kind argument should be one of 10 to 15. Those branches all cast the argument to String
     * and return whatever j gives back on the receiver, so any of them behaves the same here.
     */
    constructor(pollSource: Eo.d_2, kind: Int) : super(
        1,
        pollSource,
        Eo.d_2::class.java,
        "getPoll",
        "getPoll(Ljava/lang/String;)Lio/getstream/chat/android/models/Poll;",
        0
    ) {
        this.kind = kind
    }

    /**
     * Fixes kind 16, which passes a possibly null Throwable to k on the receiver and returns Unit.
     */
    constructor(handler: Es.n0_2) : super(
        1,
        handler,
        Es.n0_2::class.java,
        "invoke",
        "invoke(Ljava/lang/Throwable;)V",
        0
    ) {
        kind = 16
    }

    constructor(authViewModel: AuthViewModel) : super(
        1,
        authViewModel,
        AuthViewModel::class.java,
        "onViewAction",
        "onViewAction(Lco/landero/luzia/ui/activity/auth/presentation/AuthViewActions;)V",
        0
    ) {
        kind = 28
    }

    /**
     * Derives owner, name and signature from kind through the companion lookups. Only 5, 21, 24
     * and 29 have their own entries; every other kind gets the ThemeViewModel description, which
     * matches kind 3.
     */
    constructor(boundReceiver: Any?, kind: Int) : super(
        1,
        boundReceiver,
        ownerOf(kind),
        nameOf(kind),
        signatureOf(kind),
        0
    ) {
        this.kind = kind
    }

    /**
     * Every branch casts p1 and receiver before doing anything else, so a type mismatch throws
     * before any side effect. Most branches return Unit; kind 6 returns a Boolean and kinds 10 to
     * 15 return the receiver's result.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val action = p1 as ScreenAction
            (receiver as ScreenViewModel).onAction(action)
            Unit
        }
        1 -> {
            val action = p1 as ChatAction
            (receiver as ChatViewModel).onAction(action)
            Unit
        }
        2 -> {
            val action = p1 as HistoryAction
            (receiver as HistoryViewModel).onAction(action)
            Unit
        }
        3 -> {
            val action = p1 as ThemeViewActions
            (receiver as ThemeViewModel).onViewAction(action)
            Unit
        }
        4 -> {
            val action = p1 as ProfileAction
            (receiver as ProfileViewModel).onAction(action)
            Unit
        }
        5 -> {
            val action = p1 as ToolsAction
            val viewModel = receiver as ToolsViewModel
            val analytics = viewModel.analytics
            // Every ToolsAction subtype listed here is logged to analytics. Only TappedOnTool also
            // navigates or shows a popup. An unlisted subtype reaches else and throws
            // NoWhenBranchMatchedException.
            when (action) {
                is TappedOnTool -> {
                    val tool = action.tool
                    // The click is logged with the tool id and origin before the id decides the
                    // destination, so it is recorded even when the tap only ends in a popup.
                    analytics.logEvent(
                        AppEvent.ToolClicked,
                        mapOf("tool" to tool.id, "origin" to action.origin)
                    )
                    val toolId = tool.id
                    // The order of checks matters. A dynamic tool is navigated by id even when its
                    // id equals one of the fixed ids below: a tool with id "math" and isDynamic
                    // true sends NavigateToDynamicTools("math") and never reaches openTool.
                    if (tool.isDynamic) {
                        viewModel.sendEvent(NavigateToDynamicTools(toolId))
                    } else if (toolId == "documents") {
                        viewModel.openTool(toolId, DocumentsTool)
                    } else if (toolId == "image_creation") {
                        viewModel.openTool(toolId, NavigateToImagine("image_creation"))
                    } else if (toolId == "image_recognition") {
                        viewModel.openTool(toolId, ImageRecognitionTool)
                    } else if (toolId == "math") {
                        viewModel.openTool(toolId, MathTool)
                    } else if (toolId == "christmas_postcard") {
                        viewModel.openTool(toolId, NavigateToImagine("christmas_postcard"))
                    } else if (tool.comingSoon != null) {
                        analytics.logScreen(ScreenEvent.ToolsPopupNotify, mapOf(EventParam.Tool to toolId))
                        viewModel.sendEvent(ShowUpcomingPopup(tool))
                    } else {
                        analytics.logScreen(ScreenEvent.ToolsPopupUpdate, mapOf(EventParam.Tool to toolId))
                        viewModel.sendEvent(ShowUpdatePopup(tool))
                    }
                }
                is CloseUpcomingPopup -> {
                    // This and the three popup branches below only record a click and trigger
                    // nothing else here.
                    analytics.trackClick(ClickEvent.ToolPopupClose, mapOf(EventParam.Tool to action.tool.id))
                }
                is NotifyUpcomingPopup -> {
                    analytics.trackClick(ClickEvent.ToolNotify, mapOf(EventParam.Tool to action.tool.id))
                }
                is CloseUpdatePopup -> {
                    analytics.trackClick(ClickEvent.ToolUpdateClose, mapOf(EventParam.Tool to action.tool.id))
                }
                is OpenGooglePlayStoreForUpdate -> {
                    analytics.trackClick(ClickEvent.ToolUpdate, mapOf(EventParam.Tool to action.tool.id))
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        6 -> {
            // Handles a key event of the text field and reports whether it was consumed.
            val keyEvent = (p1 as w1.b_2).a
            val keyInput = receiver as E0.o1_2
            // Starts true, and each path that does not act on the event sets it to false. Its
            // final value is the branch result.
            var handled = true
            // A code point is looked up only when the check on the event passes. appendCodePoint
            // turns it into a string, so a supplementary character becomes two UTF-16 chars.
            val codePoint = if (E0.K0_2.r(keyEvent)) keyInput.i.a(keyEvent) else null
            val commitCommand = if (codePoint != null) {
                U1.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
            } else {
                null
            }
            val state = keyInput.f
            val editable = keyInput.d
            // A typed character is applied only when editable is true, and state.a is reset
            // afterwards. On read-only input the event is reported as not handled.
            if (commitCommand != null) {
                if (editable) {
                    keyInput.a(listOf(commitCommand))
                    state.a = null
                } else {
                    handled = false
                }
            } else if (w1.c_2.C(keyEvent) == 2) {
                val command = keyInput.j.a(keyEvent)
                // A command whose a flag is true runs only when editable is true. A command with a
                // false flag also runs on read-only input.
                if (command != null && (!command.a || editable)) {
                    // The command closure can set this to false, and that becomes the result.
                    // handled therefore reflects the command and is not always true.
                    val consumed = Ref.BooleanRef()
                    consumed.element = true
                    val applyCommand = E0.n1_2(command, keyInput, consumed)
                    val layout = keyInput.a.d()
                    val currentValue = keyInput.c
                    val mapping = keyInput.g
                    val selection = L0.X_2(currentValue, mapping, layout, state)
                    val text = selection.g
                    applyCommand.invoke(selection)
                    // k receives a new value only when the selection's f differs from
                    // currentValue.b or the text differs. A command that leaves both unchanged
                    // causes no update.
                    if (!P1.X_2.b(selection.f, currentValue.b) || text != currentValue.a) {
                        val newValue = U1.z_2.a(currentValue, text, selection.f, 4)
                        keyInput.k.invoke(newValue)
                    }
                    // h is optional. When it is present, its e flag is set after every command
                    // that runs.
                    keyInput.h?.e = true
                    handled = consumed.element
                } else {
                    handled = false
                }
            } else {
                handled = false
            }
            handled
        }
        // Kinds 7 and 8 are identical.
        7 -> {
            val action = p1 as ConversationAction
            (receiver as ConversationViewModel).onAction(action)
            Unit
        }
        8 -> {
            val action = p1 as ConversationAction
            (receiver as ConversationViewModel).onAction(action)
            Unit
        }
        9 -> {
            val source = p1 as Ef.q_2
            val activity = receiver as CropImageActivity
            val ordinal = source.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw NoWhenBranchMatchedException()
                }
                activity.h.a("image/*")
            } else {
                // The temp file is created in the activity's cache directory and marked
                // deleteOnExit, so it is removed when the JVM exits.
                val file = File.createTempFile("tmp_image_file", ".png", activity.cacheDir)
                file.createNewFile()
                file.deleteOnExit()
                val uri = ot.l.D(activity, file)
                // The uri is saved on the activity in g before i is called with it.
                activity.g = uri
                activity.i.a(uri)
            }
            Unit
        }
        // Kinds 10 through 15 are identical. Each returns j's result for the String id, not Unit.
        10 -> {
            val pollId = p1 as String
            (receiver as Eo.d_2).j(pollId)
        }
        11 -> {
            val pollId = p1 as String
            (receiver as Eo.d_2).j(pollId)
        }
        12 -> {
            val pollId = p1 as String
            (receiver as Eo.d_2).j(pollId)
        }
        13 -> {
            val pollId = p1 as String
            (receiver as Eo.d_2).j(pollId)
        }
        14 -> {
            val pollId = p1 as String
            (receiver as Eo.d_2).j(pollId)
        }
        15 -> {
            val pollId = p1 as String
            (receiver as Eo.d_2).j(pollId)
        }
        16 -> {
            val error = p1 as Throwable?
            (receiver as Es.n0_2).k(error)
            Unit
        }
        17 -> {
            val item = p1 as MediaItem
            // Kinds 17 and 19 both call onItemSelected, and kinds 18 and 20 both call
            // onImagePicked. Each goes through a static helper that takes the view model as its
            // first argument.
            GalleryViewModel.onItemSelected(receiver as GalleryViewModel, item)
            Unit
        }
        18 -> {
            val uri = p1 as Uri
            GalleryViewModel.onImagePicked(receiver as GalleryViewModel, uri)
            Unit
        }
        19 -> {
            val item = p1 as MediaItem
            GalleryViewModel.onItemSelected(receiver as GalleryViewModel, item)
            Unit
        }
        20 -> {
            val uri = p1 as Uri
            GalleryViewModel.onImagePicked(receiver as GalleryViewModel, uri)
            Unit
        }
        21 -> {
            val attachmentItem = p1 as dn.a_2
            val pickerViewModel = receiver as Zn.c_2
            val selectedItemsState = pickerViewModel.g
            val items = selectedItemsState.value
            // The clicked item is found by equality, and the list is copied so the state's current
            // list is not edited in place.
            val index = items.indexOf(attachmentItem)
            val updatedItems = items.toMutableList()
            val item = items[index]
            // Toggles b. An item with b false is replaced at the same index by a new item with the
            // same a and b true, and the reverse also holds.
            val isSelected = !updatedItems[index].b
            val updatedItem = dn.a_2(item.a, isSelected)
            updatedItems.removeAt(index)
            updatedItems.add(index, updatedItem)
            val modeState = pickerViewModel.d
            // Depending on the mode, the new list is also written to f or to e. With any other
            // mode, only g is updated.
            if (modeState.value == dn.d_2.b) {
                pickerViewModel.f.value = updatedItems
            } else if (modeState.value == dn.e_2.b) {
                pickerViewModel.e.value = updatedItems
            }
            selectedItemsState.value = updatedItems
            Unit
        }
        22 -> {
            val action = p1 as ConversationAction
            (receiver as ThreadViewModel).onAction(action)
            Unit
        }
        23 -> {
            val action = p1 as CreationAction
            (receiver as CreationViewModel).onAction(action)
            Unit
        }
        24 -> {
            val imeAction = (p1 as U1.l).a
            val node = (receiver as H0.E0_2).F.a
            // Only codes 6, 5 and 7 are handled. Codes 6 and 5 call f with 1 and 2 on the same
            // looked-up object, code 7 calls a on k1's result, and any other code does nothing.
            if (imeAction == 6) {
                (he.e_2.w(node, F1.J0_2.i) as k1.k_2).f(1)
            } else if (imeAction == 5) {
                (he.e_2.w(node, F1.J0_2.i) as k1.k_2).f(2)
            } else if (imeAction == 7) {
                (node.k1() as F1.L0_2).a()
            }
            Unit
        }
        25 -> {
            val action = p1 as FilesAction
            (receiver as FilesViewModel).onAction(action)
            Unit
        }
        26 -> {
            val action = p1 as VisionAction
            (receiver as VisionViewModel).onAction(action)
            Unit
        }
        27 -> {
            val action = p1 as NotesAction
            (receiver as NotesViewModel).onAction(action)
            Unit
        }
        28 -> {
            val action = p1 as AuthViewActions
            (receiver as AuthViewModel).onViewAction(action)
            Unit
        }
        else -> {
            (receiver as ImeActionRunner).runAction(p1 as U1.l)
            Unit
        }
    }

    /**
     * Lookup tables for the kind-only constructor. All three functions must give matching entries
     * for a kind, so that owner, name and signature describe the same method.
     */
    companion object {
        private fun ownerOf(kind: Int): Class<*> = when (kind) {
            5 -> ToolsViewModel::class.java
            21 -> Zn.c_2::class.java
            24 -> H0.E0_2::class.java
            29 -> ImeActionRunner::class.java
            else -> ThemeViewModel::class.java
        }

        private fun nameOf(kind: Int): String = when (kind) {
            5 -> "onAction"
            21 -> "changeSelectedAttachments"
            24 -> "onImeActionPerformed"
            29 -> "runAction"
            else -> "onViewAction"
        }

        private fun signatureOf(kind: Int): String = when (kind) {
            5 -> "onAction(Lco/landero/luzia/features/tools/presentation/screen/ToolsAction;)V"
            21 -> "changeSelectedAttachments(Lio/getstream/chat/android/compose/state/messages/attachments/AttachmentPickerItemState;)V"
            24 -> "onImeActionPerformed-KlQnJC8(I)V"
            29 -> "runAction-KlQnJC8(I)V"
            else -> "onViewAction(Lco/bellerex/luzia/features/settings/presentation/theme/ThemeViewActions;)V"
        }
    }
}
