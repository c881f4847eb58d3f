package app.share

import Ah.P_2
import Q0.E1_2
import Q0.M0_2
import Q0.P2_2
import androidx.compose.runtime.Composer as k_2
import androidx.compose.runtime.Composer as o_2
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import chatactions.ChatClosedAction
import chatcontent.ChatContent
import components.SheetControllers
import components.Surfaces
import dimens.Size
import dimens.Dimens as Spacing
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
        val composer = k_ as o_2
        composer.startRestartGroup(399649141)
        val dirty = (if (composer.changedInstance(onDismiss)) 4 else 2) or changed
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            th.d_2.a(onDismiss, null, false, null, null, ShareScreensComposables.iconButtonContent, composer,
                dirty and 0xe or 0x30000, 30)
        }
        // Re-runs this function when its recompose scope is invalidated.
        val recomposeScope = composer.endRestartGroup()
        if (recomposeScope != null) {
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
        composer.startRestartGroup(202051777)
        if ((((if (composer.changed(title)) 4 else 2) or changed or (if (composer.changed(subtitle)) 32 else 16)) and 0x13) == 18 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val modifier = f1.o_2.a
            val rowPolicy = t0_2.a(v0.m.a, f1.c_2.j, composer, 0)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowModifier = f1.s_2.c(composer, modifier)
            val constructor = E1.l.b
            composer.b0()
            if (composer.inserting) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            T0.v_2.F(composer, rowPolicy, E1.l.f)
            T0.v_2.F(composer, rowLocals, E1.l.e)
            val setHash = E1.l.g
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                androidx.datastore.preferences.protobuf.d_2.x(rowHash, composer, rowHash, setHash)
            }
            T0.v_2.F(composer, rowModifier, E1.l.d)
            val avatarSize = Size.X32
            val painter = he.e_2.f0(2131231288, composer, 0)
            Images.SizedImage(null, avatarSize.value, painter, "", null, composer, 3072, 17)
            lh.p_2.c(composer, androidx.compose.foundation.layout.e_2.p(modifier, Spacing.X8.value))
            val fillModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0F)
            val background: Long
            if (AppTheme.isDarkTheme(composer)) {
                composer.startReplaceGroup(-875593414)
                val cardColors = AppTheme.current(composer).surfaces.card as ContainerColors
                composer.endReplaceableGroup()
                background = cardColors.primary
            } else {
                composer.startReplaceGroup(-875513062)
                val cardColors = AppTheme.current(composer).surfaces.card as ContainerColors
                composer.endReplaceableGroup()
                background = cardColors.secondary
            }
            Surfaces.ContentSurface(
                fillModifier,
                SurfaceOptions(true, false, null, false, "", null, null, false, false, null, 1536),
                background,
                b1.f_2.c(-1641401634, ItemRowContent(5, title, subtitle), composer),
                composer,
                3078,
                0
            )
            composer.endNode()
        }
        val recomposeScope = composer.endRestartGroup()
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
        composer.startRestartGroup(452454621)
        val dirty = changed or (if (composer.changed(title)) 4 else 2) or (if (composer.changed(isLoading)) 32 else 16) or
            (if (composer.changed(sharedText)) 256 else 128) or (if (composer.changed(messages)) 2048 else 1024) or
            (if (composer.changedInstance(onMessageSelected)) 16384 else 8192) or
            (if (composer.changedInstance(onShareSubmitted)) 131072 else 65536) or
            (if (composer.changedInstance(onComposerUpdated)) 1048576 else 524288) or
            (if (composer.changedInstance(onChatOpened)) 8388608 else 4194304) or
            (if (composer.changedInstance(onChatClosed)) 67108864 else 33554432)
        if ((0x2492493 and dirty) == 38347922 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = f1.o_2.a
            val columnPolicy = v0.y_2.a(v0.m.c, f1.c_2.m, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = f1.s_2.c(composer, modifier)
            val constructor = E1.l.b
            composer.b0()
            if (composer.inserting) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            val setMeasurePolicy = E1.l.f
            T0.v_2.F(composer, columnPolicy, setMeasurePolicy)
            val setLocals = E1.l.e
            T0.v_2.F(composer, columnLocals, setLocals)
            val setHash = E1.l.g
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                androidx.datastore.preferences.protobuf.d_2.x(columnHash, composer, columnHash, setHash)
            }
            val setModifier = E1.l.d
            T0.v_2.F(composer, columnModifier, setModifier)
            composer.startReplaceGroup(-1692519325)
            if (isLoading) {
                val centerVertically = f1.c_2.k
                val rowPolicy = t0_2.a(v0.m.a, centerVertically, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowModifier = f1.s_2.c(composer, modifier)
                composer.b0()
                if (composer.inserting) {
                    composer.l(constructor)
                } else {
                    composer.l0()
                }
                T0.v_2.F(composer, rowPolicy, setMeasurePolicy)
                T0.v_2.F(composer, rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    androidx.datastore.preferences.protobuf.d_2.x(rowHash, composer, rowHash, setHash)
                }
                T0.v_2.F(composer, rowModifier, setModifier)
                val sizedModifier = androidx.compose.foundation.layout.e_2.l(modifier, Size.X32.value)
                val shape = D0.f_2.a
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
                Texts.AppText(title, (AppTheme.defaults.typography.body as TextStyles).medium, null,
                    AppTheme.current(composer).content.primary, null, 0, false, 0, 0, composer, dirty and 0xe, 1012)
                lh.p_2.c(composer, androidx.compose.foundation.layout.e_2.p(modifier, iconSpacing))
                composer.startReplaceGroup(1678312723)
                val closeChanged = (dirty and 0xe000000) == 67108864
                var closeSlot = composer.rememberedValue()
                if (closeChanged || closeSlot == androidx.compose.runtime.Composer.Empty) {
                    closeSlot = ChatClosedAction(10, onChatClosed)
                    composer.updateRememberedValue(closeSlot)
                }
                val onCloseClick = closeSlot as Function0<*>
                composer.endReplaceableGroup()
                lh.g_2.f(onCloseClick, null, false, null, null, null, null, ShareScreensComposables.buttonContent,
                    composer, 805306368, 510)
                composer.endNode()
            }
            composer.endReplaceableGroup()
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
            composer.endNode()
        }
        val recomposeScope = composer.endRestartGroup()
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
        composer.startRestartGroup(1031453612)
        val dirty = changed or (if (composer.changed(userId)) 4 else 2) or (if (composer.changedInstance(onLinkClicked)) 32 else 16) or
            (if (composer.changedInstance(onClose)) 256 else 128)
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(1890788296)
            val owner = n3.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = rh.l.p(owner, composer)
            composer.startReplaceableGroup(1729797275)
            val extras = if (owner is androidx.lifecycle.o_2) owner.defaultViewModelCreationExtras else m3.a_2.b
            val viewModel = A0_2.U(ShareContentViewModel::class.java, owner, factory, extras, composer, 0)
                as ShareContentViewModel
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val state = lh.g_2.z(viewModel.stateHolder.state, composer)
            val sheetState = E1_2.f(null, composer, 6, 2)
            var scopeSlot = composer.rememberedValue()
            val emptySlot = androidx.compose.runtime.Composer.Empty
            if (scopeSlot == emptySlot) {
                scopeSlot = T0.v_2.o(kotlin.coroutines.g_2.a, composer)
                composer.updateRememberedValue(scopeSlot)
            }
            val scope = scopeSlot as Es.E_2
            composer.startReplaceGroup(-1178380549)
            var snackbarSlot = composer.rememberedValue()
            if (snackbarSlot == emptySlot) {
                snackbarSlot = P2_2()
                composer.updateRememberedValue(snackbarSlot)
            }
            val snackbarHostState = snackbarSlot as P2_2
            composer.endReplaceableGroup()
            val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
            val navigator = composer.consume(NavigatorLocals.LocalNavigator) as Navigator
            composer.startReplaceGroup(-1178370795)
            val createChanged = composer.changedInstance(viewModel) or ((dirty and 0xe) == 4)
            var createSlot = composer.rememberedValue()
            if (createChanged || createSlot == emptySlot) {
                createSlot = ScreenCreatedAction(8, viewModel, userId)
                composer.updateRememberedValue(createSlot)
            }
            val onScreenCreated = createSlot as Function0<*>
            composer.endReplaceableGroup()
            ScreenTracking.TrackScreen("SchoolMatesShareContentChatBottomSheet", null, onScreenCreated, composer, 6)
            composer.startReplaceGroup(-1178366287)
            val effectInputsChanged = composer.changedInstance(navigator) or ((dirty and 0x70) == 32) or composer.changedInstance(scope)
            val onCloseBits = dirty and 0x380
            val collectorChanged = (onCloseBits == 256) or effectInputsChanged or composer.changed(sheetState) or
                composer.changedInstance(context)
            var collectorSlot = composer.rememberedValue()
            if (collectorChanged || collectorSlot == emptySlot) {
                val collector = ShareEffectCollector(navigator, onLinkClicked, snackbarHostState, context, scope,
                    onClose, sheetState, null)
                composer.updateRememberedValue(collector)
                collectorSlot = collector
            }
            val onEffect = collectorSlot as Function2<*, *, *>
            composer.endReplaceableGroup()
            androidx.work.D_2.n(viewModel, onEffect, composer, 0)
            composer.startReplaceGroup(-1178348202)
            val noItems = (state.value as ShareContentState).items.isEmpty()
            val modifier = f1.o_2.a
            if (!noItems) {
                val sheetModifier = o5.e_2.S(modifier)
                val sheetColors = AppTheme.current(composer).sheet
                composer.startReplaceGroup(-1178344761)
                val dismissChanged = composer.changedInstance(scope) or (onCloseBits == 256) or composer.changed(sheetState)
                var dismissSlot = composer.rememberedValue()
                if (dismissChanged || dismissSlot == emptySlot) {
                    dismissSlot = SheetDismissHandler(scope, onClose, sheetState)
                    composer.updateRememberedValue(dismissSlot)
                }
                val onDismissRequest = dismissSlot as Function0<*>
                composer.endReplaceableGroup()
                val sheetContent = b1.f_2.c(-2014623308,
                    SheetContent(viewModel, scope, onClose, sheetState, state), composer)
                E1_2.a(onDismissRequest, sheetModifier, sheetState, 0.0F, null, sheetColors.container, 0L, 0.0F, 0L,
                    null, null, null, sheetContent, composer, 805306368, 3544)
            }
            composer.endReplaceableGroup()
            val boxModifier = androidx.compose.foundation.layout.e_2.c(modifier, 1.0F)
            val boxPolicy = v0.r_2.d(f1.c_2.h, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxMaterialized = f1.s_2.c(composer, boxModifier)
            val constructor = E1.l.b
            composer.b0()
            if (composer.inserting) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            T0.v_2.F(composer, boxPolicy, E1.l.f)
            T0.v_2.F(composer, boxLocals, E1.l.e)
            val setHash = E1.l.g
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                androidx.datastore.preferences.protobuf.d_2.x(boxHash, composer, boxHash, setHash)
            }
            T0.v_2.F(composer, boxMaterialized, E1.l.d)
            P_2.h(snackbarHostState, null, null, composer, 6, 6)
            composer.endNode()
        }
        val recomposeScope = composer.endRestartGroup()
        if (recomposeScope != null) {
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
        composer.startRestartGroup(1276556930)
        val dirty = (if ((changed and 6) == 0) (if (composer.changed(title)) 4 else 2) or changed else changed) or
            (if (composer.changed(chats)) 32 else 16)
        val checked = if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(onChatSelected)) 256 else 128) else dirty
        if ((checked and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val listState = I_2.a(composer)
            val sheetController = SheetControllers.rememberSheetController(composer)
            val isFirst = Ref.BooleanRef()
            isFirst.element = true
            val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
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
        val recomposeScope = composer.endRestartGroup()
        if (recomposeScope != null) {
            recomposeScope.d = { nextComposer: Any?, _: Any? ->
                ShareToChats(title, chats, onChatSelected, nextComposer as k_2, changed or 1)
            }
        }
    }
}
