/*
 * Supplies several composable content bodies through one invoke(receiver, composer, changed) entry
 * point. The body is chosen by the integer mode stored at construction, and each body reads its
 * inputs from the five untyped slots first to fifth. Each body casts those slots back to the types
 * it needs, so a constructor and the mode it passes must agree on what goes in each slot. Every
 * body starts with a changed-bits test that either calls R() or builds the UI. Callbacks follow
 * one pattern: read L(), build a new value when an input check returns true or L() gives the empty
 * sentinel, then store it with i0. Modes 0 to 6 have their own branches, and any other value, such
 * as the 7 set by the survey constructor, runs the else branch.
 */
package app.chat.ui6

import C1.f0_2
import Es.E_2
import Q0.C2_2
import Q0.U_2
import T0.X_2
import T0.b0_2
import T0.c0_2
import T0.g0_2
import T0.h0_2
import T0.h1_2
import T0.k_2
import T0.o0_2
import T0.v_2
import bindings.SheetContent
import bindings.StateCallback
import buttons.Buttons
import callbacks.EventCallback
import cards.AppCardDefaults
import clicks.ClickAction
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import composeutils.ComposerGroups
import counters.CharacterCounter
import f1.r_2
import f1.s_2
import input.CharacterLimitReached
import input.InputToolbarState
import inputactions.InputActionsContent
import inputstatus.IdleStatus
import kotlin.collections.CollectionsKt
import loading.LoadingIndicators
import messagemodel.Message
import messagemodel.MessageMetadata
import messages.MessageViews
import pageload.PageLoadState
import picker.PickerConfig
import picker.PickerOption
import pickerui.PickerSheets
import selection.SelectionOptions
import selection.SelectionState
import selectionui.SelectionContent
import sendactions.SendActionContent
import sizing.SizeController
import sizing.SizeEffect
import sizing.SizeInfo
import sizingconfig.SizeConfig
import spacing.Spacing
import survey.CloseSurveyAction
import survey.SurveyUiState
import survey.SurveyViewModel
import survey.SurveyViews
import surveyactions.OptionSelectedAction
import text.AppTexts
import theme.AppTheme
import theme.HeadlineStyles
import theme.TextColors
import topbar.TopBars
import uiutils.Spacers
import uiutils.Strings
import v0.A_2
import v0.m0_2
import v0.y_2
import v0.z_2
import webview.WebViewHolder

