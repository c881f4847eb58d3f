/*
 * Packs twenty-one numbered composable bodies, plus a fallback, into one three-argument function
 * object. invoke reads the fixed kind, casts the captured first, second and third values to what
 * that body needs, and drives UiComposerImpl directly. Each branch takes a scope, item or modifier
 * as p1, the composer as p2 and a change bitmask as p3. Most branches return Unit, but kind 4
 * returns true and kind 7 returns a composed modifier. Inside a body, callbacks are cached in
 * remembered slots keyed on their captured inputs, and layout nodes are opened with
 * startReusableNode and closed by a matching endGroup(true). The captured values are set once in a
 * constructor and never reassigned.
 */
@file:Suppress("UNCHECKED_CAST")

package app.dispatch

import androidx.compose.foundation.layout.LayoutWeightElement
import animation.GroupHelpers
import animation.VisibilityScope
import assistants.AssistantItem
import back.BackHandlers
import bubbles.ChatMessageBubble
import buttons.Buttons
import callbacks.AttachmentState
import cards.CardMarker
import cards.ChatConfiguration
import cards.OnboardingContent
import app.contentcards.OnboardingState
import app.contentcards.OnboardingSteps
import chatmodel.ExitFadeLambda
import chatmodel.GoalItem
import chatmodel.MessageActions
import chats.ChatEntry
import chattheme.ChatColors
import chattheme.ChatLocals
import chattheme.ComponentFactory
import checks.LayoutErrors
import clicks.ClickModifiers
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import common.Spacers
import common.Strings
import composerui.RenameAction
import app.tools.dynamic.ToolActionInvoker
import composerui.ToolRowContent
import confirm.ConfirmRow
import controllers.ComposerController
import controllers.MessageListController
import corners.Corners
import dimens.Dimens
import dimens.IconSizes
import dimens.Radii
import dismiss.DismissHandler
import dismissals.DismissCallback
import dragstop.DragStopHandler
import feedback.FormIcons
import feedback.FormState
import fields.FieldStatus
import formactions.FormCallback
import forms.InputFields
import geometry.OffsetValue
import graphics.Palette
import graphics.Shapes
import groups.GroupSteps
import handlers.CardActionHandler
import handlers.DragHandler
import app.chat.ui.IndexedCallback
import handlers.MovementLambda
import handlers.OptionHandler
import haptics.DragFeedback
import home.HomeLambda
import iconbuttons.IconButtons
import inputs.MoveListener
import inputs.TextFields
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Message
import itemactions.SectionCallback
import items.ButtonPosition
import items.ItemsSection
import keyboard.ImeModifiers
import labels.Labels
import lambdas.ComposableBlock
import lambdas.ComposableBlocks
import layout.Arrangements
import layout.BoxContext
import layout.BoxPolicies
import layout.ColumnContext
import layout.ColumnPolicies
import layout.ContentPadding
import layout.InsetsHolders
import layout.RowContext
import layout.RowPolicies
import layout.ScaffoldPadding
import lazylists.LazyContent
import material.Dividers
import material.Icons
import media.ChatMediaSupport
import menus.MessageMenus
import messagelist.MessageOption
import messages.MessagesListState
import messagesizes.ChatMessageViewDelegate
import messagesizes.MessageLambda
import modifier.Alignments
import modifier.EmptyModifier
import modifier.ModifierFactory
import modifier.UiModifier
import node.UiNodeOps
import noop.ValueHandler
import options.MessageOptionViews
import painters.Painters
import pager.GalleryPager
import placeholders.PlaceholderState
import plans.PlanType
import platform.InspectorInfos
import platform.KeyboardController
import platform.PlatformLocals
import polls.PollSelection
import profile.ChatDetailScope
import profile.ProfileChanges
import profile.ProfileUiState
import queries.QueryChange
import recorder.InputState
import recording.RecordingActions
import rename.RenameIcons
import rename.RenameState
import reorder.BoundsTracker
import reorder.DragModifierState
import reorder.ReorderableState
import reorderactions.ReorderLambda
import app.ui.state.StateResetAction
import results.ResultHandler
import results.ScrollLink
import results.SearchResults
import resultviews.ResultViews
import rows.ItemRows
import runtime.Composers
import runtime.FloatCell
import runtime.MutableFloatValue
import runtime.MutableIntValue
import runtime.MutableValue
import runtime.RuntimeHelpers
import runtime.ScopeHolder
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.ValueState
import scaffold.ScaffoldSlots
import scroll.ScrollButtons
import search.SearchFields
import selection.SelectionHolder
import sendbar.SendBar
import sendbar.SendHandler
import sizes.SizeSpec
import sizes.WrappedValue
import app.chat4.SearchStepAction
import app.dorrerel.StreakDorreRelViewModel
import app.compose.StreakBestiePopupViewState
import submits.InputSubmit
import theme.AppTheme
import theme.TextStyles
import titles.SectionTitles
import tools.ComposerTool
import tools.ToolSlots
import app.popup.Tooltip
import chat.ui.ChatMessageLists
import app.chat.ui8.ChatUiUtils
import units.DpValue
import units.PositionValue
import units.ScreenDensity
import units.SizeValue
import app.onboarding3.SubmitButtonState

class DispatchingLambda : AttachmentState {
    /**
     * Selects the body that invoke runs. Values 0 to 20 each have their own branch, and any other
     * value, negative ones included, falls to the poll-selection branch in else. It is fixed at
     * construction, so one instance renders the same body on every call.
     */
    @JvmField
    val kind: Int

