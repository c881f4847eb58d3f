/*
 * Renders one of many UI bodies, picked by the integer kind, each time invoke receives a scope
 * value, a composer and an Int of change flags. The constructor stores kind with two captured
 * values, target and source, whose types differ from kind to kind and are cast only where they are
 * used, so a wrong pairing fails with ClassCastException only when that body runs. Kinds 13 and 15
 * to 28 forward to the private render methods, kinds 0 to 12 and 14 are written inline, and every
 * other kind renders the two-pane body at the end. Most bodies share one shape: a check on the
 * flag bits, then groups opened with X or b0 and closed with a matching p call, with callbacks
 * read back through L() and rebuilt only when their inputs change.
 */
@file:Suppress("UNCHECKED_CAST")

package app.chat.ui3

import A0.Q_2
import F1.J0_2
import Nn.G_2
import Q0.H3_2
import Q0.M0_2
import Q0.j2_2
import Q0.n2_2
import T0.c0_2
import T0.h0_2
import android.content.res.Configuration
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import buttons.Buttons
import catalog.CatalogDefaults
import catalog.CatalogScreens
import catalog.CatalogState
import catalog.CatalogViewModel
import chatmodel.ChatMessage
import chatmodel.MessageActions
import chatmodel.SystemMessage
import chatui.MessageText
import chatui.OptionRows
import chatui.PreferenceLists
import collection.CollectionState
import components.TextComponents
import counter.CounterState
import details.DetailsState
import app.compose2.H_2
import app.compose2.I_2
import app.compose2.K_2
import errors.ErrorViews
import feedback.FeedbackState
import app.chat4.e0_2
import indicators.PageIndicators
import io.getstream.chat.android.models.Attachment
import listing.ListingState
import listingui.ListingScreens
import notice.WarningNotice
import options.OptionItem
import panes.SplitViewModel
import popups.Popups
import preferences.PreferencesState
import preferences.PreferencesViewModel
import profile.ProfileState
import profileui.ProfileSections
import promo.PromoViewModel
import promodata.PromoCard
import prompts.PromptConfig
import results.ResultsState
import resultsui.ResultsSections
import screens.ScreenSections
import settings.SettingsState
import settings.SettingsViewModel
import sheets.Sheets
import spacing.Spacing
import theme.AppTheme
import theme.TextStyles
import toolbar.Toolbars
import v0.m0_2
import v0.t0_2

/**
 * Composable lambda bodies of three arguments, selected by [kind].
 * [target] and [source] hold the captured values of the selected body.
 */
