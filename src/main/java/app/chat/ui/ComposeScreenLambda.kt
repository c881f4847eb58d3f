/*
 * Runs one of sixteen composable bodies picked by the integer `kind`: kinds 0 to 14, with any
 * other value falling to the poll branch. The bodies cover settings confirmation, the document
 * sheet, the chat input bar, sheets, rich inline text, progress, favorites, the media gallery and
 * preview, channel menus, personalities and cards. Every branch casts `p2` to the `Composer`. Most
 * branches read `p3` as the changed bitmask and skip when nothing changed. Branches that take a
 * parameter read `p1` as it. Callbacks are remembered in replace groups keyed on the captured
 * inputs they close over, and the body then hands captured values to a screen composable.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.platform.testTag
import app.actions.ConfirmAction
import app.attachments.ProgressStyle
import app.attachments.actions.PickAction
import app.callbacks.DismissCallback
import app.cards.CardBody
import app.cards.CardItem
import app.cards.handling.CardHandler
import app.channels.ChannelActionsHandler
import app.channels.actions.ChannelOptionCallback
import app.channels.menu.ChannelMenus
import app.chat.input.InputToolbarCallback
import app.chat.input.InputToolbarConfig
import app.chat.input.TextFieldComponents
import app.compose.ComposerSteps
import app.config.SessionConfig
import app.documents.DocumentCloseAction
import app.documents.DocumentComposables
import app.documents.DocumentHeaderAction
import app.documents.DocumentModel
import app.documents.DocumentState
import app.documents.list.DocumentLists
import app.documents.overlay.DocumentOverlays
import app.favorites.FavoritesComposables
import app.favorites.FavoritesViewState
import app.functions.AttachmentState
import app.gallery.ConnectionCheck
import app.navigation.back.SheetBackHandler
import app.paging.PagedItems
import app.personalities.PersonalityLists
import app.personalities.callbacks.PersonalityCallbacks
import app.personalities.custom.CustomPersonalityActions
import app.personalities.navigation.PersonalityNavigator
import app.personalities.PersonalitiesViewState
import app.polls.PollHolder
import app.polls.actions.PollAnswerAction
import app.polls.views.PollViews
import app.session.SessionLocals
import app.sheet.ProgressViews
import app.sheet.SheetSections
import app.sheet.actions.SheetDismissAction
import app.sheet.model.SheetCloseAction
import app.sheet.model.SheetEntry
import app.sheet.options.OptionsSheets
import app.status.StatusViews
import app.text.RichText
import app.text.RichTextContent
import app.text.content.InlineContentBody
import app.text.inline.InlineContentSpec
import app.transfer.TransferState
import app.ui.buttons.ActionButtons
import app.ui.focus.InputActionRequest
import app.ui.headers.SheetHeaders
import app.ui.lists.ItemStyle
import app.ui.lists.ListConfig
import app.ui.resources.ComposeResources
import app.ui.resources.LayoutSpacers
import app.ui.state.StateResetAction
import app.ui.theme.Spacing
import co.landero.luzia.core.navigation.usersession.model.SettingDestinations
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.compose.ui.attachments.preview.MediaPreviewActivity
import io.getstream.chat.android.models.Answer
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlinx.coroutines.CoroutineScope

// Composable lambda bodies grouped by kind; the meaning of the captured values depends on the kind.
@Suppress("UNCHECKED_CAST")
class ComposeScreenLambda(
    private val kind: Int,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val captured4: Any?
) : AttachmentState {

    /**
     * Takes the state first and `kind` last, then stores the state as `captured4`. Branches that
     * cast `captured4` to `MutableState` (kinds 0, 1, 3, 4, 6, 13 and the poll branch) read it
     * from that slot when built through this constructor.
     */
    constructor(state: MutableState<*>, captured1: Any?, captured2: Any?, captured3: Any?, kind: Int) :
        this(kind, captured1, captured2, captured3, state)

    /**
     * Gets its result only through composition side effects and returns `Unit` for every kind.
     * `p1` is read only by branches with a parameter or scope (kinds 1, 4, 5, 6, 7 and 8), and
     * `p3` is ignored by kinds 2, 3, 8 and the poll branch.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // `kind` is fixed at construction, so one instance always runs the same body. Values
        // outside 0 to 14 land in the `else` poll branch rather than failing.
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skip check for a body with no own parameter: it skips only when the masked bits
                // equal exactly 16 and the composer reports skipping. For example, changed = 16
                // gives 16 and 0x11 = 16, so it may skip; changed = 17 gives 17, so the body runs.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The hide callback is remembered with no keys, so it is built once on first
                    // composition and reused. It closes over the same `showConfirm` state held in
                    // `captured4`.
                    composer.startReplaceGroup(1112812872)
                    var hideConfirm = composer.rememberedValue()
                    val showConfirm = captured4 as MutableState<Boolean>
                    if (hideConfirm === Composer.Empty) {
                        hideConfirm = StateAction(showConfirm, 5)
                        composer.updateRememberedValue(hideConfirm)
                    }
                    composer.endReplaceGroup()
                    // `captured3` must be a `SettingsNavigation`; a wrong type throws
                    // `ClassCastException` at this cast.
                    val navigation = captured3 as SettingsNavigation
                    // Receives the destinations, the remembered hide callback, the controller and
                    // the navigation, with flag 48.
                    androidx.work.D_2.j(
                        captured1 as SettingDestinations,
                        hideConfirm as () -> Unit,
                        captured2 as SettingsController,
                        navigation,
                        composer,
                        48
                    )
                    // Reading `showConfirm.value` here subscribes this scope, so flipping the
                    // state adds or removes the confirmation dialog on the next recomposition.
                    if (showConfirm.value) {
                        composer.startReplaceGroup(1112820771)
                        val controller = captured2 as SettingsController
                        // The confirm action is keyed on the controller's identity. A new
                        // controller instance rebuilds the `ConfirmAction`; an equal but different
                        // instance also counts as changed because `changedInstance` compares by
                        // reference.
                        val controllerChanged = composer.changedInstance(controller)
                        var confirm = composer.rememberedValue()
                        if (controllerChanged || confirm === Composer.Empty) {
                            confirm = ConfirmAction(4, controller, showConfirm)
                            composer.updateRememberedValue(confirm)
                        }
                        val onConfirm = confirm as () -> Unit
                        // The value returned here is treated like a remembered slot:
                        // `Composer.Empty` means nothing is stored yet, and the dismiss action is
                        // then built once.
                        var dismiss = ComposerSteps.nextGroup(1112826605, composer, false)
                        if (dismiss === Composer.Empty) {
                            dismiss = StateAction(showConfirm, 6)
                            composer.updateRememberedValue(dismiss)
                        }
                        val onDismiss = dismiss as () -> Unit
                        composer.endReplaceGroup()
                        // Gets the remembered confirm and dismiss callbacks, so repeated
                        // recompositions pass the same lambda objects while the controller is
                        // unchanged.
                        androidx.work.D_2.g(onConfirm, onDismiss, composer, 48)
                    }
                }
            }

            1 -> {
                val columnScope = p1 as compose.layout.A_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Works out the dirty bits for the column scope parameter. If the caller left bits
                // 1 to 2 unset (changed and 6 = 0), the composer compares the scope and adds 4
                // when it changed or 2 when it did not; otherwise the caller's bits are kept.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(columnScope)) 4 else 2) else changed
                // With the scope unchanged and changed = 16, dirty = 18, and 18 and 0x13 = 18, so
                // the group may skip. With the scope changed, dirty = 20, 20 and 0x13 = 16, and
                // the body runs.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The session config comes from a composition local. Its `isEnabled()` result
                    // later decides whether the header gets an action.
                    val config = composer.consume(SessionLocals.LocalSessionConfig) as SessionConfig
                    // The test tag "containerDocument" is the handle UI tests use to find this
                    // container, and changing it would break those lookups.
                    val modifier = compose.layout.A_2.c(columnScope, Modifier.testTag("containerDocument").fillMaxWidth(1.0f))
                    val measurePolicy = v0.y_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    // Inline layout node emission
                    val compositeKeyHash = composer.compoundKeyHash
                    // Node emission must run in this order: capture the key hash, locals and
                    // modifier, then start a reusable node, then create it on insert or reuse it,
                    // then set measure policy, locals, key hash and modifier. The matching
                    // `endNode` closes the node at the end of this branch.
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = E1.l.b
                    composer.startReusableNode()
                    // When inserting, a new node is created from the factory; otherwise the
                    // existing node at this slot is reused. Calling neither would leave the node
                    // stack unbalanced.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    T0.v_2.F(composer, measurePolicy, E1.l.f)
                    T0.v_2.F(composer, localMap, E1.l.e)
                    val setKeyHash = E1.l.g
                    // The key hash is written only when inserting or when the remembered hash
                    // differs from the current one, so an unchanged node skips that update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    T0.v_2.F(composer, materialized, E1.l.d)
                    val columnInstance = compose.layout.A_2.a
                    // Title text comes from a string resource id.
                    val title = ComposeResources.string(composer, 2132018533)
                    composer.startReplaceGroup(2000369294)
                    // The close action is keyed on `documentState` and `onClose`; if either
                    // changes, a new `DocumentCloseAction` is built with both states and the close
                    // callback.
                    val documentState = captured4 as MutableState<*>
                    val stateChanged = composer.changed(documentState)
                    val onClose = captured1 as () -> Unit
                    val shouldUpdate = stateChanged or composer.changed(onClose)
                    var closeAction = composer.rememberedValue()
                    if (shouldUpdate || closeAction === Composer.Empty) {
                        val otherState = captured3 as MutableState<*>
                        closeAction = DocumentCloseAction(1, documentState, otherState, onClose)
                        composer.updateRememberedValue(closeAction)
                    }
                    val onCloseClick = closeAction as () -> Unit
                    composer.endReplaceGroup()
                    // When the config is disabled, `actionScope` is null, so no header action is
                    // built and the header gets null for it.
                    val actionScope = if (config.isEnabled()) columnInstance else null
                    // The replace group wraps the optional header action so the slot layout stays
                    // the same whether or not the action is built.
                    composer.startReplaceGroup(2000378679)
                    val headerAction = if (actionScope == null) null else b1.f_2.c(721095586, DocumentHeaderAction(config, 0), composer)
                    composer.endReplaceGroup()
                    // Gets the remembered close callback and the optional header action, with
                    // flags 384 and 241.
                    SheetHeaders.header(null, title, null, onCloseClick, null, 0, false, headerAction, composer, 384, 241)
                    val listModifier = columnInstance.b(Modifier, true)
                    val itemStyle = ItemStyle()
                    // The list config uses the default `ItemStyle` and flag 196.
                    val listConfig = ListConfig(false, itemStyle, null, true, null, false, 196)
                    val listContent = DocumentComposables.listContent
                    // `captured2` must be a `DocumentModel`; the list is drawn from it using the
                    // shared `DocumentComposables.listContent`.
                    DocumentLists.list(listModifier, listConfig, captured2 as DocumentModel, null, listContent, null, composer, 24576, 40)
                    // `documentState.value` must hold a `DocumentState`; any other value throws
                    // `ClassCastException` here. Reading it subscribes this scope to the state.
                    DocumentOverlays.overlay(config, documentState.value as DocumentState, composer, 8)
                    // Closes the node opened by `startReusableNode` above. Every path through the
                    // else block reaches this call.
                    composer.endNode()
                }
            }

            // Has no skip check, so the status view is called on every invocation. `captured3` is
            // a nullable `Int` passed through unchanged.
            2 -> {
                val composer = p2 as Composer
                val onAction = captured4 as (String) -> Unit
                StatusViews.status(captured1 as String, captured2 as String, captured3 as Int?, onAction, composer, 0)
            }

            // Has no skip check and ignores `p1` and `p3`. The input bar is rebuilt from the
            // captured values each time.
            3 -> {
                val composer = p2 as Composer
                // The test tag "inputBar" is how UI tests find the input field.
                val modifier = Modifier.fillMaxWidth(1.0f).testTag("inputBar")
                val text = captured4 as MutableState<String>
                // Reading `text.value` during composition makes this body recompose on every
                // change of the typed text.
                val value = text.value
                composer.startReplaceGroup(453275847)
                val config = captured1 as InputToolbarConfig
                // The change callback is keyed only on the config instance. The text state is
                // captured inside `InputToolbarCallback`, not used as a key, so the same callback
                // stays while the config is unchanged.
                val configChanged = composer.changedInstance(config)
                var onValueChange = composer.rememberedValue()
                if (configChanged || onValueChange === Composer.Empty) {
                    onValueChange = InputToolbarCallback(text, config, 1)
                    composer.updateRememberedValue(onValueChange)
                }
                val onTextChange = onValueChange as (String) -> Unit
                composer.endReplaceGroup()
                // Receives the remembered callback, the current text, the hint string from
                // `captured2` and the focus request from `captured3`, with flags 100663350 and
                // 176.
                TextFieldComponents.ChatTextField(
                    modifier,
                    false,
                    onTextChange,
                    value,
                    0,
                    false,
                    captured2 as String,
                    null,
                    captured3 as InputActionRequest,
                    composer,
                    100663350,
                    176
                )
            }

            4 -> {
                // `entry` may be null. The null case still draws the spacers, close section and
                // reset button, and skips only the entry section.
                val entry = p1 as SheetEntry?
                val composer = p2 as Composer
                // Uses the same dirty-bit merge as the other parameter branches. If the caller
                // left bits 1 to 2 unset, the entry is compared and 4 or 2 is added.
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(entry)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val measurePolicy = v0.y_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    // Inline layout node emission
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = E1.l.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    T0.v_2.F(composer, measurePolicy, E1.l.f)
                    T0.v_2.F(composer, localMap, E1.l.e)
                    val setKeyHash = E1.l.g
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    T0.v_2.F(composer, materialized, E1.l.d)
                    // The X8 spacer sits above the close section and the X16 spacer below it.
                    LayoutSpacers.space(composer, androidx.compose.foundation.layout.e_2.f(Modifier, Spacing.X8.size))
                    composer.startReplaceGroup(-865224196)
                    val coroutineScope = captured1 as CoroutineScope
                    // The close action is keyed on the coroutine scope's identity, the sheet state
                    // and `onResult`. `selectedEntry` is read inside `SheetCloseAction` but is not
                    // a key.
                    val scopeChanged = composer.changedInstance(coroutineScope)
                    val sheetState = captured2 as SheetState
                    val sheetChanged = scopeChanged or composer.changed(sheetState)
                    val onResult = captured3 as (Any?) -> Unit
                    val shouldUpdate = sheetChanged or composer.changed(onResult)
                    var closeSheet = composer.rememberedValue()
                    val selectedEntry = captured4 as MutableState<*>
                    if (shouldUpdate || closeSheet === Composer.Empty) {
                        closeSheet = SheetCloseAction(coroutineScope, sheetState, onResult, selectedEntry)
                        composer.updateRememberedValue(closeSheet)
                    }
                    val onClose = closeSheet as () -> Unit
                    composer.endReplaceGroup()
                    SheetSections.section(onClose, composer, 0)
                    LayoutSpacers.space(composer, androidx.compose.foundation.layout.e_2.f(Modifier, Spacing.X16.size))
                    composer.startReplaceGroup(-865220788)
                    // The reset action has no keys, so it is built once and always resets the same
                    // `selectedEntry` state.
                    var reset = composer.rememberedValue()
                    if (reset === Composer.Empty) {
                        reset = StateResetAction(selectedEntry, 7)
                        composer.updateRememberedValue(reset)
                    }
                    val onReset = reset as () -> Unit
                    composer.endReplaceGroup()
                    ActionButtons.button(onReset, composer, 6)
                    composer.startReplaceGroup(-865219325)
                    // The entry section is emitted only for a non-null entry.
                    if (entry != null) {
                        // `changed and 0xe` forwards only the entry's own change bits. For
                        // example, changed = 20 gives 4, so the entry section sees its argument as
                        // changed.
                        SheetSections.entrySection(entry, composer, changed and 0xe)
                    }
                    composer.endReplaceGroup()
                    // Closes the node opened earlier in this branch, after all children, including
                    // the optional entry section, are emitted.
                    composer.endNode()
                }
            }

            5 -> {
                val boxScope = p1 as v0.x_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(boxScope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The constraints are read from the box scope and used to build each inline
                    // item's constraints.
                    val constraints = (boxScope as androidx.compose.foundation.layout.c_2).b
                    val inlineContents = captured1 as Map<Any?, InlineContentSpec>
                    composer.startReplaceGroup(1382998036)
                    // Density is read once per composition and shared by every inline item for
                    // size conversion.
                    val density = composer.consume(F1.J0_2.h) as c2.c_2
                    // The map is rebuilt on each run. Each entry opens its own groups in iteration
                    // order, and groups match by position, so the remembered size states follow
                    // entry order.
                    val contents = inlineContents.mapValues { (_, spec) ->
                        val itemConstraints = c2.b_2.b(c2.a_2.i(constraints), c2.a_2.h(constraints), 5)
                        composer.startReplaceGroup(-1990137059)
                        composer.startReplaceGroup(397564499)
                        var remembered = composer.rememberedValue()
                        // Each entry's size state is created once. It starts from
                        // `sizeProvider(density)` when a provider exists, or null otherwise, and
                        // later updates come through `InlineContentBody`.
                        if (remembered === Composer.Empty) {
                            val sizeProvider = spec.sizeProvider
                            val initialSize = if (sizeProvider != null) sizeProvider.invoke(density) as c2.l else null
                            val newState = mutableStateOf(initialSize)
                            composer.updateRememberedValue(newState)
                            remembered = newState
                        }
                        val sizeState = remembered as MutableState<c2.l?>
                        composer.endReplaceGroup()
                        val widthSize = sizeState.value
                        // The placeholder width comes from the upper 32 bits of the stored long
                        // and the height from the lower 32 bits. For example, (100L shl 32) or 40
                        // gives width 100 and height 40. A null size uses the fallback units
                        // instead.
                        val placeholderWidth = if (widthSize != null) density.V((widthSize.a shr 32).toInt()) else y2.c_2.D(0)
                        val heightSize = sizeState.value
                        val placeholderHeight = if (heightSize != null) density.V((heightSize.a and 0xffffffffL).toInt()) else y2.c_2.D(1)
                        val placeholder = P1.G_2(placeholderWidth, placeholderHeight, 1)
                        // The child content gets the item constraints, the spec, the density and
                        // the same size state. Writes to that state change the placeholder on the
                        // next recomposition.
                        val children = b1.f_2.c(-877544637, InlineContentBody(itemConstraints, spec, density, sizeState), composer)
                        val content = E0.G0_2(placeholder, children)
                        composer.endReplaceGroup()
                        content
                    }
                    composer.endReplaceGroup()
                    // Gets the content, the style from `captured3`, the click callback from
                    // `captured4` and the built inline content map.
                    RichText.text(
                        captured2 as RichTextContent,
                        captured3 as P1.g_2,
                        null,
                        captured4 as (Any?) -> Unit,
                        contents,
                        composer,
                        0,
                        2
                    )
                }
            }

            6 -> {
                // `p1` is the loaded flag. It takes part in the dirty-bit check, so a change in it
                // forces the body to run.
                val isLoaded = p1 as Boolean
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(isLoaded)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillElement = androidx.compose.foundation.layout.e_2.b
                    val style = captured1 as ProgressStyle
                    // The box is sized from `style.containerSize`, and its content is centered by
                    // the measure policy.
                    val modifier = androidx.compose.foundation.layout.e_2.p(fillElement, style.containerSize)
                    val measurePolicy = v0.r_2.d(Alignment.Center, false)
                    // Inline layout node emission
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = E1.l.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    T0.v_2.F(composer, measurePolicy, E1.l.f)
                    T0.v_2.F(composer, localMap, E1.l.e)
                    val setKeyHash = E1.l.g
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    T0.v_2.F(composer, materialized, E1.l.d)
                    // The two outcomes use different group keys, so switching between loaded and
                    // idle replaces the subtree instead of reusing slots.
                    if (isLoaded) {
                        composer.startReplaceGroup(-976571216)
                        // Reading `progress.value` subscribes this scope, so progress updates
                        // recompose it.
                        val progress = (captured2 as TransferState).progress.value
                        composer.startReplaceGroup(-724235101)
                        val onPick = captured3 as (Any?) -> Unit
                        val pickChanged = composer.changed(onPick)
                        val picked = captured4 as MutableState<*>
                        // The click action is keyed on `onPick` and the `picked` state, and a
                        // `PickAction` is rebuilt when either changes.
                        val shouldUpdate = pickChanged or composer.changed(picked)
                        var onClick = composer.rememberedValue()
                        if (shouldUpdate || onClick === Composer.Empty) {
                            onClick = PickAction(onPick, picked, 6)
                            composer.updateRememberedValue(onClick)
                        }
                        val onProgressClick = onClick as () -> Unit
                        composer.endReplaceGroup()
                        ProgressViews.progress(progress, style.loadedContent, onProgressClick, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-976387944)
                        ProgressViews.idle(style.idleContent, composer, 0)
                        composer.endReplaceGroup()
                    }
                    // Closes the centered box node on both paths.
                    composer.endNode()
                }
            }

            7 -> {
                val innerPadding = p1 as v0.m0_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((captured1 as PagedItems).itemCount() == 0) {
                    composer.startReplaceGroup(2106680684)
                    FavoritesComposables.emptyState(androidx.compose.foundation.layout.d_2.f(Modifier, innerPadding), composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(2106770584)
                    // The same inner padding is applied here as in the empty state, so both
                    // layouts line up with the scaffold.
                    val modifier = androidx.compose.foundation.layout.d_2.f(Modifier, innerPadding)
                    val config = captured3 as SessionConfig
                    val items = captured1 as PagedItems
                    // `captured1` is cast to `PagedItems` twice, once for the count and once for
                    // the list, and both casts refer to the same object. The call uses flag 4608.
                    FavoritesComposables.favoritesList(
                        modifier,
                        captured2 as FavoritesViewState,
                        config,
                        items,
                        captured4 as (Any?) -> Unit,
                        composer,
                        4608
                    )
                    composer.endReplaceGroup()
                }
            }

            8 -> {
                val visibilityScope = p1 as ui.compose.B_2
                val composer = p2 as Composer
                val activity = captured1 as MediaGalleryPreviewActivity
                composer.startReplaceGroup(-978029087)
                // The current user is gathered as state from the activity's source, so a user
                // change recomposes this body.
                val currentUser = T0.v_2.m(activity.z().f, composer)
                val connectionState = activity.z().t()
                composer.startReplaceGroup(1787698992)
                // The connection check is a derived state, rebuilt only when the observed
                // connection state value changes. Reading `isConnected.value` then tracks the
                // check.
                val stateChanged = composer.changed(connectionState)
                var remembered = composer.rememberedValue()
                if (stateChanged || remembered === Composer.Empty) {
                    remembered = derivedStateOf(ConnectionCheck(activity, 6))
                    composer.updateRememberedValue(remembered)
                }
                val isConnected = remembered as State<Boolean>
                composer.endReplaceGroup()
                val saveColor: Long
                // The save option's color is one theme color when connected and another when
                // offline; both branches use separate groups.
                if (isConnected.value) {
                    composer.startReplaceGroup(-415649352)
                    saveColor = (composer.consume(Nn.i_2.a) as Nn.A_2).a
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-415579168)
                    saveColor = (composer.consume(Nn.i_2.a) as Nn.A_2).d
                    composer.endReplaceGroup()
                }
                val replyTitle = ComposeResources.string(composer, 2132018335)
                val colorsLocal = Nn.i_2.a
                val replyTextColor = (composer.consume(colorsLocal) as Nn.A_2).a
                val replyIcon = he.e_2.f0(2131231464, composer, 0)
                val replyIconColor = (composer.consume(colorsLocal) as Nn.A_2).a
                val message = captured2 as Message
                // The reply and show-in-chat options are always enabled. The save option, built
                // below, is enabled only while connected.
                val replyOption = an.d_2(replyTitle, replyTextColor, replyIcon, replyIconColor, an.g_2(message), true)
                val showInChatTitle = ComposeResources.string(composer, 2132018338)
                val showInChatTextColor = (composer.consume(colorsLocal) as Nn.A_2).a
                val showInChatIcon = he.e_2.f0(2131231469, composer, 0)
                val showInChatIconColor = (composer.consume(colorsLocal) as Nn.A_2).a
                val showInChatOption = an.d_2(showInChatTitle, showInChatTextColor, showInChatIcon, showInChatIconColor, an.i_2(message), true)
                val saveTitle = ComposeResources.string(composer, 2132018336)
                val saveIcon = he.e_2.f0(2131231395, composer, 0)
                val saveOption = an.d_2(saveTitle, saveColor, saveIcon, saveColor, an.h_2(message), isConnected.value)
                // The list starts with three options in a fixed order: reply, show in chat, save.
                // Delete is appended last only for the sender.
                val options = arrayListOf(replyOption, showInChatOption, saveOption)
                val userId = message.user.id
                val user = currentUser.value as User?
                if (userId == user?.id) {
                    val deleteColor: Long
                    // The delete color reads the connection state again and checks for
                    // `ConnectionState.Connected`, while the delete option's enabled flag uses
                    // `isConnected`.
                    if (activity.z().t() is ConnectionState.Connected) {
                        composer.startReplaceGroup(-413986667)
                        deleteColor = (composer.consume(colorsLocal) as Nn.A_2).m
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-413913352)
                        deleteColor = (composer.consume(colorsLocal) as Nn.A_2).d
                        composer.endReplaceGroup()
                    }
                    val deleteTitle = ComposeResources.string(composer, 2132018331)
                    val deleteIcon = he.e_2.f0(2131231393, composer, 0)
                    options.add(an.d_2(deleteTitle, deleteColor, deleteIcon, deleteColor, an.a_2(message), isConnected.value))
                }
                composer.endReplaceGroup()
                // The enter and exit animations are attached through the visibility scope, and the
                // resulting modifier is passed to the activity's option view.
                val modifier = visibilityScope.a(
                    Modifier,
                    androidx.compose.animation.c_2.n(3, null),
                    androidx.compose.animation.c_2.q(null, null, 3)
                )
                val mediaItems = captured4 as ArrayList<*>
                // Gets the options, `captured3` and the captured media list, with flag 0.
                activity.q(options, captured3 as A0.e_2, mediaItems, modifier, composer, 0)
            }

            9 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val onFirstAction = captured3 as () -> Unit
                    val onSecondAction = captured4 as () -> Unit
                    (captured1 as MediaPreviewActivity).h(captured2 as String, onFirstAction, onSecondAction, composer, 0)
                }
            }

            10 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The dismiss action is keyed on the scope, the sheet state and `onDismiss`,
                    // and a `SheetDismissAction` is rebuilt when any of them changes.
                    composer.startReplaceGroup(551558336)
                    val coroutineScope = captured2 as CoroutineScope
                    val scopeChanged = composer.changedInstance(coroutineScope)
                    val sheetState = captured3 as SheetState
                    val sheetChanged = scopeChanged or composer.changed(sheetState)
                    val onDismiss = captured4 as () -> Unit
                    val shouldUpdate = sheetChanged or composer.changed(onDismiss)
                    var dismissSheet = composer.rememberedValue()
                    if (shouldUpdate || dismissSheet === Composer.Empty) {
                        dismissSheet = SheetDismissAction(coroutineScope, sheetState, onDismiss, 2)
                        composer.updateRememberedValue(dismissSheet)
                    }
                    val onDismissSheet = dismissSheet as () -> Unit
                    composer.endReplaceGroup()
                    // `captured1` is the sheet's primary action; the remembered dismiss action is
                    // passed as the dismiss callback, with flag 54.
                    OptionsSheets.options(false, false, captured1 as () -> Unit, onDismissSheet, composer, 54)
                }
            }

            11 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val callbacks = captured4 as PersonalityCallbacks
                    // Passes the captured list, navigator, custom actions and callbacks straight
                    // through, with no remembered state.
                    PersonalityLists.customSection(
                        captured1 as List<*>,
                        captured2 as PersonalityNavigator,
                        captured3 as CustomPersonalityActions,
                        callbacks,
                        composer,
                        0
                    )
                }
            }

            12 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewState = captured1 as PersonalitiesViewState
                    // Personalities and their position setting both come from the same view state,
                    // so they stay consistent within one composition.
                    val personalities = viewState.personalities
                    // Only `onSelect` is taken from the callbacks object; creation uses the
                    // separate `captured4` callback.
                    val onSelect = (captured3 as PersonalityCallbacks).onSelect
                    val onCreate = captured4 as (Any?) -> Unit
                    PersonalityLists.personalitySection(
                        personalities,
                        viewState.addLannoTorPosition,
                        captured2 as PersonalityNavigator,
                        onSelect,
                        onCreate,
                        composer,
                        0
                    )
                }
            }

            13 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading the state value subscribes this scope, so a user change rebuilds the
                    // menu. A null user is passed through as null.
                    val user = (captured4 as MutableState<*>).value as User?
                    composer.startReplaceGroup(-542149290)
                    val channelActions = captured2 as ChannelActionsHandler
                    // The option callback is keyed on the actions handler's identity and
                    // `onAction`.
                    val actionsChanged = composer.changedInstance(channelActions)
                    val onAction = captured3 as (Any?) -> Unit
                    val shouldUpdate = actionsChanged or composer.changed(onAction)
                    var onOptionClick = composer.rememberedValue()
                    if (shouldUpdate || onOptionClick === Composer.Empty) {
                        onOptionClick = ChannelOptionCallback(channelActions, onAction)
                        composer.updateRememberedValue(onOptionClick)
                    }
                    val onOptionSelected = onOptionClick as (Any?) -> Unit
                    composer.endReplaceGroup()
                    ChannelMenus.selectedChannelMenu(captured1 as Channel, user, onOptionSelected, composer, 0)
                }
            }

            14 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val handler = captured3 as CardHandler
                    val onAction = captured4 as (Any?) -> Unit
                    val item = captured1 as CardItem
                    val context = captured2 as Context
                    // Only the content slot carries data: a keyed `CardBody` built from the item,
                    // context, handler and action callback. Every other argument is a fixed
                    // literal.
                    Nn.i_2.a(
                        false, false, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, false, null, false, null, null, null, null, null, null,
                        null, null, null, null,
                        b1.f_2.c(-1737658695, CardBody(item, context, handler, onAction, 1), composer), composer, 0, 805306368,
                        Int.MAX_VALUE, 262143
                    )
                }
            }

            else -> {
                val composer = p2 as Composer
                // The poll is read from the holder once per run. It is also used as a key for the
                // answer action below.
                val poll = (captured1 as PollHolder).poll
                composer.startReplaceGroup(1335426262)
                val onDismiss = captured2 as () -> Unit
                val dismissChanged = composer.changed(onDismiss)
                var backAction = composer.rememberedValue()
                // The back action is keyed on `onDismiss`, so a new dismiss callback rebuilds the
                // `DismissCallback`.
                if (dismissChanged || backAction === Composer.Empty) {
                    backAction = DismissCallback(23, onDismiss)
                    composer.updateRememberedValue(backAction)
                }
                val onBack = backAction as () -> Unit
                composer.endReplaceGroup()
                // The back handler is registered before the answer list, so a back press invokes
                // the remembered dismiss callback.
                SheetBackHandler.handle(false, onBack, composer, 0, 1)
                // Fills the whole size and sets the background from a theme color.
                val modifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.e_2.c(Modifier, 1.0f),
                    (composer.consume(Nn.i_2.a) as Nn.A_2).g,
                    m1.m.a
                )
                composer.startReplaceGroup(1335434901)
                // The keys include the constant `false`, which never changes. The action is
                // rebuilt when `onDismiss`, the poll or the answer changes; `selectedState` is
                // captured but is not a key.
                val inputsChanged = composer.changed(onDismiss) or composer.changed(poll) or composer.changed(false)
                val answer = captured3 as Answer
                val shouldUpdate = inputsChanged or composer.changed(answer)
                var answerAction = composer.rememberedValue()
                if (shouldUpdate || answerAction === Composer.Empty) {
                    val selectedState = captured4 as MutableState<*>
                    answerAction = PollAnswerAction(17, poll, onDismiss, selectedState, answer)
                    composer.updateRememberedValue(answerAction)
                }
                val onAnswer = answerAction as (Any?) -> Unit
                composer.endReplaceGroup()
                // Gets the modifier and the remembered answer callback, with flags 0 and 254.
                PollViews.answerList(modifier, null, null, false, null, null, null, false, onAnswer, composer, 0, 254)
            }
        }
        // The single return after the `when` gives `Unit` for every kind, matching the `Any`
        // result type of the interface.
        return Unit
    }
}