// Composable content lambdas sharing one class; [mode] selects which body runs.
class ComposableContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val mode: Int,
) : mr.n_2 {

    /**
     * Used for the sizing body (mode 5): key goes to first and is later handed to v_2.h,
     * controller to second, config to third, the content lambda to fourth and the size state to
     * fifth.
     */
    constructor(
        key: Any?,
        controller: SizeController,
        config: SizeConfig,
        flags: Int,
        content: b1.e_2,
        sizeState: c0_2,
    ) : this(key, controller, config, content, sizeState, 5)

    /**
     * Reorders its arguments into the slots: firstValue goes to first, state to second and the
     * callback to fourth, while the caller supplies the mode, so one constructor serves each body
     * that expects a callback in fourth.
     */
    constructor(
        callback: Function1<*, *>,
        firstValue: Any?,
        state: c0_2,
        thirdValue: Any?,
        fifthValue: Any?,
        mode: Int,
    ) : this(firstValue, state, thirdValue, callback, fifthValue, mode)

    /**
     * Survey sheet constructor. Mode 7 matches no numbered branch, so the else branch reads these
     * slots: view model in first, scope in second, sheet state in third, dismiss callback in
     * fourth and UI state in fifth.
     */
    constructor(
        viewModel: SurveyViewModel,
        coroutineScope: E_2,
        onDismiss: () -> Unit,
        sheetState: C2_2,
        uiState: c0_2,
    ) : this(viewModel, coroutineScope, sheetState, onDismiss, uiState, 7)

    /**
     * modifier and the empty sentinel are fetched once and shared by every branch. Each branch
     * returns Unit, whether it builds content or only calls R().
     */
    override fun invoke(receiverArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val modifier = f1.o_2.a
        val empty: X_2 = T0.j_2.a
        when (mode) {
            0 -> {
                receiverArg as A_2
                val composer = composerArg as k_2
                val changed = (changedArg as Number).toInt()
                // Only the 0x11 bits of changed matter here. For changed = 16 the masked value is
                // 16, so R() runs if B() also returns true. For changed = 17 the masked value is
                // 17, and the body is built.
                if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    val config = first as PickerConfig
                    // Looks up the option whose id equals the string in fifth. When none matches,
                    // the fallback below takes what CollectionsKt.R returns for config.options, so
                    // an unknown id still gives an option to pass on.
                    var option = config.options.firstOrNull { (it as PickerOption).id == fifth as String } as PickerOption?
                    if (option == null) {
                        option = CollectionsKt.R(config.options) as PickerOption
                    }
                    val composerImpl = composer as T0.o_2
                    // The X call here and the p(false) after the callback is settled bracket the
                    // remembered-callback lookup. Both calls are reached on every path through
                    // this block.
                    composerImpl.X(1412926919)
                    val coroutineScope = second as E_2
                    val changedScope = composerImpl.i(coroutineScope)
                    val sheetState = third as C2_2
                    // A new EventCallback is built when any of the i/g checks on scope, sheet
                    // state or onSelect returns true, or when L() gives the empty sentinel.
                    // Otherwise the stored callback is reused.
                    val invalid = changedScope or composerImpl.g(sheetState)
                    val onSelect = fourth as (Any?) -> Unit
                    val invalidAll = invalid or composerImpl.g(onSelect)
                    var remembered = composerImpl.L()
                    if (invalidAll || remembered === empty) {
                        remembered = EventCallback(coroutineScope, onSelect, sheetState, 5)
                        composerImpl.i0(remembered)
                    }
                    val onOptionSelected = remembered as (Any?) -> Unit
                    composerImpl.p(false)
                    // The picker sheet gets the resolved option and the remembered selection
                    // callback rather than onSelect directly.
                    PickerSheets.pickerSheet(config, option, onOptionSelected, composerImpl, 0)
                }
                return Unit
            }

            1 -> {
                val paddingValues = receiverArg as m0_2
                val composer = composerArg as k_2
                val changed = (changedArg as Number).toInt()
                // Before the 0x13 test, the bits under mask 6 are filled in when the caller left
                // them clear: 4 if g(paddingValues) is true, else 2. Example: changed = 16 with g
                // false gives 18, which matches, so R() runs if B() is true. Changed = 0 with g
                // true gives 4, which builds the body.
                if (((if ((changed and 6) == 0) changed or (if ((composer as T0.o_2).g(paddingValues)) 4 else 2) else changed) and 0x13) == 18
                    && (composer as T0.o_2).B()
                ) {
                    (composer as T0.o_2).R()
                } else {
                    // The web view modifier fills the width with fraction 1.0f and then applies
                    // the padding values received as the receiver.
                    val webModifier: r_2 = androidx.compose.foundation.layout.d_2.f(
                        androidx.compose.foundation.layout.e_2.c(modifier, 1.0f),
                        paddingValues
                    )
                    val composerImpl = composer as T0.o_2
                    composerImpl.X(1876850197)
                    val onPageEvent = fourth as (Any?) -> Unit
                    val changedCallback = composerImpl.g(onPageEvent)
                    val webViewHolder = first as WebViewHolder
                    // The view factory is rebuilt when the onPageEvent or WebViewHolder check
                    // returns true or nothing is stored yet. The loading state in fifth is
                    // captured only when the factory is built.
                    val invalid = changedCallback or composerImpl.i(webViewHolder)
                    var factory = composerImpl.L()
                    if (invalid || factory === empty) {
                        val loadingState = fifth as c0_2
                        factory = EventCallback(onPageEvent, webViewHolder, loadingState, 8)
                        composerImpl.i0(factory)
                    }
                    val viewFactory = factory as (Any?) -> Unit
                    composerImpl.p(false)
                    composerImpl.X(1876862425)
                    val viewState = second as c0_2
                    val changedState = composerImpl.g(viewState)
                    var update = composerImpl.L()
                    // The update callback depends only on the view state in second, so it is
                    // rebuilt only when that check returns true or the slot holds the empty
                    // sentinel.
                    if (changedState || update === empty) {
                        update = StateCallback(viewState, 6)
                        composerImpl.i0(update)
                    }
                    val viewUpdate = update as (Any?) -> Unit
                    composerImpl.p(false)
                    androidx.compose.ui.viewinterop.a_2.a(viewFactory, webModifier, viewUpdate, composerImpl, 0, 0)
                    // The loading indicator is emitted after the web view with the same padding,
                    // and only while the PageLoadState in third reports isLoading.
                    if ((third as PageLoadState).isLoading) {
                        LoadingIndicators.loadingIndicator(
                            androidx.compose.foundation.layout.d_2.f(modifier, paddingValues),
                            0,
                            false,
                            composerImpl,
                            0,
                            6
                        )
                    }
                }
                return Unit
            }

            2 -> {
                receiverArg as A_2
                val composer = composerArg as k_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    // The wizard sheet always uses PROFILE_IMAGE here. first is cast to its
                    // no-argument callback, and the sheet body is a SheetContent holding the
                    // scope, sheet state, result callback and state from the other slots.
                    val screen = WizardScreen.PROFILE_IMAGE
                    val onResult = fourth as (Any?) -> Unit
                    val state = fifth as c0_2
                    val coroutineScope = second as E_2
                    val sheetState = third as C2_2
                    val content: b1.e_2 = b1.f_2.c(
                        -1455524920,
                        SheetContent(4, coroutineScope, sheetState, onResult, state),
                        composer
                    )
                    wizard.WizardSheets.wizardSheet(screen, first as () -> Unit, content, composer, 390)
                }
                return Unit
            }

            3 -> {
                receiverArg as A_2
                val composer = composerArg as k_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    val firstFlagState = third as c0_2
                    // Both flags are read from their state holders each time the body runs and
                    // passed on as plain booleans. The holders themselves go into the change
                    // callbacks.
                    val firstFlag = firstFlagState.value as Boolean
                    val secondFlagState = fourth as c0_2
                    val secondFlag = secondFlagState.value as Boolean
                    val composerImpl = composer as T0.o_2
                    composerImpl.X(-1126993800)
                    var firstChange = composerImpl.L()
                    // Unlike the other branches, these three callbacks are built only when the
                    // stored value is the empty sentinel, with no input checks. They keep the
                    // state holders seen when they were first built, even if the slots later hold
                    // different ones.
                    if (firstChange === empty) {
                        firstChange = StateCallback(firstFlagState, 16)
                        composerImpl.i0(firstChange)
                    }
                    val onFirstFlagChange = firstChange as (Any?) -> Unit
                    var secondChange = ComposerGroups.nextRememberedValue(-1126991725, composerImpl, false)
                    if (secondChange === empty) {
                        secondChange = StateCallback(secondFlagState, 17)
                        composerImpl.i0(secondChange)
                    }
                    val onSecondFlagChange = secondChange as (Any?) -> Unit
                    var dismiss = ComposerGroups.nextRememberedValue(-1126989808, composerImpl, false)
                    if (dismiss === empty) {
                        val dismissState = fifth as c0_2
                        dismiss = actions.StateAction(dismissState, 16)
                        composerImpl.i0(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composerImpl.p(false)
                    // The feedback view gets the message, metadata, both flags, both change
                    // callbacks and the dismiss action. The last argument is a fixed value.
                    MessageViews.messageFeedback(
                        first as Message,
                        second as MessageMetadata,
                        firstFlag,
                        secondFlag,
                        onFirstFlagChange,
                        onSecondFlagChange,
                        onDismiss,
                        composerImpl,
                        1794048
                    )
                }
                return Unit
            }

            4 -> {
                val scope = receiverArg as A_2
                val composer = composerArg as k_2
                val changed = (changedArg as Number).toInt()
                // dirty is changed with the bits under mask 6 filled in from g(scope) when clear.
                // Its 0xe bits are forwarded with every he.e_2.f call below.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as T0.o_2).g(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    val toolbarState = first as InputToolbarState
                    val limit = toolbarState.characterLimit
                    val composerImpl = composer as T0.o_2
                    composerImpl.X(-1531328659)
                    val onEvent = fourth as (Any?) -> Unit
                    // With no characterLimit the counter is skipped entirely, but the X call above
                    // and the p(false) below still pair up.
                    if (limit != null) {
                        val maxCharacters = limit.toInt()
                        val characterCount = third as h0_2
                        // Counter shows once 80% of the limit is used
                        val nearLimit = maxCharacters * 0.8f <= characterCount.f()
                        // Example: a limit of 100 gives a threshold of 80.0, so a count of 80 sets
                        // nearLimit and sends CharacterLimitReached. The event is sent each time
                        // this body runs while the count stays at or above the threshold.
                        if (nearLimit) {
                            onEvent.invoke(CharacterLimitReached)
                        }
                        he.e_2.f(
                            scope, nearLimit, null, null, null, null,
                            b1.f_2.c(711113246, CharacterCounter(maxCharacters, characterCount, 2), composerImpl),
                            composerImpl, dirty and 0xe or 0x180000, 30
                        )
                    }
                    composerImpl.p(false)
                    val idle = IdleStatus
                    // Action buttons are shown whenever status is anything other than IdleStatus.
                    val showActions = toolbarState.status != idle
                    val actionsContent: b1.e_2 = b1.f_2.c(1528533076, InputActionsContent(toolbarState, 12), composerImpl)
                    // For dirty = 4 the flags become 0x180004: the scope bits are kept and
                    // 0x180000 is added.
                    val flags = dirty and 0xe or 0x180000
                    he.e_2.f(scope, showActions, null, null, null, null, actionsContent, composerImpl, flags, 30)
                    // The send action is shown when the boolean held in second's state is true.
                    // Its content gets both onEvent and the two-argument onSend.
                    val showSend = (second as c0_2).value as Boolean
                    val onSend = fifth as (Any?, Any?) -> Unit
                    he.e_2.f(
                        scope, showSend, null, null, null, null,
                        b1.f_2.c(-2026251509, SendActionContent(25, onEvent, onSend), composerImpl),
                        composerImpl, flags, 30
                    )
                }
                return Unit
            }

            5 -> {
                val constraintsScope = receiverArg as v0.x_2
                val composer = composerArg as k_2
                var changed = (changedArg as Number).toInt()
                // Kept in a var because scopeFlags below needs the value after the bits under mask
                // 6 are filled in.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as T0.o_2).g(constraintsScope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    val composerImpl = composer as T0.o_2
                    composerImpl.X(1026798762)
                    val controller = second as SizeController
                    val changedController = composerImpl.g(controller)
                    val scopeFlags = changed and 0xe
                    // scopeFlags == 4 holds when the fill-in above set 4 from g(constraintsScope).
                    // So a changed scope also forces a new SizeEffect, along with a changed
                    // controller or config.
                    val invalid = changedController or (scopeFlags == 4)
                    val config = third as SizeConfig
                    val invalidAll = invalid or composerImpl.g(config)
                    var effect = composerImpl.L()
                    if (invalidAll || effect === empty) {
                        effect = SizeEffect(controller, constraintsScope, config, null)
                        composerImpl.i0(effect)
                    }
                    val block = effect as (Any?, Any?) -> Any?
                    composerImpl.p(false)
                    // first is passed to v_2.h together with the controller and the remembered
                    // SizeEffect block.
                    v_2.h(first, controller, block, composerImpl)
                    // The content lambda in fourth runs after v_2.h and receives the constraints
                    // scope, the current SizeInfo from fifth and the scope flags.
                    val sizeInfo = (fifth as c0_2).value as SizeInfo
                    (fourth as b1.e_2).invoke(constraintsScope, sizeInfo, composerImpl, scopeFlags)
                }
                return Unit
            }

            6 -> {
                val paddingValues = receiverArg as m0_2
                val composer = composerArg as k_2
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if ((composer as T0.o_2).g(paddingValues)) 4 else 2) else changed) and 0x13) == 18
                    && (composer as T0.o_2).B()
                ) {
                    (composer as T0.o_2).R()
                } else {
                    // Starts the column node. The padded modifier is materialized by s_2.c, and
                    // the measure policy, local map and modifier are then set through v_2.F with
                    // the E1.l setters.
                    val paddedModifier: r_2 = androidx.compose.foundation.layout.d_2.f(modifier, paddingValues)
                    val measurePolicy: z_2 = y_2.a(v0.m.c, f1.c_2.m, composer, 0)
                    val composerImpl = composer as T0.o_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: o0_2 = composerImpl.m()
                    val materialized: r_2 = s_2.c(composer, paddedModifier)
                    val constructor: E1.k_2 = E1.l.b
                    // Emits the column node
                    composerImpl.b0()
                    // When O is true, l(constructor) is called. Otherwise l0() is called.
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    v_2.F(composer, measurePolicy, E1.l.f)
                    v_2.F(composer, localMap, E1.l.e)
                    val setKeyHash: E1.j_2 = E1.l.g
                    // The key hash setter runs only when O is true or L() differs from P, so an
                    // equal stored hash is left alone.
                    if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    v_2.F(composer, materialized, E1.l.d)
                    val columnScope = A_2.a
                    val title = Strings.stringRes(composer, 2132017650)
                    val titleStyle: P1.Y_2 = (AppTheme.typography.headline.medium as HeadlineStyles).semiBold
                    composerImpl.X(1814249125)
                    val onEvent = fourth as (Any?) -> Unit
                    val changedEvent = composerImpl.g(onEvent)
                    var back = composerImpl.L()
                    if (changedEvent || back === empty) {
                        // ClickAction 6 and, further down, ClickAction 7 both wrap onEvent. Each
                        // is rebuilt only when g(onEvent) returns true or nothing is stored.
                        back = ClickAction(6, onEvent)
                        composerImpl.i0(back)
                    }
                    val onBack = back as () -> Unit
                    composerImpl.p(false)
                    TopBars.topBar(null, title, titleStyle, 0, onBack, 0L, null, composer, 0, 105)
                    // The selection content is visible while j() on second is at least 0.0f. For
                    // j() = -1.0f it is hidden.
                    val visible = ((second as b0_2) as g0_2).j() >= 0.0f
                    val selectionState = first as SelectionState
                    val state = third as c0_2
                    he.e_2.f(
                        columnScope, visible, null, null, null, null,
                        b1.f_2.c(1578077132, SelectionContent(onEvent, selectionState, state, 16), composer),
                        composer, 1572870, 30
                    )
                    val spacing = Spacing.X16
                    val padding = spacing.value
                    // The card gets horizontal padding of X16 and top padding of the same value,
                    // and the result is passed through columnScope.b with true.
                    val cardModifier: r_2 = columnScope.b(
                        androidx.compose.foundation.layout.d_2.k(
                            androidx.compose.foundation.layout.d_2.i(modifier, padding, 0.0f, 2),
                            0.0f, spacing.value, 0.0f, 0.0f, 13
                        ),
                        true
                    )
                    val cardColors: U_2 = AppCardDefaults.colors(0L, 0L, composer, 0, 15)
                    val shape: D0.e_2 = D0.f_2.b(padding, padding, 0.0f, 0.0f, 12)
                    val options = fifth as SelectionOptions
                    // The card body is a SelectionContent over the options from fifth, the
                    // selection state and onEvent.
                    o5.e_2.b(
                        cardModifier, shape, cardColors, null, null,
                        b1.f_2.c(469952498, SelectionContent(options, selectionState, onEvent, 17), composer),
                        composer, 196608, 24
                    )
                    val buttonModifier: r_2 = o5.e_2.C(androidx.compose.foundation.layout.e_2.d(modifier, 1.0f))
                    val buttonText = Strings.stringRes(composer, 2132017650)
                    // Submit is enabled only when at least one item is selected. isSubmitting is
                    // passed to the button as a separate argument.
                    val enabled = !selectionState.selectedItems.isEmpty()
                    composerImpl.X(1814338951)
                    val changedSubmit = composerImpl.g(onEvent)
                    var submit = composerImpl.L()
                    if (changedSubmit || submit === empty) {
                        submit = ClickAction(7, onEvent)
                        composerImpl.i0(submit)
                    }
                    val onSubmit = submit as () -> Unit
                    composerImpl.p(false)
                    Buttons.primaryButton(buttonModifier, buttonText, enabled, selectionState.isSubmitting, onSubmit, composer, 0)
                    // p(true) pairs with the b0() that started the column, so it must stay after
                    // every child call above.
                    composerImpl.p(true)
                }
                return Unit
            }

            else -> {
                // Survey sheet body: a full-width column holding a spacer, a header box with the
                // close action and title text, another spacer and the options list.
                receiverArg as A_2
                val composer = composerArg as k_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    val sheetModifier: r_2 = androidx.compose.foundation.layout.e_2.c(modifier, 1.0f)
                    val measurePolicy: z_2 = y_2.a(v0.m.c, f1.c_2.m, composer, 0)
                    val composerImpl = composer as T0.o_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: o0_2 = composerImpl.m()
                    val materialized: r_2 = s_2.c(composer, sheetModifier)
                    val constructor: E1.k_2 = E1.l.b
                    // Emits the column node
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy: E1.j_2 = E1.l.f
                    v_2.F(composer, measurePolicy, setMeasurePolicy)
                    val setLocalMap: E1.j_2 = E1.l.e
                    v_2.F(composer, localMap, setLocalMap)
                    val setKeyHash: E1.j_2 = E1.l.g
                    if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    val setModifier: E1.j_2 = E1.l.d
                    v_2.F(composer, materialized, setModifier)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.e_2.f(modifier, Spacing.X8.value))
                    val headerModifier: r_2 = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                    val boxPolicy: f0_2 = v0.r_2.d(f1.c_2.a, false)
                    // The nested box reads its own key hash, local map and modifier before its
                    // b0(), and then goes through the same constructor and setters as the column.
                    val boxKeyHash = composerImpl.P
                    val boxLocalMap: o0_2 = composerImpl.m()
                    val boxModifier: r_2 = s_2.c(composer, headerModifier)
                    // Emits the header box node
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    v_2.F(composer, boxPolicy, setMeasurePolicy)
                    v_2.F(composer, boxLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.L() != boxKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    v_2.F(composer, boxModifier, setModifier)
                    composerImpl.X(-2103242044)
                    val coroutineScope = second as E_2
                    val changedScope = composerImpl.i(coroutineScope)
                    val onDismiss = fourth as () -> Unit
                    val invalid = changedScope or composerImpl.g(onDismiss)
                    val sheetState = third as C2_2
                    val invalidAll = invalid or composerImpl.g(sheetState)
                    var closeAction = composerImpl.L()
                    // CloseSurveyAction is rebuilt when the scope, onDismiss or sheet-state check
                    // returns true or nothing is stored. It is then cast to () -> Unit for the
                    // header.
                    if (invalidAll || closeAction === empty) {
                        closeAction = CloseSurveyAction(coroutineScope, onDismiss, sheetState)
                        composerImpl.i0(closeAction)
                    }
                    val onClose = closeAction as sr.g_2
                    composerImpl.p(false)
                    SurveyViews.surveyHeader(onClose as () -> Unit, composer, 0)
                    val widthModifier: r_2 = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                    val spacing = Spacing.X16
                    val titleModifier: r_2 = androidx.compose.foundation.layout.d_2.k(widthModifier, 0.0f, spacing.value, 0.0f, 0.0f, 13)
                    val title = Strings.stringRes(composer, 2132018155)
                    val titleStyle: P1.Y_2 = AppTheme.typography.body.regular
                    val textColors: TextColors = AppTheme.colors(composer).text
                    val textAlign = a2.l(3)
                    AppTexts.appText(title, titleStyle, titleModifier, textColors.primary, textAlign, 0, false, 0, 0, composer, 0, 992)
                    // This p(true) pairs with the box's b0(), so the spacer and options that
                    // follow belong to the column, which is ended by the final p(true).
                    composerImpl.p(true)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.e_2.f(modifier, spacing.value))
                    val uiState: h1_2 = fifth as c0_2
                    // uiState.value is read twice, once for the question title and once for the
                    // answer options.
                    val question = (uiState.value as SurveyUiState).title
                    val answers = (uiState.value as SurveyUiState).options
                    composerImpl.X(1966508848)
                    val viewModel = first as SurveyViewModel
                    val changedViewModel = composerImpl.i(viewModel)
                    var selectAction = composerImpl.L()
                    // The select action depends only on the view model, so it is rebuilt only when
                    // that check returns true or nothing is stored.
                    if (changedViewModel || selectAction === empty) {
                        selectAction = OptionSelectedAction(viewModel, 2)
                        composerImpl.i0(selectAction)
                    }
                    val onSelect = selectAction as sr.g_2
                    composerImpl.p(false)
                    SurveyViews.surveyOptions(question, answers, onSelect as (Any?) -> Unit, composer, 0)
                    composerImpl.p(true)
                }
                return Unit
            }
        }
    }
}
