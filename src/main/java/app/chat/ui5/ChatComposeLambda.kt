/*
 * Renders one of many composable bodies chosen by the kind field, each reading its data from the
 * single captured value and from the three invoke arguments: an optional per-item value, the
 * composer cast to k_2 and o_2, and an integer of change bits. The constructors fix kind and
 * captured once. invoke then switches on kind and casts captured to the type that branch expects,
 * handing kind 20 to newChatCommonCard. Most branches first test the change bits together with B()
 * and call R() instead of emitting anything. Branches that build a layout node repeat one fixed
 * sequence around b0(), O, l or l0, and the T0.v_2.F setters, then close the node with p(true).
 */
package app.chat.ui5

import E1.l
import Hs.s0_2
import Nn.A_2
import Nn.q_2
import Q0.H3_2
import Q0.M0_2
import Q0.N3_2
import Q0.Q3_2
import Q0.X3_2
import Q0.j2_2
import Q0.k3_2
import T0.h0_2
import T0.k_2
import T0.o_2
import ads.NativeAdViewKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.e_2
import b1.f_2
import blockdata.EmptyBlock
import blockdata.ImageBlockData
import blockdata.OrderedListBlockData
import blockdata.TextBlockData
import blockdata.TodoBlockData
import blocks.BlockRendering
import blocks.BlockViews
import button.ProgressButtonKt
import com.google.android.gms.ads.nativead.NativeAd
import dimens.Radius
import dimens.Spacing
import f1.r_2
import f1.s_2
import formatting.Formats
import headers.SectionHeaders
import hooks.ComposableHooks
import icons.IconLambda
import intents.IntentLambda
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import layers.LayerLambda
import listing.ListViewModel
import menu.MenuItem
import menu.MenuItemLambda
import messages.MessageContent
import messages.TaskMessage
import mr.n_2
import newchat.NewChatCardState
import render.RenderModel
import renderstate.RenderState
import stories.StoriesState
import swipe.SwipeAction
import swipe.SwipeBackgroundKt
import tableaction.CellClickAction
import tablecell.TableCell
import tableview.TableViewKt
import tasks.TaskComposableHooks
import tasks.TaskViewState
import text.AppTextKt
import theme.AppTheme
import theme.SurfaceColors
import theme.TextStyles
import toolbar.TextToolbarItem
import toolbar.ToolbarState
import toolbarview.ToolbarItemViewKt
import tooltipcontent.TooltipContentLambda
import tooltips.TooltipInfo
import util.Exhaustive
import v0.m
import v0.n0_2
import v0.t0_2
import v0.y_2

/**
 * Holds only a kind selector and one captured value and has no other state, so each invoke call
 * depends on these two fields and its own arguments alone.
 */
class ChatComposeLambda : n_2 {
    /**
     * Branch selector for invoke. Values 0 through 21 pick explicit branches. Any other value,
     * negatives included, reaches the else branch, which treats captured as an ArrayList of
     * MenuItem.
     */
    @JvmField
    val kind: Int

    /**
     * Single payload whose required type depends on kind: kind 3 needs a NativeAd, kind 14 a
     * MessageContent, kind 20 a NewChatCardState. A mismatched pair is not caught at construction;
     * it fails at the cast when invoke runs that branch.
     */
    @JvmField
    val captured: Any?

    constructor(kind: Int, captured: Any?, ignored: Any?) {
        // The third argument is accepted but never stored, so two instances that differ only in it
        // behave the same.
        this.kind = kind
        this.captured = captured
    }

    constructor(buttonState: NewChatButtonState?) {
        // Fixes kind 0, whose branch reads captured as a nullable NewChatButtonState. A null state
        // renders the row without any button.
        this.kind = 0
        this.captured = buttonState
    }

    constructor(componentFactory: q_2?, option: bn.a_2?) {
        // componentFactory is discarded and only option is kept. The kind 6 branch reads option's
        // c and d fields for its icon call.
        this.kind = 6
        this.captured = option
    }

    constructor(captured: Any?, kind: Int) {
        // Takes its arguments as (captured, kind), the reverse order of the first constructor.
        this.kind = kind
        this.captured = captured
    }

