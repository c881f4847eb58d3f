/*
 * Renders list items, pager pages, chat input pieces, attachment and media views, wizard screens
 * and message rows from one ComposeFunction4. Its invoke picks one of eighteen branches, cases 0
 * through 16 plus a fallback, by caseIndex. Each branch casts p1 to p4 to its own scope or item,
 * index or state, composer and Int flags, and casts firstCapture and secondCapture to the state
 * and callbacks it expects, so captures of the wrong shape fail at the cast. Most branches derive
 * dirty bits from the flags, call R() instead of drawing when those bits match a fixed pattern and
 * B() is true, and otherwise call one render function with repacked flags. Callbacks built inside
 * a branch are read back with L() and rebuilt and stored with i0 only when an input check reports
 * a change or the shared empty marker comes back.
 */
package app.onboarding

import app.actions.BoundCallback
import app.actions.ForwardingCallback
import app.attachments.actions.AttachmentActions
import app.attachments.state.AttachmentState
import app.avatar.AvatarDefaults
import app.avatar.ScaleLayer
import app.avatar.model.AvatarOption
import app.channels.ChannelItems
import app.channels.state.ChannelItemState
import app.chat.content.TextContent
import app.chat.input.InputDefaults
import app.chat.input.MessageInput
import app.chat.messages.MessageContent
import app.chat.theme.ChatDimens
import app.chat.theme.ChatThemeLocals
import app.chat.theme.InputFactory
import app.components.AttachmentList
import app.components.Dialogs
import app.components.MediaContent
import app.components.MediaItems
import app.feed.FeedEntry
import app.functions.ComposeFunction4
import app.functions.MediaItemClickHandler
import app.functions.MediaStateHandler
import app.image.ErrorMessages
import app.items.MessageItems
import app.items.StyleItems
import app.messagecomposer.input.ComposerState
import app.messagecomposer.items.MessageItemState
import app.navigation.NavigationScreens
import app.profile.IntentChips
import app.screens.ScreenContent
import app.settings.state.SettingsViewState
import app.settings.ui.SettingsRows
import user.profile.ProfileViewState
import app.styles.StyleListState
import app.text.LabelConfig
import app.text.LabelSpec
import app.text.Labels
import app.ui.colors.AppTheme
import app.ui.dimens.CornerRadius
import app.ui.dimens.IconSize
import app.ui.dimens.Spacing
import app.ui.image.RemoteImages
import app.ui.modifier.Modifiers
import app.wizard.WizardState
import app.wizard.actions.SkipAction
import app.wizard.avatar.AvatarPage
import app.wizard.info.InfoSheets
import app.wizard.intro.FirstPage
import app.wizard.name.ProfileNamePage
import app.wizard.navigation.NavigationPage
import app.wizard.outro.ThirdPage
import app.wizard.style.StylePages
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt
import io.getstream.chat.android.models.User

/**
 * Dispatches the composable lambdas of several screens by case index,
 * each case using the two captured values in its own way.
 */