    /**
     * The three captured values have types that depend on kind, and invoke casts them without
     * checking. A value of the wrong type for its kind throws ClassCastException at first use. For
     * example, kind 14 needs a RenameState in third and a SelectionHolder in second.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // Stores the arguments in field order. No type checks happen here, so a mismatch with the
        // kind only surfaces when invoke casts the fields.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(second: Any?, third: Any?, first: Function1<*, *>?, kind: Int) {
        // Fills the same fields as the first constructor, but takes its arguments in a different
        // order. The position of the Function1-typed parameter is what tells the overloads apart
        // at a call site.
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
    }

    constructor(second: Any?, first: Function1<*, *>?, third: Any?, kind: Int) {
        // A third overload, with the Function1 in the middle position. It stores into the same
        // three fields, so a lambda built through any of these overloads behaves the same for a
        // given kind.
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    constructor(state: RenameState?, first: Function1<*, *>?, selection: SelectionHolder?) {
        // Hard-codes kind 14, so this overload always builds the rename panel. renamePanel reads
        // third as the RenameState, second as the SelectionHolder and first as the action
        // callback.
        this.kind = 14
        this.third = state
        this.first = first
        this.second = selection
    }

    /**
     * Body for kind 10. It draws a column card: a top spacer, a section title, an optional add
     * button, the filtered item rows and a bottom spacer. first is the action callback, second the
     * ItemsSection, and third a list of ChatEntry whose ids are left out of the rows.
     */
    private fun itemsCard(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as ColumnContext
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        // The ColumnContext and RowContext bodies share this skip rule. When bit 0 is clear, bit 4
        // (value 16) is set and the composer reports skipping, the whole body is replaced by
        // skipToGroupEnd. For example, changed = 16 can skip, while 17 always redraws.
        if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            val baseModifier = EmptyModifier.INSTANCE
            // The X8 size is used for the title's vertical spacing and for the spacers at the top
            // and bottom of the card.
            val small = Dimens.X8.size
            Spacers.spacer(composer, androidx.compose.foundation.layout.e_2.f(baseModifier, small))
            val horizontal = Dimens.X16.size
            SectionTitles.title(
                0, 28, composer, androidx.compose.foundation.layout.d_2.h(baseModifier, horizontal, small),
                Strings.string(composer, 2132017348), null, null, null
            )
            val impl = composer as UiComposerImpl
            // This group wraps only the START add button, so the slot layout is the same whether
            // or not the button is drawn. The END button gets its own group further down.
            impl.startGroup(1337547091)
            val section = second as ItemsSection
            val empty = Composers.EMPTY
            val onAction = first as Function1<Any?, Unit>
            // ButtonPosition.START puts the add button and a divider before the rows. END puts a
            // divider and the button after them. Any other position shows no add button at all.
            if (section.buttonPosition == ButtonPosition.START) {
                impl.startGroup(1337550662)
                // Remember pattern used throughout this file. The stored callback is rebuilt only
                // when impl.changed reports a new onAction, or when the slot still holds the empty
                // sentinel on first composition. Otherwise the cached SectionCallback is reused,
                // so the button gets the same instance on every recomposition.
                val changedAction = impl.changed(onAction)
                var addValue = impl.rememberedValue()
                if (changedAction || addValue === empty) {
                    // SectionCallback 18 here and 19 for the END button give the two add buttons
                    // separate callback instances that share one onAction.
                    addValue = SectionCallback(18, onAction)
                    impl.updateRememberedValue(addValue)
                }
                val onAdd = addValue as Function0<Unit>
                impl.endGroup(false)
                ItemRows.addButton(onAdd, composer, 0)
                Dividers.divider(
                    androidx.compose.foundation.layout.d_2.i(baseModifier, horizontal, 0.0f, 2), 0.0f,
                    AppTheme.current(composer).surfaces.divider, composer, 0, 2
                )
            }
            impl.endGroup(false)
            // Items already listed in the third value and the built-in assistant are left out.
            val visible = section.items.filter { element ->
                val item = element as AssistantItem
                (third as List<*>).none { (it as ChatEntry).id == item.id } && item.id != "LuzIA"
            }
            // All rows are emitted inside one group. Each row adds its own nested groups for its
            // remembered click handler and for its optional divider.
            impl.startGroup(1337572128)
            visible.forEachIndexed { index, element ->
                val item = element as AssistantItem
                // Each row is clipped to rounded corners of radius Radii.X4 before the surface
                // background colour and rectangle shape are applied.
                val clipped = ClickModifiers.clip(baseModifier, Corners.rounded(Radii.X4.size))
                val surfaces = AppTheme.current(composer).surfaces
                val shape = Shapes.RECTANGLE
                val withBackground = androidx.compose.foundation.a_2.b(clipped, surfaces.background, shape)
                impl.startGroup(10853491)
                // The row callback captures both onAction and the item, so it is rebuilt when
                // either changes. Using or instead of || makes both changed calls run every time,
                // which keeps the composer's slot reads in the same order on every pass.
                val changedItem = impl.changed(onAction) or impl.changed(item)
                var clickValue = impl.rememberedValue()
                if (changedItem || clickValue === empty) {
                    // The cached row callback is built from onAction and this row's item, so a
                    // click reports the item it belongs to.
                    clickValue = com.braze.push.k_2(10, onAction, item)
                    impl.updateRememberedValue(clickValue)
                }
                val onClick = clickValue as Function0<Unit>
                impl.endGroup(false)
                // The clickable modifier wraps the background chain and uses the cached onClick,
                // so the click area follows the rounded, coloured row.
                val clickable = ClickModifiers.clickable(withBackground, false, onClick, composer, 0, 3)
                val rowPadding = Dimens.X16.size
                // The padded row modifier is combined with the string "item/" plus the item id.
                // For example, an item with id 42 gets "item/42", which gives each row a distinct
                // string.
                val tagged = androidx.compose.ui.platform.a_2.a(
                    androidx.compose.foundation.layout.d_2.i(clickable, rowPadding, 0.0f, 2),
                    "item/" + item.id
                )
                // Rows show the item's name, description and avatar, with the avatar sized from
                // IconSizes.X48.
                val iconSize = IconSizes.X48
                val avatar = item.avatar
                ItemRows.row(tagged, item.name, item.description, avatar, iconSize.size, false, null, composer, 196608, 64)
                impl.startGroup(1337606582)
                // A divider follows every row except the last. With three visible items, indices 0
                // and 1 get one and index 2 does not. With no visible items the loop emits
                // nothing.
                if (index != visible.lastIndex) {
                    Dividers.divider(
                        androidx.compose.foundation.layout.d_2.i(baseModifier, rowPadding, 0.0f, 2), 0.0f,
                        AppTheme.current(composer).surfaces.divider, composer, 0, 2
                    )
                }
                impl.endGroup(false)
            }
            impl.endGroup(false)
            // The group for the END branch matches the START group above, so switching
            // buttonPosition changes only what happens inside these two groups.
            impl.startGroup(1337617201)
            if (section.buttonPosition == ButtonPosition.END) {
                Dividers.divider(
                    androidx.compose.foundation.layout.d_2.i(baseModifier, Dimens.X16.size, 0.0f, 2), 0.0f,
                    AppTheme.current(composer).surfaces.divider, composer, 0, 2
                )
                impl.startGroup(1337627014)
                val changedAction = impl.changed(onAction)
                var addValue = impl.rememberedValue()
                if (changedAction || addValue === empty) {
                    addValue = SectionCallback(19, onAction)
                    impl.updateRememberedValue(addValue)
                }
                val onAdd = addValue as Function0<Unit>
                impl.endGroup(false)
                ItemRows.addButton(onAdd, composer, 0)
            }
            impl.endGroup(false)
            // The closing spacer matches the opening one at X8, so the card has the same spacing
            // above and below.
            Spacers.spacer(composer, androidx.compose.foundation.layout.e_2.f(baseModifier, Dimens.X8.size))
        }
        return Unit
    }

    /**
     * Body for kind 12. It lays out the composer toolbar row from the ProfileUiState in second.
     * The tools slot is always present. The response-style slot appears only when
     * showResponseStyle is true, and the web-search slot only when webSearch is non-null. Each
     * slot is followed by an X8 spacer.
     */
    private fun inputToolbarContent(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as RowContext
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            val state = second as ProfileUiState
            // Each tool is looked up by a fixed id with firstOrNull. If no tool in the list has
            // that id, null is passed on to ToolSlots.slot rather than hiding the slot.
            val toolsTool = state.tools.firstOrNull { (it as ComposerTool).id == "tools_composer" } as ComposerTool?
            val onAction = first as Function1<Any?, Unit>
            // The tools slot's content block receives the MutableValue in third along with the
            // state and the callback.
            ToolSlots.slot(
                null, toolsTool,
                ComposableBlocks.block(796416138, ToolRowContent(third as MutableValue, state, onAction, 10), composer),
                composer, 384
            )
            Dimens.X8.rowSpacer(composer, 6)
            val impl = composer as UiComposerImpl
            // This group surrounds the conditional response-style slot, so toggling
            // showResponseStyle inserts or removes only this group's contents.
            impl.startGroup(-1531419508)
            val tools = state.tools
            if (state.showResponseStyle) {
                val styleTool = tools.firstOrNull { (it as ComposerTool).id == "response_style_composer" } as ComposerTool?
                ToolSlots.slot(
                    null, styleTool,
                    ComposableBlocks.block(1111264975, ResponseStyleContent(17, state, onAction), impl),
                    impl, 384
                )
                Dimens.X8.rowSpacer(impl, 6)
            }
            impl.endGroup(false)
            // webSearch is read into a local once, so the null check and the content block see the
            // same value.
            val webSearch = state.webSearch
            if (webSearch != null) {
                val searchTool = tools.firstOrNull { (it as ComposerTool).id == "web_search_composer" } as ComposerTool?
                ToolSlots.slot(
                    null, searchTool,
                    ComposableBlocks.block(-593673733, ToolRowContent(state, webSearch, onAction, 11), impl),
                    impl, 384
                )
                Dimens.X8.rowSpacer(impl, 6)
            }
        }
        return Unit
    }

    /**
     * Body for kind 14, shown inside an animated visibility scope. When the RenameState has a
     * chat, it emits a full-width column with background. The column holds a header row (icon,
     * label, weighted spacer, close button) and a field row (name text field and ConfirmRow). When
     * chat is null, nothing is emitted.
     */
    private fun renamePanel(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as VisibilityScope
        val composer = p2 as UiComposer
        (p3 as Number).toInt()
        val state = third as RenameState
        // Nothing is drawn while state.chat is null, so the panel stays empty until a chat is set.
        if (state.chat != null) {
            val baseModifier = EmptyModifier.INSTANCE
            val fullWidth = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
            val surfaces = AppTheme.current(composer).surfaces
            val shape = Shapes.RECTANGLE
            // The padded background modifier gets navigation and IME handling around it before it
            // is materialized for the column node.
            val panelModifier = ImeModifiers.withIme(
                ImeModifiers.withNavigation(
                    androidx.compose.foundation.layout.d_2.g(
                        androidx.compose.foundation.a_2.b(fullWidth, surfaces.background, shape),
                        Dimens.X16.size
                    )
                )
            )
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val impl = composer as UiComposerImpl
            // Emits a layout node: create or reuse it, then apply policy, locals, key hash and modifier.
            val columnKeyHash = impl.compoundKeyHash
            val columnLocals = impl.currentLocalMap()
            val columnModifier = ModifierFactory.materialize(composer, panelModifier)
            val factory = UiNodeOps.nodeFactory
            impl.startReusableNode()
            // inserting is true when this node is new in the composition, so a node is created.
            // Otherwise the existing node at this position is reused and only its changed values
            // are written.
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = UiNodeOps.setMeasurePolicy
            RuntimeHelpers.setNodeValue(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = UiNodeOps.setLocalMap
            RuntimeHelpers.setNodeValue(composer, columnLocals, setLocalMap)
            val setKeyHash = UiNodeOps.setKeyHash
            // The key hash is written only on insert or when the remembered hash differs, so an
            // unchanged node skips that setter on recomposition.
            if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                androidx.datastore.preferences.protobuf.d_2.x(columnKeyHash, impl, columnKeyHash, setKeyHash)
            }
            val setModifier = UiNodeOps.setModifier
            RuntimeHelpers.setNodeValue(composer, columnModifier, setModifier)
            val centerVertically = Alignments.centerVertically
            val startArrangement = Arrangements.start
            // The header row centres its children vertically. The icon, spacer, label, weighted
            // spacer and close button are its children until the endGroup(true) below.
            val headerPolicy = RowPolicies.measurePolicy(startArrangement, centerVertically, composer, 48)
            val headerKeyHash = impl.compoundKeyHash
            val headerLocals = impl.currentLocalMap()
            val headerModifier = ModifierFactory.materialize(composer, baseModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            RuntimeHelpers.setNodeValue(composer, headerPolicy, setMeasurePolicy)
            RuntimeHelpers.setNodeValue(composer, headerLocals, setLocalMap)
            if (impl.inserting || impl.rememberedValue() != headerKeyHash) {
                androidx.datastore.preferences.protobuf.d_2.x(headerKeyHash, impl, headerKeyHash, setKeyHash)
            }
            RuntimeHelpers.setNodeValue(composer, headerModifier, setModifier)
            Icons.icon(
                Painters.painter(2131231059, composer, 0), null, null,
                AppTheme.current(composer).content.primary, composer, 48, 4
            )
            val spacing = Dimens.X8.size
            Spacers.spacer(composer, androidx.compose.foundation.layout.e_2.p(baseModifier, spacing))
            Labels.text(
                Strings.string(composer, 2132017387), (AppTheme.fonts.body.regular as TextStyles).style, null,
                AppTheme.current(composer).content.primary, null, 0, false, 0, 0, composer, 0, 1012
            )
            // A layout weight must be positive and is capped at Float.MAX_VALUE. With the fixed
            // 1.0 the check passes and the value stays 1.0, so this spacer takes the header's
            // leftover width and pushes the close button to the end.
            if (!(1.0f > 0.0)) {
                LayoutErrors.fail("invalid weight; must be greater than zero")
            }
            Spacers.spacer(composer, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true))
            val wrapWidth = androidx.compose.foundation.layout.e_2.t(baseModifier)
            impl.startGroup(-1912880542)
            val onAction = first as Function1<Any?, Unit>
            val changedAction = impl.changed(onAction)
            var closeValue = impl.rememberedValue()
            val empty = Composers.EMPTY
            // SectionCallback 29 wraps onAction for the close button and is rebuilt only when
            // onAction changes.
            if (changedAction || closeValue === empty) {
                closeValue = SectionCallback(29, onAction)
                impl.updateRememberedValue(closeValue)
            }
            val onClose = closeValue as Function0<Unit>
            impl.endGroup(false)
            IconButtons.button(onClose, wrapWidth, false, null, null, RenameIcons.close, composer, 196656, 28)
            // Closes the header row node. The column stays open for the spacer and the field row
            // that follow.
            impl.endGroup(true)
            Spacers.spacer(composer, androidx.compose.foundation.layout.e_2.f(baseModifier, spacing))
            val fieldPolicy = RowPolicies.measurePolicy(startArrangement, Alignments.top, composer, 0)
            val fieldKeyHash = impl.compoundKeyHash
            val fieldLocals = impl.currentLocalMap()
            val fieldRowModifier = ModifierFactory.materialize(composer, baseModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            RuntimeHelpers.setNodeValue(composer, fieldPolicy, setMeasurePolicy)
            RuntimeHelpers.setNodeValue(composer, fieldLocals, setLocalMap)
            if (impl.inserting || impl.rememberedValue() != fieldKeyHash) {
                androidx.datastore.preferences.protobuf.d_2.x(fieldKeyHash, impl, fieldKeyHash, setKeyHash)
            }
            RuntimeHelpers.setNodeValue(composer, fieldRowModifier, setModifier)
            // Three remembered states back the field: the edited name, a FieldStatus and a float
            // progress. None has a key, so they keep their values across recompositions even if
            // chat.name changes later.
            impl.startGroup(-1912863664)
            var nameValue = impl.rememberedValue()
            val chat = state.chat
            if (nameValue === empty) {
                // The initial text is the chat's name with surrounding whitespace trimmed. For
                // example, "  Trip " becomes "Trip".
                nameValue = RuntimeHelpers.mutableValueOf(chat.name.trim())
                impl.updateRememberedValue(nameValue)
            }
            val name = nameValue as MutableValue
            var statusValue = GroupSteps.restartRemembered(-1912860351, impl, false)
            if (statusValue === empty) {
                statusValue = RuntimeHelpers.mutableValueOf(FieldStatus.NONE)
                impl.updateRememberedValue(statusValue)
            }
            val status = statusValue as MutableValue
            var progressValue = GroupSteps.restartRemembered(-1912857709, impl, false)
            if (progressValue === empty) {
                // Progress starts at 1.0 and is passed to ConfirmRow together with the status,
                // which starts at FieldStatus.NONE.
                progressValue = FloatCell(1.0f)
                impl.updateRememberedValue(progressValue)
            }
            val progress = progressValue as MutableFloatValue
            impl.endGroup(false)
            if (!(1.0f > 0.0)) {
                LayoutErrors.fail("invalid weight; must be greater than zero")
            }
            val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
            val value = name.value as String
            impl.startGroup(-1912850805)
            // The change handler captures only the name state, so it is remembered without keys
            // and created once.
            var nameChangeValue = impl.rememberedValue()
            if (nameChangeValue === empty) {
                nameChangeValue = MovementLambda(name, 22)
                impl.updateRememberedValue(nameChangeValue)
            }
            val onNameChange = nameChangeValue as Function1<Any?, Unit>
            impl.endGroup(false)
            val nameState: ValueState = name
            TextFields.field(element, false, onNameChange, value, 0, false, null, null, null, composer, 384, 498)
            Spacers.spacer(composer, androidx.compose.foundation.layout.e_2.p(baseModifier, spacing))
            val current = nameState.value as String
            // Saving is allowed only for non-blank text that differs from chat.name. The
            // comparison is against the untrimmed name. So for a chat named "  Trip ", the initial
            // text "Trip" already differs, and save starts enabled.
            val canSave = current.isNotBlank() && current != chat.name
            impl.startGroup(-1912831935)
            val changedSaveAction = impl.changed(onAction)
            val selection = second as SelectionHolder
            // The selection holder is compared with changedInstance and the callback with changed.
            // A change to either rebuilds the save action.
            val changedSave = changedSaveAction or impl.changedInstance(selection)
            var saveValue = impl.rememberedValue()
            if (changedSave || saveValue === empty) {
                // RenameAction receives the name state object rather than its current text, along
                // with the callback and the selection holder.
                saveValue = RenameAction(onAction, nameState, selection, 29)
                impl.updateRememberedValue(saveValue)
            }
            val onSave = saveValue as Function0<Unit>
            impl.endGroup(false)
            // ConfirmRow gets canSave for enablement, the cached save action, and the status and
            // progress states created above.
            ConfirmRow.show(baseModifier, baseModifier, canSave, onSave, false, status, progress, composer, 1794102)
            // These two endGroup(true) calls close the field row and then the outer column, in
            // reverse order of opening.
            impl.endGroup(true)
            impl.endGroup(true)
        }
        return Unit
    }

    /**
     * Body for kind 15. p1 is a SizeValue whose packed long is compared with changedLong. first is
     * a producer called each time the body runs. second is a two-argument function called with the
     * composer and 0. third is a SizeSpec. Both results are wrapped and passed with the size to
     * SizedBoxes.box.
     */
    private fun sizedContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val packedSize = (p1 as SizeValue).packed
        val composer = p2 as UiComposer
        var changed = (p3 as Number).toInt()
        // When bits 1 and 2 are clear, the caller has not said whether the size changed, so the
        // composer is asked: 4 means changed, 2 means unchanged. For example, changed = 16 with an
        // equal size becomes 18, which meets the skip test below.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as UiComposerImpl).changedLong(packedSize)) 4 else 2
        }
        // Mask 0x13 checks the force bit, the low unchanged bit and bit 16 together. Only 18 (size
        // unchanged, bit 16 set, force clear) lets the body skip.
        if ((changed and 0x13) == 18 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            val content = (first as Function0<Any?>).invoke()
            val wrappedContent = WrappedValue(content)
            val extra = (second as Function2<Any?, Any?, Any?>).invoke(composer, 0)
            val wrappedExtra = WrappedValue(extra)
            // Only the size's bits (mask 0xe) are forwarded, so SizedBoxes.box learns whether the
            // size changed and nothing else.
            SizedBoxes.box(packedSize, wrappedContent, third as SizeSpec, wrappedExtra, composer, changed and 0xe)
        }
        return Unit
    }

    /**
     * Body for kind 16. It emits a column with a search field bound to the query MutableValue in
     * third. The result list from the SearchResults in second follows when it has items. The body
     * has no skip check and closes its column with the final endGroup(true).
     */
    private fun searchSection(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as VisibilityScope
        val composer = p2 as UiComposer
        (p3 as Number).toInt()
        val baseModifier = EmptyModifier.INSTANCE
        val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val impl = composer as UiComposerImpl
        val keyHash = impl.compoundKeyHash
        val locals = impl.currentLocalMap()
        val materialized = ModifierFactory.materialize(composer, baseModifier)
        val factory = UiNodeOps.nodeFactory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        RuntimeHelpers.setNodeValue(composer, columnPolicy, UiNodeOps.setMeasurePolicy)
        RuntimeHelpers.setNodeValue(composer, locals, UiNodeOps.setLocalMap)
        val setKeyHash = UiNodeOps.setKeyHash
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
        }
        RuntimeHelpers.setNodeValue(composer, materialized, UiNodeOps.setModifier)
        val fieldModifier = androidx.compose.foundation.layout.d_2.i(
            androidx.compose.foundation.layout.d_2.k(
                androidx.compose.foundation.layout.d_2.k(
                    androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f),
                    0.0f, Dimens.X20.size, 0.0f, 0.0f, 13
                ),
                0.0f, 0.0f, 0.0f, Dimens.X4.size, 7
            ),
            Dimens.X16.size, 0.0f, 2
        )
        val query = third as MutableValue
        val value = query.value as String
        val hint = Strings.string(composer, 2132018133)
        val surfaces = AppTheme.current(composer).surfaces
        impl.startGroup(-1131838000)
        val onAction = first as Function1<Any?, Unit>
        val changedAction = impl.changed(onAction)
        // QueryChange and InputSubmit both capture the callback and the query state, and each is
        // rebuilt when onAction changes.
        var changeValue = impl.rememberedValue()
        val empty = Composers.EMPTY
        if (changedAction || changeValue === empty) {
            changeValue = QueryChange(onAction, query, 4)
            impl.updateRememberedValue(changeValue)
        }
        val onValueChange = changeValue as Function1<Any?, Unit>
        // The value returned by restartChanged for onAction decides whether the InputSubmit used
        // as the field's done action is rebuilt.
        val changedSubmit = GroupHelpers.restartChanged(impl, false, -1131831728, onAction)
        var submitValue = impl.rememberedValue()
        if (changedSubmit || submitValue === empty) {
            submitValue = InputSubmit(onAction, query, 9)
            impl.updateRememberedValue(submitValue)
        }
        val onDone = submitValue as Function0<Unit>
        impl.endGroup(false)
        SearchFields.field(
            value, onValueChange, fieldModifier, false, true, null, hint, null, onDone, null, null,
            surfaces.background, composer, 196608, 3416
        )
        impl.startGroup(-1131819754)
        val results = second as SearchResults
        // The result list is left out entirely while items is empty. Its wrapping group is still
        // emitted, so the slot layout stays the same.
        if (!results.items.isEmpty()) {
            ResultViews.list(results, onAction, composer, 0)
        }
        impl.endGroup(false)
        // Closes the column node opened at the top of this body.
        impl.endGroup(true)
        return Unit
    }

    /**
     * Body for kind 17. It emits a lazy scrolling column that fills width and height and is joined
     * to the ScrollLink in second. Its items come from the SearchResults in third and report
     * through the callback in first.
     */
    private fun scrollableCardContent(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as ColumnContext
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            val scrollModifier = androidx.compose.ui.input.nestedscroll.a_2.a(
                androidx.compose.foundation.layout.e_2.c(
                    androidx.compose.foundation.layout.e_2.d(EmptyModifier.INSTANCE, 1.0f), 1.0f
                ),
                second as ScrollLink, null
            )
            val impl = composer as UiComposerImpl
            impl.startGroup(1308979421)
            val results = third as SearchResults
            // Results are compared by identity, so a new SearchResults object rebuilds the item
            // builder even when its content is equal. The callback is compared with changed.
            val changedResults = impl.changedInstance(results)
            val onAction = first as Function1<Any?, Unit>
            val changedAll = changedResults or impl.changed(onAction)
            var itemValue = impl.rememberedValue()
            if (changedAll || itemValue === Composers.EMPTY) {
                itemValue = ResultHandler(results, onAction, 1)
                impl.updateRememberedValue(itemValue)
            }
            val itemContent = itemValue as Function1<Any?, Unit>
            impl.endGroup(false)
            LazyContent.scrollColumn(scrollModifier, null, null, false, null, null, null, false, null, itemContent, impl, 0, 510)
        }
        return Unit
    }

    /**
     * Body for kind 18. It emits a box holding a centred, X24-padded column with a heading, a text
     * field bound to the MutableValue in second, a submit button, a secondary button and a close
     * icon button. Submit is enabled by non-empty input and shows loading from the FormState in
     * third.
     */
    private fun formCard(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as ColumnContext
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            val center = Alignments.center
            val baseModifier = EmptyModifier.INSTANCE
            val boxPolicy = BoxPolicies.measurePolicy(center, false)
            val impl = composer as UiComposerImpl
            val boxKeyHash = impl.compoundKeyHash
            val boxLocals = impl.currentLocalMap()
            val boxModifier = ModifierFactory.materialize(composer, baseModifier)
            val factory = UiNodeOps.nodeFactory
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = UiNodeOps.setMeasurePolicy
            RuntimeHelpers.setNodeValue(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = UiNodeOps.setLocalMap
            RuntimeHelpers.setNodeValue(composer, boxLocals, setLocalMap)
            val setKeyHash = UiNodeOps.setKeyHash
            if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                androidx.datastore.preferences.protobuf.d_2.x(boxKeyHash, impl, boxKeyHash, setKeyHash)
            }
            val setModifier = UiNodeOps.setModifier
            RuntimeHelpers.setNodeValue(composer, boxModifier, setModifier)
            val fullWidth = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
            val padding = Dimens.X24
            val padded = androidx.compose.foundation.layout.d_2.g(fullWidth, padding.size)
            val centerHorizontally = Alignments.centerHorizontally
            // The column centres its children horizontally and spaces them with X24 and X8 column
            // spacers.
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, centerHorizontally, composer, 48)
            val columnKeyHash = impl.compoundKeyHash
            val columnLocals = impl.currentLocalMap()
            val columnModifier = ModifierFactory.materialize(composer, padded)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            RuntimeHelpers.setNodeValue(composer, columnPolicy, setMeasurePolicy)
            RuntimeHelpers.setNodeValue(composer, columnLocals, setLocalMap)
            if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                androidx.datastore.preferences.protobuf.d_2.x(columnKeyHash, impl, columnKeyHash, setKeyHash)
            }
            RuntimeHelpers.setNodeValue(composer, columnModifier, setModifier)
            Labels.text(
                Strings.string(composer, 2132017652), AppTheme.fonts.headings.large, null,
                AppTheme.current(composer).content.primary, null, 0, false, 0, 0, composer, 0, 1012
            )
            padding.columnSpacer(composer, 6)
            val fieldModifier = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
            val input = second as MutableValue
            val value = input.value as String
            val hint = Strings.string(composer, 2132017653)
            impl.startGroup(-1250380775)
            val changedInput = impl.changed(input)
            var changeValue = impl.rememberedValue()
            val empty = Composers.EMPTY
            // The change handler is rebuilt when the input state object changes. MovementLambda 27
            // captures only that state.
            if (changedInput || changeValue === empty) {
                changeValue = MovementLambda(input, 27)
                impl.updateRememberedValue(changeValue)
            }
            val onChange = changeValue as Function1<Any?, Unit>
            impl.endGroup(false)
            InputFields.field(value, onChange, fieldModifier, false, null, hint, null, null, null, composer, 384)
            padding.columnSpacer(composer, 6)
            val submitModifier = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
            // Any character counts, whitespace included. An input of " " has length 1 and enables
            // submit.
            val hasText = (input.value as String).length > 0
            val loading = (third as FormState).loading
            val submitLabel = Strings.string(composer, 2132018130)
            impl.startGroup(-1250371416)
            val onAction = first as Function1<Any?, Unit>
            // The submit handler captures both the callback and the input state, so a change to
            // either rebuilds it.
            val changedSubmit = impl.changed(onAction) or impl.changed(input)
            var submitValue = impl.rememberedValue()
            if (changedSubmit || submitValue === empty) {
                submitValue = InputSubmit(onAction, input, 10)
                impl.updateRememberedValue(submitValue)
            }
            val onSubmit = submitValue as Function0<Unit>
            impl.endGroup(false)
            Buttons.button(
                onSubmit, submitLabel, submitModifier, null, hasText, null, null, 0L, 0L, 0L, 0L, 0L, null, loading,
                null, 0.0f, composer, 384, 0, 57320
            )
            Dimens.X8.columnSpacer(composer, 6)
            val secondaryModifier = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
            // The secondary button uses the faded palette colour for its container, and also
            // receives the theme's button container colour. It is never disabled, since false is
            // passed only as its loading flag.
            val containerColor = Palette.FADED
            val buttonColors = AppTheme.current(composer).buttons
            val secondaryLabel = Strings.string(composer, 2132017274)
            impl.startGroup(-1250357375)
            val changedAction = impl.changed(onAction)
            var secondaryValue = impl.rememberedValue()
            if (changedAction || secondaryValue === empty) {
                secondaryValue = FormCallback(14, onAction)
                impl.updateRememberedValue(secondaryValue)
            }
            val onSecondary = secondaryValue as Function0<Unit>
            impl.endGroup(false)
            Buttons.button(
                onSecondary, secondaryLabel, secondaryModifier, null, false, null, null, containerColor, 0L,
                buttonColors.container, 0L, 0L, null, false, null, 0.0f, composer, 12583296, 0, 64888
            )
            // Decides whether FormCallback 15 for the close button must be rebuilt. FormCallback
            // 14 went to the secondary button, and both wrap the same onAction.
            val changedClose = GroupHelpers.restartChanged(impl, true, 727173186, onAction)
            var closeValue = impl.rememberedValue()
            if (changedClose || closeValue === empty) {
                closeValue = FormCallback(15, onAction)
                impl.updateRememberedValue(closeValue)
            }
            val onClose = closeValue as Function0<Unit>
            impl.endGroup(false)
            IconButtons.button(onClose, null, false, null, null, FormIcons.close, composer, 196608, 30)
            impl.endGroup(true)
        }
        return Unit
    }

    private fun optionContent(p1: Any?, p2: Any?, p3: Any?): Any {
        // Body for kind 20. It renders the MessageOption given as p1 for the Message captured in
        // first, with the dismiss callback in second and the selection callback in third.
        val option = p1 as MessageOption
        val composer = p2 as UiComposer
        var changed = (p3 as Number).toInt()
        // Bit 8 of the mask picks the comparison: clear means changed, set means changedInstance.
        // The result is recorded as 4 for changed or 2 for unchanged.
        if ((changed and 6) == 0) {
            val optionChanged = if ((changed and 8) == 0) {
                (composer as UiComposerImpl).changed(option)
            } else {
                (composer as UiComposerImpl).changedInstance(option)
            }
            changed = changed or if (optionChanged) 4 else 2
        }
        if ((changed and 0x13) == 18 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            // Shifts the option's bits left by 3 into the second-parameter slot, because the
            // option is the second argument of MessageOptionViews.option. For example, changed = 4
            // becomes 32, which lies inside the 0x70 mask. Bits outside that mask are dropped.
            val dirty = changed shl 3 and 0x70
            val onDismiss = second as Function0<Unit>
            val onSelected = third as Function2<Any?, Any?, Unit>
            MessageOptionViews.option(first as Message, option, onDismiss, onSelected, composer, dirty)
        }
        return Unit
    }

    // Each kind selects the composable body this lambda stands for.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // The empty modifier and the composer's empty-slot sentinel are read once and shared by
        // every branch. A remembered slot equal to empty means nothing has been stored there yet.
        val baseModifier = EmptyModifier.INSTANCE
        val empty = Composers.EMPTY
        when (kind) {
            // Kind 0 launches an effect built from onAction, then lists the options held in the
            // SelectionHolder's items state, using the OptionsState in third.
            0 -> {
                p1 as VisibilityScope
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val impl = composer as UiComposerImpl
                impl.startGroup(1195644398)
                val onAction = first as Function1<Any?, Unit>
                val changedAction = impl.changed(onAction)
                var effectValue = impl.rememberedValue()
                if (changedAction || effectValue === empty) {
                    effectValue = StartEffect(onAction, null)
                    impl.updateRememberedValue(effectValue)
                }
                val effect = effectValue as Function2<Any?, Any?, Any?>
                impl.endGroup(false)
                // The effect is launched with Unit as its key. The effect object itself is rebuilt
                // only when onAction changes.
                RuntimeHelpers.launchedEffect(impl, Unit, effect)
                // items.value is read from state on every pass through this branch, so the list
                // reflects the holder's current items.
                ChatUiUtils.optionsList(
                    (second as SelectionHolder).items.value as List<*>, third as OptionsState, onAction, impl, 0
                )
                return Unit
            }

            // Kind 1 is the message options menu. The option callback in first is wrapped once in
            // OptionHandler 2, and is passed with the options list in third.
            1 -> {
                p1 as ColumnContext
                val composer = p2 as UiComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as UiComposerImpl
                    impl.consume(ChatLocals.components) as ComponentFactory
                    impl.startGroup(-1726068298)
                    val onOptionSelected = first as Function1<Any?, Unit>
                    val changedSelected = impl.changed(onOptionSelected)
                    var selectedValue = impl.rememberedValue()
                    if (changedSelected || selectedValue === empty) {
                        selectedValue = OptionHandler(2, onOptionSelected)
                        impl.updateRememberedValue(selectedValue)
                    }
                    val onMessageOptionSelected = selectedValue as Function1<Any?, Unit>
                    impl.endGroup(false)
                    second as Message
                    val options = third as List<*>
                    impl.startGroup(1055079135)
                    MessageMenus.options(options, onMessageOptionSelected, baseModifier, null, impl, 384)
                    impl.endGroup(false)
                }
                return Unit
            }

            // Kind 2 emits a column padded by the ContentPadding in first. It runs the two
            // ComposableBlocks in second and third in that order, passing 0 as their change mask,
            // and endGroup(true) closes the column.
            2 -> {
                p1 as ColumnContext
                val composer = p2 as UiComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val padded = androidx.compose.foundation.layout.d_2.f(baseModifier, first as ContentPadding)
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val impl = composer as UiComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, padded)
                    val factory = UiNodeOps.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeHelpers.setNodeValue(composer, columnPolicy, UiNodeOps.setMeasurePolicy)
                    RuntimeHelpers.setNodeValue(composer, locals, UiNodeOps.setLocalMap)
                    val setKeyHash = UiNodeOps.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.setNodeValue(composer, materialized, UiNodeOps.setModifier)
                    (second as ComposableBlock).invoke(composer, 0)
                    (third as ComposableBlock).invoke(composer, 0)
                    impl.endGroup(true)
                }
                return Unit
            }

            // Kind 3 is the send bar's trailing part for the InputState given as p1. Its send
            // handler captures the controller and the callback, and is rebuilt when either
            // changes; the controller is compared by identity.
            3 -> {
                val state = p1 as InputState
                val composer = p2 as UiComposer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    val stateChanged = if ((changed and 8) == 0) {
                        (composer as UiComposerImpl).changed(state)
                    } else {
                        (composer as UiComposerImpl).changedInstance(state)
                    }
                    changed = changed or if (stateChanged) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as UiComposerImpl
                    impl.consume(ChatLocals.components) as ComponentFactory
                    impl.startGroup(766323785)
                    val controller = second as ComposerController
                    val changedController = impl.changedInstance(controller)
                    val onAction = first as Function1<Any?, Unit>
                    val changedAll = changedController or impl.changed(onAction)
                    var sendValue = impl.rememberedValue()
                    if (changedAll || sendValue === empty) {
                        sendValue = SendHandler(controller, onAction, 1)
                        impl.updateRememberedValue(sendValue)
                    }
                    val onSendClick = sendValue as Function2<Any?, Any?, Unit>
                    impl.endGroup(false)
                    // flags keeps the state's bits and adds 8. With changed = 4, flags is 12, and
                    // the expression passed to SendBar.trailing also comes to 12, since its 0x70
                    // and 0x380 parts are zero.
                    val flags = 8 or (changed and 0xe)
                    val recordingActions = third as RecordingActions
                    impl.startGroup(1374009550)
                    SendBar.trailing(
                        state, onSendClick, recordingActions, impl,
                        (flags and 0x380) or (8 or (flags and 0xe) or (flags and 0x70))
                    )
                    impl.endGroup(false)
                }
                return Unit
            }

            // Kind 4 turns a content card into onboarding content and shows it. Unlike the other
            // branches, it returns true.
            4 -> {
                val card = p1 as Card
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val impl = composer as UiComposerImpl
                impl.startGroup(937544692)
                // Each card type fills the fields it has. Text announcements have no image,
                // image-only cards have no title or description, and any other card gets all-null
                // fields. Null titles on text and short-news cards, and every null url, become
                // empty strings; captioned cards keep a null title.
                val content: OnboardingSteps = if (card is TextAnnouncementCard) {
                    OnboardingSteps(244, card.title ?: "", card.description, null, card.url ?: "")
                } else if (card is ShortNewsCard) {
                    OnboardingSteps(240, card.title ?: "", card.description, card.imageUrl, card.url ?: "")
                } else if (card is ImageOnlyCard) {
                    OnboardingSteps(211, null, null, card.imageUrl, card.url ?: "")
                } else if (card is CaptionedImageCard) {
                    OnboardingSteps(240, card.title, card.description, card.imageUrl, card.url ?: "")
                } else {
                    OnboardingSteps(255, null, null, null, null)
                }
                // This flag is written on every pass, so the card stays non-dismissible by the
                // user whatever value it had before.
                card.isDismissibleByUser = false
                // Missing extras default to an empty string. The location is matched against every
                // OnboardingState value and falls back to EMPTY when none matches; the type works
                // the same way with ChatConfiguration. For example, location "home" with no
                // matching value yields EMPTY.
                val locationValue = card.extras["location"] ?: ""
                val location = OnboardingState.ALL.firstOrNull { it.value == locationValue } ?: OnboardingState.EMPTY
                val typeValue = card.extras["type"] ?: ""
                val type = ChatConfiguration.ALL.firstOrNull { it.value == typeValue } ?: ChatConfiguration.EMPTY
                val backgroundColor = card.extras["background_color"] ?: ""
                // The rebuilt OnboardingSteps carries the mapped fields, the raw background colour
                // string, the type, the location and a CardMarker for this card.
                val marker = CardMarker(card, 0)
                val steps = OnboardingSteps(
                    content.title, content.description, content.imageUrl, content.link,
                    backgroundColor, type, location, marker
                )
                impl.startGroup(-511379144)
                val onAction = second as Function1<Any?, Unit>
                val changedAction = impl.changed(onAction)
                var actionValue = impl.rememberedValue()
                // Only onAction is checked. The shown-count MutableIntValue from third is read
                // only when the slot is rebuilt.
                if (changedAction || actionValue === empty) {
                    val shownCount = third as MutableIntValue
                    actionValue = CardActionHandler(23, onAction, shownCount)
                    impl.updateRememberedValue(actionValue)
                }
                val onCardAction = actionValue as Function1<Any?, Unit>
                val changedDismiss = GroupHelpers.restartChanged(impl, false, -511374840, onAction)
                var dismissValue = impl.rememberedValue()
                if (changedDismiss || dismissValue === empty) {
                    dismissValue = DismissHandler(6, onAction)
                    impl.updateRememberedValue(dismissValue)
                }
                val onDismiss = dismissValue as Function0<Unit>
                impl.endGroup(false)
                // first is passed straight to OnboardingContent.show. second is passed both
                // directly and inside the two cached handlers.
                OnboardingContent.show(
                    steps, first as Function1<Any?, Unit>, onCardAction, onDismiss,
                    second as Function1<Any?, Unit>, impl, 0
                )
                impl.endGroup(false)
                return true
            }

            // Kind 5 draws the scroll-to-bottom button inside a box. The BoxContext in p1 is
            // compared with changed, the list state comes from the controller in second, and first
            // is the click callback.
            5 -> {
                val box = p1 as BoxContext
                val composer = p2 as UiComposer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as UiComposerImpl).changed(box)) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    (composer as UiComposerImpl).consume(ChatLocals.components) as ComponentFactory
                    val messageListState = (second as MessageListController).listState()
                    // flags keeps the box's bits and adds 0x40. With changed = 2, flags is 0x42,
                    // and the mask passed on stays 0x42 (66) because the higher slices are zero.
                    val flags = (changed and 0xe) or 0x40
                    val messagesLazyListState = third as MessagesListState
                    val onScrollToBottomClick = first as Function1<Any?, Unit>
                    val impl = composer as UiComposerImpl
                    impl.startGroup(770889095)
                    ScrollButtons.scrollToBottom(
                        box, messageListState, messagesLazyListState, onScrollToBottomClick, impl,
                        (flags and 0xe) or 0x40 or (flags and 0x70) or (flags and 0x380) or (flags and 0x1c00)
                    )
                    impl.endGroup(false)
                }
                return Unit
            }

            // Kind 6 is scaffold content that takes the ScaffoldPadding as p1. It draws a
            // full-screen plan screen whose content block gets the padding, the popup-visibility
            // state in first, the popup view state in second and the view model in third.
            6 -> {
                val innerPadding = p1 as ScaffoldPadding
                val composer = p2 as UiComposer
                val changed = (p3 as Number).toInt()
                // Uses the same rule as the other single-argument bodies: if the caller left bits
                // 1 and 2 clear, the padding is compared and recorded as 4 or 2 before the skip
                // test.
                val dirty = if ((changed and 6) == 0) {
                    changed or if ((composer as UiComposerImpl).changed(innerPadding)) 4 else 2
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val mode = PlanType.FULL_SCREEN
                    val fillModifier = androidx.compose.foundation.layout.e_2.c(baseModifier, 1.0f)
                    val viewModel = third as StreakDorreRelViewModel
                    val popupVisible = first as MutableValue
                    val viewState = second as StreakBestiePopupViewState
                    ScaffoldSlots.screen(
                        mode, fillModifier,
                        ComposableBlocks.block(-685273187, HomeLambda(1, innerPadding, popupVisible, viewState, viewModel), composer),
                        composer, 438
                    )
                }
                return Unit
            }

            // Kind 7 returns a modifier, not Unit. The source modifier in p1 gets position
            // tracking, then drag-to-reorder behaviour for the ReorderableState in first.
            7 -> {
                val source = p1 as UiModifier
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val impl = composer as UiComposerImpl
                impl.startGroup(-1794533607)
                impl.startGroup(-1020149859)
                // The offset and size states start at 0L. Both BoundsTracker and the drag-start
                // ReorderLambda receive the same two states.
                var offsetValue = impl.rememberedValue()
                if (offsetValue === empty) {
                    offsetValue = RuntimeHelpers.mutableValueOf(OffsetValue(0L))
                    impl.updateRememberedValue(offsetValue)
                }
                val itemOffset = offsetValue as MutableValue
                var sizeValue = GroupSteps.restartRemembered(-1020147714, impl, false)
                if (sizeValue === empty) {
                    sizeValue = RuntimeHelpers.mutableValueOf(SizeValue(0L))
                    impl.updateRememberedValue(sizeValue)
                }
                val itemSize = sizeValue as MutableValue
                impl.endGroup(false)
                // The coroutine scope is created once from the composer and kept in a ScopeHolder.
                // Later passes reuse it, so the start handler keeps the same scope.
                var scopeValue = impl.rememberedValue()
                if (scopeValue === empty) {
                    val createdScope = RuntimeHelpers.createScope(kotlin.coroutines.g_2.a, impl)
                    val holder = ScopeHolder(createdScope)
                    impl.updateRememberedValue(holder)
                    scopeValue = holder
                }
                val scope = (scopeValue as ScopeHolder).scope
                impl.startGroup(-1020143600)
                var trackerValue = impl.rememberedValue()
                if (trackerValue === empty) {
                    trackerValue = BoundsTracker(itemOffset, itemSize, 0)
                    impl.updateRememberedValue(trackerValue)
                }
                val onPositioned = trackerValue as Function1<Any?, Unit>
                impl.endGroup(false)
                val positioned = androidx.compose.ui.layout.a_2.d(source, onPositioned)
                val reorderState = first as ReorderableState
                val listState = reorderState.listState
                val key = reorderState.key
                // Dragging is disabled when the derived PlaceholderState value is true or the
                // list's dragEnabled flag is false. For example, dragEnabled false disables
                // dragging whatever the derived value is.
                val dragDisabled = (RuntimeHelpers.derivedValueOf(PlaceholderState(15, key, listState)).value as Boolean) ||
                    !(reorderState.listState.dragEnabled.value as Boolean)
                impl.startGroup(-1020131057)
                // The start handler is keyed on the scope by identity, the reorder state and the
                // feedback. It receives first again, which is the same object as reorderState.
                val changedScope = impl.changedInstance(scope) or impl.changed(reorderState)
                val feedback = second as DragFeedback
                val changedStart = changedScope or impl.changed(feedback)
                var startValue = impl.rememberedValue()
                if (changedStart || startValue === empty) {
                    val startLambda = ReorderLambda(scope, feedback, first as ReorderableState, itemOffset, itemSize)
                    impl.updateRememberedValue(startLambda)
                    startValue = startLambda
                }
                val onDragStarted = startValue as Function1<Any?, Unit>
                impl.endGroup(false)
                impl.startGroup(-1020114304)
                val changedState = impl.changed(reorderState)
                val moveListener = third as MoveListener
                val changedStop = changedState or impl.changed(moveListener)
                var stopValue = impl.rememberedValue()
                if (changedStop || stopValue === empty) {
                    stopValue = DragStopHandler(reorderState, moveListener)
                    impl.updateRememberedValue(stopValue)
                }
                val onDragStopped = stopValue as Function0<Unit>
                impl.endGroup(false)
                impl.startGroup(-1020110115)
                val changedDrag = impl.changed(reorderState)
                var dragValue = impl.rememberedValue()
                if (changedDrag || dragValue === empty) {
                    dragValue = DragHandler(reorderState, 17)
                    impl.updateRememberedValue(dragValue)
                }
                val onDrag = dragValue as Function2<Any?, Any?, Unit>
                impl.endGroup(false)
                // Bundles the list state, the three handlers and the disabled flag, then builds a
                // composed modifier on top of the positioned one.
                val dragState = DragModifierState(listState, onDragStopped, dragDisabled, onDragStarted, onDrag)
                val composedModifier = ModifierFactory.composed(positioned, InspectorInfos.NONE, dragState)
                // Closes the group opened at the top of this branch before returning the modifier.
                // This branch draws nothing itself.
                impl.endGroup(false)
                return composedModifier
            }

            // Kind 8 draws a chat bubble for the GoalItem in first using the modifier in second. A
            // long-press menu, built from the MessageActions in third, appears once a menu
            // position is set.
            8 -> {
                p1 as ColumnContext
                val composer = p2 as UiComposer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as UiComposerImpl
                    impl.startGroup(1902554989)
                    var menuValue = impl.rememberedValue()
                    if (menuValue === empty) {
                        menuValue = RuntimeHelpers.mutableValueOf(null)
                        impl.updateRememberedValue(menuValue)
                    }
                    val menuPosition = menuValue as MutableValue
                    impl.endGroup(false)
                    val density = impl.consume(PlatformLocals.density) as ScreenDensity
                    // Heights are looked up by item id in
                    // ChatMessageViewDelegate.onResponseCompleted. An id with no entry gives 0 as
                    // the menu height here.
                    val heights = ChatMessageViewDelegate.onResponseCompleted
                    val item = first as GoalItem
                    val id = item.id
                    val storedHeight = heights[id] as DpValue?
                    val height = if (storedHeight != null) storedHeight.value else 0f
                    impl.startGroup(1902562676)
                    var offsetValue = impl.rememberedValue()
                    if (offsetValue === empty) {
                        offsetValue = RuntimeHelpers.mutableValueOf(OffsetValue(0L))
                        impl.updateRememberedValue(offsetValue)
                    }
                    val touchOffset = offsetValue as MutableValue
                    // touchOffset is shared by the positioning handler and the long-press handler
                    // built below.
                    var positionedValue = GroupSteps.restartRemembered(1902567213, impl, false)
                    if (positionedValue === empty) {
                        positionedValue = MovementLambda(touchOffset, 13)
                        impl.updateRememberedValue(positionedValue)
                    }
                    val onPositioned = positionedValue as Function1<Any?, Unit>
                    impl.endGroup(false)
                    val positioned = androidx.compose.ui.layout.a_2.d(second as UiModifier, onPositioned)
                    impl.startGroup(1902574381)
                    // The size handler depends on the item and the density, so it is rebuilt when
                    // either changes.
                    val changedItem = impl.changed(item) or impl.changed(density)
                    var sizedValue = impl.rememberedValue()
                    if (changedItem || sizedValue === empty) {
                        sizedValue = SearchStepAction(10, item, density)
                        impl.updateRememberedValue(sizedValue)
                    }
                    val onSized = sizedValue as Function1<Any?, Unit>
                    impl.endGroup(false)
                    val measured = androidx.compose.ui.layout.a_2.e(positioned, onSized)
                    // The map is read again for the bubble modifier. With no entry, the value
                    // passed there is Float.NaN rather than 0.
                    val cachedHeight = heights[id] as DpValue?
                    val bubbleModifier = androidx.compose.foundation.layout.e_2.f(
                        measured, if (cachedHeight != null) cachedHeight.value else Float.NaN
                    )
                    impl.startGroup(1902585003)
                    val actions = third as MessageActions
                    val changedActions = impl.changed(actions) or impl.changed(item) or impl.changed(density)
                    var longPressValue = impl.rememberedValue()
                    if (changedActions || longPressValue === empty) {
                        // The long-press handler captures the actions, item, density, touch offset
                        // and menu position. The menu position state is what the check below
                        // reads.
                        longPressValue = ToolActionInvoker(third as MessageActions, item, density, touchOffset, menuPosition)
                        impl.updateRememberedValue(longPressValue)
                    }
                    val onLongPress = longPressValue as Function2<Any?, Any?, Unit>
                    impl.endGroup(false)
                    ChatMessageLists.bubble(bubbleModifier, item.text, item.status, onLongPress, impl, 0)
                    // The menu is emitted only while menuPosition holds a position. When it goes
                    // back to null, the menu is removed.
                    val position = menuPosition.value as PositionValue?
                    if (position != null) {
                        impl.startGroup(265633065)
                        // Dismiss and hide both use StateResetAction on menuPosition, with kinds 4
                        // and 5. Neither captures anything else, so both are created once.
                        var dismissValue = impl.rememberedValue()
                        if (dismissValue === empty) {
                            dismissValue = StateResetAction(menuPosition, 4)
                            impl.updateRememberedValue(dismissValue)
                        }
                        val onDismissMenu = dismissValue as Function0<Unit>
                        impl.endGroup(false)
                        val payload = item.payload
                        val enabled = payload.enabled
                        val contentList = item.contentList
                        val active = contentList.active
                        impl.startGroup(265641193)
                        var hideValue = impl.rememberedValue()
                        if (hideValue === empty) {
                            hideValue = StateResetAction(menuPosition, 5)
                            impl.updateRememberedValue(hideValue)
                        }
                        val onHideMenu = hideValue as Function0<Unit>
                        impl.endGroup(false)
                        // These are five menu actions, MessageLambda kinds 0 to 4, each keyed on
                        // the actions and the item. Each sits in its own group, so the five slots
                        // keep fixed positions.
                        impl.startGroup(265643338)
                        val changedFirst = impl.changed(actions) or impl.changed(item)
                        var firstValue = impl.rememberedValue()
                        if (changedFirst || firstValue === empty) {
                            firstValue = MessageLambda(actions, item, 0)
                            impl.updateRememberedValue(firstValue)
                        }
                        val firstAction = firstValue as Function1<Any?, Unit>
                        impl.endGroup(false)
                        impl.startGroup(265645514)
                        val changedSecond = impl.changed(actions) or impl.changed(item)
                        var secondValue = impl.rememberedValue()
                        if (changedSecond || secondValue === empty) {
                            secondValue = MessageLambda(actions, item, 1)
                            impl.updateRememberedValue(secondValue)
                        }
                        val secondAction = secondValue as Function1<Any?, Unit>
                        impl.endGroup(false)
                        impl.startGroup(265647756)
                        val changedThird = impl.changed(actions) or impl.changed(item)
                        var thirdValue = impl.rememberedValue()
                        if (changedThird || thirdValue === empty) {
                            thirdValue = MessageLambda(actions, item, 2)
                            impl.updateRememberedValue(thirdValue)
                        }
                        val thirdAction = thirdValue as Function1<Any?, Unit>
                        impl.endGroup(false)
                        impl.startGroup(265658155)
                        val changedFourth = impl.changed(actions) or impl.changed(item)
                        var fourthValue = impl.rememberedValue()
                        if (changedFourth || fourthValue === empty) {
                            fourthValue = MessageLambda(actions, item, 3)
                            impl.updateRememberedValue(fourthValue)
                        }
                        val fourthAction = fourthValue as Function1<Any?, Unit>
                        impl.endGroup(false)
                        impl.startGroup(265660428)
                        val changedFifth = impl.changed(actions) or impl.changed(item)
                        var fifthValue = impl.rememberedValue()
                        if (changedFifth || fifthValue === empty) {
                            fifthValue = MessageLambda(actions, item, 4)
                            impl.updateRememberedValue(fifthValue)
                        }
                        val fifthAction = fifthValue as Function1<Any?, Unit>
                        impl.endGroup(false)
                        // Menu entries take their enablement and the primary and secondary content
                        // values from the item's payload and content list. Two action positions
                        // receive null.
                        val menuItems = ChatMediaSupport.actions(
                            item.text, enabled, payload.detail, active, contentList.primary, contentList.secondary,
                            onHideMenu, firstAction, secondAction, thirdAction, null, fourthAction, fifthAction, null,
                            impl, 1572864, 24576, 9216
                        )
                        // The menu is anchored at the stored position's packed value and given the
                        // height found by the lookup above.
                        ChatMessageBubble.menu(true, position.packed, height, onDismissMenu, menuItems, impl, 3078)
                    }
                }
                return Unit
            }

            // Kind 9 emits a full-width wizard column with a header, a weighted body for the
            // WizardScreen in second, and an optional footer. It also shows an exit dialog
            // controlled by the Boolean MutableValue in third.
            9 -> {
                val buttonState = p1 as SubmitButtonState?
                val composer = p2 as UiComposer
                var changed = (p3 as Number).toInt()
                // The SubmitButtonState may be null. It is still compared with changed and
                // recorded as 4 or 2 before the skip test.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as UiComposerImpl).changed(buttonState)) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val impl = composer as UiComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, fullWidth)
                    val factory = UiNodeOps.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeHelpers.setNodeValue(composer, columnPolicy, UiNodeOps.setMeasurePolicy)
                    RuntimeHelpers.setNodeValue(composer, locals, UiNodeOps.setLocalMap)
                    val setKeyHash = UiNodeOps.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.setNodeValue(composer, materialized, UiNodeOps.setModifier)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.e_2.f(baseModifier, Dimens.X8.size))
                    impl.startGroup(1946786945)
                    val onBack = first as Function0<Unit>
                    val changedBack = impl.changed(onBack)
                    var backValue = impl.rememberedValue()
                    if (changedBack || backValue === empty) {
                        // IndexedCallback 16 wraps the back callback from first and is rebuilt
                        // when that callback changes.
                        backValue = IndexedCallback(16, onBack)
                        impl.updateRememberedValue(backValue)
                    }
                    val backClick = backValue as Function0<Unit>
                    impl.endGroup(false)
                    ChatUiUtils.header(backClick, composer, 0)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.e_2.f(baseModifier, Dimens.X16.size))
                    if (!(1.0f > 0.0)) {
                        LayoutErrors.fail("invalid weight; must be greater than zero")
                    }
                    // The body takes the remaining height with weight 1.0, after the header and
                    // the two spacers.
                    val element = LayoutWeightElement(1.0f, true)
                    impl.startGroup(1946793920)
                    var selectValue = impl.rememberedValue()
                    if (selectValue === empty) {
                        // ValueHandler 20 captures nothing, so it is created once and reused.
                        selectValue = ValueHandler(20)
                        impl.updateRememberedValue(selectValue)
                    }
                    val onSelect = selectValue as Function1<Any?, Unit>
                    var exitValue = GroupSteps.restartRemembered(1946795532, impl, false)
                    val showDialog = third as MutableValue
                    if (exitValue === empty) {
                        // onExit is built on showDialog and captures only that state, so it is
                        // created once.
                        exitValue = StateResetAction(showDialog, 8)
                        impl.updateRememberedValue(exitValue)
                    }
                    val onExit = exitValue as Function0<Unit>
                    impl.endGroup(false)
                    ChatUiUtils.body(element, second as WizardScreen, onSelect, onExit, composer, 3456)
                    impl.startGroup(1946797285)
                    // The footer appears only for a non-null SubmitButtonState, and the state's
                    // change bits are forwarded to it.
                    if (buttonState != null) {
                        ChatUiUtils.footer(buttonState, composer, changed and 0xe)
                    }
                    impl.endGroup(false)
                    // Closes the column before the dialog, so the dialog is emitted outside the
                    // column node.
                    impl.endGroup(true)
                    // The exit dialog shows while showDialog is true. onHide and onConfirm are
                    // both built on that same state.
                    if (showDialog.value as Boolean) {
                        impl.startGroup(153717678)
                        var hideValue = impl.rememberedValue()
                        if (hideValue === empty) {
                            hideValue = StateResetAction(showDialog, 9)
                            impl.updateRememberedValue(hideValue)
                        }
                        val onHide = hideValue as Function0<Unit>
                        var confirmValue = GroupSteps.restartRemembered(153719506, impl, false)
                        if (confirmValue === empty) {
                            confirmValue = MovementLambda(showDialog, 14)
                            impl.updateRememberedValue(confirmValue)
                        }
                        val onConfirm = confirmValue as Function1<Any?, Unit>
                        impl.endGroup(false)
                        ChatUiUtils.exitDialog(54, composer, onHide, onConfirm)
                    }
                }
                return Unit
            }

            10 -> {
                // Kinds 10, 12, 14 to 18 and 20 delegate to private methods with the same three
                // arguments and return their result.
                return itemsCard(p1, p2, p3)
            }

            // Kind 11 shows a tooltip for the profile composer. It tracks keyboard visibility,
            // runs an effect keyed on the draft attachments, and builds two handlers that share
            // the state, callback, keyboard, selected index and IME flag.
            11 -> {
                p1 as VisibilityScope
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val impl = composer as UiComposerImpl
                impl.startGroup(-1759959111)
                val insetsHolder = InsetsHolders.current(impl)
                impl.consume(PlatformLocals.density) as ScreenDensity
                // IME visibility is true while the bottom IME inset is above 0. For example, an
                // inset of 0 with the keyboard hidden gives false.
                val imeVisible = RuntimeHelpers.rememberUpdated(insetsHolder.ime.insets().bottom > 0, impl)
                impl.endGroup(false)
                val keyboard = impl.consume(PlatformLocals.keyboard) as KeyboardController?
                val state = second as ProfileUiState
                val attachments = state.draft.attachments
                impl.startGroup(985318334)
                // The effect object is rebuilt when the state instance changes, while
                // launchedEffect is keyed on the attachments list. The effect captures
                // selectedIndex from third.
                val changedState = impl.changedInstance(state)
                var effectValue = impl.rememberedValue()
                val selectedIndex = third as MutableIntValue
                if (changedState || effectValue === empty) {
                    effectValue = ChatDetailScope(state, selectedIndex, null)
                    impl.updateRememberedValue(effectValue)
                }
                val effect = effectValue as Function2<Any?, Any?, Any?>
                impl.endGroup(false)
                RuntimeHelpers.launchedEffect(impl, attachments, effect)
                // Reads the selected index state, which the tooltip receives as its index.
                val index = selectedIndex.intValue()
                impl.startGroup(985331548)
                val changedInputs = impl.changedInstance(state) or impl.changed(imeVisible) or impl.changed(keyboard)
                val onAction = first as Function1<Any?, Unit>
                val changedFirst = changedInputs or impl.changed(onAction)
                var firstValue = impl.rememberedValue()
                if (changedFirst || firstValue === empty) {
                    // ProfileChanges 0 and 1 share every captured value and differ only in the
                    // last argument. Both are rebuilt when the state, the IME flag, the keyboard
                    // controller or the callback changes.
                    firstValue = ProfileChanges(
                        second as ProfileUiState, first as Function1<Any?, Unit>, keyboard,
                        third as MutableIntValue, imeVisible, 0
                    )
                    impl.updateRememberedValue(firstValue)
                }
                val onFirst = firstValue as Function0<Unit>
                impl.endGroup(false)
                impl.startGroup(985362396)
                val changedSecond = impl.changedInstance(state) or impl.changed(imeVisible) or
                    impl.changed(keyboard) or impl.changed(onAction)
                var secondValue = impl.rememberedValue()
                if (changedSecond || secondValue === empty) {
                    secondValue = ProfileChanges(
                        second as ProfileUiState, first as Function1<Any?, Unit>, keyboard,
                        third as MutableIntValue, imeVisible, 1
                    )
                    impl.updateRememberedValue(secondValue)
                }
                val onSecond = secondValue as Function0<Unit>
                impl.endGroup(false)
                Tooltip.show(null, second as ProfileUiState, index, onFirst, onSecond, impl, 0)
                return Unit
            }

            12 -> {
                return inputToolbarContent(p1, p2, p3)
            }

            // Kind 13 shows the media gallery, animated by the visibility scope in p1. The enter
            // and exit offset functions are remembered once and used to build the two transitions.
            13 -> {
                val scope = p1 as VisibilityScope
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val impl = composer as UiComposerImpl
                impl.startGroup(-820872392)
                var enterValue = impl.rememberedValue()
                if (enterValue === empty) {
                    enterValue = ExitFadeLambda(4)
                    impl.updateRememberedValue(enterValue)
                }
                val enterOffset = enterValue as Function1<Any?, Any?>
                impl.endGroup(false)
                // The remembered offset functions feed the enter and exit transitions passed to
                // animateEnterExit, with the empty modifier as base.
                val enter = androidx.compose.animation.c_2.n(1, enterOffset)
                impl.startGroup(-820869288)
                var exitValue = impl.rememberedValue()
                if (exitValue === empty) {
                    exitValue = ExitFadeLambda(5)
                    impl.updateRememberedValue(exitValue)
                }
                val exitOffset = exitValue as Function1<Any?, Any?>
                impl.endGroup(false)
                val animated = scope.animateEnterExit(baseModifier, enter, androidx.compose.animation.c_2.q(null, exitOffset, 1))
                // third is the media list, cast to ArrayList. It is handed to the gallery with the
                // pager from second and the animated modifier.
                val media = third as ArrayList<*>
                (first as MediaGalleryPreviewActivity).j(second as GalleryPager, media, animated, impl, 0)
                return Unit
            }

            14 -> {
                return renamePanel(p1, p2, p3)
            }

            15 -> {
                return sizedContent(p1, p2, p3)
            }

            16 -> {
                return searchSection(p1, p2, p3)
            }

            17 -> {
                return scrollableCardContent(p1, p2, p3)
            }

            18 -> {
                return formCard(p1, p2, p3)
            }

            // Kind 19 draws a scaffold panel with the modifier in second, the PlanType in third
            // and the callback in first. It has no skip check.
            19 -> {
                p1 as VisibilityScope
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val onAction = first as Function1<Any?, Unit>
                ScaffoldSlots.panel(second as UiModifier, third as PlanType, onAction, composer, 0)
                return Unit
            }

            20 -> {
                return optionContent(p1, p2, p3)
            }

            else -> {
                // Any kind not listed above lands here: a poll overlay shown only when first holds
                // a PollSelection. It handles back with the dismiss callback in second, and draws
                // a full-size overlay list whose option clicks use the poll, the message and the
                // controller in third.
                p1 as VisibilityScope
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val selection = first as PollSelection?
                if (selection != null) {
                    val impl = composer as UiComposerImpl
                    impl.startGroup(-350808662)
                    val onDismiss = second as Function0<Unit>
                    val changedDismiss = impl.changed(onDismiss)
                    var backValue = impl.rememberedValue()
                    if (changedDismiss || backValue === empty) {
                        backValue = DismissCallback(24, onDismiss)
                        impl.updateRememberedValue(backValue)
                    }
                    val onBack = backValue as Function0<Unit>
                    impl.endGroup(false)
                    // The back handler uses the cached DismissCallback 24, which is rebuilt only
                    // when the dismiss callback changes.
                    BackHandlers.handle(false, onBack, impl, 0, 1)
                    val overlay = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.e_2.c(baseModifier, 1.0f),
                        (impl.consume(ChatLocals.colors) as ChatColors).overlay, Shapes.RECTANGLE
                    )
                    impl.startGroup(-350800372)
                    val changedCallback = impl.changed(onDismiss)
                    val poll = selection.poll
                    // The option click handler is rebuilt when the dismiss callback, the poll, the
                    // controller (compared by identity) or the message changes.
                    val changedPoll = changedCallback or impl.changed(poll)
                    val controller = third as MessageListController
                    val changedController = changedPoll or impl.changedInstance(controller)
                    val message = selection.message
                    val changedMessage = changedController or impl.changed(message)
                    var optionValue = impl.rememberedValue()
                    if (changedMessage || optionValue === empty) {
                        optionValue = ReorderLambda(18, poll, onDismiss, controller, message)
                        impl.updateRememberedValue(optionValue)
                    }
                    val onOptionClick = optionValue as Function1<Any?, Unit>
                    impl.endGroup(false)
                    // The overlay list fills the screen with the overlay colour from
                    // ChatLocals.colors and reports option clicks through the cached handler.
                    LazyContent.column(overlay, null, null, false, null, null, null, false, onOptionClick, impl, 0, 254)
                }
                return Unit
            }
        }
    }
}
