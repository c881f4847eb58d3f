/*
 * Draws the share screens as functions that each cast k_ to o_2, fold per-parameter checks into a
 * dirty bitmask, then either call composer.R() or build their layout, and finally give the scope
 * from composer.t() a lambda calling the same function with changed or 1. ShareChatSheet obtains a
 * ShareContentViewModel, reads its state, wires its effects to navigation, link handling, a
 * snackbar host and closing, and shows the modal sheet only while the state has items.
 * ShareChatContent puts an optional loading header above the chat content, ShareItemRow draws an
 * avatar beside a titled surface, and ShareToChats hosts a chat list in a share sheet layout.
 */
package app.share

import Ah.P_2
import Q0.E1_2
import Q0.M0_2
import Q0.P2_2
import T0.k_2
import T0.o_2
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import chatactions.ChatClosedAction
import chatcontent.ChatContent
import components.SheetControllers
import components.Surfaces
import dimens.Size
import dimens.Spacing
import image.Images
import itemrow.ItemRowContent
import kj.A0_2
import kotlin.jvm.internal.Ref
import navigation.Navigator
import navigation.NavigatorLocals
import options.SurfaceOptions
import screenactions.ScreenCreatedAction
import sheetcontent.SheetContent
import sheets.SheetController
import sheets.Sheets
import text.Texts
import theme.AccentColors
import theme.AppTheme
import theme.ColorGroup
import theme.ContainerColors
import theme.TextStyles
import tracking.ScreenTracking
import v0.t0_2
import app.ui7.I_2

object ShareScreens {
    @JvmStatic
    fun ModalSheet(
        onDismiss: () -> Unit,
        k_: k_2,
        changed: Int
    ) {
        // The composer.Z key is a fixed number per function, and every later call in the body goes
        // through this same composer.
        val composer = k_ as o_2
        composer.Z(399649141)
        // Adds 4 when composer.i(onDismiss) returns true and 2 otherwise, then ORs in the caller's
        // bits; with changed 0 and a false check, dirty is 2.
        val dirty = (if (composer.i(onDismiss)) 4 else 2) or changed
        // The R branch is taken only when the low two bits are exactly 2 and composer.B() is true;
        // every other combination draws the icon button through th.d_2.a.
        if ((dirty and 3) == 2 && composer.B()) {
            composer.R()
        } else {
            th.d_2.a(onDismiss, null, false, null, null, ShareScreensComposables.iconButtonContent, composer,
                dirty and 0xe or 0x30000, 30)
        }
        // Re-runs this function when its recompose scope is invalidated.
        val recomposeScope = composer.t()
        if (recomposeScope != null) {
            // Passing changed or 1 sets the lowest bit, so on that call (dirty and 3) is 3 or 1,
            // never 2, and the draw branch always runs.
            recomposeScope.d = { nextComposer: Any?, _: Any? ->
                ModalSheet(onDismiss, nextComposer as k_2, changed or 1)
            }
        }
    }

