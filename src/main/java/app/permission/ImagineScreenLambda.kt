/*
 * ImagineScreenLambda builds one of two composable bodies, chosen by kind. Kind 0 draws the
 * Imagine screen: a full-size background box with a scrolling, padded column holding a heading and
 * the prompt input, plus a toolbar aligned inside the box. Any other kind draws a chat
 * MessageBubble with slide enter and exit transitions. The constructor fields are typed loosely
 * and reused, and each branch casts them to its own types, so a caller must pass values that match
 * the kind or the casts throw ClassCastException. Callbacks are stored in slots and rebuilt only
 * when their key values change.
 */
package app.permission

import T0.c0_2
import T0.h1_2
import T0.k_2
import T0.o_2
import T0.v_2
import actions.ViewModelStateAction
import android.content.Context
import androidx.lifecycle.j0_2
import bubble.MessageBubble
import chat.ChatHandler
import chat.ChatViewModel
import common.StateValueSetter
import content.ImagineContentLambda
import designsystem.AppText
import dimens.Spacing
import events.MessageEvent
import f1.s_2
import handlers.HandlerAction
import input.PromptInput
import io.getstream.chat.android.models.Message
import k1.p_2
import ui.compose.B_2
import messages.MessageClickHandler
import mr.n_2
import navigation.AppNavigator
import picker.PickerSelection
import settings.ChatSettings
import state.FieldStatus
import text.PromptChangeHandler
import theme.AppTheme
import toggles.StateToggle
import toolbar.ImagineToolbar
import transitions.SlideOffset
import v0.m0_2
import v0.y_2

