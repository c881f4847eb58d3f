/*
 * Emits one of eight pieces of chat UI straight onto the Compose composer, picked by an integer
 * variant fixed at construction: a sheet form with a 500-character text field and a submit button,
 * a reaction row, a maths panel with a keyboard, an offset toggle button, a media gallery with a
 * confirmation dialog, a channel options menu, a message input row, and a message text with a
 * popup menu. Each constructor places its typed arguments into seven untyped slots and sets the
 * variant. invoke then routes to one private branch, which casts the slots back, so each slot must
 * hold the type that branch expects or a ClassCastException is thrown. Every branch opens reusable
 * layout nodes and replace groups on the composer and must close each one with the matching end
 * call, in reverse order. Callbacks handed to children are cached with rememberedValue and are
 * rebuilt only when the values they depend on are reported changed.
 */
package app.chat.ui

import android.support.v4.media.session.ChannelUtils
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.layout.LayoutCallbacks
import androidx.compose.ui.platform.TestTagKt
import androidx.datastore.preferences.protobuf.ComposeHelpers
import attachments.AttachmentFactory
import buttons.AppButtonKt
import chattheme.ChatTheme
import chattheme.ReactionSelectionLambda
import com.braze.push.AttachmentActionLambda
import common.Resources
import common.SpacerKt
import components.ChannelMenu
import components.MessageComponents
import components.MessageTextKt
import components.TapHandler
import composable.ComposableLambda
import composable.ComposableLambdas
import composerui.ComposerSingletons
import coroutines.CoroutineScope
import device.DeviceLocals
import dialogs.DialogKt
import dimens.Spacing
import dismiss.DismissLambda
import focus.FocusRequester
import gallery.GalleryContentLambda
import galleryactions.ActivityLambda
import gestures.ScrollToLambda
import headers.HeaderKt
import iconbutton.IconButtonKt
import inputmode.EditMode
import inputmode.InputMode
import inputmode.ReplyMode
import inputs.AppTextField
import inputs.ModifierExtensions
import inputstate.MessageComposerState
import interaction.MutableInteractionSource
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import keyboard.KeyboardConfig
import keyboard.KeyboardKind
import keyboard.KeyboardKt
import keyboard.KeyboardSingletons
import layout.Arrangements
import layout.BoxKt
import layout.ColumnKt
import layout.ColumnScope
import layout.PaddingValues
import layout.RowKt
import layout.RowScope
import markdown.TextStyling
import material.SheetState
import material.SnackbarHostState
import material.SurfaceKt
import maths.MathsSingletons
import maths.MathsState
import maths.MathsUiState
import mathsui.ActionsCloseLambda
import mathsui.PanelActionLambda
import mathsui.WindowIconLambda
import mathsview.MathsViewKt
import menu.MenuItems
import menuactions.MenuLambda
import node.UiNodeOps
import pager.PagerState
import panel.PanelController
import panel.PanelState
import platform.CompositionLocals
import pointer.PointerInputKt
import popup.PopupMenuKt
import quoted.QuotedMessageLambda
import rendering.RenderConfig
import rendering.RenderOptions
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.FloatState
import runtime.IntState
import runtime.MutableState
import runtime.SnapshotState
import scroll.ScrollKt
import settings.ChannelSettings
import shared.MathsInputLambda
import shared.TextFilterLambda
import sizing.SizeLambda
import snackbar.SnackbarKt
import text.TextAlign
import texts.AppText
import theme.AppTheme
import app.display.Alignments
import app.display.ModifierMaterializer
import app.display.ModifierRoot
import unit.Density
import unit.Measurement
import unit.TextLayoutInfo
import window.WindowInfo

/**
 * Composable content shared by several screens; [variant] selects which content is emitted.
 */