class ComposeLambdaDispatcher(
    val caseIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : ComposeFunction4 {

    /**
     * Builds the case-1 dispatcher with the arguments swapped on the way in: onAttachmentRemoved
     * lands in firstCapture and onInputChanged in secondCapture. Case 1 reads them back in that
     * order, so changing only one side would hand each callback to the other's parameter.
     */
    constructor(onInputChanged: Function1<*, *>, onAttachmentRemoved: Function1<*, *>) :
        this(1, onAttachmentRemoved, onInputChanged) {
        val label = InputDefaults.label
    }

    /**
     * p3 is always cast to the composer type and p4 is always read as an Int in every branch. The
     * meaning of p1 and p2 varies: they can be a scope, an index, an item, a count or a state
     * object.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // This object marks that nothing is stored yet. Wherever a branch reads a cached callback
        // with L() and gets back this same instance, a new callback is built and stored with i0.
        val empty = T0.j_2.a
        val secondValue = secondCapture
        val firstValue = firstCapture
        // Any caseIndex outside 0 to 16, negatives included, falls through to the reaction-item
        // fallback at the end rather than failing.
        when (caseIndex) {
            0 -> {
                val items = p1 as y0.k_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T0.k_2
                var flags = (p4 as Number).toInt()
                // Records 32 when e(index) reports a change and 16 otherwise, but only when the
                // caller left the 0x30 field empty. If the caller already set either bit, that
                // value is kept.
                if ((flags and 0x30) == 0) {
                    flags = flags or if ((composer as T0.o_2).e(index)) 32 else 16
                }
                // Skips only when the masked value is 0x90 and B() is true. For incoming flags
                // 0x80 with e(index) false, 0x80 or 16 gives 0x90 and the item is skipped. With
                // e(index) true, the value 0xA0 masks to 0x80 and the item is drawn. A set 0x01
                // bit always forces drawing.
                if ((flags and 0x91) == 144 && (composer as T0.o_2).B()) {
                    composer.R()
                } else {
                    // firstCapture holds the list state and secondCapture the selection callback.
                    // An item counts as selected when its position equals state.selectedIndex, and
                    // that one flag drives both the border and the check mark below.
                    val state = firstValue as ChatListState
                    val selected = index == state.selectedIndex
                    val modifierCompanion = f1.o_2.a
                    val measurePolicy = v0.r_2.d(f1.c_2.a, false)
                    val composerImpl = composer as T0.o_2
                    // keyHash is read before b0 runs and is compared again below to decide whether
                    // the key-hash step has to run.
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = f1.s_2.c(composer, modifierCompanion)
                    val constructor = E1.l.b
                    // The order here is fixed. b0 runs first, then l(constructor) when O is true
                    // or l0 otherwise, then the F calls for measure policy, local map and modifier
                    // with the key-hash step between them. The p(true) at the end of the branch
                    // closes this sequence.
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    T0.v_2.F(composer, measurePolicy, E1.l.f)
                    T0.v_2.F(composer, localMap, E1.l.e)
                    val setKeyHash = E1.l.g
                    // The key-hash step runs when O is true or when the value read by L() differs
                    // from the boxed keyHash. Otherwise it is left out.
                    if (composerImpl.O || composerImpl.L() != Integer.valueOf(keyHash)) {
                        androidx.datastore.preferences.protobuf.d_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    T0.v_2.F(composer, materialized, E1.l.d)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The image modifier is built in layers. It starts from the companion passed
                    // through e_2.c with 1.0f, is clipped with CornerRadius.X4, gets the selection
                    // border, and then becomes clickable.
                    val fillWidth = androidx.compose.foundation.layout.e_2.c(modifierCompanion, 1.0f)
                    val cornerRadius = CornerRadius.X4.value
                    val clipped = Modifiers.clip(fillWidth, D0.f_2.a(cornerRadius))
                    // Selected items get width 2f and the theme's primary color. All others get 0f
                    // and m1.q_2.g, so the same call builds the border in both states.
                    val borderWidth = if (selected) 2f else 0f
                    // Each X call in invoke is followed by exactly one p(false) on the same path.
                    // Here the pair encloses only the theme color lookup, which runs only for the
                    // selected item.
                    composerImpl.X(1382950340)
                    val borderColor = if (selected) AppTheme.colors(composer).primary.color else m1.q_2.g
                    composerImpl.p(false)
                    val bordered = Ah.P_2.q(clipped, borderWidth, borderColor, D0.f_2.a(cornerRadius))
                    composerImpl.X(1382957305)
                    val onSelect = secondValue as Function1<*, *>
                    // The click action is rebuilt when g(onSelect) reports a change or when the
                    // 0x70 field equals 32. That 32 is set above when e(index) was true, or passed
                    // in by the caller, so an action is not reused across a changed position.
                    val invalid = composerImpl.g(onSelect) or ((flags and 0x70) == 32)
                    var action = composerImpl.L()
                    if (invalid || action === empty) {
                        // SelectIndexAction receives the callback, this item's index and 0.
                        // Storing it with i0 lets later passes reuse it until one of the checks
                        // fires.
                        action = SelectIndexAction(onSelect, index, 0)
                        composerImpl.i0(action)
                    }
                    val onClick = action as Function0<*>
                    composerImpl.p(false)
                    val clickable = Modifiers.clickable(bordered, false, onClick, composer, 0, 3)
                    // index must be a valid position in state.imageUrls; a position past its end
                    // throws IndexOutOfBoundsException here.
                    RemoteImages.remoteImage(state.imageUrls[index], null, clickable, null, composer, 48, 6, 1016)
                    // This pair opens whether or not the item is selected and closes after the if,
                    // so both paths make the same X and p(false) calls.
                    composerImpl.X(1382973684)
                    if (selected) {
                        // Check mark drawn in the top end corner of the selected item
                        val checkPadding = Spacing.X8.value
                        // The check-mark box gets Spacing.X8 on two sides, with 0.0f on the other
                        // two, and is then sized to IconSize.X24. boxScope.a aligns it with
                        // f1.c_2.c inside the item.
                        val checkModifier = androidx.compose.foundation.layout.e_2.l(
                            androidx.compose.foundation.layout.d_2.k(modifierCompanion, 0.0f, checkPadding, checkPadding, 0.0f, 9),
                            IconSize.X24.value,
                        )
                        val tint = m1.q_2.d
                        val outlineColor = m1.q_2.b(tint, 0.5f)
                        val circle = D0.f_2.a
                        val iconModifier = boxScope.a(
                            androidx.compose.foundation.layout.d_2.g(
                                androidx.compose.foundation.a_2.b(
                                    Ah.P_2.q(checkModifier, 1f, outlineColor, circle),
                                    AppTheme.colors(composer).surface.color,
                                    circle,
                                ),
                                Spacing.X4.value,
                            ),
                            f1.c_2.c,
                        )
                        Q0.M0_2.a(he.e_2.f0(2131231037, composer, 0), null, iconModifier, tint, composer, 3120, 0)
                    }
                    composerImpl.p(false)
                    // Closes the sequence begun by b0, after the check-mark pair has closed, so it
                    // must remain the last composer call in this branch.
                    composerImpl.p(true)
                }
                return Unit
            }
            1 -> {
                val rowScope = p1 as v0.w0_2
                val composerState = p2 as ComposerState
                val composer = p3 as T0.k_2
                val flags = (p4 as Number).toInt()
                // Fills the 0x0e field with 4 or 2 from g(rowScope), and only when the caller left
                // that field empty. The state's 0x70 field is filled the same way just below.
                var dirty = if ((flags and 6) == 0) flags or (if ((composer as T0.o_2).g(rowScope)) 4 else 2) else flags
                if ((flags and 0x30) == 0) {
                    // When the caller set bit 0x40, the state is checked with i instead of g. Both
                    // checks still map to 32 for changed and 16 for unchanged.
                    dirty = dirty or if (if ((flags and 0x40) == 0) (composer as T0.o_2).g(composerState) else (composer as T0.o_2).i(composerState)) 32 else 16
                }
                // Mask 0x93 with target 0x92 needs 0x02 and 0x10 (both fields unchanged) plus
                // 0x80, with 0x01 clear. For example, dirty 0x92 skips when B() is true, while
                // 0xA2 draws.
                if ((dirty and 0x93) == 146 && (composer as T0.o_2).B()) {
                    composer.R()
                } else {
                    val factoryLocal = ChatThemeLocals.LocalInputFactory
                    (composer as T0.o_2).k(factoryLocal) as InputFactory
                    // Keeps the scope field (0x0e) and the state field (0x70) and forces 0x40. For
                    // dirty 0x24 this gives 0x20 or 0x04 or 0x40 = 0x64.
                    val forwardedFlags = (dirty and 0x70) or ((dirty and 0xe) or 0x40)
                    val label = InputDefaults.label
                    val onInputChanged = secondValue as Function1<*, *>
                    val onAttachmentRemoved = firstValue as Function1<*, *>
                    val composerImpl = composer as T0.o_2
                    composerImpl.X(2034765855)
                    val animated = androidx.compose.animation.b_2.a(f1.o_2.a)
                    val shifted = forwardedFlags shl 3
                    // The final argument shifts the packed fields three bits up and adds 0x200.
                    // Tracing forwardedFlags 0x64: shifted is 0x320, whose 0x380 part is 0x300,
                    // plus (0x64 and 0xe) or 0x200 = 0x204. The other masks give 0, so the callee
                    // gets 0x304.
                    MessageInput.inputField(
                        rowScope,
                        animated,
                        composerState,
                        onInputChanged,
                        onAttachmentRemoved,
                        label,
                        composerImpl,
                        (shifted and 0x70000) or ((shifted and 0x380) or ((forwardedFlags and 0xe) or 0x200) or (shifted and 0x1c00) or (0xe000 and shifted)),
                    )
                    composerImpl.p(false)
                }
                return Unit
            }
            2 -> {
                val rowScope = p1 as v0.w0_2
                val item = p2 as MessageItemState
                val composer = p3 as T0.k_2
                var flags = (p4 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as T0.o_2).g(rowScope)) 4 else 2
                }
                // Only the scope field is derived here. Mask 0x83 with target 0x82 needs 0x02,
                // meaning g(rowScope) saw no change, plus 0x80, with 0x01 clear.
                if ((flags and 0x83) == 130 && (composer as T0.o_2).B()) {
                    composer.R()
                } else {
                    val factoryLocal = ChatThemeLocals.LocalInputFactory
                    val composerImpl = composer as T0.o_2
                    composerImpl.k(factoryLocal) as InputFactory
                    // messageButton receives the MessageItemState captured in firstCapture and the
                    // Function0 held in secondCapture as its callback.
                    val messageItem = firstValue as MessageItemState
                    composerImpl.X(14220832)
                    // The infix chain evaluates left to right and reduces to (flags and 0xe) or
                    // 0x40. For example, flags 0x06 gives 0x46, so only the scope field and the
                    // fixed 0x40 bit reach the callee.
                    MessageContent.messageButton(
                        rowScope,
                        messageItem,
                        secondValue as Function0<*>,
                        composerImpl,
                        ((flags and 0xe) or 0x40) and 0xe or 0x40,
                    )
                    composerImpl.p(false)
                }
                return Unit
            }
            3 -> {
                val items = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T0.k_2
                val flags = (p4 as Number).toInt()
                // Uses the same test as case 0, written inline. The 0x30 field is filled from
                // e(index) only when empty, and the item is skipped when the result masked with
                // 0x91 is 0x90 and B() is true.
                if (((if ((flags and 0x30) == 0) flags or (if ((composer as T0.o_2).e(index)) 32 else 16) else flags) and 0x91) == 144 &&
                    (composer as T0.o_2).B()
                ) {
                    composer.R()
                } else {
                    val state = firstValue as ProfileViewState
                    // index must be within state.intents. A chip counts as selected when its id
                    // equals selectedIntentId, so entries sharing that id would all show as
                    // selected.
                    val entry = state.intents[index]
                    val label = entry.label
                    val selected = entry.id == state.selectedIntentId
                    val composerImpl = composer as T0.o_2
                    composerImpl.X(-263722951)
                    val onSelect = secondValue as Function1<*, *>
                    // Here the cache also depends on the entry itself through i(entry). The bound
                    // callback is rebuilt when onSelect or the entry changes, or when nothing was
                    // stored yet.
                    val invalid = composerImpl.g(onSelect) or composerImpl.i(entry)
                    var callback = composerImpl.L()
                    if (invalid || callback === empty) {
                        // BoundCallback is built from 28, the selection callback and this entry,
                        // and becomes the chip's click handler.
                        callback = BoundCallback(28, onSelect, entry)
                        composerImpl.i0(callback)
                    }
                    val onClick = callback as Function1<*, *>
                    composerImpl.p(false)
                    IntentChips.intentItem(null, label, selected, null, onClick, composerImpl, 0)
                }
                return Unit
            }
            4 -> {
                val pagerScope = p1 as A0.L_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T0.k_2
                (p4 as Number).toInt()
                // The position returned by j() on firstCapture is compared with this page index.
                // secondCapture must be an ArrayList of AvatarOption with an element for every
                // page index passed in.
                val selected = index == (firstValue as A0.e_2).j()
                // The selected page gets a target of 1.3f and every other page 0.9f. The target
                // goes to m0.i_2.b with the label "avatar scale", and its returned value is read
                // as the Float given to the layer.
                val scale = (m0.i_2.b(if (selected) 1.3f else 0.9f, null, "avatar scale", null, composer, 3072, 22).value as Number).toFloat()
                val modifierCompanion = f1.o_2.a
                val borderSpacing = Spacing.X2
                val surface = AppTheme.colors(composer).surface
                val circle = D0.f_2.a
                val selectedBorder = Ah.P_2.q(modifierCompanion, borderSpacing.value, surface.color, circle)
                val composerImpl = composer as T0.o_2
                composerImpl.X(1658587257)
                // ScaleLayer is rebuilt only when d(scale) reports a change or nothing was stored.
                // While the scale stays the same, one layer block is reused.
                val changed = composerImpl.d(scale)
                var layerBlock = composerImpl.L()
                if (changed || layerBlock === empty) {
                    layerBlock = ScaleLayer(scale)
                    composerImpl.i0(layerBlock)
                }
                val onLayer = layerBlock as Function1<*, *>
                composerImpl.p(false)
                // The chain applies the layer block, sizes to AvatarDefaults.size, clips to circle
                // and passes 1.0f and false to a_2.a. H then appends the Spacing.X2
                // surface-colored border on the selected page only, and the plain companion on all
                // others.
                val avatarModifier = androidx.compose.foundation.layout.a_2.a(
                    Modifiers.clip(
                        androidx.compose.foundation.layout.e_2.l(
                            androidx.compose.ui.graphics.a_2.a(modifierCompanion, onLayer),
                            AvatarDefaults.size,
                        ),
                        circle,
                    ),
                    1.0f,
                    false,
                ).H(if (selected) selectedBorder else modifierCompanion)
                val crop = C1.s_2.a
                RemoteImages.remoteImage(
                    ((secondValue as ArrayList<*>)[index] as AvatarOption).imageUrl,
                    null,
                    avatarModifier,
                    crop,
                    composerImpl,
                    1572912,
                    0,
                    1976,
                )
                return Unit
            }
            5 -> {
                val items = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T0.k_2
                val flags = (p4 as Number).toInt()
                // Uses the same skip test as cases 0, 3, 13 and 15. The 0x30 field comes from
                // e(index) when the caller left it empty.
                if (((if ((flags and 0x30) == 0) flags or (if ((composer as T0.o_2).e(index)) 32 else 16) else flags) and 0x91) == 144 &&
                    (composer as T0.o_2).B()
                ) {
                    composer.R()
                } else {
                    val state = firstValue as SettingsViewState
                    val item = state.items[index]
                    val onClick = secondValue as Function1<*, *>
                    // Each row gets its own item, the shared state.title and the callback from
                    // secondCapture. index must be within state.items.
                    SettingsRows.settingsItem(item, state.title, onClick, composer, 0)
                }
                return Unit
            }
            6 -> {
                val inlineScope = p1 as c2.c_2
                val text = p2 as String
                val composer = p3 as T0.k_2
                val flags = (p4 as Number).toInt()
                // Derives no dirty bits and tests only the caller's flags. It skips when 0x80 is
                // set, 0x01 is clear and B() is true.
                if ((flags and 0x81) == 128 && (composer as T0.o_2).B()) {
                    composer.R()
                } else {
                    // The displayed text comes from secondCapture's TextContent.text, and the
                    // LabelSpec comes from firstCapture. Both are handed to b_2.g with 0 flags.
                    val content = (secondValue as TextContent).text
                    android.support.v4.media.session.b_2.g(firstValue as LabelSpec, content, composer, 0)
                }
                return Unit
            }
            7 -> {
                val pagerScope = p1 as A0.L_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T0.k_2
                (p4 as Number).toInt()
                // The WizardScreen at this page index is looked up in state.screens. Its ordinal,
                // not the page index, chooses what to draw, so reordering state.screens reorders
                // pages, and reordering the WizardScreen entries changes which page each ordinal
                // shows.
                val state = firstValue as WizardState
                val screen: WizardScreen = state.screens[index]
                val ordinal = screen.ordinal
                val onNext = secondValue as Function1<*, *>
                // Ordinals map as follows: 0 profile name, 1 skip dialog, 2 avatar action, 3 name
                // field, 4 first page, 5 b_2.j, 6 third page, 7 navigation, 9 info sheet and 10
                // style. Any ordinal above 10 throws the value built by d_2.w.
                when (ordinal) {
                    0 -> {
                        val composerImpl = composer as T0.o_2
                        composerImpl.X(-758190165)
                        ProfileNamePage.profileName(composerImpl, 0)
                        composerImpl.p(false)
                    }
                    1 -> {
                        val composerImpl = composer as T0.o_2
                        composerImpl.X(-758187939)
                        composerImpl.X(-758186482)
                        // The skip action is rebuilt only when g(onNext) reports a change or
                        // nothing was stored yet. SkipAction is built from 6 and onNext.
                        val changed = composerImpl.g(onNext)
                        var skip = composerImpl.L()
                        if (changed || skip === empty) {
                            skip = SkipAction(6, onNext)
                            composerImpl.i0(skip)
                        }
                        val onSkip = skip as Function0<*>
                        composerImpl.p(false)
                        // The inner X and p(false) pair around the cache has already closed before
                        // skipDialog runs. The outer pair closes right after it, with false and
                        // the cached skip action passed in.
                        Dialogs.skipDialog(false, onSkip, composerImpl, 6)
                        composerImpl.p(false)
                    }
                    4 -> {
                        val composerImpl = composer as T0.o_2
                        composerImpl.X(-758182421)
                        FirstPage.pageContent(composerImpl, 0)
                        composerImpl.p(false)
                    }
                    5 -> {
                        val composerImpl = composer as T0.o_2
                        composerImpl.X(-758180469)
                        android.support.v4.media.session.b_2.j(composerImpl, 0)
                        composerImpl.p(false)
                    }
                    6 -> {
                        val composerImpl = composer as T0.o_2
                        composerImpl.X(-758178550)
                        ThirdPage.pageContentThree(composerImpl, 0)
                        composerImpl.p(false)
                    }
                    8 -> {
                        val composerImpl = composer as T0.o_2
                        composerImpl.X(-758176706)
                        composerImpl.p(false)
                        val defaultMessage = ErrorMessages.defaultMessage
                    }
                    9 -> {
                        val composerImpl = composer as T0.o_2
                        composerImpl.X(-758175190)
                        InfoSheets.infoSheet(composerImpl, 0)
                        composerImpl.p(false)
                    }
                    10 -> {
                        val composerImpl = composer as T0.o_2
                        composerImpl.X(-758173217)
                        // The style page receives state.selectedStyle from the same WizardState
                        // that supplies the screen list.
                        StylePages.style(state.selectedStyle, composerImpl, 0)
                        composerImpl.p(false)
                    }
                    3 -> {
                        val composerImpl = composer as T0.o_2
                        composerImpl.X(-758170777)
                        StylePages.nameField(composerImpl, 0)
                        composerImpl.p(false)
                    }
                    2 -> {
                        val composerImpl = composer as T0.o_2
                        composerImpl.X(-758168627)
                        AvatarPage.avatarAction(composerImpl, 0)
                        composerImpl.p(false)
                    }
                    7 -> {
                        val composerImpl = composer as T0.o_2
                        composerImpl.X(-758166474)
                        composerImpl.X(-758164721)
                        val changed = composerImpl.g(onNext)
                        var forward = composerImpl.L()
                        if (changed || forward === empty) {
                            // ForwardingCallback is built from 23 and onNext and is cached exactly
                            // like the skip action for ordinal 1.
                            forward = ForwardingCallback(23, onNext)
                            composerImpl.i0(forward)
                        }
                        val lambda = forward as Function1<*, *>
                        composerImpl.p(false)
                        NavigationPage.navigation(lambda, composerImpl, 0)
                        composerImpl.p(false)
                    }
                    else -> throw androidx.datastore.preferences.protobuf.d_2.w(-758190892, composer as T0.o_2, false)
                }
                return Unit
            }
            8 -> {
                val index = (p1 as Number).toInt()
                val count = (p2 as Number).toInt()
                val composer = p3 as T0.k_2
                val flags = (p4 as Number).toInt()
                // Fills two fields, each only when the caller left it empty: 4 or 2 from e(index),
                // and 32 or 16 from e(count). A masked value of 0x92 means both are unchanged,
                // with 0x80 set and 0x01 clear.
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as T0.o_2).e(index)) 4 else 2) else flags
                if (((if ((flags and 0x30) == 0) dirty or (if ((composer as T0.o_2).e(count)) 32 else 16) else dirty) and 0x93) == 146 &&
                    (composer as T0.o_2).B()
                ) {
                    composer.R()
                } else {
                    val functions = secondValue as Array<Function1<Int, String>>
                    // Picks a formatter by cycling through the array with the index. With three
                    // functions, index 4 uses functions[1] and index 5 uses functions[2], each
                    // called with count. An empty array makes the remainder throw
                    // ArithmeticException, and a negative index gives a negative remainder and an
                    // out-of-bounds access.
                    val text = functions[index % functions.size].invoke(count)
                    Labels.textLabel(firstValue as LabelSpec, text, null, null, 0, false, 0, composer, 0)
                }
                return Unit
            }
            9 -> {
                val animatedScope = p1 as l0.k_2
                val backStackEntry = p2 as x4.m
                val composer = p3 as T0.k_2
                val flags = (p4 as Number).toInt()
                // This branch has no skip test, so every call draws. The caller's 0x70 field
                // passes through and 0x6d80 is added; for example, flags 0x30 gives 0x6db0.
                val content = secondValue as ScreenContent
                NavigationScreens.backStackEntry(
                    firstValue as x4.q_2,
                    backStackEntry,
                    null,
                    false,
                    true,
                    content,
                    composer,
                    (flags and 0x70) or 0x6d80,
                )
                return Unit
            }
            10 -> {
                val modifier = p1 as f1.r_2
                val attachmentState = p2 as AttachmentState
                val composer = p3 as T0.k_2
                val flags = (p4 as Number).toInt()
                // Fills the modifier field with 4 or 2 from g(modifier) and the state field with
                // 32 or 16 from g(attachmentState), each only when the caller left it empty. The
                // skip test below matches case 1.
                var dirty = if ((flags and 6) == 0) flags or (if ((composer as T0.o_2).g(modifier)) 4 else 2) else flags
                if ((flags and 0x30) == 0) {
                    dirty = dirty or if ((composer as T0.o_2).g(attachmentState)) 32 else 16
                }
                if ((dirty and 0x93) == 146 && (composer as T0.o_2).B()) {
                    composer.R()
                } else {
                    // The caller's modifier goes through e_2.r and then e_2.p with
                    // ChatDimens.attachmentWidth read from LocalDimens. Changing that dimension
                    // changes what attachments receives.
                    val wrapped = androidx.compose.foundation.layout.e_2.r(modifier, null, 3)
                    val dimensLocal = ChatThemeLocals.LocalDimens
                    // Only the state field (dirty and 0x70) is forwarded; the modifier field is
                    // not passed on.
                    AttachmentList.attachments(
                        androidx.compose.foundation.layout.e_2.p(wrapped, ((composer as T0.o_2).k(dimensLocal) as ChatDimens).attachmentWidth),
                        attachmentState,
                        firstValue as AttachmentActions,
                        secondValue as com.braze.ui.inappmessage.views.a_2,
                        composer,
                        dirty and 0x70,
                    )
                }
                return Unit
            }
            11 -> {
                val modifier = p1 as f1.r_2
                val state = p2 as AttachmentState
                val composer = p3 as T0.k_2
                val flags = (p4 as Number).toInt()
                var dirty = if ((flags and 6) == 0) flags or (if ((composer as T0.o_2).g(modifier)) 4 else 2) else flags
                if ((flags and 0x30) == 0) {
                    dirty = dirty or if ((composer as T0.o_2).g(state)) 32 else 16
                }
                if ((dirty and 0x93) == 146 && (composer as T0.o_2).B()) {
                    composer.R()
                } else {
                    val wrapped = androidx.compose.foundation.layout.e_2.r(modifier, null, 3)
                    val dimensLocal = ChatThemeLocals.LocalDimens
                    // mediaContent takes the state first, so (dirty shr 3) and 0xe moves the state
                    // field down into the lowest field. For example, dirty 0x24 becomes 0x04.
                    MediaContent.mediaContent(
                        state,
                        androidx.compose.foundation.layout.e_2.p(wrapped, ((composer as T0.o_2).k(dimensLocal) as ChatDimens).mediaWidth),
                        firstValue as LabelConfig,
                        secondValue as Function2<*, *, *>,
                        composer,
                        (dirty shr 3) and 0xe,
                    )
                }
                return Unit
            }
            12 -> {
                val modifier = p1 as f1.r_2
                val state = p2 as AttachmentState
                val composer = p3 as T0.k_2
                val flags = (p4 as Number).toInt()
                var dirty = if ((flags and 6) == 0) flags or (if ((composer as T0.o_2).g(modifier)) 4 else 2) else flags
                if ((flags and 0x30) == 0) {
                    dirty = dirty or if ((composer as T0.o_2).g(state)) 32 else 16
                }
                if ((dirty and 0x93) == 146 && (composer as T0.o_2).B()) {
                    composer.R()
                } else {
                    // Swaps the two fields because mediaItem takes state first and modifier
                    // second. Dirty 0x22 (modifier unchanged 2, state changed 32) becomes 0x04 or
                    // 0x10 = 0x14.
                    val packed = ((dirty shr 3) and 0xe) or ((dirty shl 3) and 0x70)
                    MediaItems.mediaItem(
                        state,
                        modifier,
                        firstValue as MediaItemClickHandler,
                        secondValue as MediaStateHandler,
                        composer,
                        packed,
                    )
                }
                return Unit
            }
            13 -> {
                val items = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T0.k_2
                val flags = (p4 as Number).toInt()
                if (((if ((flags and 0x30) == 0) flags or (if ((composer as T0.o_2).e(index)) 32 else 16) else flags) and 0x91) == 144 &&
                    (composer as T0.o_2).B()
                ) {
                    composer.R()
                } else {
                    val state = firstValue as StyleListState
                    // index must be within state.styles. Selection compares styleId with
                    // selectedStyleId, and clickActionsEnabled is passed through as is.
                    val entry = state.styles[index]
                    val selected = entry.styleId == state.selectedStyleId
                    val onClick = secondValue as Function1<*, *>
                    StyleItems.styleItem(entry, selected, state.clickActionsEnabled, onClick, composer, 0)
                    // An X8 spacer follows every style item, the last one included.
                    Spacing.X8.spacer(composer, 6)
                }
                return Unit
            }
            14 -> {
                val items = p1 as androidx.compose.foundation.lazy.a_2
                val itemState = p2 as ChannelItemState
                val composer = p3 as T0.k_2
                val flags = (p4 as Number).toInt()
                // Here p2 is the channel item itself rather than an index, and its field is filled
                // from g(itemState). dirty and 0x7e forwards both fields, without 0x01 and 0x80.
                var dirty = if ((flags and 6) == 0) flags or (if ((composer as T0.o_2).g(items)) 4 else 2) else flags
                if ((flags and 0x30) == 0) {
                    dirty = dirty or if ((composer as T0.o_2).g(itemState)) 32 else 16
                }
                if ((dirty and 0x93) == 146 && (composer as T0.o_2).B()) {
                    composer.R()
                } else {
                    ChannelItems.channelItem(
                        items,
                        itemState,
                        firstValue as b1.e_2,
                        secondValue as b1.e_2,
                        composer,
                        dirty and 0x7e,
                    )
                }
                return Unit
            }
            15 -> {
                val items = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T0.k_2
                val flags = (p4 as Number).toInt()
                if (((if ((flags and 0x30) == 0) flags or (if ((composer as T0.o_2).e(index)) 32 else 16) else flags) and 0x91) == 144 &&
                    (composer as T0.o_2).B()
                ) {
                    composer.R()
                } else {
                    // b(index) may return null. In that case nothing is drawn for this position
                    // and secondCapture is not called.
                    val item = (firstValue as D4.d_2).b(index) as FeedEntry?
                    if (item != null) {
                        // The renderer in secondCapture receives the non-null entry, the composer
                        // and 0 as flags.
                        val zero: Int = 0
                        (secondValue as b1.e_2).invoke(item, composer, zero)
                    }
                }
                return Unit
            }
            16 -> {
                val rowScope = p1 as v0.w0_2
                val message = p2 as Message
                val composer = p3 as T0.k_2
                val flags = (p4 as Number).toInt()
                // Follows the same two-field pattern as cases 10 to 14, here for the row scope and
                // the Message from p2.
                var dirty = if ((flags and 6) == 0) flags or (if ((composer as T0.o_2).g(rowScope)) 4 else 2) else flags
                if ((flags and 0x30) == 0) {
                    dirty = dirty or if ((composer as T0.o_2).g(message)) 32 else 16
                }
                if ((dirty and 0x93) == 146 && (composer as T0.o_2).B()) {
                    composer.R()
                } else {
                    // messageRow gets the row's Message from p2, plus a User and a second Message
                    // taken from the two captures.
                    MessageItems.messageRow(
                        rowScope,
                        message,
                        firstValue as User,
                        secondValue as Message,
                        composer,
                        dirty and 0x7e,
                    )
                }
                return Unit
            }
            else -> {
                val columnScope = p1 as v0.A_2
                val item = p2 as MessageItemState
                val composer = p3 as T0.k_2
                var flags = (p4 as Number).toInt()
                if ((flags and 0x30) == 0) {
                    // As in case 1, bit 0x40 chooses between i(item) and g(item) for the change
                    // check, and the outcome is recorded as 32 or 16.
                    flags = flags or if (if ((flags and 0x40) == 0) (composer as T0.o_2).g(item) else (composer as T0.o_2).i(item)) 32 else 16
                }
                if ((flags and 0x91) == 144 && (composer as T0.o_2).B()) {
                    composer.R()
                } else {
                    // Moves the item field down and always sets 8. Flags 0x20 give 0x04 or 8 =
                    // 0x0C, and flags 0x10 give 0x02 or 8 = 0x0A.
                    val packed = ((flags shr 3) and 0xe) or 8
                    MessageItems.reactionItem(
                        item,
                        firstValue as ReactionSortingByFirstReactionAt,
                        secondValue as Function1<*, *>,
                        composer,
                        packed,
                    )
                }
                return Unit
            }
        }
    }
}