    @JvmStatic
    fun ShareItemRow(
        title: String,
        subtitle: String,
        k_: k_2,
        changed: Int
    ) {
        val composer = k_ as o_2
        composer.Z(202051777)
        // Title adds 4 or 2 and subtitle 32 or 16; the 0x13 mask keeps 16, 2 and 1, so the result
        // is 18 only when both checks return false and changed has its lowest bit clear.
        if ((((if (composer.g(title)) 4 else 2) or changed or (if (composer.g(subtitle)) 32 else 16)) and 0x13) == 18 &&
            composer.B()
        ) {
            composer.R()
        } else {
            val modifier = f1.o_2.a
            // Each layout node in this file follows one order: a measure policy, composer.P and
            // composer.m() read, the materialized modifier, composer.b0(), then l(constructor)
            // when composer.O is true or l0() otherwise, then the policy, locals, hash and
            // modifier setters from E1.l.
            val rowPolicy = t0_2.a(v0.m.a, f1.c_2.j, composer, 0)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowModifier = f1.s_2.c(composer, modifier)
            val constructor = E1.l.b
            composer.b0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            T0.v_2.F(composer, rowPolicy, E1.l.f)
            T0.v_2.F(composer, rowLocals, E1.l.e)
            val setHash = E1.l.g
            // The hash setter runs only when composer.O is true or composer.L() differs from the
            // value read from composer.P before the node was opened.
            if (composer.O || composer.L() != rowHash) {
                androidx.datastore.preferences.protobuf.d_2.x(rowHash, composer, rowHash, setHash)
            }
            T0.v_2.F(composer, rowModifier, E1.l.d)
            val avatarSize = Size.X32
            val painter = he.e_2.f0(2131231288, composer, 0)
            // The avatar is drawn at Size.X32 with an empty content description, and a Spacing.X8
            // gap follows before the surface.
            Images.SizedImage(null, avatarSize.value, painter, "", null, composer, 3072, 17)
            lh.p_2.c(composer, androidx.compose.foundation.layout.e_2.p(modifier, Spacing.X8.value))
            val fillModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0F)
            val background: Long
            // Dark theme uses the card surface's primary colour and light theme its secondary;
            // each branch opens its own keyed group with X and closes it with p(false) before the
            // colour is used.
            if (AppTheme.isDarkTheme(composer)) {
                composer.X(-875593414)
                val cardColors = AppTheme.current(composer).surfaces.card as ContainerColors
                composer.p(false)
                background = cardColors.primary
            } else {
                composer.X(-875513062)
                val cardColors = AppTheme.current(composer).surfaces.card as ContainerColors
                composer.p(false)
                background = cardColors.secondary
            }
            // The surface takes the modifier built with fraction 1.0 and draws ItemRowContent with
            // the title and subtitle inside a b1.f_2.c block under a fixed key.
            Surfaces.ContentSurface(
                fillModifier,
                SurfaceOptions(true, false, null, false, "", null, null, false, false, null, 1536),
                background,
                b1.f_2.c(-1641401634, ItemRowContent(5, title, subtitle), composer),
                composer,
                3078,
                0
            )
            composer.p(true)
        }
        val recomposeScope = composer.t()
        if (recomposeScope != null) {
            recomposeScope.d = { nextComposer: Any?, _: Any? ->
                ShareItemRow(title, subtitle, nextComposer as k_2, changed or 1)
            }
        }
    }

    @JvmStatic
    fun ShareChatContent(
        title: String,
        isLoading: Boolean,
        sharedText: String,
        messages: SheetController,
        onMessageSelected: (String) -> Unit,
        onShareSubmitted: (String) -> Unit,
        onComposerUpdated: (String) -> Unit,
        onChatOpened: (String) -> Unit,
        onChatClosed: (String) -> Unit,
        k_: k_2,
        changed: Int
    ) {
        val composer = k_ as o_2
        composer.Z(452454621)
        // Each of the nine parameters gets a pair of flags, the lower one when its check returns
        // false: title 2/4, isLoading 16/32, and so on up to onChatClosed 33554432/67108864;
        // isLoading is checked with h, the lambdas with i, the rest with g.
        val dirty = changed or (if (composer.g(title)) 4 else 2) or (if (composer.h(isLoading)) 32 else 16) or
            (if (composer.g(sharedText)) 256 else 128) or (if (composer.g(messages)) 2048 else 1024) or
            (if (composer.i(onMessageSelected)) 16384 else 8192) or
            (if (composer.i(onShareSubmitted)) 131072 else 65536) or
            (if (composer.i(onComposerUpdated)) 1048576 else 524288) or
            (if (composer.i(onChatOpened)) 8388608 else 4194304) or
            (if (composer.i(onChatClosed)) 67108864 else 33554432)
        // 0x2492493 is 38347923, every lower flag plus 1; the target 38347922 is the sum of the
        // nine lower flags, so R is reachable only when all nine checks return false and changed
        // has its lowest bit clear.
        if ((0x2492493 and dirty) == 38347922 && composer.B()) {
            composer.R()
        } else {
            val modifier = f1.o_2.a
            val columnPolicy = v0.y_2.a(v0.m.c, f1.c_2.m, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = f1.s_2.c(composer, modifier)
            val constructor = E1.l.b
            composer.b0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            val setMeasurePolicy = E1.l.f
            T0.v_2.F(composer, columnPolicy, setMeasurePolicy)
            val setLocals = E1.l.e
            T0.v_2.F(composer, columnLocals, setLocals)
            val setHash = E1.l.g
            if (composer.O || composer.L() != columnHash) {
                androidx.datastore.preferences.protobuf.d_2.x(columnHash, composer, columnHash, setHash)
            }
            val setModifier = E1.l.d
            T0.v_2.F(composer, columnModifier, setModifier)
            composer.X(-1692519325)
            // The header row is added only while isLoading is true; otherwise the column holds
            // just the content surface.
            if (isLoading) {
                val centerVertically = f1.c_2.k
                val rowPolicy = t0_2.a(v0.m.a, centerVertically, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowModifier = f1.s_2.c(composer, modifier)
                composer.b0()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.l0()
                }
                T0.v_2.F(composer, rowPolicy, setMeasurePolicy)
                T0.v_2.F(composer, rowLocals, setLocals)
                if (composer.O || composer.L() != rowHash) {
                    androidx.datastore.preferences.protobuf.d_2.x(rowHash, composer, rowHash, setHash)
                }
                T0.v_2.F(composer, rowModifier, setModifier)
                val sizedModifier = androidx.compose.foundation.layout.e_2.l(modifier, Size.X32.value)
                val shape = D0.f_2.a
                // The icon background combines the Size.X32 modifier, shape D0.f_2.a, the value 1
                // with the subtle border colour, and the accent surface's background colour.
                val iconBackground = androidx.compose.foundation.a_2.b(
                    P_2.q(Ti.b_2.i(sizedModifier, shape), 1, AppTheme.current(composer).border.subtle, shape),
                    (AppTheme.current(composer).surfaces.accent as AccentColors).background,
                    shape
                )
                val iconSpacing = Spacing.X8.value
                val iconModifier = androidx.compose.foundation.layout.d_2.g(iconBackground, iconSpacing)
                M0_2.a(he.e_2.f0(2131231254, composer, 0), null, iconModifier,
                    (AppTheme.current(composer).groups.neutral as ColorGroup).tint, composer, 48, 0)
                lh.p_2.c(composer, androidx.compose.foundation.layout.e_2.p(modifier, iconSpacing))
                // dirty and 0xe hands the text call only the title's own flags.
                Texts.AppText(title, (AppTheme.defaults.typography.body as TextStyles).medium, null,
                    AppTheme.current(composer).content.primary, null, 0, false, 0, 0, composer, dirty and 0xe, 1012)
                lh.p_2.c(composer, androidx.compose.foundation.layout.e_2.p(modifier, iconSpacing))
                composer.X(1678312723)
                // 0xe000000 covers onChatClosed's two flags and the next bit up, so this is true
                // only when composer.i(onChatClosed) returned true and the other two bits are
                // clear.
                val closeChanged = (dirty and 0xe000000) == 67108864
                var closeSlot = composer.L()
                // A new ChatClosedAction is built and passed to i0 when that flag is set or
                // composer.L() returns the T0.j_2.a value; otherwise the value read back is used
                // as the click handler.
                if (closeChanged || closeSlot == T0.j_2.a) {
                    closeSlot = ChatClosedAction(10, onChatClosed)
                    composer.i0(closeSlot)
                }
                val onCloseClick = closeSlot as Function0<*>
                composer.p(false)
                lh.g_2.f(onCloseClick, null, false, null, null, null, null, ShareScreensComposables.buttonContent,
                    composer, 805306368, 510)
                composer.p(true)
            }
            composer.p(false)
            // The surface's first padding argument is Spacing.X32 plus Spacing.X8; ChatContent
            // receives every callback except onChatClosed, which only the header's close button
            // uses.
            val contentSpacing = Spacing.X8.value
            Surfaces.ContentSurface(
                androidx.compose.foundation.layout.d_2.k(
                    T5.k_2.h(modifier, contentSpacing, composer, modifier, 1.0F),
                    Spacing.X32.value + contentSpacing, 0.0F, 0.0F, 0.0F, 14
                ),
                SurfaceOptions(true, false, null, false, "", null, null, false, false, null, 1536),
                0L,
                b1.f_2.c(
                    -1740812120,
                    ChatContent(sharedText, messages, onMessageSelected, onShareSubmitted, onComposerUpdated,
                        onChatOpened),
                    composer
                ),
                composer,
                3072,
                4
            )
            composer.p(true)
        }
        val recomposeScope = composer.t()
        if (recomposeScope != null) {
            recomposeScope.d = { nextComposer: Any?, _: Any? ->
                ShareChatContent(title, isLoading, sharedText, messages, onMessageSelected, onShareSubmitted,
                    onComposerUpdated, onChatOpened, onChatClosed, nextComposer as k_2, changed or 1)
            }
        }
    }

    @JvmStatic
    fun ShareChatSheet(
        changed: Int,
        k_: k_2,
        userId: String,
        onClose: () -> Unit,
        onLinkClicked: (String) -> Unit,
    ) {
        val composer = k_ as o_2
        composer.Z(1031453612)
        // userId adds 4 or 2, onLinkClicked 32 or 16, onClose 256 or 128; mask 0x93 keeps 128, 16,
        // 2 and 1, so 146 means all three checks returned false and changed's lowest bit is clear.
        val dirty = changed or (if (composer.g(userId)) 4 else 2) or (if (composer.i(onLinkClicked)) 32 else 16) or
            (if (composer.i(onClose)) 256 else 128)
        if ((dirty and 0x93) == 146 && composer.B()) {
            composer.R()
        } else {
            composer.Y(1890788296)
            // Without an owner from n3.a_2.a the function throws IllegalStateException instead of
            // creating the view model.
            val owner = n3.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = rh.l.p(owner, composer)
            composer.Y(1729797275)
            // Creation extras come from the owner when it is an androidx.lifecycle.o_2, and from
            // m3.a_2.b otherwise.
            val extras = if (owner is androidx.lifecycle.o_2) owner.defaultViewModelCreationExtras else m3.a_2.b
            val viewModel = A0_2.U(ShareContentViewModel::class.java, owner, factory, extras, composer, 0)
                as ShareContentViewModel
            composer.p(false)
            composer.p(false)
            // The state read here is cast to ShareContentState further down to decide whether the
            // sheet is drawn.
            val state = lh.g_2.z(viewModel.stateHolder.state, composer)
            val sheetState = E1_2.f(null, composer, 6, 2)
            var scopeSlot = composer.L()
            val emptySlot = T0.j_2.a
            // The coroutine scope, and below it the snackbar host state, are created only when
            // composer.L() returns the T0.j_2.a value; otherwise the value read back is used.
            if (scopeSlot == emptySlot) {
                scopeSlot = T0.v_2.o(kotlin.coroutines.g_2.a, composer)
                composer.i0(scopeSlot)
            }
            val scope = scopeSlot as Es.E_2
            composer.X(-1178380549)
            var snackbarSlot = composer.L()
            if (snackbarSlot == emptySlot) {
                snackbarSlot = P2_2()
                composer.i0(snackbarSlot)
            }
            val snackbarHostState = snackbarSlot as P2_2
            composer.p(false)
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            val navigator = composer.k(NavigatorLocals.LocalNavigator) as Navigator
            composer.X(-1178370795)
            // The creation action is rebuilt when composer.i(viewModel) is true or userId's flags
            // are exactly 4, meaning its check returned true.
            val createChanged = composer.i(viewModel) or ((dirty and 0xe) == 4)
            var createSlot = composer.L()
            if (createChanged || createSlot == emptySlot) {
                createSlot = ScreenCreatedAction(8, viewModel, userId)
                composer.i0(createSlot)
            }
            val onScreenCreated = createSlot as Function0<*>
            composer.p(false)
            // The screen is tracked under a fixed name, with onScreenCreated built from the view
            // model and userId.
            ScreenTracking.TrackScreen("SchoolMatesShareContentChatBottomSheet", null, onScreenCreated, composer, 6)
            composer.X(-1178366287)
            val effectInputsChanged = composer.i(navigator) or ((dirty and 0x70) == 32) or composer.i(scope)
            val onCloseBits = dirty and 0x380
            // The effect collector is rebuilt when onClose's flags are exactly 256,
            // onLinkClicked's exactly 32, or the navigator, scope, sheet state or context check
            // returns true.
            val collectorChanged = (onCloseBits == 256) or effectInputsChanged or composer.g(sheetState) or
                composer.i(context)
            var collectorSlot = composer.L()
            if (collectorChanged || collectorSlot == emptySlot) {
                val collector = ShareEffectCollector(navigator, onLinkClicked, snackbarHostState, context, scope,
                    onClose, sheetState, null)
                composer.i0(collector)
                collectorSlot = collector
            }
            val onEffect = collectorSlot as Function2<*, *, *>
            composer.p(false)
            androidx.work.D_2.n(viewModel, onEffect, composer, 0)
            composer.X(-1178348202)
            // With an empty item list no modal sheet is drawn, but the box holding the snackbar
            // host below is drawn either way.
            val noItems = (state.value as ShareContentState).items.isEmpty()
            val modifier = f1.o_2.a
            if (!noItems) {
                val sheetModifier = o5.e_2.S(modifier)
                val sheetColors = AppTheme.current(composer).sheet
                composer.X(-1178344761)
                // The dismiss handler depends on the same scope, onClose and sheet state, so it is
                // rebuilt under the same kind of check.
                val dismissChanged = composer.i(scope) or (onCloseBits == 256) or composer.g(sheetState)
                var dismissSlot = composer.L()
                if (dismissChanged || dismissSlot == emptySlot) {
                    dismissSlot = SheetDismissHandler(scope, onClose, sheetState)
                    composer.i0(dismissSlot)
                }
                val onDismissRequest = dismissSlot as Function0<*>
                composer.p(false)
                val sheetContent = b1.f_2.c(-2014623308,
                    SheetContent(viewModel, scope, onClose, sheetState, state), composer)
                // The sheet gets the dismiss handler, the modifier from o5.e_2.S, the sheet state
                // and the theme's sheet container colour, with SheetContent as its body.
                E1_2.a(onDismissRequest, sheetModifier, sheetState, 0.0F, null, sheetColors.container, 0L, 0.0F, 0L,
                    null, null, null, sheetContent, composer, 805306368, 3544)
            }
            composer.p(false)
            // The box is built from the modifier with 1.0F and holds only the snackbar host.
            val boxModifier = androidx.compose.foundation.layout.e_2.c(modifier, 1.0F)
            val boxPolicy = v0.r_2.d(f1.c_2.h, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxMaterialized = f1.s_2.c(composer, boxModifier)
            val constructor = E1.l.b
            composer.b0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            T0.v_2.F(composer, boxPolicy, E1.l.f)
            T0.v_2.F(composer, boxLocals, E1.l.e)
            val setHash = E1.l.g
            if (composer.O || composer.L() != boxHash) {
                androidx.datastore.preferences.protobuf.d_2.x(boxHash, composer, boxHash, setHash)
            }
            T0.v_2.F(composer, boxMaterialized, E1.l.d)
            P_2.h(snackbarHostState, null, null, composer, 6, 6)
            composer.p(true)
        }
        val recomposeScope = composer.t()
        if (recomposeScope != null) {
            // Arguments go back in this function's own order, changed first, with its lowest bit
            // set as in the other functions.
            recomposeScope.d = { nextComposer: Any?, _: Any? ->
                ShareChatSheet(changed or 1, nextComposer as k_2, userId, onClose, onLinkClicked)
            }
        }
    }

    @JvmStatic
    fun ShareToChats(
        title: String,
        chats: List<*>,
        onChatSelected: (Any?) -> Unit,
        k_: k_2,
        changed: Int
    ) {
        val composer = k_ as o_2
        composer.Z(1276556930)
        // Title is checked only when changed has neither 2 nor 4 set; otherwise changed supplies
        // those flags unchanged, while chats is always checked, adding 32 or 16.
        val dirty = (if ((changed and 6) == 0) (if (composer.g(title)) 4 else 2) or changed else changed) or
            (if (composer.g(chats)) 32 else 16)
        // onChatSelected is checked only when changed has neither 128 nor 256 set, and the result
        // is tested against 146 under mask 0x93 as in ShareChatSheet.
        val checked = if ((changed and 0x180) == 0) dirty or (if (composer.i(onChatSelected)) 256 else 128) else dirty
        if ((checked and 0x93) == 146 && composer.B()) {
            composer.R()
        } else {
            val listState = I_2.a(composer)
            val sheetController = SheetControllers.rememberSheetController(composer)
            // isFirst is a new BooleanRef set to true each time the draw branch runs, and the
            // content lambda holds that same instance.
            val isFirst = Ref.BooleanRef()
            isFirst.element = true
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            // The list state, sheet controller, context and callback all go into
            // ShareToChatsContent, wrapped by b1.f_2.c under a fixed key as the layout's main
            // content.
            Sheets.ShareSheetLayout(
                ShareToChatsComposables.leadingContent,
                ShareToChatsComposables.trailingContent,
                b1.f_2.c(
                    933821888,
                    ShareToChatsContent(listState, chats, title, isFirst, sheetController, onChatSelected, context),
                    composer
                ),
                composer,
                24576
            )
        }
        val recomposeScope = composer.t()
        if (recomposeScope != null) {
            recomposeScope.d = { nextComposer: Any?, _: Any? ->
                ShareToChats(title, chats, onChatSelected, nextComposer as k_2, changed or 1)
            }
        }
    }
}