class ComposeLambdaBlock(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val source: Any?
) : mr.n_2<Any?, Any?, Any?, Any?> {

    /**
     * Takes the captured values in the order source, target, kind and hands them to the primary
     * constructor as kind, target, source. Because target is typed Function1 here, only a body
     * whose target is a function value can be built through this constructor; the others need the
     * primary one.
     */
    constructor(source: Any?, target: Function1<*, *>, kind: Int) : this(kind, target, source)

    /**
     * Body of kind 13. It builds a column node whose gap between children comes from a paragraph
     * spacing in the style that K_2 derives from the scope, then runs source as the content of
     * that column, passing on the scope and the part of the flags that describes it.
     */
    private fun renderWithStyle(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val richTextScope = scope as I_2
        val composer = composerArg as T0.k_2
        var changed = (changedArg as Number).toInt()
        // When bits 1 and 2 of changed are both zero, the flags say nothing yet about the scope,
        // so g(richTextScope) decides: true adds 4 (bit 2), false adds 2 (bit 1). When the caller
        // already set either bit, its value is kept as it is.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as T0.o_2).g(richTextScope)) 4 else 2
        }
        // 0x13 keeps bits 0, 1 and 4. Only the exact value 18 (bits 1 and 4 set, bit 0 clear)
        // combined with B() returning true leads to R() in place of the whole body. Example:
        // changed 0 with g false becomes 2, and 2 and 0x13 is 2, not 18, so the body runs.
        if ((changed and 0x13) == 18 && (composer as T0.o_2).B()) {
            (composer as T0.o_2).R()
        } else {
            // Keeps only bits 1 to 3, the bits that describe the scope, for the nested source call
            // at the end. Example: changed 20 (0b10100) gives 20 and 14 = 4, so bit 4 and every
            // higher bit are dropped before the flags are forwarded.
            val groupChanged = changed and 0xe
            val style = K_2.c(K_2.b(richTextScope, composer))
            val densityLocal = J0_2.h
            val impl = composer as T0.o_2
            val density = impl.k(densityLocal) as c2.c_2
            // The !! throws NullPointerException when the style from K_2 has no a value. A style
            // without a paragraph spacing therefore ends this body before any node is opened.
            val paragraphSpacing = style.a!!
            // The column gap is the a value of that spacing passed through density.J. The density
            // comes from the local J0_2.h read just above, so the same spacing gives a different
            // gap on screens with a different density.
            val columnPolicy = v0.y_2.a(v0.m.g(density.J(paragraphSpacing.a)), f1.c_2.m, impl, 0)
            // keyHash, localMap and materialized are all read before b0(). This order of reads,
            // then b0(), then one of l or l0, then four F writes keyed by E1.l.f, e, g and d,
            // recurs for every node in this file. Here it is closed by the p(true) after the
            // source call.
            val keyHash = impl.P
            val localMap = impl.m()
            val materialized = f1.s_2.c(impl, target as f1.r_2)
            val nodeFactory = E1.l.b
            impl.b0()
            // impl.O chooses between l(nodeFactory) and l0(). Both paths then reach the same F
            // writes, so the node setup below does not depend on which one ran.
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.l0()
            }
            T0.v_2.F(impl, columnPolicy, E1.l.f)
            T0.v_2.F(impl, localMap, E1.l.e)
            val setKeyHash = E1.l.g
            // The key hash is written when O is true or when the value returned by L() differs
            // from keyHash. With O false and an equal stored value, the write is skipped.
            if (impl.O || impl.L() != keyHash) {
                androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
            }
            T0.v_2.F(impl, materialized, E1.l.d)
            (source as mr.n_2<Any?, Any?, Any?, Any?>).invoke(richTextScope, impl, groupChanged)
            impl.p(true)
        }
        return Unit
    }

    /**
     * Body of kind 15. It shows a centred, padded column with an image, a title, a body text, a
     * gap and a row of two text buttons. target is the only action; both button handlers are
     * derived from it. source is the outer modifier and the scope argument is not read.
     */
    private fun renderIntroCard(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as T0.k_2
        val changed = (changedArg as Number).toInt()
        // 0x11 keeps bits 0 and 4. This body takes no scope of its own to compare, so it only
        // tests whether the flags equal 16 while B() is true. Example: changed 16 passes to R()
        // when B() is true; changed 17 has bit 0 set and always runs the body.
        if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
            (composer as T0.o_2).R()
        } else {
            val fillWidth = androidx.compose.foundation.layout.e_2.d(source as f1.r_2, 1.0f)
            val horizontalSpacing = Spacing.X24
            val verticalSpacing = Spacing.X16
            val horizontal = horizontalSpacing.value
            val vertical = verticalSpacing.value
            // Padding is X24 on the horizontal sides and X16 on the vertical ones. vertical is
            // used again below as the height of the gap above the button row, so changing X16 here
            // moves that gap too.
            val paddedModifier = androidx.compose.foundation.layout.d_2.h(fillWidth, horizontal, vertical)
            val centerHorizontally = f1.c_2.n
            val gap = Spacing.X8.value
            // Children of the column are spaced by X8 and centred horizontally. The same gap value
            // is reused for the button row further down.
            val columnPolicy = v0.y_2.a(v0.m.g(gap), centerHorizontally, composer, 48)
            val impl = composer as T0.o_2
            val keyHash = impl.P
            val localMap = impl.m()
            val materialized = f1.s_2.c(composer, paddedModifier)
            val nodeFactory = E1.l.b
            impl.b0()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.l0()
            }
            val setMeasurePolicy = E1.l.f
            T0.v_2.F(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = E1.l.e
            T0.v_2.F(composer, localMap, setLocalMap)
            val setKeyHash = E1.l.g
            if (impl.O || impl.L() != keyHash) {
                androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
            }
            val setModifier = E1.l.d
            T0.v_2.F(composer, materialized, setModifier)
            val base = f1.o_2.a
            // The image is sized X160 from a bare modifier, not the padded one, and is drawn with
            // the colour m1.q_2.h and no content description.
            val imageModifier = androidx.compose.foundation.layout.e_2.l(base, Spacing.X160.value)
            M0_2.a(he.e_2.f0(2131231288, composer, 0), null, imageModifier, m1.q_2.h, composer, 3120, 0)
            val titleModifier = androidx.compose.foundation.layout.e_2.d(base, 1.0f)
            // Title and body use the same full-width modifier shape and the same alignment from
            // a2.l(3). They differ only in string resource and text style: large strong for the
            // title, normal regular for the body.
            val title = lh.g_2.G0(composer, 2132018200)
            val typography = AppTheme.typography
            val titleStyle = (typography.body.large as TextStyles).strong
            val titleColors = AppTheme.colors(composer).text
            val titleAlign = a2.l(3)
            TextComponents.AppText(title, titleStyle, titleModifier, titleColors.primary, titleAlign, 0, false, 0, 0, composer, 384, 992)
            val bodyModifier = androidx.compose.foundation.layout.e_2.d(base, 1.0f)
            val body = lh.g_2.G0(composer, 2132018198)
            val bodyStyle = (typography.body.normal as TextStyles).regular
            val bodyColors = AppTheme.colors(composer).text
            val bodyAlign = a2.l(3)
            TextComponents.AppText(body, bodyStyle, bodyModifier, bodyColors.primary, bodyAlign, 0, false, 0, 0, composer, 384, 992)
            // The gap before the buttons has the same height as the column's vertical padding.
            lh.p_2.c(composer, androidx.compose.foundation.layout.e_2.f(base, vertical))
            // The button row is a second node opened inside the column. It reuses nodeFactory and
            // the setter keys saved for the column, but reads its own key hash and local map again
            // at this point, because each node needs the values current when it opens.
            val rowPolicy = t0_2.a(v0.j_2(gap, true, Q_2(centerHorizontally, 19)), f1.c_2.j, composer, 0)
            val rowKeyHash = impl.P
            val rowLocalMap = impl.m()
            val rowMaterialized = f1.s_2.c(composer, base)
            impl.b0()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.l0()
            }
            T0.v_2.F(composer, rowPolicy, setMeasurePolicy)
            T0.v_2.F(composer, rowLocalMap, setLocalMap)
            if (impl.O || impl.L() != rowKeyHash) {
                androidx.datastore.preferences.protobuf.d_2.x(rowKeyHash, impl, rowKeyHash, setKeyHash)
            }
            T0.v_2.F(composer, rowMaterialized, setModifier)
            val confirmLabel = lh.g_2.G0(composer, 2132018199)
            val white = m1.q_2.g
            val buttonColors = AppTheme.colors(composer).text
            // The X group and the p(false) after it wrap the cached confirm handler. The handler
            // is rebuilt with a9.a_2 (tag 9) only when g(onAction) reports a change or L() returns
            // the sentinel held in empty. Otherwise the value from L() is used as it is.
            impl.X(-728015282)
            val onAction = target as (Any?) -> Unit
            val actionChanged = impl.g(onAction)
            var confirmSlot = impl.L()
            val empty = T0.j_2.a
            if (actionChanged || confirmSlot == empty) {
                confirmSlot = a9.a_2(9, onAction)
                impl.i0(confirmSlot)
            }
            val onConfirm = confirmSlot as () -> Unit
            impl.p(false)
            // The confirm button passes white and the primary text colour. The dismiss button
            // below leaves those colour arguments at 0L and uses a different trailing mask, so the
            // two buttons differ in colour as well as in label.
            Buttons.TextActionButton(onConfirm, confirmLabel, null, null, false, null, null, white, 0L, buttonColors.primary, 0L, 0L, null, false, null, 0.0f, composer,
                    12582912, 0, 64892)
            val dismissLabel = lh.g_2.G0(composer, 2132018197)
            // The dismiss handler follows the same caching under its own X key and with tag 10.
            // The two handlers are therefore kept apart even though both depend only on onAction.
            impl.X(-728007700)
            val actionChangedAgain = impl.g(onAction)
            var dismissSlot = impl.L()
            if (actionChangedAgain || dismissSlot == empty) {
                dismissSlot = a9.a_2(10, onAction)
                impl.i0(dismissSlot)
            }
            val onDismiss = dismissSlot as () -> Unit
            impl.p(false)
            Buttons.TextActionButton(onDismiss, dismissLabel, null, null, false, null, null, 0L, 0L, 0L, 0L, 0L, null, false, null, 0.0f, composer, 0,
                    0, 65532)
            // The first p(true) closes the button row and the second closes the outer column.
            // Together they match the two b0() openings of this method.
            impl.p(true)
            impl.p(true)
        }
        return Unit
    }

    /**
     * Body of kind 16. target is a SystemMessage and source is used only as its MessageActions. A
     * row shows an icon and a label chosen by isResolved. After the row come an 8 gap, a call to
     * F.d_2.k and, when details is not empty, the details rendered by MarkdownText.
     */
    private fun renderSystemMessage(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as T0.k_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
            (composer as T0.o_2).R()
        } else {
            // The row spaces its children by 2 and centres them vertically. The icon and the label
            // share the secondary text colour.
            val rowArrangement = v0.m.g(2f)
            val centerVertically = f1.c_2.k
            val base = f1.o_2.a
            val rowPolicy = t0_2.a(rowArrangement, centerVertically, composer, 54)
            val impl = composer as T0.o_2
            val keyHash = impl.P
            val localMap = impl.m()
            val materialized = f1.s_2.c(composer, base)
            val nodeFactory = E1.l.b
            impl.b0()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.l0()
            }
            T0.v_2.F(composer, rowPolicy, E1.l.f)
            T0.v_2.F(composer, localMap, E1.l.e)
            val setKeyHash = E1.l.g
            if (impl.O || impl.L() != keyHash) {
                androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
            }
            T0.v_2.F(composer, materialized, E1.l.d)
            val message = target as SystemMessage
            // isResolved picks one of two string resources. Both values feed the same AppText
            // call, so only the label text changes with the flag.
            val labelRes = if (message.isResolved) 2132017224 else 2132017222
            M0_2.a(he.e_2.f0(2131231093, composer, 0), null, null, AppTheme.colors(composer).text.secondary, composer, 48, 4)
            TextComponents.AppText(lh.g_2.G0(composer, labelRes), (AppTheme.typography.body.normal as TextStyles).regular, null, AppTheme.colors(composer).text.secondary, null, 0, false, 0, 0, composer, 48,
                    1012)
            // This closes the row. The gap, F.d_2.k and the details text that follow are emitted
            // after the row, not inside it.
            impl.p(true)
            lh.p_2.c(composer, androidx.compose.foundation.layout.e_2.f(base, 8f))
            F.d_2.k(null, false, 0L, composer, 48, 5)
            // An empty details string skips the text and never reads source. For such messages
            // source is not cast at all, so it may hold any value there.
            if (message.details.length > 0) {
                val richTextStyle = MessageText.rememberRichTextStyle(composer)
                val onLinkClick = (source as MessageActions).onLinkClick
                MessageText.MarkdownText(null, message.details, richTextStyle, onLinkClick, composer, 0, 1)
            }
        }
        return Unit
    }

    /**
     * Body of kind 17. target is the MessageActions and source the ChatMessage. The text is shown
     * with MarkdownText, and its measured height and a pointer handler drive an optional context
     * menu. Several slots hold state and callbacks that are built once or rebuilt only when their
     * inputs change.
     */
    private fun renderChatMessage(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as T0.k_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
            (composer as T0.o_2).R()
        } else {
            val impl = composer as T0.o_2
            // menuOffset starts as a state holding null. It is created only when L() returns the
            // sentinel, with no check on any input, so it is built once per slot and never rebuilt
            // from the message or the actions.
            impl.X(1791165339)
            var offsetSlot = impl.L()
            val empty = T0.j_2.a
            if (offsetSlot == empty) {
                offsetSlot = T0.v_2.x(null)
                impl.i0(offsetSlot)
            }
            val menuOffset = offsetSlot as c0_2<c2.g_2?>
            impl.p(false)
            // The density is read before the height slot but is used only by the size callback
            // below.
            val density = impl.k(J0_2.h) as c2.c_2
            impl.X(1791168603)
            var heightSlot = impl.L()
            if (heightSlot == empty) {
                // messageHeight starts at c2.f_2(0f). It is created once like menuOffset, and the
                // menu reads its a value as the height.
                heightSlot = T0.v_2.x(c2.f_2(0f))
                impl.i0(heightSlot)
            }
            val messageHeight = heightSlot as c0_2<c2.f_2>
            impl.p(false)
            val base = f1.o_2.a
            impl.X(1791172563)
            val densityChanged = impl.g(density)
            var sizeSlot = impl.L()
            // onSized closes over messageHeight and density and is rebuilt only when density
            // changes or the slot is empty. It is attached to base through a_2.e, so sizedModifier
            // carries it.
            if (densityChanged || sizeSlot == empty) {
                sizeSlot = D9.r_2(messageHeight, density, 5)
                impl.i0(sizeSlot)
            }
            val onSized = sizeSlot as (Any?) -> Unit
            impl.p(false)
            val sizedModifier = androidx.compose.ui.layout.a_2.e(base, onSized)
            impl.X(1791175988)
            val actions = target as MessageActions
            val actionsChanged = impl.g(actions)
            val message = source as ChatMessage
            // The pointer handler depends on both actions and message, and a change in either
            // rebuilds it. menuOffset is passed in but not checked, because it is this method's
            // own slot value and its identity does not change.
            val pointerChanged = actionsChanged or impl.g(message)
            var pointerSlot = impl.L()
            if (pointerChanged || pointerSlot == empty) {
                pointerSlot = ec.t_2(actions, message, menuOffset)
                impl.i0(pointerSlot)
            }
            val handler = pointerSlot as PointerInputEventHandler
            impl.p(false)
            // y1.C.a gets Unit as its key with the cached handler. Because it wraps sizedModifier,
            // the resulting modifier keeps the size callback as well.
            val pointerModifier = y1.C.a(sizedModifier, Unit, handler)
            val highlight = message.highlight
            val length = highlight.length
            val text = message.text
            // Each case-insensitive match of highlight is wrapped in backticks, and the inserted
            // text is highlight itself, not the matched original. Example: text "Hello World" with
            // highlight "world" becomes "Hello `world`". An empty highlight leaves text unchanged.
            val displayText = if (length != 0) text.replace(highlight, "`$highlight`", true) else text
            val richTextStyle = MessageText.rememberRichTextStyle(impl)
            impl.X(1791195191)
            val actionsChangedForLinks = impl.g(actions)
            var linkSlot = impl.L()
            // The link handler depends only on actions and is built by Xc.b_2 with tag 20. It is
            // passed to MarkdownText together with the pointer modifier.
            if (actionsChangedForLinks || linkSlot == empty) {
                linkSlot = Xc.b_2(actions, 20)
                impl.i0(linkSlot)
            }
            val onLinkClick = linkSlot as (Any?) -> Unit
            impl.p(false)
            MessageText.MarkdownText(pointerModifier, displayText, richTextStyle, onLinkClick, impl, 0, 0)
            // The context menu is composed only while menuOffset holds a non-null value.
            // menuOffset is handed to ec.t_2 and to both Pb.b_2 callbacks, and nothing else in
            // this method assigns it.
            val offset = menuOffset.value
            if (offset != null) {
                val menuHeight = messageHeight.value.a
                impl.X(-1700957545)
                var dismissSlot = impl.L()
                if (dismissSlot == empty) {
                    // onDismiss (tag 17) and onClose (tag 18, below) depend only on menuOffset.
                    // Both are created once per slot with no change check.
                    dismissSlot = Pb.b_2(menuOffset, 17)
                    impl.i0(dismissSlot)
                }
                val onDismiss = dismissSlot as () -> Unit
                impl.p(false)
                val permissions = message.permissions
                val canEdit = permissions.canEdit
                val status = message.status
                val isPinned = status.isPinned
                impl.X(-1700949929)
                var closeSlot = impl.L()
                if (closeSlot == empty) {
                    closeSlot = Pb.b_2(menuOffset, 18)
                    impl.i0(closeSlot)
                }
                val onClose = closeSlot as () -> Unit
                impl.p(false)
                impl.X(-1700937576)
                // Seven menu callbacks follow, each built by ec.s_2 from actions, message and an
                // integer tag, and each rebuilt when actions or message change. They are built in
                // tag order 2, 3, 4, 5, 6, 0, 1 and passed to rememberMenuItems in that same
                // order, so moving one block changes which tag reaches which parameter.
                val changed2 = impl.g(actions) or impl.g(message)
                var slot2 = impl.L()
                if (changed2 || slot2 == empty) {
                    slot2 = ec.s_2(actions, message, 2)
                    impl.i0(slot2)
                }
                val onMenuAction2 = slot2 as (Any?) -> Unit
                impl.p(false)
                impl.X(-1700935400)
                val changed3 = impl.g(actions) or impl.g(message)
                var slot3 = impl.L()
                if (changed3 || slot3 == empty) {
                    slot3 = ec.s_2(actions, message, 3)
                    impl.i0(slot3)
                }
                val onMenuAction3 = slot3 as (Any?) -> Unit
                impl.p(false)
                impl.X(-1700933158)
                val changed4 = impl.g(actions) or impl.g(message)
                var slot4 = impl.L()
                if (changed4 || slot4 == empty) {
                    slot4 = ec.s_2(actions, message, 4)
                    impl.i0(slot4)
                }
                val onMenuAction4 = slot4 as (Any?) -> Unit
                impl.p(false)
                impl.X(-1700930920)
                val changed5 = impl.g(actions) or impl.g(message)
                var slot5 = impl.L()
                if (changed5 || slot5 == empty) {
                    slot5 = ec.s_2(actions, message, 5)
                    impl.i0(slot5)
                }
                val onMenuAction5 = slot5 as (Any?) -> Unit
                impl.p(false)
                impl.X(-1700928711)
                val changed6 = impl.g(actions) or impl.g(message)
                var slot6 = impl.L()
                if (changed6 || slot6 == empty) {
                    slot6 = ec.s_2(actions, message, 6)
                    impl.i0(slot6)
                }
                val onMenuAction6 = slot6 as (Any?) -> Unit
                impl.p(false)
                impl.X(-1700926438)
                val changed0 = impl.g(actions) or impl.g(message)
                var slot0 = impl.L()
                if (changed0 || slot0 == empty) {
                    slot0 = ec.s_2(actions, message, 0)
                    impl.i0(slot0)
                }
                val onMenuAction0 = slot0 as (Any?) -> Unit
                impl.p(false)
                impl.X(-1700924115)
                val changed1 = impl.g(actions) or impl.g(message)
                var slot1 = impl.L()
                if (changed1 || slot1 == empty) {
                    slot1 = ec.s_2(actions, message, 1)
                    impl.i0(slot1)
                }
                val onMenuAction1 = slot1 as (Any?) -> Unit
                impl.p(false)
                val isFlagged = status.isFlagged
                // The menu items receive the message text, the canEdit and canDelete permissions,
                // and the isPinned, isSaved and isFlagged status flags, along with onClose and the
                // seven callbacks.
                val menuItems = Sheets.rememberMenuItems(message.text, canEdit, permissions.canDelete, isPinned, status.isSaved, isFlagged, onClose, onMenuAction2, onMenuAction3, onMenuAction4,
                        onMenuAction5, onMenuAction6, onMenuAction0, onMenuAction1, impl, 1572864, 24576, 0)
                // offset.a is the position handed to the popup and menuHeight the measured message
                // height. onDismiss goes to the popup itself, while onClose is given only to the
                // items.
                Popups.ContextMenu(true, offset.a, menuHeight, onDismiss, menuItems, impl, 3078)
            }
        }
        return Unit
    }

    /**
     * Body of kind 18. It pads the catalog content by the scope's padding and passes it the
     * current CatalogState, CatalogDefaults and an event handler derived from the view model in
     * target.
     */
    private fun renderCatalog(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val padding = scope as m0_2
        val composer = composerArg as T0.k_2
        val changed = (changedArg as Number).toInt()
        // This is the same fold as in renderWithStyle, written as one expression. padding is the
        // only input compared, giving 4 when g reports a change and 2 otherwise.
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as T0.o_2).g(padding)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && (composer as T0.o_2).B()) {
            (composer as T0.o_2).R()
        } else {
            val paddedModifier = androidx.compose.foundation.layout.d_2.f(f1.o_2.a, padding)
            // source is a state holder whose value must be a CatalogState. The value is read on
            // every pass that gets past the flag check, not only on the first.
            val state = (source as c0_2<*>).value as CatalogState
            val impl = composer as T0.o_2
            impl.X(-1641455501)
            val viewModel = target as CatalogViewModel
            // The handler is keyed on i(viewModel), not on g. The value from R8.e_2 is cast first
            // to sr.g_2 and then to a one-argument function, so it must satisfy both types.
            val viewModelChanged = impl.i(viewModel)
            var slot = impl.L()
            if (viewModelChanged || slot == T0.j_2.a) {
                slot = R8.e_2(viewModel, 23)
                impl.i0(slot)
            }
            val eventHandler = slot as sr.g_2<*>
            impl.p(false)
            val onEvent = eventHandler as (Any?) -> Unit
            CatalogScreens.CatalogContent(paddedModifier, state, CatalogDefaults, onEvent, impl, 0)
        }
        return Unit
    }

    /**
     * Body of kind 19. It shows a gap, a padded header, one OptionRow per item in source with
     * dividers between rows, and a closing gap. Every row gets the same callback from target, and
     * the scope argument is not read.
     */
    private fun renderOptionsCard(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as T0.k_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
            (composer as T0.o_2).R()
        } else {
            val base = f1.o_2.a
            val gap = Spacing.X8.value
            lh.p_2.c(composer, androidx.compose.foundation.layout.e_2.f(base, gap))
            // The header uses X16 horizontal and X8 vertical padding and a string resource, with
            // the remaining arguments left null.
            y2.c_2.e(0, 28, composer, androidx.compose.foundation.layout.d_2.h(base, Spacing.X16.value, gap),
                    lh.g_2.G0(composer, 2132018607), null, null, null)
            val impl = composer as T0.o_2
            impl.X(1999396571)
            // source must be a list whose elements are all OptionItem; a different element type
            // fails at that row's cast. An empty list draws no rows, but the surrounding X group
            // still opens and closes.
            val items = source as List<*>
            items.forEachIndexed { index, item ->
                OptionRows.OptionRow(item as OptionItem, target as (Any?) -> Unit, composer, 0)
                // Each item opens and closes its own inner group whether or not a divider is
                // drawn. This keeps the group count the same for every iteration.
                impl.X(1999399998)
                // A divider follows every row except the last. Example: for three items, dividers
                // come after index 0 and 1 but not after 2. A single item gets none.
                if (index != items.lastIndex && items.size != 1) {
                    n2_2.b(androidx.compose.foundation.layout.d_2.i(base, Spacing.X16.value, 0.0f, 2), 0.0f, AppTheme.colors(composer).lines.divider,
                            composer, 0, 2)
                }
                impl.p(false)
            }
            impl.p(false)
            lh.p_2.c(composer, androidx.compose.foundation.layout.e_2.f(base, Spacing.X8.value))
        }
        return Unit
    }

    /**
     * Body of kind 20. A scrollable column, padded by the scope's padding and filling the
     * available size, shows a loading view, an empty-results section or a titled results list,
     * depending on the ResultsState in source. target is the event callback for the last two.
     */
    private fun renderResults(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val padding = scope as m0_2
        val composer = composerArg as T0.k_2
        val changed = (changedArg as Number).toInt()
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as T0.o_2).g(padding)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && (composer as T0.o_2).B()) {
            (composer as T0.o_2).R()
        } else {
            val base = f1.o_2.a
            // The padding is applied first and the fill second, and he.e_2.p0 wraps both with the
            // state from he.e_2.m0 and true. The scroll wrapper therefore sits outside the
            // padding.
            val scrollModifier = he.e_2.p0(androidx.compose.foundation.layout.e_2.c(androidx.compose.foundation.layout.d_2.f(base,
                    padding), 1.0f), he.e_2.m0(composer), true)
            val columnPolicy = v0.y_2.a(v0.m.c, f1.c_2.m, composer, 0)
            val impl = composer as T0.o_2
            val keyHash = impl.P
            val localMap = impl.m()
            val materialized = f1.s_2.c(composer, scrollModifier)
            val nodeFactory = E1.l.b
            impl.b0()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.l0()
            }
            T0.v_2.F(composer, columnPolicy, E1.l.f)
            T0.v_2.F(composer, localMap, E1.l.e)
            val setKeyHash = E1.l.g
            if (impl.O || impl.L() != keyHash) {
                androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
            }
            T0.v_2.F(composer, materialized, E1.l.d)
            val state = source as ResultsState
            // isLoading is checked first. While it is true the items are never read. Otherwise an
            // empty list shows EmptyResults and a non-empty one shows ResultsList with a
            // string-resource title, each inside its own X key.
            if (state.isLoading) {
                impl.X(-1353155377)
                CatalogScreens.LoadingView(androidx.compose.foundation.layout.e_2.c(base, 1.0f), 0, false, composer, 6, 6)
                impl.p(false)
            } else {
                val items = state.items
                val noItems = items.isEmpty()
                val onEvent = target as (Any?) -> Unit
                if (noItems) {
                    impl.X(-1353039282)
                    ResultsSections.EmptyResults(state, onEvent, composer, 0)
                    impl.p(false)
                } else {
                    impl.X(-1352953195)
                    ResultsSections.ResultsList(lh.g_2.G0(composer, 2132018045), items, onEvent, composer, 0)
                    impl.p(false)
                }
            }
            impl.p(true)
        }
        return Unit
    }

    /**
     * Body of kind 21. It builds a modifier from the two values of the Nn.r_2 in source and passes
     * it, with the click action in target and content built from the same params, to th.d_2.a.
     */
    private fun renderCardButton(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as T0.k_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
            (composer as T0.o_2).R()
        } else {
            val base = f1.o_2.a
            val params = source as Nn.r_2
            // params.a is applied through nh.c_2.l0 first, and params.b through nh.c_2.i0 on that
            // result. Swapping these calls would change the order in which the two values wrap the
            // modifier.
            val modifier = nh.c_2.i0(nh.c_2.l0(base, params.a), params.b)
            // The content is made by b1.f_2.c with a fixed key and a Kn.h_2 value over params and
            // 4. It is rebuilt on every pass that gets past the flag check.
            val content = b1.f_2.c(2030472372, Kn.h_2(params, 4), composer)
            th.d_2.a(target as () -> Unit, modifier, false, null, null, content, composer, 196608, 28)
        }
        return Unit
    }

    /**
     * Body of kind 22. It renders a close button padded by 4 whose click handler combines the
     * callback in target with the Boolean state in source.
     */
    private fun renderCloseButton(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as T0.k_2
        if (((changedArg as Number).toInt() and 0x11) == 16 && (composer as T0.o_2).B()) {
            (composer as T0.o_2).R()
        } else {
            val modifier = androidx.compose.foundation.layout.d_2.g(f1.o_2.a, 4f)
            val impl = composer as T0.o_2
            impl.X(1818002555)
            val onAction = target as (Any?) -> Unit
            val actionChanged = impl.g(onAction)
            val visibleState = source as c0_2<Boolean>
            // The close handler is rebuilt when either the callback or the state holder reports a
            // change through g. Otherwise the value returned by L() is used.
            val shouldRecreate = actionChanged or impl.g(visibleState)
            var slot = impl.L()
            if (shouldRecreate || slot == T0.j_2.a) {
                slot = E8.t_2(onAction, visibleState, 8)
                impl.i0(slot)
            }
            val onClose = slot as () -> Unit
            impl.p(false)
            Toolbars.CloseButton(6, impl, modifier, onClose)
        }
        return Unit
    }

    /**
     * Body of kind 23. The scope value is used for a layout measure and is folded into the flags
     * like padding is elsewhere. The body draws a clickable image preview for the URL in target
     * and, when the Attachment in source has an authorName, a label over it.
     */
    private fun renderLinkPreview(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val constraintsScope = scope as v0.x_2
        val composer = composerArg as T0.k_2
        val changed = (changedArg as Number).toInt()
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as T0.o_2).g(constraintsScope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && (composer as T0.o_2).B()) {
            (composer as T0.o_2).R()
        } else {
            val base = f1.o_2.a
            // The preview fills the width. The second size call takes 0 and 250 as its bounds with
            // mask 1.
            val sizeModifier = androidx.compose.foundation.layout.e_2.h(androidx.compose.foundation.layout.e_2.d(base, 1.0f),
                    0.0f, 250f, 1)
            val shapesLocal = Nn.i_2.d
            val impl = composer as T0.o_2
            // The shape comes from the local Nn.i_2.d (field e) and is applied by Ti.b_2.i before
            // the test tag string is attached.
            val taggedModifier = androidx.compose.ui.platform.a_2.a(Ti.b_2.i(sizeModifier, (impl.k(shapesLocal) as Nn.E_2).e),
                    "Stream_LinkAttachmentPreview")
            val imageOptions = ll.l(C1.s_2.a, 123)
            impl.X(864380909)
            val url = target as String
            val urlChanged = impl.g(url)
            var slot = impl.L()
            // The click handler is rebuilt only when url changes or the slot is empty, with tag 5.
            if (urlChanged || slot == T0.j_2.a) {
                slot = com.braze.ui.inappmessage.utils.a_2(url, 5)
                impl.i0(slot)
            }
            val onClick = slot as () -> Unit
            impl.p(false)
            fd.g_2.k(onClick, taggedModifier, null, imageOptions, null, impl, 24576, 1004)
            val authorName = (source as Attachment).authorName
            // A null authorName skips the whole label, including every read of the colour and
            // shape locals that only it uses.
            if (authorName != null) {
                val colorsLocal = Nn.i_2.a
                val textColor = (impl.k(colorsLocal) as Nn.A_2).l
                val textStyle = (impl.k(Nn.i_2.c) as G_2).f
                val fontSize = y2.c_2.D(16)
                // The label's width call gets NaN for its first bound and half of what c() returns
                // on the scope for its second. Example: c() of 300 gives 150. The background
                // colour and shape come from locals, and the padding is 12 by 6.
                val labelModifier = androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.e_2.q(androidx.compose.foundation.layout.e_2.t(base),
                        Float.NaN, (constraintsScope as androidx.compose.foundation.layout.c_2).c() / 2), (impl.k(colorsLocal) as Nn.A_2).i,
                        (impl.k(shapesLocal) as Nn.E_2).i), 12f, 6f)
                val alignment = f1.c_2.g
                // The label is aligned with f1.c_2.g inside the box scope b_2.a, using the text
                // style f from Nn.i_2.c, a font size of 16 from y2.c_2.D, and the colour l from
                // Nn.i_2.a.
                H3_2.b(authorName, androidx.compose.foundation.layout.b_2.a.a(labelModifier, alignment), textColor, fontSize, null, 0L, null, 0L, 2,
                        false, 1, 0, textStyle, impl, 3072, 3120, 55280)
            }
        }
        return Unit
    }

    /**
     * Body of kind 24. The scope is the image load state, and one of four outcomes is rendered.
     * source is the Attachment and target an overlay body that receives attachment.type.
     * changedArg is never read, so this body has no early exit.
     */
    private fun renderAttachmentImage(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val imageState = scope as Uc.h_2
        val composer = composerArg as T0.k_2
        // States of type d_2 or f_2 both go to the last branch, which shows e9.w_2.j filling the
        // available size. Only other states reach the image and icon branches.
        val isLoading = imageState is Uc.d_2
        val base = f1.o_2.a
        if (!isLoading && imageState !is Uc.f_2) {
            val isSuccess = imageState is Uc.g_2
            val center = f1.c_2.e
            val attachment = source as Attachment
            val overlay = target as mr.n_2<Any?, Any?, Any?, Any?>
            // The success case is g_2. It draws its value a filling a centred box and runs the
            // overlay inside the same box.
            if (isSuccess) {
                val impl = composer as T0.o_2
                impl.X(2076483972)
                val boxModifier = androidx.compose.foundation.layout.e_2.c(base, 1.0f)
                val boxPolicy = v0.r_2.d(center, false)
                val keyHash = impl.P
                val localMap = impl.m()
                val materialized = f1.s_2.c(impl, boxModifier)
                val nodeFactory = E1.l.b
                impl.b0()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.l0()
                }
                T0.v_2.F(impl, boxPolicy, E1.l.f)
                T0.v_2.F(impl, localMap, E1.l.e)
                val setKeyHash = E1.l.g
                if (impl.O || impl.L() != keyHash) {
                    androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
                }
                T0.v_2.F(impl, materialized, E1.l.d)
                val imageModifier = androidx.compose.foundation.layout.e_2.c(base, 1.0f)
                g5.r_2.F((imageState as Uc.g_2).a, null, imageModifier, null, C1.s_2.a, 0.0f, null, impl, 25008, 104)
                // The overlay gets attachment.type, the composer and flags 0. It is called after
                // the image, so it is drawn inside the box after it.
                overlay.invoke(attachment.type, impl, 0)
                impl.p(true)
                // p(true) closes the box node and p(false) the X group, in that order. Both
                // branches close their groups the same way.
                impl.p(false)
            } else {
                // Any state that is none of d_2, f_2, g_2 or e_2 throws the value returned by
                // d_2.w here, so such a state ends the pass.
                if (imageState !is Uc.e_2) {
                    throw androidx.datastore.preferences.protobuf.d_2.w(205521826, composer as T0.o_2, false)
                }
                val impl = composer as T0.o_2
                impl.X(2077150534)
                val boxModifier = androidx.compose.foundation.layout.e_2.c(base, 1.0f)
                val boxPolicy = v0.r_2.d(center, false)
                val keyHash = impl.P
                val localMap = impl.m()
                val materialized = f1.s_2.c(impl, boxModifier)
                val nodeFactory = E1.l.b
                impl.b0()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.l0()
                }
                T0.v_2.F(impl, boxPolicy, E1.l.f)
                T0.v_2.F(impl, localMap, E1.l.e)
                val setKeyHash = E1.l.g
                if (impl.O || impl.L() != keyHash) {
                    androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
                }
                T0.v_2.F(impl, materialized, E1.l.d)
                val tint = (impl.k(Nn.i_2.a) as Nn.A_2).d
                // The e_2 case shows an icon sized to 0.4 of the box, tinted with d from Nn.i_2.a,
                // and a string resource as its description. The overlay follows, as in the success
                // case.
                val iconModifier = androidx.compose.foundation.layout.e_2.c(base, 0.4f)
                M0_2.a(he.e_2.f0(2131231431, impl, 0), lh.g_2.G0(impl, 2132018486), iconModifier, tint, impl, 384, 0)
                overlay.invoke(attachment.type, impl, 0)
                impl.p(true)
                impl.p(false)
            }
        } else {
            val impl = composer as T0.o_2
            impl.X(205524872)
            e9.w_2.j(androidx.compose.foundation.layout.e_2.c(base, 1.0f), impl, 6)
            impl.p(false)
        }
        return Unit
    }

    /**
     * Body of kind 25. It caches one callback built by h8.g_2 from the action in target and the
     * two-argument content in source, and passes it to lh.i_2.j. The scope and changedArg are not
     * read, so there is no early exit.
     */
    private fun renderAnimatedContent(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as T0.k_2
        val impl = composer as T0.o_2
        impl.X(-961233448)
        val onAction = target as (Any?) -> Unit
        val actionChanged = impl.g(onAction)
        val content = source as (Any?, Any?) -> Unit
        // The callback is rebuilt when either captured value reports a change, or the slot holds
        // the sentinel.
        val shouldRecreate = actionChanged or impl.g(content)
        var slot = impl.L()
        if (shouldRecreate || slot == T0.j_2.a) {
            slot = h8.g_2(4, onAction, content)
            impl.i0(slot)
        }
        val callback = slot as (Any?) -> Unit
        impl.p(false)
        lh.i_2.j(callback, impl, 0)
        return Unit
    }

    /**
     * Body of kind 26. A full-width column padded by the scope's padding shows an X32 gap, a
     * screen title, another X32 gap and a PreferenceList. The list receives the current
     * PreferencesState from the holder in source and an event handler from the view model in
     * target.
     */
    private fun renderPreferences(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val padding = scope as m0_2
        val composer = composerArg as T0.k_2
        val changed = (changedArg as Number).toInt()
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as T0.o_2).g(padding)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && (composer as T0.o_2).B()) {
            (composer as T0.o_2).R()
        } else {
            val base = f1.o_2.a
            val modifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.e_2.d(base, 1.0f),
                    padding)
            val columnPolicy = v0.y_2.a(v0.m.c, f1.c_2.m, composer, 0)
            val impl = composer as T0.o_2
            val keyHash = impl.P
            val localMap = impl.m()
            val materialized = f1.s_2.c(composer, modifier)
            val nodeFactory = E1.l.b
            impl.b0()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.l0()
            }
            T0.v_2.F(composer, columnPolicy, E1.l.f)
            T0.v_2.F(composer, localMap, E1.l.e)
            val setKeyHash = E1.l.g
            if (impl.O || impl.L() != keyHash) {
                androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
            }
            T0.v_2.F(composer, materialized, E1.l.d)
            val stateHolder = source as c0_2<*>
            stateHolder.value as PreferencesState
            stateHolder.value as PreferencesState
            val empty = T0.j_2.a
            val viewModel = target as PreferencesViewModel
            impl.X(1965414101)
            val sectionGap = Spacing.X32
            sectionGap.Spacer(composer, 6)
            // The title padding is X16 on the horizontal sides only, on a width that wraps its
            // content.
            val titleModifier = androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.e_2.t(base),
                    Spacing.X16.value, 0.0f, 2)
            TextComponents.AppText(lh.g_2.G0(composer, 2132018119), AppTheme.typography.headings.screenTitle, titleModifier, AppTheme.colors(composer).text.primary, null, 0, false, 0, 0, composer, 0, 1008)
            sectionGap.Spacer(composer, 6)
            val listModifier = androidx.compose.foundation.layout.e_2.c(base, 1.0f)
            val state = stateHolder.value as PreferencesState
            // The inner group for the handler is nested inside the outer X group opened before the
            // first gap. The two p(false) calls after the list close them inner first, then
            // p(true) closes the column.
            impl.X(-1876240225)
            val viewModelChanged = impl.i(viewModel)
            var slot = impl.L()
            if (viewModelChanged || slot == empty) {
                // The handler from e0_2 is rebuilt only when i(viewModel) reports a change. It
                // must be castable to sr.g_2 and then to a one-argument function.
                slot = e0_2(viewModel, 7)
                impl.i0(slot)
            }
            val eventHandler = slot as sr.g_2<*>
            impl.p(false)
            PreferenceLists.PreferenceList(listModifier, state, eventHandler as (Any?) -> Unit, composer, 6)
            impl.p(false)
            impl.p(true)
        }
        return Unit
    }

    /**
     * Body of kind 27. A full-width column padded and spaced by X16 shows PromptContent with title
     * and message resources from the PromptConfig in target. Each button label appears only when
     * its flag is set, and the callback in source is passed along.
     */
    private fun renderPrompt(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as T0.k_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
            (composer as T0.o_2).R()
        } else {
            val fillWidth = androidx.compose.foundation.layout.e_2.d(f1.o_2.a, 1.0f)
            val gap = Spacing.X16.value
            val paddedModifier = androidx.compose.foundation.layout.d_2.g(fillWidth, gap)
            val columnPolicy = v0.y_2.a(v0.m.g(gap), f1.c_2.m, composer, 0)
            val impl = composer as T0.o_2
            val keyHash = impl.P
            val localMap = impl.m()
            val materialized = f1.s_2.c(composer, paddedModifier)
            val nodeFactory = E1.l.b
            impl.b0()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.l0()
            }
            T0.v_2.F(composer, columnPolicy, E1.l.f)
            T0.v_2.F(composer, localMap, E1.l.e)
            val setKeyHash = E1.l.g
            if (impl.O || impl.L() != keyHash) {
                androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
            }
            T0.v_2.F(composer, materialized, E1.l.d)
            val columnScope = v0.A_2.a
            val config = target as PromptConfig
            val title = lh.g_2.G0(composer, config.titleRes)
            val message = lh.g_2.G0(composer, config.messageRes)
            // columnScope is used only as a non-null marker. Example: showConfirm true with
            // showDismiss false gives a confirm label and a null dismiss label, and PromptContent
            // receives null for the missing one.
            val confirmScope = if (config.showConfirm) columnScope else null
            impl.X(-704334883)
            // Each label is looked up inside its own X group, so the lookups stay in separate
            // groups whether the label is null or not.
            val confirmLabel = if (confirmScope == null) null else lh.g_2.G0(composer, 2132017635)
            impl.p(false)
            val dismissScope = if (!config.showDismiss) null else columnScope
            impl.X(-704329434)
            val dismissLabel = if (dismissScope != null) lh.g_2.G0(composer, 2132017374) else null
            impl.p(false)
            Sheets.PromptContent(title, message, confirmLabel, dismissLabel, source as () -> Unit, composer, 0)
            impl.p(true)
        }
        return Unit
    }

    /**
     * Body of kind 28. It renders the PromoCard in target with X16 side padding and a further
     * padding call, plus a click handler built from the PromoViewModel in source.
     */
    private fun renderLazyItem(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as T0.k_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
            (composer as T0.o_2).R()
        } else {
            val base = f1.o_2.a
            val spacing = Spacing.X16
            val modifier = androidx.compose.foundation.layout.d_2.k(androidx.compose.foundation.layout.d_2.i(base, spacing.value,
                    0.0f, 2), 0.0f, spacing.value, 0.0f, 0.0f, 13)
            val impl = composer as T0.o_2
            impl.X(827855344)
            val viewModel = source as PromoViewModel
            val viewModelChanged = impl.i(viewModel)
            var slot = impl.L()
            // The handler from Ab.A_2 (tag 27) is rebuilt only when i(viewModel) reports a change
            // or the slot is empty.
            if (viewModelChanged || slot == T0.j_2.a) {
                slot = Ab.A_2(viewModel, 27)
                impl.i0(slot)
            }
            val onClick = slot as () -> Unit
            impl.p(false)
            nh.c_2.m(target as PromoCard, modifier, onClick, impl, 0)
        }
        return Unit
    }

    /**
     * Dispatches on kind. p1 is the scope or index, p2 must be the composer and p3 an Int of
     * flags. Kinds without their own method read target and source directly, and every path
     * returns Unit unless it throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // empty and base are read once for all inline kinds. empty is the sentinel value that L()
        // is compared with to detect a slot that has not been filled.
        val empty = T0.j_2.a
        val base = f1.o_2.a
        when (kind) {
            // Kind 0. A box padded by the scope holds a column with a header, an X64 gap, a
            // summary, an X8 gap and a scrollable inner column. After the column, still inside the
            // box, a footer follows. source is the OverviewState and target the action callback
            // shared by every section.
            0 -> {
                val padding = p1 as m0_2
                val composer = p2 as T0.k_2
                val changed = (p3 as Number).toInt()
                // This writes the same fold as other kinds with the condition inverted: g false
                // gives 2 and g true gives 4.
                val dirty = if ((changed and 6) == 0) changed or (if (!(composer as T0.o_2).g(padding)) 2 else 4) else changed
                if ((dirty and 0x13) == 18 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    val boxModifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.e_2.c(base,
                            1.0f), padding)
                    val boxPolicy = v0.r_2.d(f1.c_2.a, false)
                    val impl = composer as T0.o_2
                    val boxKeyHash = impl.P
                    val boxLocalMap = impl.m()
                    val boxMaterialized = f1.s_2.c(composer, boxModifier)
                    val nodeFactory = E1.l.b
                    impl.b0()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    val setMeasurePolicy = E1.l.f
                    T0.v_2.F(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap = E1.l.e
                    T0.v_2.F(composer, boxLocalMap, setLocalMap)
                    val setKeyHash = E1.l.g
                    if (impl.O || impl.L() != boxKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    val setModifier = E1.l.d
                    T0.v_2.F(composer, boxMaterialized, setModifier)
                    // verticalArrangement and start are reused for the scrollable column below, so
                    // both columns stack their children the same way.
                    val verticalArrangement = v0.m.c
                    val start = f1.c_2.m
                    val columnPolicy = v0.y_2.a(verticalArrangement, start, composer, 0)
                    val columnKeyHash = impl.P
                    val columnLocalMap = impl.m()
                    val columnMaterialized = f1.s_2.c(composer, base)
                    impl.b0()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    T0.v_2.F(composer, columnPolicy, setMeasurePolicy)
                    T0.v_2.F(composer, columnLocalMap, setLocalMap)
                    if (impl.O || impl.L() != columnKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    T0.v_2.F(composer, columnMaterialized, setModifier)
                    val state = source as OverviewState
                    val onAction = target as (Any?) -> Unit
                    ScreenSections.Header(state, onAction, composer, 0)
                    Spacing.X64.Spacer(composer, 6)
                    ScreenSections.Summary(state, composer, 0)
                    val smallGap = Spacing.X8
                    smallGap.Spacer(composer, 6)
                    // The scrollable column fills its size, scrolls with the state from he.e_2.m0
                    // and has X16 horizontal padding applied outside the scroll wrapper.
                    val scrollModifier = androidx.compose.foundation.layout.d_2.i(he.e_2.p0(androidx.compose.foundation.layout.e_2.c(base,
                            1.0f), he.e_2.m0(composer), true), Spacing.X16.value, 0.0f, 2)
                    val scrollPolicy = v0.y_2.a(verticalArrangement, start, composer, 0)
                    val scrollKeyHash = impl.P
                    val scrollLocalMap = impl.m()
                    val scrollMaterialized = f1.s_2.c(composer, scrollModifier)
                    impl.b0()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    T0.v_2.F(composer, scrollPolicy, setMeasurePolicy)
                    T0.v_2.F(composer, scrollLocalMap, setLocalMap)
                    if (impl.O || impl.L() != scrollKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(scrollKeyHash, impl, scrollKeyHash, setKeyHash)
                    }
                    T0.v_2.F(composer, scrollMaterialized, setModifier)
                    // The banner group always opens and closes. Only its contents depend on
                    // showBanner, and the banner brings its own X8 gap.
                    impl.X(-1892327504)
                    if (state.showBanner) {
                        ScreenSections.Banner(0, composer, state.bannerInfo, onAction)
                        smallGap.Spacer(composer, 6)
                    }
                    impl.p(false)
                    ScreenSections.Options(onAction, composer, 0)
                    // isLoading replaces the actions section with LoadingSection, and the options
                    // section above is shown in both cases.
                    if (state.isLoading) {
                        impl.X(1467679992)
                        ScreenSections.LoadingSection(composer, 6)
                        impl.p(false)
                    } else {
                        impl.X(1467750858)
                        ScreenSections.Actions(onAction, composer, 0)
                        impl.p(false)
                    }
                    // The first two p(true) calls close the scrollable column and the outer
                    // column. Footer is therefore emitted inside the box after the column, and the
                    // last p(true) closes the box.
                    impl.p(true)
                    impl.p(true)
                    ScreenSections.Footer(onAction, composer, 0)
                    impl.p(true)
                }
                return Unit
            }
            // Kind 1. A padded box shows the SettingsState read from the holder in source through
            // he.e_2.m, with an event handler built from the SettingsViewModel in target by A7.p_2
            // and cached on i(viewModel).
            1 -> {
                val padding = p1 as m0_2
                val composer = p2 as T0.k_2
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (!(composer as T0.o_2).g(padding)) 2 else 4) else changed
                if ((dirty and 0x13) == 18 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    val boxModifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.e_2.c(base,
                            1.0f), padding)
                    val boxPolicy = v0.r_2.d(f1.c_2.a, false)
                    val impl = composer as T0.o_2
                    val keyHash = impl.P
                    val localMap = impl.m()
                    val materialized = f1.s_2.c(composer, boxModifier)
                    val nodeFactory = E1.l.b
                    impl.b0()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    T0.v_2.F(composer, boxPolicy, E1.l.f)
                    T0.v_2.F(composer, localMap, E1.l.e)
                    val setKeyHash = E1.l.g
                    if (impl.O || impl.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
                    }
                    T0.v_2.F(composer, materialized, E1.l.d)
                    val state = (source as c0_2<*>).value as SettingsState
                    impl.X(-1527885932)
                    val viewModel = target as SettingsViewModel
                    val viewModelChanged = impl.i(viewModel)
                    var slot = impl.L()
                    if (viewModelChanged || slot == empty) {
                        slot = A7.p_2(viewModel, 3)
                        impl.i0(slot)
                    }
                    val eventHandler = slot as sr.g_2<*>
                    impl.p(false)
                    he.e_2.m(state, eventHandler as (Any?) -> Unit, composer, 0)
                    impl.p(true)
                }
                return Unit
            }
            // Kind 2. A padded box holds a column with profile sections, an optional location
            // block, an optional notice, a weighted filler and an optional footer. After the
            // column come the owner or visitor actions and an animated picture view driven by a
            // local Boolean. source is the ProfileState and target the action callback.
            2 -> {
                val padding = p1 as m0_2
                val composer = p2 as T0.k_2
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (!(composer as T0.o_2).g(padding)) 2 else 4) else changed
                if ((dirty and 0x13) == 18 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    val impl = composer as T0.o_2
                    impl.X(-27296985)
                    // showPicture starts as false and is created only when the slot is empty. The
                    // picture click handler and the animation below both read this same holder.
                    var pictureSlot = impl.L()
                    if (pictureSlot == empty) {
                        pictureSlot = T0.v_2.x(false)
                        impl.i0(pictureSlot)
                    }
                    val showPicture = pictureSlot as c0_2<Boolean>
                    impl.p(false)
                    val boxModifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.e_2.c(base,
                            1.0f), padding)
                    val boxPolicy = v0.r_2.d(f1.c_2.a, false)
                    val boxKeyHash = impl.P
                    val boxLocalMap = impl.m()
                    val boxMaterialized = f1.s_2.c(impl, boxModifier)
                    val nodeFactory = E1.l.b
                    impl.b0()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    val setMeasurePolicy = E1.l.f
                    T0.v_2.F(impl, boxPolicy, setMeasurePolicy)
                    val setLocalMap = E1.l.e
                    T0.v_2.F(impl, boxLocalMap, setLocalMap)
                    val setKeyHash = E1.l.g
                    if (impl.O || impl.L() != boxKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    val setModifier = E1.l.d
                    T0.v_2.F(impl, boxMaterialized, setModifier)
                    val columnPolicy = v0.y_2.a(v0.m.c, f1.c_2.m, impl, 0)
                    val columnKeyHash = impl.P
                    val columnLocalMap = impl.m()
                    val columnMaterialized = f1.s_2.c(impl, base)
                    impl.b0()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    T0.v_2.F(impl, columnPolicy, setMeasurePolicy)
                    T0.v_2.F(impl, columnLocalMap, setLocalMap)
                    if (impl.O || impl.L() != columnKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    T0.v_2.F(impl, columnMaterialized, setModifier)
                    // onPictureClick depends only on showPicture, which comes from this method's
                    // own slot, so it is built once with no change check.
                    impl.X(-1553277151)
                    var pictureClickSlot = impl.L()
                    if (pictureClickSlot == empty) {
                        pictureClickSlot = Ab.x_2(showPicture, 17)
                        impl.i0(pictureClickSlot)
                    }
                    val onPictureClick = pictureClickSlot as () -> Unit
                    impl.p(false)
                    impl.X(-1553274725)
                    // onEdit is built by A7.l with tag 21 and rebuilt when onAction changes. The
                    // header receives it next to onPictureClick.
                    val onAction = target as (Any?) -> Unit
                    val actionChanged = impl.g(onAction)
                    var editSlot = impl.L()
                    if (actionChanged || editSlot == empty) {
                        editSlot = A7.l(21, onAction)
                        impl.i0(editSlot)
                    }
                    val onEdit = editSlot as () -> Unit
                    impl.p(false)
                    val profile = source as ProfileState
                    ProfileSections.Header(profile, onPictureClick, onEdit, impl, 48)
                    val centerHorizontally = f1.c_2.o
                    val element = HorizontalAlignElement(centerHorizontally)
                    val summary = profile.summary
                    // The highlights section gets a horizontal-alignment element built with
                    // f1.c_2.o, the highlights list, the summary and the shared callback.
                    ProfileSections.Highlights(element, profile.highlights, summary, onAction, impl, 0)
                    ProfileSections.Stats(profile, onAction, impl, 0)
                    impl.X(-1553259292)
                    val location = profile.location
                    val footer = profile.footer
                    // The location block appears only when location is set and footer is null.
                    // When a footer exists the block is skipped, and the footer branch further
                    // down renders.
                    if (location != null && footer == null) {
                        impl.X(-1553255916)
                        val locationName = profile.locationName
                        // A null locationName skips only the prefixed text line. LocationDetails
                        // and LocationActions still render for any profile that reaches this
                        // block.
                        if (locationName != null) {
                            val textModifier = androidx.compose.foundation.layout.d_2.i(base, Spacing.X16.value, 0.0f, 2)
                            TextComponents.AppText("\ud83d\udccd " + locationName, (AppTheme.typography.body.normal as TextStyles).regular, textModifier, AppTheme.colors(impl).text.secondary,
                                    null, 0, false, 0, 0, impl, 0, 1008)
                        }
                        impl.p(false)
                        ProfileSections.LocationDetails(profile, impl, 0)
                        ProfileSections.LocationActions(profile, onAction, impl, 0)
                    }
                    impl.p(false)
                    impl.X(-1553233756)
                    val notice = profile.notice
                    if (notice != null) {
                        impl.X(-1553233397)
                        // A WarningNotice adds NoticeIcon before the card. Any other notice type
                        // shows the card alone, inside the same always-balanced group.
                        if (notice is WarningNotice) {
                            ProfileSections.NoticeIcon(impl, 0)
                        }
                        impl.p(false)
                        val noticeModifier = androidx.compose.foundation.layout.d_2.i(base, Spacing.X16.value, 0.0f, 2)
                        val title = lh.g_2.G0(impl, notice.titleRes)
                        val message = lh.g_2.G0(impl, notice.messageRes)
                        val actionLabel = lh.g_2.G0(impl, notice.actionRes)
                        // onAction() is called on the notice during composition, and its result is
                        // what NoticeCard receives as the action.
                        val onNoticeAction = notice.onAction()
                        ProfileSections.NoticeCard(notice.style, 0, impl, noticeModifier, title, message, actionLabel, onNoticeAction)
                    }
                    impl.p(false)
                    if (!(1.0f > 0.0)) {
                        w0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill set to true is passed to lh.p_2.c between the notice
                    // and the footer.
                    lh.p_2.c(impl, LayoutWeightElement(1.0f, true))
                    impl.X(-1553212730)
                    // The footer's ordinal picks the branch: 0 calls f7.a_2.m, 1 calls N.f_2.i,
                    // and any other ordinal throws the value from d_2.w. A null footer renders
                    // nothing here.
                    if (footer != null) {
                        val ordinal = footer.ordinal
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw androidx.datastore.preferences.protobuf.d_2.w(-1539631985, impl, false)
                            }
                            impl.X(-1539627016)
                            N.f_2.i(impl, 0)
                            impl.p(false)
                        } else {
                            impl.X(-1539629704)
                            f7.a_2.m(0, 1, impl, false)
                            impl.p(false)
                        }
                    }
                    impl.p(false)
                    // This closes the inner column. The actions and the animated picture below are
                    // placed in the box, after the column.
                    impl.p(true)
                    // isOwnProfile chooses OwnerActions, which receives the profile, or
                    // VisitorActions, which receives only the callback. Each is placed under its
                    // own X key.
                    if (profile.isOwnProfile) {
                        impl.X(-598151644)
                        ProfileSections.OwnerActions(profile, onAction, impl, 0)
                        impl.p(false)
                    } else {
                        impl.X(-598057218)
                        ProfileSections.VisitorActions(onAction, impl, 0)
                        impl.p(false)
                    }
                    val pictureVisible = showPicture.value
                    // The transition is driven by showPicture.value with the label
                    // "profilePictureTransition". Its content, made by B7.h_2, captures onAction,
                    // profile and showPicture, so it can read and change the same holder.
                    androidx.compose.animation.a_2.a(pictureVisible, null, null, null, "profilePictureTransition", null,
                            b1.f_2.c(-1691512627, B7.h_2(onAction, profile, showPicture), impl), impl, 1597440, 46)
                    impl.p(true)
                }
                return Unit
            }
            // Kind 3. The scope is used for enter and exit animations of a picker whose height
            // animates between a full-screen value and one of two configured heights. The picker
            // itself is drawn by android.support.v4.media.session.b_2.b with callbacks derived
            // from the Zn.c_2 in target and the Zn.f_2 in source. p3 is not read.
            3 -> {
                val visibilityScope = p1 as ui.compose.B_2
                val composer = p2 as T0.k_2
                val noInputs = arrayOf<Any?>()
                val impl = composer as T0.o_2
                impl.X(1045604924)
                var initSlot = impl.L()
                if (initSlot == empty) {
                    initSlot = Be.a_2(15)
                    impl.i0(initSlot)
                }
                val initialState = initSlot as () -> Any?
                impl.p(false)
                // fullScreen comes from g5.r_2.h0, called with an empty input array and an
                // initialiser cached once through Be.a_2(15). Its value is then read as a Boolean
                // state.
                val fullScreen = g5.r_2.h0(noInputs, null, initialState, impl, 3072, 6) as c0_2<Boolean>
                val screenHeightDp = (impl.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenHeightDp
                impl.X(1045610487)
                val height: Float
                // When fullScreen is true the target height is screenHeightDp as a Float.
                // Otherwise the Boolean local Nn.i_2.i picks T or S from the Nn.B_2 local.
                if (fullScreen.value) {
                    height = screenHeightDp.toFloat()
                } else {
                    impl.X(1045613086)
                    val useTallPicker = impl.k(Nn.i_2.i) as Boolean
                    impl.p(false)
                    if (useTallPicker) {
                        impl.X(1045614624)
                        height = (impl.k(Nn.i_2.b) as Nn.B_2).T
                        impl.p(false)
                    } else {
                        impl.X(1045616890)
                        height = (impl.k(Nn.i_2.b) as Nn.B_2).S
                        impl.p(false)
                    }
                }
                impl.p(false)
                // The chosen height goes through m0.i_2.a with a label, and the animated value's a
                // field sizes the picker. A change in fullScreen therefore moves the height
                // gradually.
                val animatedHeight = m0.i_2.a(height, null, "full sized picker animation", impl, 384, 10)
                val taggedModifier = androidx.compose.ui.platform.a_2.a(base, "Stream_AttachmentsPicker")
                val bottomAlignment = f1.c_2.h
                // The picker is aligned with f1.c_2.h inside the box scope b_2.a before the height
                // is applied, on top of the test-tagged modifier.
                val sizedModifier = androidx.compose.foundation.layout.e_2.f(androidx.compose.foundation.layout.b_2.a.a(taggedModifier,
                        bottomAlignment), (animatedHeight.value as c2.f_2).a)
                // Enter and exit use different m0.f_2.i specs, the exit one having 150 as its
                // second argument. Each offset function is cached in its own slot from Dp.b_2(3).
                val enterSpec = m0.f_2.i(0, 0, null, 7)
                impl.X(1045632567)
                var enterOffsetSlot = impl.L()
                if (enterOffsetSlot == empty) {
                    enterOffsetSlot = Dp.b_2(3)
                    impl.i0(enterOffsetSlot)
                }
                val enterOffset = enterOffsetSlot as (Int) -> Int
                impl.p(false)
                val enter = androidx.compose.animation.c_2.m(enterOffset, enterSpec)
                val exitSpec = m0.f_2.i(0, 150, null, 5)
                impl.X(1045638359)
                var exitOffsetSlot = impl.L()
                if (exitOffsetSlot == empty) {
                    exitOffsetSlot = Dp.b_2(3)
                    impl.i0(exitOffsetSlot)
                }
                val exitOffset = exitOffsetSlot as (Int) -> Int
                impl.p(false)
                val animatedModifier = visibilityScope.a(sizedModifier, enter, androidx.compose.animation.c_2.p(exitOffset, exitSpec))
                impl.X(1045644598)
                // Full screen uses D0.f_2.a(0) as the shape; otherwise g from the Nn.i_2.d local
                // is used.
                val shape: m1.I_2 = if (fullScreen.value) D0.f_2.a(0) else (impl.k(Nn.i_2.d) as Nn.E_2).g
                impl.p(false)
                impl.X(1045650648)
                val viewModel = target as Zn.c_2
                val viewModelChanged = impl.g(viewModel)
                var selectSlot = impl.L()
                val pickerState = source as Zn.f_2
                // The selection callback captures both viewModel and pickerState but is rebuilt
                // only when g(viewModel) reports a change or the slot is empty.
                if (viewModelChanged || selectSlot == empty) {
                    selectSlot = Ab.J_2(10, viewModel, pickerState)
                    impl.i0(selectSlot)
                }
                val onAttachmentsSelected = selectSlot as (Any?) -> Unit
                impl.p(false)
                impl.X(1045669707)
                val viewModelChangedAgain = impl.g(viewModel)
                var dismissSlot = impl.L()
                if (viewModelChangedAgain || dismissSlot == empty) {
                    dismissSlot = En.f_2(viewModel, 0)
                    impl.i0(dismissSlot)
                }
                val onDismiss = dismissSlot as () -> Unit
                impl.p(false)
                impl.X(1045667000)
                // The two-argument callback built by Ab.D_2 captures fullScreen and is rebuilt
                // when g(fullScreen) reports a change.
                val fullScreenChanged = impl.g(fullScreen)
                var toggleSlot = impl.L()
                if (fullScreenChanged || toggleSlot == empty) {
                    toggleSlot = Ab.D_2(fullScreen, 4)
                    impl.i0(toggleSlot)
                }
                val onTabChanged = toggleSlot as (Any?, Any?) -> Unit
                impl.p(false)
                impl.X(1045660720)
                // The result callback depends only on pickerState and is checked with i, not g.
                val pickerStateChanged = impl.i(pickerState)
                var resultSlot = impl.L()
                if (pickerStateChanged || resultSlot == empty) {
                    resultSlot = En.g_2(pickerState, 0)
                    impl.i0(resultSlot)
                }
                val onResult = resultSlot as (Any?) -> Unit
                impl.p(false)
                android.support.v4.media.session.b_2.b(target as Zn.c_2, onAttachmentsSelected, onTabChanged, onResult, onDismiss, animatedModifier,
                        null, shape, impl, 0)
                return Unit
            }
            // Kind 4. It passes the String in source and the callback in target to nh.c_2.k with
            // flags 0. There is no flag check.
            4 -> {
                val composer = p2 as T0.k_2
                val onAction = target as (Any?) -> Unit
                nh.c_2.k(0, composer, source as String, onAction)
                return Unit
            }
            5 -> {
                val composer = p2 as T0.k_2
                val modifier = androidx.compose.foundation.layout.e_2.d(base, 1.0f)
                // The counter reads target's length over source. Example: target "hello" with
                // source 200 gives "5/200", and a null source gives "5/null".
                val counterText = "${(target as String).length}/${source as Int?}"
                val style = (AppTheme.typography.body.normal as TextStyles).small
                val textColors = AppTheme.colors(composer).text
                // The text fills the width with the alignment from a2.l(6), in the small body
                // style and the tertiary text colour.
                val align = a2.l(6)
                TextComponents.AppText(counterText, style, modifier, textColors.tertiary, align, 0, false, 0, 0, composer, 384, 992)
                return Unit
            }
            // Kind 6. The DetailsState in source either shows its content through nh.c_2.H with
            // the scope's padding or, without content, a loading view, an error screen with retry,
            // or the nh.c_2.j view. target is the action callback.
            6 -> {
                val padding = p1 as m0_2
                val composer = p2 as T0.k_2
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as T0.o_2).g(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    val state = source as DetailsState
                    val content = state.content
                    val impl = composer as T0.o_2
                    impl.X(468786142)
                    val shown: Unit?
                    if (content == null) {
                        shown = null
                    } else {
                        nh.c_2.H(androidx.compose.foundation.layout.d_2.f(base, padding), content, source as DetailsState, target as (Any?) -> Unit,
                                impl, 0)
                        shown = Unit
                    }
                    impl.p(false)
                    if (shown == null) {
                        // isLoading is tested before hasError. With both true, the loading view is
                        // shown and no retry handler is built.
                        if (state.isLoading) {
                            impl.X(-268393273)
                            nh.c_2.q(impl, 0)
                            impl.p(false)
                        } else if (state.hasError) {
                            impl.X(-268391301)
                            // Two X groups are opened back to back here. The inner one wraps the
                            // cached retry handler built by A7.l with tag 29, and the outer one
                            // wraps the ErrorScreen call; the two p(false) calls close them inner
                            // first.
                            impl.X(-268388852)
                            val onAction = target as (Any?) -> Unit
                            val actionChanged = impl.g(onAction)
                            var retrySlot = impl.L()
                            if (actionChanged || retrySlot == empty) {
                                retrySlot = A7.l(29, onAction)
                                impl.i0(retrySlot)
                            }
                            val onRetry = retrySlot as () -> Unit
                            impl.p(false)
                            ErrorViews.ErrorScreen(state.error, onRetry, impl, 0)
                            impl.p(false)
                        } else {
                            impl.X(-268386235)
                            nh.c_2.j(impl, 0)
                            impl.p(false)
                        }
                    }
                }
                return Unit
            }
            // Kind 7. It hands the scope's padding as a modifier, the ListingState in source and
            // the callback in target to ListingContent.
            7 -> {
                val padding = p1 as m0_2
                val composer = p2 as T0.k_2
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as T0.o_2).g(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    ListingScreens.ListingContent(androidx.compose.foundation.layout.d_2.f(base, padding), source as ListingState, target as (Any?) -> Unit, composer, 0)
                }
                return Unit
            }
            8 -> {
                val composer = p2 as T0.k_2
                // Kind 8. PageIndicator gets the value of f() on the h0_2 in target and the list
                // held by the state in source, with no flag check.
                PageIndicators.PageIndicator((target as h0_2).f(), (source as c0_2<*>).value as List<*>, null, composer, 0)
                return Unit
            }
            // Kind 9. A row with a leading X16 spacer shows nothing more when the CounterState in
            // target has a null count. Otherwise it shows j2_2.a while loading, or a clickable
            // element built from the count. source is the modifier for both.
            9 -> {
                val composer = p2 as T0.k_2
                val rowPolicy = t0_2.a(v0.m.a, f1.c_2.j, composer, 0)
                val impl = composer as T0.o_2
                val keyHash = impl.P
                val localMap = impl.m()
                val materialized = f1.s_2.c(composer, base)
                val nodeFactory = E1.l.b
                impl.b0()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.l0()
                }
                T0.v_2.F(composer, rowPolicy, E1.l.f)
                T0.v_2.F(composer, localMap, E1.l.e)
                val setKeyHash = E1.l.g
                if (impl.O || impl.L() != keyHash) {
                    androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
                }
                T0.v_2.F(composer, materialized, E1.l.d)
                lh.p_2.c(composer, androidx.compose.foundation.layout.e_2.p(base, Spacing.X16.value))
                val counter = target as CounterState
                impl.X(654958711)
                val count = counter.count
                if (count != null) {
                    val countValue = count.toInt()
                    val loading = counter.isLoading
                    val modifier = source as f1.r_2
                    // While isLoading is true, j2_2.a takes the modifier and no click handler is
                    // resolved.
                    if (loading) {
                        impl.X(1332951471)
                        j2_2.a(modifier, 0L, 0.0f, 0L, 0, composer, 0, 30)
                        impl.p(false)
                    } else {
                        impl.X(1333066946)
                        impl.X(597195147)
                        var onClick = counter.onClick
                        // When counter.onClick is null, a fallback from Tb.o_2(5) is created once
                        // and cached with no change check. A non-null onClick is used directly and
                        // never cached.
                        if (onClick == null) {
                            impl.X(597195891)
                            var clickSlot = impl.L()
                            if (clickSlot == empty) {
                                clickSlot = Tb.o_2(5)
                                impl.i0(clickSlot)
                            }
                            onClick = clickSlot as () -> Unit
                            impl.p(false)
                        }
                        impl.p(false)
                        // The clickable content is made by b1.f_2.c from E8.u_2 with the integer
                        // count, so the displayed value follows count on every pass that gets this
                        // far.
                        th.d_2.a(onClick, modifier, false, null, null, b1.f_2.c(-2031127096, E8.u_2(countValue, 5), composer),
                                composer, 196608, 28)
                        impl.p(false)
                    }
                }
                impl.p(false)
                impl.p(true)
                return Unit
            }
            // Kind 10. A titled form shows a title, an X12 gap, a subtitle, an X16 gap and an
            // input field holding the FeedbackState message from source. Edits go through a
            // handler derived from target.
            10 -> {
                val composer = p2 as T0.k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    val gap = Spacing.X16.value
                    val titleModifier = androidx.compose.foundation.layout.d_2.i(base, gap, 0.0f, 2)
                    val title = lh.g_2.G0(composer, 2132018053)
                    val typography = AppTheme.typography
                    TextComponents.AppText(title, typography.headings.screenTitle, titleModifier, AppTheme.colors(composer).text.primary, null, 0, false, 0, 0, composer, 0, 1008)
                    lh.p_2.c(composer, androidx.compose.foundation.layout.e_2.f(base, Spacing.X12.value))
                    val subtitleModifier = androidx.compose.foundation.layout.d_2.i(base, gap, 0.0f, 2)
                    TextComponents.AppText(lh.g_2.G0(composer, 2132018041), (typography.body.normal as TextStyles).strong, subtitleModifier, AppTheme.colors(composer).text.secondary, null, 0, false, 0,
                            0, composer, 0, 1008)
                    lh.p_2.c(composer, androidx.compose.foundation.layout.e_2.f(base, gap))
                    val fieldModifier = androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.e_2.d(base,
                            1.0f), gap, 0.0f, 2)
                    val message = (source as FeedbackState).message
                    val placeholder = lh.g_2.G0(composer, 2132018051)
                    val impl = composer as T0.o_2
                    impl.X(943061138)
                    val onAction = target as (Any?) -> Unit
                    val actionChanged = impl.g(onAction)
                    var changeSlot = impl.L()
                    // onValueChange is built by Ab.v_2 with tag 20 and rebuilt only when onAction
                    // changes. The field also receives a string-resource placeholder.
                    if (actionChanged || changeSlot == empty) {
                        changeSlot = Ab.v_2(20, onAction)
                        impl.i0(changeSlot)
                    }
                    val onValueChange = changeSlot as (Any?) -> Unit
                    impl.p(false)
                    ScreenSections.InputField(message, onValueChange, fieldModifier, false, false, null, placeholder, null, null, null, null, 0L, composer, 0, 8056)
                }
                return Unit
            }
            // Kind 11. A full-size column shows a top bar with one action icon and a navigation
            // icon, then a list spaced and vertically padded by X16. The list content is built
            // from the CollectionState in source and the callback in target.
            11 -> {
                val composer = p2 as T0.k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.e_2.c(base, 1.0f)
                    val columnPolicy = v0.y_2.a(v0.m.c, f1.c_2.m, composer, 0)
                    val impl = composer as T0.o_2
                    val keyHash = impl.P
                    val localMap = impl.m()
                    val materialized = f1.s_2.c(composer, fillModifier)
                    val nodeFactory = E1.l.b
                    impl.b0()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    T0.v_2.F(composer, columnPolicy, E1.l.f)
                    T0.v_2.F(composer, localMap, E1.l.e)
                    val setKeyHash = E1.l.g
                    if (impl.O || impl.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, setKeyHash)
                    }
                    T0.v_2.F(composer, materialized, E1.l.d)
                    val barModifier = androidx.compose.foundation.layout.d_2.i(base, Spacing.X12.value, 0.0f, 2)
                    val title = lh.g_2.G0(composer, 2132017237)
                    val titleStyle = (AppTheme.typography.body.large as TextStyles).strong
                    val iconColors = AppTheme.colors(composer).icons
                    val actionIcon: Int = 2131231094
                    impl.X(-438531076)
                    val onAction = target as (Any?) -> Unit
                    val actionChanged = impl.g(onAction)
                    var iconClickSlot = impl.L()
                    if (actionChanged || iconClickSlot == empty) {
                        iconClickSlot = I9.b_2(27, onAction)
                        impl.i0(iconClickSlot)
                    }
                    val onActionIconClick = iconClickSlot as () -> Unit
                    impl.p(false)
                    // The bar gets exactly one action: a pair of an icon resource and the handler
                    // built by I9.b_2 with tag 27. The navigation handler uses tag 28, and each is
                    // cached under its own X key.
                    val barActions = listOf(Pair(actionIcon, onActionIconClick))
                    impl.X(-438535466)
                    val actionChangedAgain = impl.g(onAction)
                    var navigationSlot = impl.L()
                    if (actionChangedAgain || navigationSlot == empty) {
                        navigationSlot = I9.b_2(28, onAction)
                        impl.i0(navigationSlot)
                    }
                    val onNavigationClick = navigationSlot as () -> Unit
                    impl.p(false)
                    Toolbars.TopBar(barModifier, title, titleStyle, 2131231048, onNavigationClick, iconColors.accent, barActions, composer, 0, 0)
                    val gap = Spacing.X16.value
                    val arrangement = v0.m.g(gap)
                    // contentPadding sets only the vertical padding to the gap, through the mask
                    // 1.
                    val contentPadding = androidx.compose.foundation.layout.d_2.a(0.0f, gap, 1)
                    impl.X(-438521477)
                    val collection = source as CollectionState
                    // The list content is rebuilt when i(collection) or g(onAction) reports a
                    // change. The two inputs are compared by different methods.
                    val shouldRecreate = impl.i(collection) or impl.g(onAction)
                    var listSlot = impl.L()
                    if (shouldRecreate || listSlot == empty) {
                        listSlot = Ra.a_2(13, collection, onAction)
                        impl.i0(listSlot)
                    }
                    val listContent = listSlot as (Any?) -> Unit
                    impl.p(false)
                    y4.t_2.b(null, null, contentPadding, false, arrangement, null, null, false, null, listContent, composer, 0, 491)
                    impl.p(true)
                }
                return Unit
            }
            // Kind 12. Unless the flag check leads to R(), it invokes the b1.e_2 in target with
            // the cl.q_2 in source, the composer and flags 0.
            12 -> {
                val composer = p2 as T0.k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    (target as b1.e_2).invoke(source as cl.q_2, composer, 0)
                }
                return Unit
            }
            13 -> return renderWithStyle(p1, p2, p3)
            // Kind 14. The scope is an Int index, and one string from the array in source is
            // chosen cyclically and drawn through H_2.b with the I_2 in target.
            14 -> {
                val index = (p1 as Number).toInt()
                val composer = p2 as T0.k_2
                val changed = (p3 as Number).toInt()
                // For an Int scope the fold uses e(index) rather than g. The rest is the same as
                // for the padding scopes.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as T0.o_2).e(index)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    val markers = source as Array<String>
                    // The index wraps with %. Example: index 5 with three markers picks
                    // markers[2]. An empty array throws ArithmeticException, and a negative index
                    // gives a negative remainder, which throws on the array access.
                    val marker = markers[index % markers.size]
                    H_2.b(target as I_2, marker, null, null, 0, false, 0, composer, 0)
                }
                return Unit
            }
            15 -> return renderIntroCard(p1, p2, p3)
            16 -> return renderSystemMessage(p1, p2, p3)
            17 -> return renderChatMessage(p1, p2, p3)
            18 -> return renderCatalog(p1, p2, p3)
            19 -> return renderOptionsCard(p1, p2, p3)
            20 -> return renderResults(p1, p2, p3)
            21 -> return renderCardButton(p1, p2, p3)
            22 -> return renderCloseButton(p1, p2, p3)
            23 -> return renderLinkPreview(p1, p2, p3)
            24 -> return renderAttachmentImage(p1, p2, p3)
            25 -> return renderAnimatedContent(p1, p2, p3)
            26 -> return renderPreferences(p1, p2, p3)
            27 -> return renderPrompt(p1, p2, p3)
            28 -> return renderLazyItem(p1, p2, p3)
            else -> {
                val composer = p2 as T0.k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as T0.o_2).B()) {
                    (composer as T0.o_2).R()
                } else {
                    val viewModel = target as SplitViewModel
                    val paneState = source as c0_2<*>
                    s0.c_2(androidx.compose.foundation.layout.e_2.c(base, 1.0f))
                            .a(b1.f_2.c(1558783849, n9.k_2(viewModel, paneState, 0), composer),
                            b1.f_2.c(521667272, n9.k_2(viewModel, paneState, 1), composer), composer, 54)
                }
                return Unit
            }
        }
    }
}