@Suppress("UNCHECKED_CAST")
class ChatComposeLambda private constructor(
    private val variant: Int,
    private val handler: Any?,
    private val callback: Any?,
    private val data: Any?,
    private val extra: Any?,
    private val options: Any?,
    private val state: Any?,
) : Function3<Any?, Any?, Int, Unit> {

    /**
     * Builds variant 2, the maths panel. handler is the state whose value is read as MathsUiState,
     * options is a second state handed only to the close action, data is the maths view state,
     * extra is the keyboard's panel controller, and state is the state whose value is read as
     * PanelState.
     */
    constructor(
        handler: MutableState<*>?,
        callback: Function0<*>?,
        data: MathsState?,
        extra: PanelController?,
        options: MutableState<*>?,
        state: MutableState<*>?,
    ) : this(2, handler, callback, data, extra, options, state)

    /**
     * Builds variant 4, the gallery. handler is the attachment list handed to the pager content,
     * extra is the coroutine scope for that content, and callback is the activity that also
     * supplies the view model and the dialog strings.
     */
    constructor(
        data: Message?,
        callback: MediaGalleryPreviewActivity?,
        options: SnackbarHostState?,
        state: PagerState?,
        handler: ArrayList<*>?,
        extra: CoroutineScope?,
    ) : this(4, handler, callback, data, extra, options, state)

    /**
     * General form that takes the variant explicitly. Among the constructors it is the only one
     * that can produce variants 0 (sheet form) and 3 (offset toggle button). Its parameter order
     * differs from the slot order, so callers pass data first and the variant last.
     */
    constructor(
        data: Any?,
        extra: Any?,
        callback: Any?,
        options: Any?,
        state: Any?,
        handler: MutableState<*>?,
        variant: Int,
    ) : this(variant, handler, callback, data, extra, options, state)

    /**
     * Builds variant 7, the message text with its popup menu. data is the text, extra its styling,
     * and state the callback given to the text itself; callback, options and handler go to the
     * menu item builder.
     */
    constructor(
        data: String?,
        extra: TextStyling?,
        state: Function1<*, *>?,
        callback: Function1<*, *>?,
        options: Function1<*, *>?,
        handler: Function1<*, *>?,
    ) : this(7, handler, callback, data, extra, options, state)

    /**
     * Builds variant 1, the reaction row. data is the capability set that is checked for
     * "send-reaction", extra is the message whose own reactions are shown, and handler is the map
     * of reaction types.
     */
    constructor(
        data: Set<*>?,
        extra: Message?,
        options: List<*>?,
        state: Function1<*, *>?,
        callback: Function0<*>?,
        handler: LinkedHashMap<*, *>?,
    ) : this(1, handler, callback, data, extra, options, state)

    /**
     * Builds variant 5, the channel options menu. handler holds the current user, which may be
     * null, and callback supplies the enabled flag.
     */
    constructor(
        state: Function1<*, *>?,
        data: ArrayList<*>?,
        extra: Channel?,
        callback: ChannelSettings?,
        options: Function1<*, *>?,
        handler: MutableState<*>?,
    ) : this(5, handler, callback, data, extra, options, state)

    /**
     * Builds variant 6, the message input row. data is the input mode, callback is the attachment
     * list, options is the current text, which decides whether the placeholder shows, and handler
     * is the placeholder content.
     */
    constructor(
        data: InputMode?,
        extra: MessageComposerState?,
        callback: List<*>?,
        state: Function1<*, *>?,
        options: String?,
        handler: ComposableLambda?,
    ) : this(6, handler, callback, data, extra, options, state)

    /**
     * p0 is the parameter passed in by the caller: a ColumnScope, PaddingValues or inner text
     * field, depending on the branch. p1 is the Composer and p2 carries the changed bit flags that
     * the branches test before deciding to skip.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Int) {
        // Each variant from 0 to 6 has its own branch; 7 and any other value fall through to
        // messageContainer.
        when (variant) {
            0 -> sheetContent(p0, p1, p2)
            1 -> reactionRow(p0, p1, p2)
            2 -> messageActionsContainer(p0, p1, p2)
            3 -> animatedVisibilityContent(p0, p1, p2)
            4 -> messageContent(p0, p1, p2)
            5 -> selectedChannelMenu(p0, p1, p2)
            6 -> inputContent(p0, p1, p2)
            else -> messageContainer(p0, p1, p2)
        }
    }

    private fun sheetContent(p0: Any?, p1: Any?, p2: Int) {
        val modifier = ModifierRoot.INSTANCE
        val empty = ComposerDefaults.EMPTY
        val composer = p1 as Composer
        // Skips only when bit 0 is clear, bit 4 is set and the composer reports it can skip. For
        // example, p2 = 16 gives 16 and 0x11 = 16, so the body may be skipped, while p2 = 17 gives
        // 17 and forces the body to run.
        if ((p2 and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            // The outer column fills the width, is padded by the X16 spacing and scrolls
            // vertically with a scroll state remembered at this position.
            val fillWidth = SizeKt.fillMaxWidth(modifier, 1.0f)
            val largeSpacing = Spacing.X16.value
            val columnModifier = ScrollKt.verticalScroll(
                PaddingKt.padding(fillWidth, largeSpacing),
                ScrollKt.rememberScrollState(composer),
                true,
            )
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val impl = composer as ComposerImpl
            val columnKeyHash = impl.compoundKeyHash
            val columnLocals = impl.currentCompositionLocalMap()
            val materializedColumn = ModifierMaterializer.materialize(composer, columnModifier)
            val nodeFactory = UiNodeOps.constructor
            // Opens the column node. On first composition a node is created from the factory, and
            // on later passes the existing node is reused. Its measure policy, locals, key hash
            // and modifier are then pushed, and the node stays open until the final end(true) of
            // this branch.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = UiNodeOps.setMeasurePolicy
            ComposeRuntime.updateNode(composer, columnPolicy, setMeasurePolicy)
            val setLocals = UiNodeOps.setCompositionLocals
            ComposeRuntime.updateNode(composer, columnLocals, setLocals)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            // The key hash is written only when the node is new or the remembered hash differs
            // from the current one.
            if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
            }
            val setModifier = UiNodeOps.setModifier
            ComposeRuntime.updateNode(composer, materializedColumn, setModifier)
            val boxModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
            // Opens a nested full-width box aligned to the top end that holds the close button and
            // the title. It is closed by the end(true) right after the title, before the spacer.
            val boxPolicy = BoxKt.boxMeasurePolicy(Alignments.topEnd, false)
            val boxKeyHash = impl.compoundKeyHash
            val boxLocals = impl.currentCompositionLocalMap()
            val materializedBox = ModifierMaterializer.materialize(composer, boxModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            ComposeRuntime.updateNode(composer, boxPolicy, setMeasurePolicy)
            ComposeRuntime.updateNode(composer, boxLocals, setLocals)
            if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
            }
            ComposeRuntime.updateNode(composer, materializedBox, setModifier)
            impl.startReplaceGroup(-1012253840)
            // The close action captures both callbacks and is rebuilt when either one is reported
            // changed, so it never calls a stale callback.
            val onAction = state as (Any?) -> Unit
            val actionChanged = impl.changed(onAction)
            val onDismiss = callback as () -> Unit
            val closeChanged = actionChanged or impl.changed(onDismiss)
            var closeClick = impl.rememberedValue()
            if (closeChanged || closeClick === empty) {
                closeClick = ActionLambda(onAction, onDismiss, 0)
                impl.updateRememberedValue(closeClick)
            }
            val onClose = closeClick as () -> Unit
            impl.end(false)
            // The close icon is drawn by the shared closeIconContent composable, and the button is
            // given only the click action and that content.
            IconButtonKt.IconButton(onClose, null, false, null, null, ChatComposables.closeIconContent, composer, 196608, 30)
            val fullWidth = SizeKt.fillMaxWidth(modifier, 1.0f)
            val smallSpacing = Spacing.X8
            val titleModifier = PaddingKt.paddingSidesWithDefaults(fullWidth, 0.0f, smallSpacing.value, 0.0f, 0.0f, 13)
            val title = Resources.stringResource(composer, 2132017380)
            val titleStyle = AppTheme.defaults.typography.title
            val colors = AppTheme.current(composer).colors
            val textAlign = TextAlign(3)
            AppText.Text(title, titleStyle, titleModifier, colors.textPrimary, textAlign, 0, false, 0, 0, composer, 0, 992)
            // Closes the box node, so the spacer, text field and button that follow become
            // children of the column.
            impl.end(true)
            SpacerKt.Spacer(composer, SizeKt.height(modifier, largeSpacing))
            val inputModifier = SizeKt.heightIn(SizeKt.fillMaxWidth(modifier, 1.0f), 100.0f, 0.0f, 2)
            val text = handler as MutableState<*>
            val value = text.value as String
            val placeholder = Resources.stringResource(composer, 2132017383)
            val counterFormat = Resources.stringResource(composer, 2132017381)
            // The counter shows how many characters are left out of 500. For example, 120
            // characters give 500 - 120 = 380, which is formatted into the counter string
            // resource.
            val remaining = 500 - (text.value as String).length
            val counter = String.format(counterFormat, remaining)
            impl.startReplaceGroup(-1481554672)
            // The text filter is built once, has no keys and is reused for as long as this
            // position stays in the composition.
            var filter = impl.rememberedValue()
            if (filter === empty) {
                filter = TextFilterLambda(15)
                impl.updateRememberedValue(filter)
            }
            val onFilter = filter as (Any?) -> Any?
            impl.end(false)
            impl.startReplaceGroup(-1481553467)
            var setter = impl.rememberedValue()
            if (setter === empty) {
                // The value setter is built once and stays bound to the state object that was in
                // handler when it was first built.
                setter = StateSetterLambda(text, 0)
                impl.updateRememberedValue(setter)
            }
            val onValueChange = setter as (Any?) -> Unit
            impl.end(false)
            // The field receives the current text, the placeholder, the counter and the limit of
            // 500, and takes its focus requester from data.
            AppTextField.TextField(
                inputModifier, placeholder, onFilter, onValueChange, value, null, 500, false, null, false, null, counter, null,
                false, data as FocusRequester, false, null, 0L, 0L, 0L, composer, 12610566, 14155776, 8183618,
            )
            SpacerKt.Spacer(composer, SizeKt.height(modifier, smallSpacing.value))
            val buttonModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
            // Submitting is enabled only when the text has non-space content. For example, "   "
            // trims to an empty string, which gives false and disables the button.
            val canSubmit = (text.value as String).trim().length > 0
            val submitLabel = Resources.stringResource(composer, 2132018538)
            impl.startReplaceGroup(-1481537389)
            val scope = extra as CoroutineScope
            // The submit action captures the scope, dismiss callback, sheet state, action callback
            // and text state. It is rebuilt when the scope instance or any of the callbacks or the
            // sheet state is reported changed.
            val scopeChanged = impl.changedInstance(scope) or impl.changed(onDismiss)
            val sheetState = options as SheetState
            val submitChanged = scopeChanged or impl.changed(sheetState) or impl.changed(onAction)
            var submit = impl.rememberedValue()
            if (submitChanged || submit === empty) {
                val created = SubmitLambda(onAction, scope, onDismiss, sheetState, text, 0)
                impl.updateRememberedValue(created)
                submit = created
            }
            val onSubmit = submit as () -> Unit
            impl.end(false)
            // The button takes the cached submit action, and canSubmit decides whether it is
            // enabled.
            AppButtonKt.Button(
                onSubmit, submitLabel, buttonModifier, null, canSubmit, null, null, 0L, 0L, 0L, 0L, 0L, null, false, null, 0.0f,
                composer, 384, 0, 65512,
            )
            // Closes the column node that was opened at the top of this branch.
            impl.end(true)
        }
    }

    private fun reactionRow(p0: Any?, p1: Any?, p2: Int) {
        val modifier = ModifierRoot.INSTANCE
        val empty = ComposerDefaults.EMPTY
        val composer = p1 as Composer
        // Uses the same skip test as sheetContent: p2 = 16 may skip, while any value with bit 0
        // set runs the body.
        if ((p2 and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val factoryLocal = ChatTheme.componentFactoryLocal
            val impl = composer as ComposerImpl
            impl.consume(factoryLocal)
            val capabilities = data as Set<*>
            // Whether the row appears depends only on the capability set holding the exact string
            // "send-reaction". Without it, only the surrounding empty group is emitted.
            val canReact = capabilities.contains("send-reaction")
            // This group is closed by the final end(false) on both paths, so the group structure
            // stays the same whether the row is shown or not.
            impl.startReplaceGroup(255567805)
            impl.consume(ChatTheme.reactionOptionsThemeLocal)
            if (canReact) {
                val message = extra as Message
                val onMessageAction = state as (Any?) -> Unit
                val onShowMore = callback as () -> Unit
                val reactionTypes = handler as LinkedHashMap<*, *>
                // Two nested groups are opened here and closed by the two end(false) calls right
                // after ReactionOptions.
                impl.startReplaceGroup(1107984770)
                impl.startReplaceGroup(-1430323814)
                val fillWidth = SizeKt.fillMaxWidth(modifier, 1.0f)
                val horizontalPadding = 16.0f
                // The row fills the width, with 16 on both horizontal sides and 20 and 8 in the
                // other two padding positions.
                val rowModifier = PaddingKt.paddingSides(fillWidth, horizontalPadding, 20.0f, horizontalPadding, 8.0f)
                val ownReactions = message.ownReactions
                impl.startReplaceGroup(-1116398865)
                // The selection callback captures the action callback and the message. It is
                // rebuilt when either is reported changed, so a new message gets a callback bound
                // to it.
                val changed = impl.changed(onMessageAction) or impl.changed(message)
                var reactionClick = impl.rememberedValue()
                if (changed || reactionClick === empty) {
                    reactionClick = ReactionSelectionLambda(onMessageAction, message, 0)
                    impl.updateRememberedValue(reactionClick)
                }
                val onReactionSelected = reactionClick as (Any?) -> Unit
                impl.end(false)
                // The options are given the message's own reactions, the cached selection
                // callback, the show-more callback and the reaction type map.
                MessageComponents.ReactionOptions(
                    ownReactions, onReactionSelected, onShowMore, rowModifier, 0, null, reactionTypes, 2131231442, null, null,
                    impl, 0, 816,
                )
                impl.end(false)
                impl.end(false)
            }
            impl.end(false)
        }
    }

    private fun messageActionsContainer(p0: Any?, p1: Any?, p2: Int) {
        val modifier = ModifierRoot.INSTANCE
        val empty = ComposerDefaults.EMPTY
        val scope = p0 as ColumnScope
        val composer = p1 as Composer
        // Builds the dirty flags for the scope. When bits 1–2 of p2 are empty, 2 is ORed in if the
        // scope is unchanged and 4 if it changed. For example, p2 = 16 with an unchanged scope
        // gives 18.
        val dirty = if ((p2 and 6) == 0) p2 or (if (!(composer as ComposerImpl).changed(scope)) 2 else 4) else p2
        // Skips only when dirty and 0x13 equals 18, meaning the scope is unchanged, bit 4 is set
        // and bit 0 is clear. For example, a changed scope gives 20, and 20 and 0x13 = 16, so the
        // body runs.
        if ((dirty and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val windowInfoLocal = DeviceLocals.windowInfoLocal
            val impl = composer as ComposerImpl
            val windowInfo = impl.consume(windowInfoLocal) as WindowInfo
            // The container fills the remaining space of the parent column and fills the width,
            // and it carries the test tag "containerMaths".
            val containerModifier = TestTagKt.testTag(
                ColumnScope.fillRemaining(scope, SizeKt.fillMaxWidth(modifier, 1.0f)),
                "containerMaths",
            )
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, Alignments.start, impl, 0)
            val keyHash = impl.compoundKeyHash
            val locals = impl.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(impl, containerModifier)
            val nodeFactory = UiNodeOps.constructor
            // Opens the column node; it stays open until the end(true) at the end of this branch.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            ComposeRuntime.updateNode(impl, columnPolicy, UiNodeOps.setMeasurePolicy)
            ComposeRuntime.updateNode(impl, locals, UiNodeOps.setCompositionLocals)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                ComposeHelpers.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            ComposeRuntime.updateNode(impl, materialized, UiNodeOps.setModifier)
            val columnScope = ColumnScope.INSTANCE
            val title = Resources.stringResource(impl, 2132018541)
            impl.startReplaceGroup(1097225895)
            val uiState = handler as MutableState<*>
            val uiStateChanged = impl.changed(uiState)
            val onClose = callback as () -> Unit
            // The close action is rebuilt when the UI state or the close callback is reported
            // changed. The second state in options is not a key, so it is captured only when a
            // rebuild happens.
            val closeChanged = uiStateChanged or impl.changed(onClose)
            var closeClick = impl.rememberedValue()
            if (closeChanged || closeClick === empty) {
                val secondState = options as MutableState<*>
                closeClick = ActionsCloseLambda(3, uiState, secondState, onClose)
                impl.updateRememberedValue(closeClick)
            }
            val onCloseClick = closeClick as () -> Unit
            impl.end(false)
            // The header icon is produced only when the window info reports an expanded window;
            // otherwise the header gets null.
            val iconScope = if (windowInfo.isExpanded()) columnScope else null
            impl.startReplaceGroup(1097235280)
            val icon = if (iconScope == null) {
                null
            } else {
                // The icon content is remembered under a fixed key and is given the current window
                // info.
                ComposableLambdas.rememberComposableLambda(978113067, WindowIconLambda(windowInfo, 1), impl)
            }
            impl.end(false)
            HeaderKt.Header(null, title, null, onCloseClick, null, 0, false, icon, impl, 384, 241)
            // The maths view takes the column space left over after the header, through a weight
            // with fill enabled.
            val viewModifier = columnScope.weight(modifier, true)
            val renderOptions = RenderOptions()
            val renderConfig = RenderConfig(false, renderOptions, null, false, null, false, 196)
            val placeholder = MathsSingletons.placeholder
            val mathsState = data as MathsState
            MathsViewKt.MathsView(viewModifier, renderConfig, mathsState, null, placeholder, null, impl, 24576, 40)
            val keyboardModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
            // The keyboard's enabled flag is read from the UI state value on each recomposition.
            val enabled = (uiState.value as MathsUiState).enabled
            val kind = KeyboardKind.DEFAULT
            // The panel configuration comes from the PanelState held in the state slot.
            val panelConfig = ((state as MutableState<*>).value as PanelState).config
            impl.startReplaceGroup(1097307435)
            // The toggle setter is rebuilt only when the UI state object is reported changed.
            val toggleChanged = impl.changed(uiState)
            var toggleHolder = impl.rememberedValue()
            if (toggleChanged || toggleHolder === empty) {
                toggleHolder = StateSetterLambda(uiState, 3)
                impl.updateRememberedValue(toggleHolder)
            }
            val onToggle = toggleHolder as (Any?) -> Unit
            impl.end(false)
            impl.startReplaceGroup(1097336881)
            // The input handler is rebuilt when the maths state instance changes.
            val mathsChanged = impl.changedInstance(mathsState)
            var inputHolder = impl.rememberedValue()
            if (mathsChanged || inputHolder === empty) {
                inputHolder = MathsInputLambda(mathsState, 27)
                impl.updateRememberedValue(inputHolder)
            }
            val onInput = inputHolder as (Any?) -> Unit
            impl.end(false)
            impl.startReplaceGroup(1097331052)
            val panelController = extra as PanelController
            // The panel action is rebuilt when the controller instance changes.
            val panelChanged = impl.changedInstance(panelController)
            var panelHolder = impl.rememberedValue()
            if (panelChanged || panelHolder === empty) {
                panelHolder = PanelActionLambda(panelController, 1)
                impl.updateRememberedValue(panelHolder)
            }
            val onPanelAction = panelHolder as () -> Unit
            impl.end(false)
            // The keyboard config combines the enabled flag, the default keyboard kind, the toggle
            // and input handlers, the panel config and the panel action.
            KeyboardKt.Keyboard(
                keyboardModifier, null, false,
                KeyboardConfig(enabled, true, null, kind, onToggle, null, onInput, null, panelConfig, onPanelAction, 352),
                null, null, null, impl, 4486, 114,
            )
            // Closes the column node.
            impl.end(true)
        }
    }

    /**
     * This branch has no skip check, so its body runs on every invocation whatever p2 holds.
     */
    private fun animatedVisibilityContent(p0: Any?, p1: Any?, p2: Int) {
        val modifier = ModifierRoot.INSTANCE
        val empty = ComposerDefaults.EMPTY
        val composer = p1 as Composer
        // The button is shifted vertically by the float read from data at composition time. That
        // modifier is then passed, together with the integer read from extra, to layered.
        val buttonModifier = ModifierExtensions.layered(
            OffsetKt.offset(modifier, 0.0f, (data as FloatState).readFloat(), 1),
            (extra as IntState).readInt(),
        )
        val impl = composer as ComposerImpl
        impl.startReplaceGroup(1837451600)
        // The click action is built once with no keys. It captures the offset state and the two
        // snapshot states that were present on first composition.
        var clickHolder = impl.rememberedValue()
        if (clickHolder === empty) {
            val target = handler as SnapshotState
            val offset = options as FloatState
            val source = state as SnapshotState
            clickHolder = ScrollToLambda(offset, source, target, 12)
            impl.updateRememberedValue(clickHolder)
        }
        val onClick = clickHolder as () -> Unit
        impl.end(false)
        val content = KeyboardSingletons.toggleContent
        // The button shares the interaction source held in callback and draws the keyboard toggle
        // content.
        IconButtonKt.IconButton(onClick, buttonModifier, false, null, callback as MutableInteractionSource, content, impl, 221190, 12)
    }

    private fun messageContent(p0: Any?, p1: Any?, p2: Int) {
        val modifier = ModifierRoot.INSTANCE
        val empty = ComposerDefaults.EMPTY
        val contentPadding = p0 as PaddingValues
        val composer = p1 as Composer
        // Same dirty scheme as messageActionsContainer, but for the content padding: 4 is ORed in
        // when it changed and 2 when it did not, and the body is skipped only when the result
        // masked with 0x13 equals 18.
        val dirty = if ((p2 and 6) == 0) p2 or (if ((composer as ComposerImpl).changed(contentPadding)) 4 else 2) else p2
        if ((dirty and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else if ((data as Message).id.length > 0) {
            // Reached only when the message id is non-empty; with an empty id this branch emits
            // nothing at all.
            val fillSize = SizeKt.fillMaxSize(modifier, 1.0f)
            val boxPolicy = BoxKt.boxMeasurePolicy(Alignments.topStart, false)
            val impl = composer as ComposerImpl
            val keyHash = impl.compoundKeyHash
            val locals = impl.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, fillSize)
            val nodeFactory = UiNodeOps.constructor
            // Opens a box node that fills the available size. It is closed by the end(true) after
            // the snackbar host.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            ComposeRuntime.updateNode(composer, boxPolicy, UiNodeOps.setMeasurePolicy)
            ComposeRuntime.updateNode(composer, locals, UiNodeOps.setCompositionLocals)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                ComposeHelpers.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            ComposeRuntime.updateNode(composer, materialized, UiNodeOps.setModifier)
            val boxScope = BoxScopeInstance.INSTANCE
            // The surface fills the box and is inset by the content padding handed in through p0.
            val surfaceModifier = PaddingKt.paddingValues(SizeKt.fillMaxSize(modifier, 1.0f), contentPadding)
            val attachments = handler as ArrayList<*>
            val scope = extra as CoroutineScope
            val activity = callback as MediaGalleryPreviewActivity
            val pagerState = state as PagerState
            val snackbarHostState = options as SnackbarHostState
            // The surface content is remembered under a fixed key and receives the activity, pager
            // state, attachment list, scope and snackbar host state.
            SurfaceKt.Surface(
                surfaceModifier, null, 0L, 0L, 0.0f, 0.0f, null,
                ComposableLambdas.rememberComposableLambda(
                    2055202096,
                    GalleryContentLambda(activity, pagerState, attachments, scope, snackbarHostState, 4),
                    composer,
                ),
                composer, 12582912, 126,
            )
            // The snackbar host is aligned to the bottom center and gets the content padding's
            // bottom value as its bottom padding, so it sits above that inset.
            SnackbarKt.SnackbarHost(
                snackbarHostState,
                PaddingKt.paddingSidesWithDefaults(
                    boxScope.align(modifier, Alignments.bottomCenter), 0.0f, 0.0f, 0.0f,
                    contentPadding.calculateBottomPadding(), 7,
                ),
                null, composer, 6, 4,
            )
            // Closes the box; the confirmation dialog below is emitted after it, as a sibling of
            // the box.
            impl.end(true)
            // The pending attachment is read from the gallery view model. When it is null, no
            // dialog is emitted.
            val pending = activity.galleryViewModel().pendingAttachment.value as Attachment?
            if (pending != null) {
                val title = activity.getString(2132018340)
                // The file size is converted from bytes to megabytes by dividing by 1048576 (1024
                // × 1024). For example, 3145728 bytes gives 3.0 for the message format.
                val message = activity.getString(2132018339, pending.fileSize.toFloat() / 1048576)
                val confirmViewModel = activity.galleryViewModel()
                impl.startReplaceGroup(-820938783)
                // The confirm action captures the activity and the pending attachment. It is
                // rebuilt when the view model instance is reported changed.
                val confirmChanged = impl.changed(confirmViewModel)
                var confirmHolder = impl.rememberedValue()
                if (confirmChanged || confirmHolder === empty) {
                    confirmHolder = AttachmentActionLambda(16, activity, pending)
                    impl.updateRememberedValue(confirmHolder)
                }
                val onConfirm = confirmHolder as () -> Unit
                impl.end(false)
                val dismissViewModel = activity.galleryViewModel()
                impl.startReplaceGroup(-820927115)
                val dismissChanged = impl.changed(dismissViewModel)
                var dismissHolder = impl.rememberedValue()
                if (dismissChanged || dismissHolder === empty) {
                    // The dismiss action captures only the activity and is rebuilt under the same
                    // view-model check.
                    dismissHolder = ActivityLambda(activity, 8)
                    impl.updateRememberedValue(dismissHolder)
                }
                val onDismiss = dismissHolder as () -> Unit
                impl.end(false)
                DialogKt.ConfirmationDialog(title, message, onConfirm, onDismiss, null, false, composer, 0, 48)
            }
        }
    }

    private fun selectedChannelMenu(p0: Any?, p1: Any?, p2: Int) {
        val composer = p1 as Composer
        // Uses the same skip test as sheetContent.
        if ((p2 and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val user = (handler as MutableState<*>).value as User?
            val isOneToOne = ChannelUtils.isOneToOne(extra as Channel, user)
            val enabled = (callback as ChannelSettings).isEnabled
            val menuOptions = data as ArrayList<*>
            val onOptionSelected = options as (Any?) -> Unit
            // The menu is given the option list, both selection callbacks, the one-to-one flag and
            // the enabled flag from the channel settings.
            ChannelMenu.ChannelOptions(64, composer, menuOptions, state as (Any?) -> Unit, onOptionSelected, isOneToOne, enabled)
        }
    }

    private fun inputContent(p0: Any?, p1: Any?, p2: Int) {
        val modifier = ModifierRoot.INSTANCE
        val empty = ComposerDefaults.EMPTY
        // p0 is the text field's inner composable, which must be invoked exactly once inside the
        // box below.
        val innerTextField = p0 as (Composer, Int) -> Unit
        val composer = p1 as Composer
        // Dirty flags are built from whether the inner field instance changed. For example, p2 =
        // 16 with the same instance gives 18, which may skip.
        val dirty = if ((p2 and 6) == 0) p2 or (if ((composer as ComposerImpl).changedInstance(innerTextField)) 4 else 2) else p2
        if ((dirty and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val impl = composer as ComposerImpl
            val columnKeyHash = impl.compoundKeyHash
            val columnLocals = impl.currentCompositionLocalMap()
            val materializedColumn = ModifierMaterializer.materialize(composer, modifier)
            val columnFactory = UiNodeOps.constructor
            // Opens the outer column node, which is closed by the last end(true) of this branch.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(columnFactory)
            } else {
                impl.useNode()
            }
            ComposeRuntime.updateNode(composer, columnPolicy, UiNodeOps.setMeasurePolicy)
            ComposeRuntime.updateNode(composer, columnLocals, UiNodeOps.setCompositionLocals)
            val columnKeyHashSetter = UiNodeOps.setCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(columnKeyHash, impl, columnKeyHash, columnKeyHashSetter)
            }
            ComposeRuntime.updateNode(composer, materializedColumn, UiNodeOps.setModifier)
            impl.startReplaceGroup(-1614347862)
            val mode = data as InputMode
            val isReply = mode is ReplyMode
            val composerState = extra as MessageComposerState
            // Only reply mode shows the quoted message, followed by a 16 spacer; other modes emit
            // only the empty group.
            if (isReply) {
                val factoryLocal = ChatTheme.componentFactoryLocal
                (composer as ComposerImpl).consume(factoryLocal)
                val quotedModifier = PaddingKt.paddingSymmetric(modifier, 4.0f, 0.0f, 2)
                val quotedMessage = (mode as ReplyMode).quotedMessage
                impl.startReplaceGroup(214353684)
                val currentUser = composerState.currentUser
                // Both quoted-message callbacks are built once with no keys and reused afterwards.
                impl.startReplaceGroup(1369852501)
                var firstHolder = impl.rememberedValue()
                if (firstHolder === empty) {
                    firstHolder = QuotedMessageLambda(6)
                    impl.updateRememberedValue(firstHolder)
                }
                val onFirst = firstHolder as (Any?) -> Unit
                impl.end(false)
                impl.startReplaceGroup(1369853749)
                var secondHolder = impl.rememberedValue()
                if (secondHolder === empty) {
                    secondHolder = QuotedMessageLambda(7)
                    impl.updateRememberedValue(secondHolder)
                }
                val onSecond = secondHolder as (Any?) -> Unit
                impl.end(false)
                // The quoted message is shown with the composer state's current user and is padded
                // by 4 in the first padding position.
                MessageComponents.QuotedMessage(quotedMessage, currentUser, onFirst, onSecond, quotedModifier, null, null, null, null, impl, 224640)
                impl.end(false)
                SpacerKt.Spacer(composer, SizeKt.size(modifier, 16.0f))
            }
            impl.end(false)
            impl.startReplaceGroup(-1614334532)
            val attachments = callback as List<Attachment>
            // The attachment preview shows only when the list is non-empty and the mode is not
            // EditMode. For example, while editing, attachments are never previewed.
            if (!attachments.isEmpty() && mode !is EditMode) {
                val factoriesLocal = ChatTheme.attachmentFactoriesLocal
                // The first theme attachment factory whose canHandle accepts the whole list is
                // used.
                val factory = ((composer as ComposerImpl).consume(factoriesLocal) as List<AttachmentFactory>)
                    .firstOrNull { it.canHandle(attachments) }
                val previewContent = factory?.previewContent
                impl.startReplaceGroup(-1614327698)
                // When no factory matches, or the match has no preview content, only the 16 spacer
                // is emitted.
                if (previewContent != null) {
                    val previewModifier = SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(modifier, 1.0f), null, 3)
                    previewContent.invoke(previewModifier, attachments, state as (Any?) -> Unit, composer, 6)
                }
                impl.end(false)
                SpacerKt.Spacer(composer, SizeKt.size(modifier, 16.0f))
            }
            impl.end(false)
            val rowModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
            val centerVertically = Alignments.centerVertically
            // The row fills the width and centers its children vertically. It holds leading
            // content, a weighted box for the field, and trailing content.
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
            val rowKeyHash = impl.compoundKeyHash
            val rowLocals = impl.currentCompositionLocalMap()
            val materializedRow = ModifierMaterializer.materialize(composer, rowModifier)
            val nodeFactory = UiNodeOps.constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = UiNodeOps.setMeasurePolicy
            ComposeRuntime.updateNode(composer, rowPolicy, setMeasurePolicy)
            val setLocals = UiNodeOps.setCompositionLocals
            ComposeRuntime.updateNode(composer, rowLocals, setLocals)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
            }
            val setModifier = UiNodeOps.setModifier
            ComposeRuntime.updateNode(composer, materializedRow, setModifier)
            val rowScope = RowScope.INSTANCE
            ComposerSingletons.leadingContent.invoke(rowScope, composer, 6)
            // The box takes all the width left between the leading and trailing content, through a
            // weight of 1 with fill enabled.
            val boxModifier = rowScope.weight(modifier, 1.0f, true)
            val boxPolicy = BoxKt.boxMeasurePolicy(Alignments.topStart, false)
            val boxKeyHash = impl.compoundKeyHash
            val boxLocals = impl.currentCompositionLocalMap()
            val materializedBox = ModifierMaterializer.materialize(composer, boxModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            ComposeRuntime.updateNode(composer, boxPolicy, setMeasurePolicy)
            ComposeRuntime.updateNode(composer, boxLocals, setLocals)
            if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
            }
            ComposeRuntime.updateNode(composer, materializedBox, setModifier)
            // Only bits 1–3 of the dirty flags, which describe the inner field itself, are passed
            // on; bit 0 is masked out.
            innerTextField(composer, dirty and 0xe)
            impl.startReplaceGroup(890142406)
            // The placeholder is only drawn while the input is empty.
            if ((options as String).length == 0) {
                (handler as ComposableLambda).invoke(composerState, composer, 8)
            }
            impl.end(false)
            // Closes the box, then the row at the next end(true), then the column. The order must
            // mirror the order in which they were opened.
            impl.end(true)
            ComposerSingletons.trailingContent.invoke(rowScope, composer, 6)
            impl.end(true)
            impl.end(true)
        }
    }

    private fun messageContainer(p0: Any?, p1: Any?, p2: Int) {
        val modifier = ModifierRoot.INSTANCE
        val empty = ComposerDefaults.EMPTY
        val composer = p1 as Composer
        // Uses the same skip test as sheetContent.
        if ((p2 and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val impl = composer as ComposerImpl
            impl.startReplaceGroup(1678348512)
            // Holds the text layout info, which starts as null. The popup menu is shown only once
            // this becomes non-null.
            var layoutHolder = impl.rememberedValue()
            if (layoutHolder === empty) {
                layoutHolder = ComposeRuntime.mutableStateOf(null)
                impl.updateRememberedValue(layoutHolder)
            }
            val layoutInfo = layoutHolder as MutableState<*>
            impl.end(false)
            val density = impl.consume(CompositionLocals.localDensity) as Density
            impl.startReplaceGroup(1678352032)
            var widthHolder = impl.rememberedValue()
            // Holds the measured width, which starts as Measurement(0) and is later used as the
            // popup width.
            if (widthHolder === empty) {
                widthHolder = ComposeRuntime.mutableStateOf(Measurement(0))
                impl.updateRememberedValue(widthHolder)
            }
            val width = widthHolder as MutableState<*>
            impl.end(false)
            impl.startReplaceGroup(1678356376)
            val densityChanged = impl.changed(density)
            var placedHolder = impl.rememberedValue()
            // The placement callback is given the width state and the current density. It is
            // rebuilt when the density changes, so it never works with an old density.
            if (densityChanged || placedHolder === empty) {
                placedHolder = SizeLambda(width, density, 11)
                impl.updateRememberedValue(placedHolder)
            }
            val onPlaced = placedHolder as (Any?) -> Unit
            impl.end(false)
            val placedModifier = LayoutCallbacks.onPlaced(modifier, onPlaced)
            impl.startReplaceGroup(1678359710)
            var tapHolder = impl.rememberedValue()
            if (tapHolder === empty) {
                // The tap handler is built once and given the layout info state.
                tapHolder = TapHandler(layoutInfo, 4)
                impl.updateRememberedValue(tapHolder)
            }
            val tapHandler = tapHolder as PointerInputEventHandler
            impl.end(false)
            // The pointer input is keyed on Unit, a constant, so recomposition alone does not give
            // it a new key.
            MessageTextKt.MessageText(
                PointerInputKt.pointerInput(placedModifier, Unit, tapHandler),
                data as String, extra as TextStyling, state as (Any?) -> Unit, impl, 0, 0,
            )
            // The layout info value decides whether the popup is emitted in this pass.
            val layout = layoutInfo.value as TextLayoutInfo?
            if (layout != null) {
                val menuWidth = (width.value as Measurement).value
                impl.startReplaceGroup(-961137732)
                var dismissHolder = impl.rememberedValue()
                if (dismissHolder === empty) {
                    // The popup's dismiss action and the item-done action are both built once and
                    // bound to the same layout info state, each with its own selector.
                    dismissHolder = DismissLambda(layoutInfo, 26)
                    impl.updateRememberedValue(dismissHolder)
                }
                val onDismiss = dismissHolder as () -> Unit
                impl.end(false)
                impl.startReplaceGroup(-961129796)
                var doneHolder = impl.rememberedValue()
                if (doneHolder === empty) {
                    doneHolder = DismissLambda(layoutInfo, 27)
                    impl.updateRememberedValue(doneHolder)
                }
                val onItemDone = doneHolder as () -> Unit
                impl.end(false)
                impl.startReplaceGroup(-961119092)
                var menuHolder = impl.rememberedValue()
                if (menuHolder === empty) {
                    // The menu action is built once with no captured state.
                    menuHolder = MenuLambda(26)
                    impl.updateRememberedValue(menuHolder)
                }
                val onMenuAction = menuHolder as (Any?) -> Unit
                impl.end(false)
                // The menu items are built from the message text, the item-done action, the three
                // callbacks from the callback, options and handler slots, and the menu action.
                val items = MenuItems.buildMenuItems(
                    data as String, true, false, false, false, false, onItemDone,
                    callback as (Any?) -> Unit, options as (Any?) -> Unit, handler as (Any?) -> Unit,
                    null, null, onMenuAction, null, impl, 1797552, 384, 11264,
                )
                // The popup is anchored at the layout info's anchor and sized by the measured
                // width.
                PopupMenuKt.PopupMenu(true, layout.anchor, menuWidth, onDismiss, items, impl, 35846)
            }
        }
    }
}