    /**
     * Builds the kind 20 card as an outer row holding two children. The first is a weighted column
     * containing a title row (icon plus title text) and a subtitle text. The second is a trailing
     * element: j2_2.a while NewChatCardState.isLoading is true, otherwise an icon drawn through
     * the LayerLambda(23) block. The three nodes opened with b0() are closed by p(true) in reverse
     * order: title row, then column, then outer row. Returns Unit whether it draws or bypasses.
     */
    @Suppress("UNCHECKED_CAST")
    private fun newChatCommonCard(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as k_2
        val changed = (p3 as Number).toInt()
        // Bypass test: bits 0x11 of changed must equal exactly 16 and B() must return true. For
        // changed = 16 the masked value is 16, so R() runs if B() agrees. For changed = 17 the
        // masked value is 17, so the card is always emitted.
        if ((changed and 0x11) == 16 && (composer as o_2).B()) {
            (composer as o_2).R()
        } else {
            val modifier = f1.o_2.a
            val fill = e_2.d(modifier, 1.0f)
            // rowSpacing is used twice: as the d_2.g padding on the outer row, and, through m.g,
            // as the gap passed to the row policy.
            val rowSpacing = Spacing.X12.value
            val padded = androidx.compose.foundation.layout.d_2.g(fill, rowSpacing)
            val centerVertically = f1.c_2.k
            val rowPolicy = t0_2.a(m.g(rowSpacing), centerVertically, composer, 48)
            val impl = composer as o_2
            // The key is read from P before b0() is called. The key-hash setter below compares L()
            // against this saved value.
            val rowKey = impl.P
            val rowLocals = impl.m()
            val rowModifier = s_2.c(composer, padded)
            val constructor = l.b
            // outer row node
            impl.b0()
            // O picks l(constructor) when true and l0() otherwise. Every node in this file follows
            // the same order: read P and m(), apply s_2.c, call b0(), make this choice, then call
            // the measure-policy, locals, key-hash and modifier setters.
            if (impl.O) {
                impl.l(constructor)
            } else {
                impl.l0()
            }
            val setMeasurePolicy = l.f
            T0.v_2.F(composer, rowPolicy, setMeasurePolicy)
            val setLocals = l.e
            T0.v_2.F(composer, rowLocals, setLocals)
            val setKeyHash = l.g
            // The key-hash setter runs only when O is true or when L() differs from rowKey. When O
            // is false and the two match, no hash is written for this node.
            if (impl.O || impl.L() != rowKey) {
                androidx.datastore.preferences.protobuf.d_2.x(rowKey, impl, rowKey, setKeyHash)
            }
            val setModifier = l.d
            T0.v_2.F(composer, rowModifier, setModifier)
            // Rejects weights of zero or less. With the constant 1.0f this guard never reaches
            // w0.a_2.a.
            if (!(1.0f > 0.0)) {
                w0.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1.0 with the fill flag true. This element becomes the column's modifier
            // through s_2.c below.
            val element = LayoutWeightElement(1.0f, true)
            // weighted text column
            val columnPolicy = y_2.a(m.g(Spacing.X2.value), f1.c_2.m, composer, 0)
            val columnKey = impl.P
            val columnLocals = impl.m()
            val columnModifier = s_2.c(composer, element)
            impl.b0()
            if (impl.O) {
                impl.l(constructor)
            } else {
                impl.l0()
            }
            T0.v_2.F(composer, columnPolicy, setMeasurePolicy)
            T0.v_2.F(composer, columnLocals, setLocals)
            if (impl.O || impl.L() != columnKey) {
                androidx.datastore.preferences.protobuf.d_2.x(columnKey, impl, columnKey, setKeyHash)
            }
            T0.v_2.F(composer, columnModifier, setModifier)
            // icon and title row
            val titleRowPolicy = t0_2.a(m.g(Spacing.X8.value), centerVertically, composer, 48)
            val titleRowKey = impl.P
            val titleRowLocals = impl.m()
            val titleRowModifier = s_2.c(composer, modifier)
            impl.b0()
            if (impl.O) {
                impl.l(constructor)
            } else {
                impl.l0()
            }
            T0.v_2.F(composer, titleRowPolicy, setMeasurePolicy)
            T0.v_2.F(composer, titleRowLocals, setLocals)
            if (impl.O || impl.L() != titleRowKey) {
                androidx.datastore.preferences.protobuf.d_2.x(titleRowKey, impl, titleRowKey, setKeyHash)
            }
            T0.v_2.F(composer, titleRowModifier, setModifier)
            // iconSize (Spacing.X24) sizes the leading icon, the loading element and the trailing
            // arrow, so all three share one size.
            val iconSize = Spacing.X24.value
            val sized = e_2.l(modifier, iconSize)
            val content = AppTheme.colors(composer).content
            M0_2.a(he.e_2.f0(2131231081, composer, 0), null, sized, content.icon, composer, 48, 0)
            val titleModifier = e_2.d(modifier, 1.0f)
            val title = lh.g_2.G0(composer, 2132017648)
            val typography = AppTheme.typography
            AppTextKt.AppText(title, (typography.styles.medium as TextStyles).body, titleModifier, m1.q_2.d, null, 0, false, 0, 0, composer, 3456, 1008)
            // Closes the title row, so the subtitle that follows is a direct child of the column.
            impl.p(true)
            val subtitleModifier = e_2.d(modifier, 1.0f)
            AppTextKt.AppText(lh.g_2.G0(composer, 2132017654), (typography.styles.regular as TextStyles).caption, subtitleModifier, (AppTheme.colors(composer).inverse.colors as SurfaceColors).text, null, 0, false, 0,
                0, composer, 384, 1008)
            // Closes the weighted column, so the trailing element below is a child of the outer
            // row.
            impl.p(true)
            // isLoading chooses the trailing element. Each branch is opened by X with its own key
            // and closed with p(false).
            if ((captured as NewChatCardState).isLoading) {
                impl.X(61549408)
                j2_2.a(e_2.l(modifier, iconSize), AppTheme.colors(composer).content.icon, 0.0f, 0L, 0, composer, 0, 28)
                impl.p(false)
            } else {
                impl.X(61758813)
                impl.X(1387468469)
                // The block is created only when L() returns the T0.j_2.a object, and it is then
                // stored with i0. Any other value that L() returns is cast and used as the block,
                // with no new LayerLambda built.
                var layerBlock = impl.L()
                if (layerBlock === T0.j_2.a) {
                    layerBlock = LayerLambda(23)
                    impl.i0(layerBlock)
                }
                val block = layerBlock as Function1<Any?, Unit>
                impl.p(false)
                // The block is applied through the graphics a_2.a call before sizing, and it sits
                // only in the arrow icon's modifier chain.
                val arrowModifier = e_2.l(androidx.compose.ui.graphics.a_2.a(modifier, block), iconSize)
                val arrowColors = AppTheme.colors(composer).content
                M0_2.a(he.e_2.f0(2131231021, composer, 0), null, arrowModifier, arrowColors.icon, composer, 48, 0)
                impl.p(false)
            }
            // Closes the outer row opened at the top of the card.
            impl.p(true)
        }
        return Unit
    }

    /**
     * Dispatches on kind. p1 is the per-item value used by branches 1, 2, 10, 11, 13, 17, 18 and
     * 21. p2 is always cast to k_2. p3 carries the change bits, which branches 0, 7, 12 and 13
     * never read. Every path returns Unit unless a cast fails or one of the throw paths in
     * branches 13 and 14 is taken.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // One base modifier value that every branch uses as the start of its modifier chains.
        val modifier = f1.o_2.a
        when (kind) {
            0 -> {
                val composer = p2 as k_2
                // Kind 0 performs no bypass test, so the row is emitted on every call. Its
                // children are an element sized from Spacing.X16 and, when the state is non-null,
                // either j2_2.a or the button.
                val rowPolicy = t0_2.a(m.a, f1.c_2.j, composer, 0)
                val impl = composer as o_2
                val rowKey = impl.P
                val rowLocals = impl.m()
                val rowModifier = s_2.c(composer, modifier)
                val constructor = l.b
                impl.b0()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.l0()
                }
                T0.v_2.F(composer, rowPolicy, l.f)
                T0.v_2.F(composer, rowLocals, l.e)
                val setKeyHash = l.g
                if (impl.O || impl.L() != rowKey) {
                    androidx.datastore.preferences.protobuf.d_2.x(rowKey, impl, rowKey, setKeyHash)
                }
                T0.v_2.F(composer, rowModifier, l.d)
                lh.p_2.c(composer, e_2.p(modifier, Spacing.X16.value))
                val state = captured as NewChatButtonState?
                impl.X(-507677699)
                if (state != null) {
                    val iconRes = 2131231215
                    // When showProgress is true, j2_2.a takes the button's place, so neither the
                    // button nor its onClick is emitted on that pass.
                    if (state.showProgress) {
                        impl.X(668089515)
                        j2_2.a(modifier, 0L, 0.0f, 0L, 0, composer, 0, 30)
                        impl.p(false)
                    } else {
                        impl.X(668206974)
                        val tagged = androidx.compose.ui.platform.a_2.a(modifier, "buttonIconCreateNewChat")
                        // IconLambda(iconRes, 2), wrapped by f_2.c under a fixed key, becomes the
                        // icon slot of ProgressButton.
                        val icon = f_2.c(-172918836, IconLambda(iconRes, 2), composer)
                        ProgressButtonKt.ProgressButton(state.onClick, tagged, false, null, null, icon, composer, 196608, 28)
                        impl.p(false)
                    }
                }
                // p(false) closes the X(-507677699) wrapper, and p(true) then closes the row.
                impl.p(false)
                impl.p(true)
            }
            1 -> {
                // Wraps caller content with an error message taken from Hn.o_2.c, with three
                // outcomes. If c is null, content is shown alone. If c is set and a is not blank,
                // a column shows the message above the content. If c is set and a is blank,
                // neither the message nor the content is emitted.
                val content = p1 as Function2<k_2, Int, Unit>
                val composer = p2 as k_2
                var changed = (p3 as Number).toInt()
                // When bits 0x6 are clear, the content's status is folded in: 4 if i(content) is
                // true, 2 otherwise. With changed = 16 and i false, changed becomes 18, which
                // passes the 0x13 test and allows R(). With i true it becomes 20, and 20 and 0x13
                // = 16, so the content is emitted.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as o_2).i(content)) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val state = captured as Hn.o_2
                    val error = state.c
                    if (error == null) {
                        val impl = composer as o_2
                        impl.X(-1047078873)
                        // Only bits 0xe of changed are forwarded, so changed = 18 passes 2 to
                        // content.
                        content.invoke(impl, changed and 0xe)
                        impl.p(false)
                    } else if (state.a.isNotBlank()) {
                        val impl = composer as o_2
                        impl.X(-1046940458)
                        val columnPolicy = y_2.a(m.c, f1.c_2.m, impl, 0)
                        val columnKey = impl.P
                        val columnLocals = impl.m()
                        val columnModifier = s_2.c(impl, modifier)
                        val constructor = l.b
                        impl.b0()
                        if (impl.O) {
                            impl.l(constructor)
                        } else {
                            impl.l0()
                        }
                        T0.v_2.F(impl, columnPolicy, l.f)
                        T0.v_2.F(impl, columnLocals, l.e)
                        val setKeyHash = l.g
                        if (impl.O || impl.L() != columnKey) {
                            androidx.datastore.preferences.protobuf.d_2.x(columnKey, impl, columnKey, setKeyHash)
                        }
                        T0.v_2.F(impl, columnModifier, l.d)
                        // Only the fourth of the four padding values is non-zero (4.0f); the chain
                        // starts from e_2.d with 1.0f.
                        val errorModifier = androidx.compose.foundation.layout.d_2.k(e_2.d(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 4.0f, 7)
                        H3_2.b(error.message, errorModifier, (impl.k(Nn.i_2.a) as A_2).m, y2.c_2.D(12), null, 0L, null, 0L, 0,
                            false, 0, 0, null, impl, 3120, 0, 131056)
                        content.invoke(impl, changed and 0xe)
                        // p(true) closes the column, then p(false) closes the X(-1046940458)
                        // wrapper.
                        impl.p(true)
                        impl.p(false)
                    } else {
                        // A non-null error with a blank a emits an empty wrapper, and content is
                        // not invoked on this path.
                        val impl = composer as o_2
                        impl.X(-1046317730)
                        impl.p(false)
                    }
                }
            }
            2 -> {
                // Same three-way layout as branch 1, but for Hn.y_2, whose error is in field e
                // rather than c. A blank a again suppresses both the message and the content.
                val content = p1 as Function2<k_2, Int, Unit>
                val composer = p2 as k_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as o_2).i(content)) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val state = captured as Hn.y_2
                    val error = state.e
                    if (error == null) {
                        val impl = composer as o_2
                        impl.X(-1351821152)
                        content.invoke(impl, changed and 0xe)
                        impl.p(false)
                    } else if (state.a.isNotBlank()) {
                        val impl = composer as o_2
                        impl.X(-1351673561)
                        val columnPolicy = y_2.a(m.c, f1.c_2.m, impl, 0)
                        val columnKey = impl.P
                        val columnLocals = impl.m()
                        val columnModifier = s_2.c(impl, modifier)
                        val constructor = l.b
                        impl.b0()
                        if (impl.O) {
                            impl.l(constructor)
                        } else {
                            impl.l0()
                        }
                        T0.v_2.F(impl, columnPolicy, l.f)
                        T0.v_2.F(impl, columnLocals, l.e)
                        val setKeyHash = l.g
                        if (impl.O || impl.L() != columnKey) {
                            androidx.datastore.preferences.protobuf.d_2.x(columnKey, impl, columnKey, setKeyHash)
                        }
                        T0.v_2.F(impl, columnModifier, l.d)
                        val errorModifier = androidx.compose.foundation.layout.d_2.k(e_2.d(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 4.0f, 7)
                        H3_2.b(error.message, errorModifier, (impl.k(Nn.i_2.a) as A_2).m, y2.c_2.D(12), null, 0L, null, 0L, 0,
                            false, 0, 0, null, impl, 3120, 0, 131056)
                        content.invoke(impl, changed and 0xe)
                        impl.p(true)
                        impl.p(false)
                    } else {
                        val impl = composer as o_2
                        impl.X(-1351004705)
                        impl.p(false)
                    }
                }
            }
            3 -> {
                val composer = p2 as k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    // Passes the captured NativeAd straight to NativeAdContent with change bits 0.
                    NativeAdViewKt.NativeAdContent(captured as NativeAd, composer, 0)
                }
            }
            4 -> {
                val composer = p2 as k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val fill = e_2.d(modifier, 1.0f)
                    // Qn.d_2 supplies three values. e goes to e_2.f on the filled modifier, f goes
                    // to nh.c_2.i0 wrapping that result, and g is handed to H3_2.b together with
                    // the string looked up by lh.g_2.G0.
                    val content = captured as Qn.d_2
                    val boxModifier = nh.c_2.i0(e_2.f(fill, content.e), content.f)
                    val boxPolicy = v0.r_2.d(f1.c_2.d, false)
                    val impl = composer as o_2
                    val boxKey = impl.P
                    val boxLocals = impl.m()
                    val materialized = s_2.c(composer, boxModifier)
                    val constructor = l.b
                    impl.b0()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.l0()
                    }
                    T0.v_2.F(composer, boxPolicy, l.f)
                    T0.v_2.F(composer, boxLocals, l.e)
                    val setKeyHash = l.g
                    if (impl.O || impl.L() != boxKey) {
                        androidx.datastore.preferences.protobuf.d_2.x(boxKey, impl, boxKey, setKeyHash)
                    }
                    T0.v_2.F(composer, materialized, l.d)
                    H3_2.b(lh.g_2.G0(composer, 2132018348), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, content.g, composer, 0,
                        0, 65534)
                    // Closes the box, whose only child is the text.
                    impl.p(true)
                }
            }
            5 -> {
                val composer = p2 as k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val center = f1.c_2.e
                    val fill = e_2.c(modifier, 1.0f)
                    val boxPolicy = v0.r_2.d(center, false)
                    val impl = composer as o_2
                    val boxKey = impl.P
                    val boxLocals = impl.m()
                    val materialized = s_2.c(composer, fill)
                    val constructor = l.b
                    impl.b0()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.l0()
                    }
                    T0.v_2.F(composer, boxPolicy, l.f)
                    T0.v_2.F(composer, boxLocals, l.e)
                    val setKeyHash = l.g
                    if (impl.O || impl.L() != boxKey) {
                        androidx.datastore.preferences.protobuf.d_2.x(boxKey, impl, boxKey, setKeyHash)
                    }
                    T0.v_2.F(composer, materialized, l.d)
                    // cell.c is read twice, as iconStyle and tintStyle, so the values a, c and b
                    // passed to M0_2.a all come from the same object.
                    val cell = (captured as Qn.b_2).a
                    val iconStyle = cell.c
                    val iconModifier = nh.c_2.l0(modifier, iconStyle.c)
                    val tintStyle = cell.c
                    M0_2.a(iconStyle.a, null, iconModifier, tintStyle.b, composer, 48, 0)
                    impl.p(true)
                }
            }
            6 -> {
                val composer = p2 as k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    // Only option.c and option.d are read. A fixed-key X/p(false) pair surrounds
                    // the single M0_2.a call, which receives the d_2.i padding of 16.0f.
                    val option = captured as bn.a_2
                    val impl = composer as o_2
                    impl.X(-1454085321)
                    val padded = androidx.compose.foundation.layout.d_2.i(modifier, 16.0f, 0.0f, 2)
                    M0_2.a(option.c, null, padded, option.d, impl, 48, 0)
                    impl.p(false)
                }
            }
            7 -> {
                val composer = p2 as k_2
                // Kind 7 does not read p3 and performs no bypass test, so the box is emitted on
                // every call.
                val surface = AppTheme.colors(composer).surface
                val shape = m1.m.a
                // Modifier chain order: background from surface.background with shape m1.m.a, then
                // e_2.f with 48.0f, then d_2.k where only the third padding value (8.0f) is
                // non-zero. The vertical alignment element is appended afterwards.
                val boxModifier = androidx.compose.foundation.layout.d_2.k(e_2.f(androidx.compose.foundation.a_2.b(modifier, surface.background,
                    shape), 48.0f), 0.0f, 0.0f, 8.0f, 0.0f, 11)
                val centerVertically = f1.c_2.k
                val aligned = boxModifier.H(VerticalAlignElement(centerVertically))
                val boxPolicy = v0.r_2.d(f1.c_2.a, false)
                val impl = composer as o_2
                val boxKey = impl.P
                val boxLocals = impl.m()
                val materialized = s_2.c(composer, aligned)
                val constructor = l.b
                impl.b0()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.l0()
                }
                T0.v_2.F(composer, boxPolicy, l.f)
                T0.v_2.F(composer, boxLocals, l.e)
                val setKeyHash = l.g
                if (impl.O || impl.L() != boxKey) {
                    androidx.datastore.preferences.protobuf.d_2.x(boxKey, impl, boxKey, setKeyHash)
                }
                T0.v_2.F(composer, materialized, l.d)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                // The number comes from f() on the captured h0_2 and is turned into text by
                // Formats.formatCount.
                val countText = Formats.formatCount((captured as h0_2).f())
                val textModifier = boxScope.a(e_2.r(modifier, centerVertically, 2), f1.c_2.e)
                val style = (AppTheme.typography.styles.regular as TextStyles).body
                val colors = AppTheme.colors(composer).content
                val textAlign = a2.l(3)
                AppTextKt.AppText(countText, style, textModifier, colors.text, textAlign, 0, false, 0, 0, composer, 48, 992)
                impl.p(true)
            }
            8 -> {
                val composer = p2 as k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    // Passes the captured value as k3_2 straight to DeleteBackground.
                    SwipeBackgroundKt.DeleteBackground(captured as k3_2, composer, 0)
                }
            }
            9 -> {
                // Delegates to the SwipeAction's own content lambda with change bits 0, so that
                // lambda receives no bits from this caller.
                val composer = p2 as k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    (captured as SwipeAction).content.invoke(composer, 0)
                }
            }
            10 -> {
                val cell = p1 as TableCell
                val composer = p2 as k_2
                var changed = (p3 as Number).toInt()
                // Folds the cell's status into bits 0x6 using g(cell). The shift below moves bits
                // 1–3 up to bits 4–6: changed = 18 gives 144 and 0x70 = 16, and changed = 20 gives
                // 160 and 0x70 = 32.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as o_2).g(cell)) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val flags = (changed shl 3) and 0x70
                    TableViewKt.TableCellView(captured as CellClickAction, cell, composer, flags)
                }
            }
            11 -> {
                val scope = p1 as Q3_2
                val composer = p2 as k_2
                val changed = (p3 as Number).toInt()
                // Kind 11 performs no bypass test. The tooltip body is TooltipContentLambda built
                // from the captured TooltipInfo, and X3_2.a receives scope p1, the caret size
                // N3_2.a, and flags equal to changed and 0xe plus the fixed 0x6000000 bits.
                val caretSize = N3_2.a
                val inverseColors = AppTheme.colors(composer).inverse.colors as SurfaceColors
                val content = AppTheme.colors(composer).content
                val shape = D0.f_2.a(Radius.X4.value)
                val tooltip = f_2.c(-1139722313, TooltipContentLambda(captured as TooltipInfo, 12), composer)
                X3_2.a(scope, null, caretSize, shape, content.icon, inverseColors.muted, 0.0f, 0.0f, tooltip, composer, (changed and 0xe) or 0x6000000)
            }
            12 -> {
                val composer = p2 as k_2
                // The box receives the padded, filled modifier, but ProgressBanner itself is
                // passed the base modifier together with TaskViewState.progress.
                val boxModifier = androidx.compose.foundation.layout.d_2.g(e_2.d(modifier, 1.0f), Spacing.X12.value)
                val boxPolicy = v0.r_2.d(f1.c_2.a, false)
                val impl = composer as o_2
                val boxKey = impl.P
                val boxLocals = impl.m()
                val materialized = s_2.c(composer, boxModifier)
                val constructor = l.b
                impl.b0()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.l0()
                }
                T0.v_2.F(composer, boxPolicy, l.f)
                T0.v_2.F(composer, boxLocals, l.e)
                val setKeyHash = l.g
                if (impl.O || impl.L() != boxKey) {
                    androidx.datastore.preferences.protobuf.d_2.x(boxKey, impl, boxKey, setKeyHash)
                }
                T0.v_2.F(composer, materialized, l.d)
                BlockViews.ProgressBanner(modifier, (captured as TaskViewState).progress, composer, 6)
                impl.p(true)
            }
            13 -> {
                val state = p1 as Uc.h_2
                val composer = p2 as k_2
                // Branches on the subtype of Uc.h_2. d_2 or f_2 leads to e9.w_2.j. g_2 leads to
                // g5.r_2.F with its a field. e_2 leads to h on the captured
                // MediaGalleryPreviewActivity.
                if (state !is Uc.d_2 && state !is Uc.f_2) {
                    if (state is Uc.g_2) {
                        val impl = composer as o_2
                        impl.X(1367211889)
                        val fill = e_2.c(modifier, 1.0f)
                        g5.r_2.F(state.a, null, fill, null, null, 0.0f, null, impl, 432, 120)
                        impl.p(false)
                    } else {
                        if (state !is Uc.e_2) {
                            // Reached only for a subtype outside d_2, f_2, g_2 and e_2. The branch
                            // then throws whatever d_2.w returns.
                            throw androidx.datastore.preferences.protobuf.d_2.w(-233003011, composer as o_2, false)
                        }
                        val impl = composer as o_2
                        impl.X(-232981182)
                        val fill = e_2.c(modifier, 1.0f)
                        (captured as MediaGalleryPreviewActivity).h(fill, impl, 6)
                        impl.p(false)
                    }
                } else {
                    val impl = composer as o_2
                    impl.X(-232998160)
                    e9.w_2.j(e_2.c(modifier, 1.0f), impl, 6)
                    impl.p(false)
                }
            }
            14 -> {
                val composer = p2 as k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val impl = composer as o_2
                    impl.X(2066283792)
                    // Renders each block of the captured MessageContent in list order, dispatching
                    // on its class. EmptyBlock renders nothing, and any other unlisted type
                    // throws.
                    val blocks = (captured as MessageContent).blocks
                    for (block in blocks) {
                        impl.X(2066283268)
                        // The spacer goes before every block, including the first, but only when
                        // there are two or more blocks. Three blocks give three X8 spacers, one
                        // block gives none, and zero blocks run no iterations.
                        if (blocks.size > 1) {
                            Spacing.X8.spacer(impl, 6)
                        }
                        impl.p(false)
                        if (block is TextBlockData) {
                            impl.X(-100073491)
                            BlockViews.TextBlock(block, BlockRendering.blockColor(impl), impl, 0)
                            impl.p(false)
                            continue
                        }
                        if (block is OrderedListBlockData) {
                            impl.X(-100059798)
                            BlockViews.OrderedListBlock(block, BlockRendering.blockColor(impl), impl, 0)
                            impl.p(false)
                            continue
                        }
                        if (block is ImageBlockData) {
                            impl.X(-100047894)
                            BlockViews.ImageBlock(block, impl, 0)
                            impl.p(false)
                            continue
                        }
                        if (block is TodoBlockData) {
                            impl.X(-100045302)
                            BlockViews.TodoBlock(block, BlockRendering.blockColor(impl), impl, 0)
                            impl.p(false)
                            continue
                        }
                        // A block that is none of the four data classes and not the EmptyBlock
                        // object throws here, which ends the loop early.
                        if (block != EmptyBlock) {
                            throw androidx.datastore.preferences.protobuf.d_2.w(-100074545, impl, false)
                        }
                        // EmptyBlock still opens and closes an X/p pair under its own key and
                        // emits nothing.
                        impl.X(1193731328)
                        impl.p(false)
                        val marker = Exhaustive.marker
                    }
                    impl.p(false)
                    // After the wrapper closes, one Spacing.X4 spacer follows the list, even when
                    // blocks is empty.
                    Spacing.X4.spacer(impl, 6)
                }
            }
            15 -> {
                val composer = p2 as k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    // Shows the TextToolbarItem text in the medium label style, coloured with the
                    // brand primary colour.
                    AppTextKt.AppText((captured as TextToolbarItem).text, (AppTheme.typography.styles.medium as TextStyles).label, null, AppTheme.colors(composer).brand.primary, null, 0, false, 0,
                        0, composer, 48, 1012)
                }
            }
            16 -> {
                val composer = p2 as k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val rowPolicy = t0_2.a(m.a, f1.c_2.j, composer, 0)
                    val impl = composer as o_2
                    val rowKey = impl.P
                    val rowLocals = impl.m()
                    val rowModifier = s_2.c(composer, modifier)
                    val constructor = l.b
                    impl.b0()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.l0()
                    }
                    T0.v_2.F(composer, rowPolicy, l.f)
                    T0.v_2.F(composer, rowLocals, l.e)
                    val setKeyHash = l.g
                    if (impl.O || impl.L() != rowKey) {
                        androidx.datastore.preferences.protobuf.d_2.x(rowKey, impl, rowKey, setKeyHash)
                    }
                    T0.v_2.F(composer, rowModifier, l.d)
                    // Emits one ToolbarItemView per item, in list order, inside the row. An empty
                    // items list leaves the row with no children.
                    impl.X(-835267636)
                    for (item in (captured as ToolbarState).items) {
                        ToolbarItemViewKt.ToolbarItemView(item, composer, 0)
                    }
                    impl.p(false)
                    impl.p(true)
                }
            }
            17 -> {
                val searchQuery = p1 as String
                val composer = p2 as k_2
                var changed = (p3 as Number).toInt()
                // p1 is the query String, and its status is folded into bits 0x6 via
                // g(searchQuery).
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as o_2).g(searchQuery)) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val componentFactory = (composer as o_2).k(Nn.i_2.f) as q_2
                    val flags = (changed shl 3) and 0x70
                    val searchModifier = captured as r_2
                    val impl = composer as o_2
                    impl.X(-352691567)
                    // The first argument undoes the shift. For flags = 32, (32 shr 3) and 0xe = 4
                    // and (32 shl 3) and 0x70 = 0, giving 4, which equals changed and 0xe. For
                    // flags = 16 the result is 2.
                    ln.j_2.f(((flags shr 3) and 0xe) or ((flags shl 3) and 0x70), impl, searchModifier, searchQuery)
                    impl.p(false)
                }
            }
            18 -> {
                val renderModel = p1 as RenderModel
                val composer = p2 as k_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as o_2).g(renderModel)) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val hooks = captured as ComposableHooks
                    // Only a TaskComposableHooks paired with TaskMessage content reads the
                    // controller's renderState: it is wrapped by s0_2, and T0.v_2.m(...).value is
                    // cast to RenderState. Every other combination passes null and a last argument
                    // of 2 instead of 0.
                    if (hooks is TaskComposableHooks && renderModel.content is TaskMessage) {
                        val impl = composer as o_2
                        impl.X(-1212327470)
                        val renderState = hooks.controller.renderState
                        BlockRendering.RenderModelView(renderModel, T0.v_2.m(s0_2(renderState), impl).value as RenderState, impl, changed and 0xe, 0)
                        impl.p(false)
                    } else {
                        val impl = composer as o_2
                        impl.X(-1212115926)
                        BlockRendering.RenderModelView(renderModel, null, impl, changed and 0xe, 2)
                        impl.p(false)
                    }
                }
            }
            19 -> {
                val composer = p2 as k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    // The viewer count is converted to a String and passed as the single element
                    // of the argument array to lh.g_2.F0, so 3 viewers yields the argument "3".
                    SectionHeaders.SectionTitle(lh.g_2.F0(2132017918, arrayOf<Any>((captured as StoriesState).viewers.size.toString()), composer), composer, 0)
                }
            }
            // Returns the Unit from newChatCommonCard directly instead of reaching the shared
            // return at the end.
            20 -> return newChatCommonCard(p1, p2, p3)
            21 -> {
                val list = p1 as List<*>
                val composer = p2 as k_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as o_2).g(list)) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val impl = composer as o_2
                    impl.X(-965548463)
                    val viewModel = captured as ListViewModel
                    // The callback is rebuilt and stored with i0 when i(viewModel) returns true or
                    // when L() returns the T0.j_2.a object. Otherwise the value from L() is cast
                    // and used as it is.
                    val viewModelChanged = impl.i(viewModel)
                    var onItem = impl.L()
                    if (viewModelChanged || onItem === T0.j_2.a) {
                        onItem = IntentLambda(viewModel, 12)
                        impl.i0(onItem)
                    }
                    val callback = onItem as Function1<Any?, Unit>
                    impl.p(false)
                    // The list is passed on unchanged, so an empty list still reaches ItemList.
                    BlockViews.ItemList(list, callback, impl, changed and 0xe)
                }
            }
            else -> {
                val composer = p2 as k_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    // The cast to ArrayList<MenuItem> is unchecked, so a list holding other types
                    // fails only when an element is read as a MenuItem.
                    for (item in captured as ArrayList<MenuItem>) {
                        val onClick = item.onClick
                        val horizontal = Spacing.X16.value
                        val vertical = Spacing.X8.value
                        // Padding is built as (horizontal, vertical, horizontal, vertical) from
                        // Spacing.X16 and Spacing.X8, with a new n0_2 made for each item.
                        val contentPadding = n0_2(horizontal, vertical, horizontal, vertical)
                        // MenuItemLambda(item, 0) and MenuItemLambda(item, 1) fill the two
                        // composable slots for the same item, each wrapped by f_2.c under its own
                        // fixed key. item.onClick is the second argument.
                        Q0.p_2.b(f_2.c(-1384054196, MenuItemLambda(item, 0), composer), onClick, null,
                            f_2.c(1714774799, MenuItemLambda(item, 1), composer), null, false, null, contentPadding, composer, 12585990, 372)
                    }
                }
            }
        }
        // Shared return for every branch except 20, which returns directly.
        return Unit
    }
}