class ImagineScreenLambda(
    val viewModel: j0_2,
    val uiState: Any?,
    val payload: Any?,
    val inputEnabledState: Any?,
    val promptState: Any?,
    val busyState: Any?,
    val pendingState: Any?,
    val sheetState: Any?,
    val params: Any?,
    val promptText: Any?,
    val kind: Int
) : n_2<Any?, Any?, Any?, Any?> {

    /**
     * kind 0 expects p1 to be padding values, and every other kind expects p1 to be an animation
     * scope. In both cases p2 is the composer and p3 holds the changed flags as a Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val paddingValues = p1 as m0_2
                val composer = p2 as k_2
                val changed = (p3 as Number).toInt()
                // dirty is only recomputed when bits 1 and 2 of changed are clear. For example,
                // with changed = 0 it becomes 4 or 2 depending on impl.g(paddingValues), and with
                // changed = 6 it stays 6.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as o_2).g(paddingValues)) 4 else 2) else changed
                // The body is bypassed only when dirty and 0x13 equal 18 and impl.B() is true.
                // With changed = 16 and impl.g false, dirty is 18, so the bypass is possible. With
                // impl.g true, dirty is 20 and 20 and 19 is 16, so the body runs.
                if ((dirty and 0x13) == 18 && (composer as o_2).B()) {
                    composer.R()
                } else {
                    val modifier = f1.o_2.a
                    val fullSize = androidx.compose.foundation.layout.e_2.c(modifier, 1.0f)
                    val colors = AppTheme.current(composer).colors
                    val shape = m1.m.a
                    // The outer box fills the available size and paints the theme background with
                    // shape m1.m.a. The inner scroll modifier repeats the same background.
                    val background = androidx.compose.foundation.a_2.b(fullSize, colors.background, shape)
                    val boxPolicy = v0.r_2.d(f1.c_2.a, false)
                    val impl = composer as o_2
                    val boxKeyHash = impl.P
                    val boxLocals = impl.m()
                    val boxModifier = s_2.c(composer, background)
                    val constructor = E1.l.b
                    impl.b0()
                    // The box and the column below emit their nodes in the same order. First
                    // impl.O chooses between impl.l(constructor) and impl.l0(), then come the
                    // measure policy, the locals, the key hash (only when impl.O or the stored
                    // hash differs) and the modifier. This order has to match between passes.
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.l0()
                    }
                    val setMeasurePolicy = E1.l.f
                    v_2.F(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = E1.l.e
                    v_2.F(composer, boxLocals, setLocals)
                    val setKeyHash = E1.l.g
                    if (impl.O || impl.L() != boxKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    val setModifier = E1.l.d
                    v_2.F(composer, boxModifier, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The chain gets the tag "containerImagine". In its padding call only the
                    // second of the four values is paddingValues.d(), and the rest are zero.
                    val scrollModifier = androidx.compose.ui.platform.a_2.a(
                        he.e_2.p0(
                            androidx.compose.foundation.layout.d_2.k(
                                o5.e_2.E(
                                    androidx.compose.foundation.a_2.b(
                                        androidx.compose.foundation.layout.e_2.c(modifier, 1.0f),
                                        AppTheme.current(composer).colors.background,
                                        shape
                                    )
                                ),
                                0.0f, paddingValues.d(), 0.0f, 0.0f, 13
                            ),
                            he.e_2.m0(composer),
                            true
                        ),
                        "containerImagine"
                    )
                    // Spacing.X16 serves both as the column's inner padding and as the gap between
                    // its children.
                    val spacing = Spacing.X16.value
                    val paddedModifier = androidx.compose.foundation.layout.d_2.g(scrollModifier, spacing)
                    val columnPolicy = y_2.a(v0.m.g(spacing), f1.c_2.m, composer, 0)
                    val columnKeyHash = impl.P
                    val columnLocals = impl.m()
                    val columnModifier = s_2.c(composer, paddedModifier)
                    impl.b0()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.l0()
                    }
                    v_2.F(composer, columnPolicy, setMeasurePolicy)
                    v_2.F(composer, columnLocals, setLocals)
                    if (impl.O || impl.L() != columnKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    v_2.F(composer, columnModifier, setModifier)
                    val uiStateValue = this.uiState as UiImagineState
                    impl.X(1380555435)
                    val isChristmasMode = uiStateValue.isChristmasMode
                    val emptyText = ""
                    var title: String? = if (isChristmasMode) lh.g_2.G0(impl, 2132017299) else ""
                    impl.p(false)
                    // A blank title becomes null so the fallback at the next step applies. When
                    // isChristmasMode is false the title is "" with length 0, so the heading comes
                    // from the second lookup.
                    if (title.length <= 0) {
                        title = null
                    }
                    impl.X(2048877621)
                    val heading = title ?: lh.g_2.G0(composer, 2132017692)
                    impl.p(false)
                    AppText(
                        heading, AppTheme.tokens.typography.styles.heading, null,
                        AppTheme.current(composer).textColors.primary, null, 0, false, 0, 0, composer, 0, 1012
                    )
                    val focusModifier = androidx.compose.ui.focus.a_2.a(
                        androidx.compose.foundation.layout.e_2.d(modifier, 1.0f),
                        payload as p_2
                    )
                    impl.X(2048894238)
                    // Christmas mode changes both the placeholder and the length limit. It gets a
                    // looked-up placeholder and a limit of 100, while the normal mode gets an
                    // empty placeholder and a limit of 500.
                    val placeholder = if (isChristmasMode) lh.g_2.G0(composer, 2132017682) else emptyText
                    impl.p(false)
                    val maxLength = if (isChristmasMode) 100 else 500
                    val inputEnabled = inputEnabledState as c0_2<Boolean>
                    val fieldStatus = if (inputEnabled.value) FieldStatus.DISABLED else FieldStatus.ENABLED
                    val promptTextState = promptState as c0_2<String>
                    val promptValue = promptTextState.value
                    impl.X(2048918245)
                    var rememberedPromptChange = impl.L()
                    val emptySlot = T0.j_2.a
                    if (rememberedPromptChange == emptySlot) {
                        // The change handler is created once and captures inputEnabled and
                        // promptTextState. The text field therefore writes through the same
                        // holders that PromptScreen created.
                        rememberedPromptChange = PromptChangeHandler(inputEnabled, promptTextState, 1)
                        impl.i0(rememberedPromptChange)
                    }
                    val onPromptChange = rememberedPromptChange as Function1<Any?, Unit>
                    impl.p(false)
                    // promptHolder is the same object as promptTextState. It is kept so the
                    // toolbar checks below read the current prompt length.
                    val promptHolder: h1_2<String> = promptTextState
                    PromptInput(
                        focusModifier, promptValue, placeholder, null, 10, maxLength, fieldStatus, "inputBar",
                        onPromptChange, composer, 113270784, 8
                    )
                    // Ends the column node
                    impl.p(true)
                    impl.X(1868810873)
                    var rememberedSelection = impl.L()
                    if (rememberedSelection == emptySlot) {
                        // The picker selection is local to this body and starts as
                        // PickerSelection.NONE.
                        rememberedSelection = v_2.x(PickerSelection.NONE)
                        impl.i0(rememberedSelection)
                    }
                    val selectionState = rememberedSelection as c0_2<PickerSelection>
                    impl.p(false)
                    // The toolbar is placed in the box scope, after the column has closed, so it
                    // is aligned within the box independently of the column layout.
                    val toolbarModifier = boxScope.a(o5.e_2.E(o5.e_2.C(modifier)), f1.c_2.h)
                    val promptLength = promptHolder.value.length
                    val busy: h1_2<Boolean> = busyState as c0_2<Boolean>
                    // Actions show only when the prompt is empty and busy is false. For example,
                    // the prompt "cat" has length 3, so showActions is false regardless of busy.
                    val showActions = promptLength == 0 && !busy.value
                    impl.X(1868821908)
                    var rememberedOpen = impl.L()
                    if (rememberedOpen == emptySlot) {
                        val pending = pendingState as c0_2<Boolean>
                        // pendingState is the permissionDialogState passed in by PromptScreen. The
                        // open action is therefore tied to the same holder that controls the
                        // permission dialog.
                        rememberedOpen = StateToggle(pending, 22)
                        impl.i0(rememberedOpen)
                    }
                    val onOpen = rememberedOpen as Function0<Unit>
                    impl.p(false)
                    impl.X(1868825250)
                    var rememberedSheetChange = impl.L()
                    val sheet = sheetState as c0_2<Any?>
                    if (rememberedSheetChange == emptySlot) {
                        rememberedSheetChange = StateValueSetter(sheet, 18)
                        impl.i0(rememberedSheetChange)
                    }
                    val onSheetChange = rememberedSheetChange as Function1<Any?, Unit>
                    impl.p(false)
                    impl.X(1868828403)
                    val imagineViewModel = viewModel as ImagineViewModel
                    val viewModelChanged = impl.i(imagineViewModel)
                    var rememberedSubmit = impl.L()
                    if (viewModelChanged || rememberedSubmit == emptySlot) {
                        // The submit action captures sheet, the view model and busy, and is
                        // rebuilt only when the view model changes.
                        rememberedSubmit = ViewModelStateAction(sheet, imagineViewModel, busy, 23)
                        impl.i0(rememberedSubmit)
                    }
                    val onSubmit = rememberedSubmit as Function0<Unit>
                    impl.p(false)
                    impl.X(1868837803)
                    var rememberedInputChange = impl.L()
                    if (rememberedInputChange == emptySlot) {
                        rememberedInputChange = StateValueSetter(inputEnabled, 19)
                        impl.i0(rememberedInputChange)
                    }
                    val onInputChange = rememberedInputChange as Function1<Any?, Unit>
                    impl.p(false)
                    // promptText and params are the route's prompt argument and its navigator, and
                    // both are forwarded to ImagineContentLambda.
                    val text = promptText as String
                    val navigator = params as AppNavigator
                    ImagineToolbar(
                        toolbarModifier, selectionState, null, onOpen, onSheetChange, onSubmit, showActions, onInputChange,
                        b1.f_2.c(
                            -450383692,
                            ImagineContentLambda(uiStateValue, imagineViewModel, navigator, text, promptHolder, busy, 2),
                            composer
                        ),
                        composer, 113273904
                    )
                    // Ends the box node
                    impl.p(true)
                }
                return Unit
            }
            else -> {
                // In this branch the fields carry chat data instead of screen state. viewModel is
                // a ChatViewModel, uiState a ChatHandler, payload a Message, inputEnabledState a
                // List, promptState a Set, and the rest are settings, a context and callbacks.
                val scope = p1 as B_2
                val composer = p2 as k_2
                (p3 as Number).toInt()
                val modifier = f1.o_2.a
                val alignment = f1.c_2.h
                val alignedModifier = androidx.compose.foundation.layout.b_2.a.a(modifier, alignment)
                val enterSpec = m0.f_2.i(0, 0, null, 7)
                val impl = composer as o_2
                impl.X(-347401769)
                var rememberedEnterOffset = impl.L()
                val emptySlot = T0.j_2.a
                if (rememberedEnterOffset == emptySlot) {
                    rememberedEnterOffset = SlideOffset(25)
                    impl.i0(rememberedEnterOffset)
                }
                val enterOffset = rememberedEnterOffset as Function1<Int, Int>
                impl.p(false)
                // The enter and exit transitions each use their own remembered SlideOffset(25) and
                // their own spec built by m0.f_2.i.
                val enter = androidx.compose.animation.c_2.m(enterOffset, enterSpec)
                val exitSpec = m0.f_2.i(150, 0, null, 6)
                impl.X(-347395977)
                var rememberedExitOffset = impl.L()
                if (rememberedExitOffset == emptySlot) {
                    rememberedExitOffset = SlideOffset(25)
                    impl.i0(rememberedExitOffset)
                }
                val exitOffset = rememberedExitOffset as Function1<Int, Int>
                impl.p(false)
                val animatedModifier = scope.a(alignedModifier, enter, androidx.compose.animation.c_2.p(exitOffset, exitSpec))
                impl.X(-347384024)
                // The click handler is rebuilt when either the chat view model or chatHandler
                // changes. It needs no other key because it captures the remaining fields
                // directly.
                val viewModelChanged = impl.g(viewModel as ChatViewModel)
                val chatHandler = uiState as ChatHandler
                val clickChanged = viewModelChanged or impl.g(chatHandler)
                var rememberedClick = impl.L()
                if (clickChanged || rememberedClick == emptySlot) {
                    val chatSettings = pendingState as ChatSettings
                    val sheetCallback = sheetState as Function1<Any?, Unit>
                    val chatViewModel = viewModel as ChatViewModel
                    val context = busyState as Context
                    val paramsCallback = params as Function1<Any?, Unit>
                    val promptCallback = promptText as Function1<Any?, Unit>
                    val clickHandler = MessageClickHandler(
                        chatViewModel, chatHandler, context, chatSettings, sheetCallback, paramsCallback, promptCallback, 1
                    )
                    impl.i0(clickHandler)
                    rememberedClick = clickHandler
                }
                val onMessageClick = rememberedClick as Function1<Any?, Unit>
                impl.p(false)
                impl.X(-347343623)
                val handlerChanged = impl.g(chatHandler)
                var rememberedMessageEvent = impl.L()
                val message = payload as Message
                if (handlerChanged || rememberedMessageEvent == emptySlot) {
                    // The message event and the handler action below both depend only on
                    // chatHandler. The message stays captured in the stored event until
                    // chatHandler changes.
                    rememberedMessageEvent = MessageEvent(5, chatHandler, message)
                    impl.i0(rememberedMessageEvent)
                }
                val onMessageEvent = rememberedMessageEvent as Function0<Unit>
                impl.p(false)
                impl.X(-347338080)
                val handlerChangedAgain = impl.g(chatHandler)
                var rememberedHandlerAction = impl.L()
                if (handlerChangedAgain || rememberedHandlerAction == emptySlot) {
                    rememberedHandlerAction = HandlerAction(chatHandler, 5)
                    impl.i0(rememberedHandlerAction)
                }
                val onHandlerAction = rememberedHandlerAction as Function0<Unit>
                impl.p(false)
                // The bubble receives the message, the list and set fields, the three callbacks
                // and the animated modifier aligned by f1.c_2.h.
                MessageBubble(
                    message, inputEnabledState as List<*>, promptState as Set<*>, onMessageClick, onMessageEvent,
                    animatedModifier, null, 0L, null, 0, onHandlerAction, null, null, impl, 64
                )
                return Unit
            }
        }
    }
}
