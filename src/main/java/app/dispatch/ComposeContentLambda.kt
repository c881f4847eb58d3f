/*
 * Renders one of seven Compose bodies from a single two-argument function object, with the kind
 * field picking the branch; any kind outside 0 to 6 falls to the last branch. The five untyped
 * fields hold each branch's inputs and are cast back inside invoke, so the field order set by each
 * constructor must match the casts in its branch. Each branch reads p1 as the composer and p2 as a
 * flags number, then either takes the skip path or builds its content. Lambdas handed to child
 * composables are kept through L and i0, and are rebuilt only when the i or g checks report a
 * change or when L yields the shared empty sentinel.
 */
package app.dispatch

import T0.k_2
import T0.o_2
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.window.DialogWindowProvider
import app.chat.input.SearchIconLambda
import app.chat.ui.ChatTheme
import app.chat.ui.TextStyles
import app.chat4.ChatScreen
import app.chat4.SearchComposables
import app.chat4.SearchPanelShown
import app.fontscale.Dimens
import app.fontscale.Radius
import app.fontscale.Spacing
import app.navigation.compose.ChatCompose
import app.profile3.UpsellBannerHolder
import ui.button.ButtonKt
import app.ui.chat.ChatComposable
import app.ui.compose.ChatRepository
import app.ui.nav2.CompositeCallback
import app.work.model.ItemAction
import clicks.ItemClickLambda
import gallery.GalleryCloseAction
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Answer
import items.ItemHandler
import lambdas.SemanticsLambda
import motion.SlideOffsetLambda
import pages.PrimaryPage
import pages.SecondaryPage
import panel.ChatCallbackHolder
import polls.PollAnswersState
import routes.RouteContentLambda
import theme.ThemeColors
import theme.ThemeDimens
import app.metrics.ThemeLocals

/**
 * Composable content lambda; its kind selects the body.
 */
class ComposeContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds kind 1 and reorders the arguments to match that branch's casts: header goes to
     * second, shape to third, padding to fourth and content to fifth. Passing them positionally to
     * the primary constructor instead would make the casts in branch 1 fail.
     */
    constructor(
        modifier: f1.r_2,
        shape: m1.I_2,
        padding: v0.n0_2,
        header: b1.e_2,
        content: b1.e_2,
    ) : this(modifier, header, shape, padding, content, 1)

    /**
     * Builds kind 2 and swaps onItemClick into fourth and handler and context into second and
     * third, because branch 2 casts second as ItemHandler, third as Context and fourth as the
     * click callback.
     */
    constructor(
        items: List<*>,
        onItemClick: Function1<*, *>,
        handler: ItemHandler,
        context: Context,
        onOpen: Function1<*, *>,
    ) : this(items, handler, context, onItemClick, onOpen, 2)

    /**
     * Builds kind 5 with title first, description second, onConfirm third, onDismiss fourth and
     * confirmText fifth, which is the order the dialog branch casts them in.
     */
    constructor(
        onDismiss: Function1<*, *>,
        title: String,
        description: String,
        onConfirm: Function0<*>,
        confirmText: String,
    ) : this(title, description, onConfirm, onDismiss, confirmText, 5)

    /**
     * Always returns Unit. p1 must be a k_2 that is also an o_2, and p2 must be a Number, or the
     * casts in every branch throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only branches 3 and 5 use this modifier value; the other branches start from modifiers
        // passed in through the fields.
        val modifierCompanion = f1.o_2.a
        // Every branch compares stored values to this object by identity (===), so a stored null
        // or false does not count as empty.
        val empty = T0.j_2.a
        when (kind) {
            0 -> {
                val composer = p1 as k_2
                // Skips when nothing changed since the last composition
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val measurePolicy = v0.y_2.a(v0.m.c, f1.c_2.m, composer, 0)
                    val composerImpl = composer as o_2
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = f1.s_2.c(composer, first as f1.r_2)
                    val factory = E1.l.b
                    // The steps from here to the final F call emit a layout node, and branch 5
                    // repeats them in the same order. b0 must run before the l/l0 choice, and the
                    // F calls follow it.
                    composerImpl.b0()
                    // The composer's O flag picks between l with the factory and l0; both paths go
                    // on to the same F calls.
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.l0()
                    }
                    T0.v_2.F(composer, measurePolicy, E1.l.f)
                    T0.v_2.F(composer, localMap, E1.l.e)
                    val setCompositeKeyHash = E1.l.g
                    // The key hash is written only when O is set or when the value L returns
                    // differs from P, so an unchanged hash is not written again.
                    if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    T0.v_2.F(composer, materialized, E1.l.d)
                    val columnScope = compose.layout.A_2.a
                    (second as b1.e_2).invoke(columnScope, composer, 6)
                    composerImpl.X(-780996733)
                    val holder = third as ChatCallbackHolder
                    val expanded = holder.isLoading()
                    val currentValue = holder.state
                    // Worked example: if isLoading() returns true and state.value equals
                    // PrimaryPage, the first panel gets true; if it equals SecondaryPage, only the
                    // second panel gets true; if isLoading() returns false, both get false.
                    val showPrimary = expanded && currentValue.value == PrimaryPage
                    val onEvent = fourth as Function1<*, *>
                    val callbacks = fifth as PanelCallbacks
                    // Both panel calls get the same scope and flag values, 1572870 and 30, and
                    // differ only in their visibility condition and content lambda; onEvent and
                    // holder go to both.
                    he.e_2.f(
                        columnScope, showPrimary, null, null, null, null,
                        b1.f_2.c(-1720315038, ScopedContentLambda(onEvent, holder, callbacks, 0), composer),
                        composer, 1572870, 30,
                    )
                    he.e_2.f(
                        columnScope, holder.isLoading() && currentValue.value == SecondaryPage, null, null, null, null,
                        b1.f_2.c(739857163, PanelContentLambda(onEvent, holder), composer),
                        composer, 1572870, 30,
                    )
                    // These two calls close in reverse order what the X call and the b0 call
                    // opened earlier in this branch.
                    composerImpl.p(false)
                    composerImpl.p(true)
                }
            }
            1 -> {
                val composer = p1 as k_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val composerImpl = composer as o_2
                    composerImpl.X(1100504142)
                    // The semantics lambda has no key checks, so it is built once when L yields
                    // empty and is reused on every later pass.
                    var semantics = composerImpl.L()
                    if (semantics === empty) {
                        semantics = SemanticsLambda(25)
                        composerImpl.i0(semantics)
                    }
                    val semanticsBlock = semantics as Function1<*, *>
                    composerImpl.p(false)
                    // The first field is the caller's modifier; the stored semantics block is
                    // attached on top of it with the false flag.
                    val cardModifier = M1.n_2.a(first as f1.r_2, false, semanticsBlock)
                    // The elevation and colors come from ThemeLocals, so a change of theme
                    // dimensions or colors flows into the card without new constructor arguments.
                    val elevation = lh.p_2.l((composerImpl.k(ThemeLocals.localDimens) as ThemeDimens).cardElevation, 62)
                    val colors = lh.p_2.k(
                        (composerImpl.k(ThemeLocals.localColors) as ThemeColors).cardBackground,
                        0L, 0L, 0L, composerImpl, 0, 14,
                    )
                    val content = fifth as b1.e_2
                    val padding = fourth as v0.n0_2
                    val header = second as b1.e_2
                    // The card body receives padding, header and content together through
                    // ScopedContentLambda with kind 2, which decides how they are laid out.
                    val body = b1.f_2.c(-1405960309, ScopedContentLambda(padding, header, content, 2), composerImpl)
                    o5.e_2.b(cardModifier, third as m1.I_2, colors, elevation, null, body, composerImpl, 196608, 16)
                }
            }
            2 -> {
                val composer = p1 as k_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val composerImpl = composer as o_2
                    composerImpl.X(540918990)
                    val handler = second as ItemHandler
                    // The change flags are combined with the non-short-circuit or, so every i and
                    // g call runs on every pass; || would skip the later calls once one flag was
                    // true.
                    val handlerChanged = composerImpl.i(handler)
                    val context = third as Context
                    val contextChanged = handlerChanged or composerImpl.i(context)
                    val onOpen = fifth as Function1<*, *>
                    val recompute = contextChanged or composerImpl.g(onOpen)
                    var clickHandler = composerImpl.L()
                    // The click handler is rebuilt when handler, context or onOpen changed, or on
                    // the first pass when L yields empty.
                    if (recompute || clickHandler === empty) {
                        clickHandler = ItemClickLambda(handler, context, onOpen, 2)
                        composerImpl.i0(clickHandler)
                    }
                    val onItemOpen = clickHandler as Function1<*, *>
                    composerImpl.p(false)
                    val onItemClick = fourth as Function1<*, *>
                    // onItemClick is passed straight through, while onItemOpen is the stored
                    // lambda built from handler, context and onOpen.
                    ChatCompose.ItemList(first as List<*>, onItemClick, onItemOpen, null, null, composerImpl, 8)
                }
            }
            3 -> {
                val composer = p1 as k_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val composerImpl = composer as o_2
                    composerImpl.X(1993481519)
                    val showSearchBar = (first as ChatScreen).state.showSearchBar
                    val onAction = fourth as Function1<Any?, Any?>
                    val callbacks = third as ChatCallbackHolder
                    // The search icon appears only while the screen state says the search bar is
                    // hidden, and its click lambda is rebuilt when callbacks or onAction change.
                    if (!showSearchBar) {
                        // Show search icon button
                        val iconButtonModifier = androidx.compose.foundation.layout.e_2.l(modifierCompanion, Dimens.X48.value)
                        composerImpl.X(-301620017)
                        val recompute = composerImpl.i(callbacks) or composerImpl.g(onAction)
                        var openAction = composerImpl.L()
                        if (recompute || openAction === empty) {
                            // CallbackAction with kind 1 is the open action and with kind 2 the
                            // close action; both wrap the same callbacks and onAction.
                            openAction = CallbackAction(callbacks, onAction, 1)
                            composerImpl.i0(openAction)
                        }
                        val iconOnClick = openAction as Function0<*>
                        composerImpl.p(false)
                        val sharedScope = second as l0.q0_2
                        val visibilityScope = fifth as l0.k_2
                        th.d_2.a(
                            iconOnClick, iconButtonModifier, false, null, null,
                            b1.f_2.c(-1849417445, SearchIconLambda(sharedScope, visibilityScope, 1), composerImpl),
                            composerImpl, 196608, 28,
                        )
                    }
                    // Runs whether or not the icon block above ran, so it stays balanced with the
                    // X call made before the showSearchBar check.
                    composerImpl.p(false)
                    // This check does not depend on showSearchBar, so the search icon and the
                    // close button can both show when the bar is hidden and isLoading() is true.
                    if (callbacks.isLoading()) {
                        // Show close search icon button
                        composerImpl.X(1993521420)
                        // onAction receives SearchPanelShown only on a pass where L yields empty;
                        // storing true afterwards stops it from firing again on later passes while
                        // this block stays in place.
                        val panelShown = composerImpl.L()
                        if (panelShown === empty) {
                            onAction.invoke(SearchPanelShown)
                            composerImpl.i0(true)
                        }
                        val recompute = composerImpl.i(callbacks) or composerImpl.g(onAction)
                        var closeAction = composerImpl.L()
                        if (recompute || closeAction === empty) {
                            closeAction = CallbackAction(callbacks, onAction, 2)
                            composerImpl.i0(closeAction)
                        }
                        val closeSearchOnClick = closeAction as Function0<*>
                        composerImpl.p(false)
                        lh.g_2.f(
                            closeSearchOnClick, null, false, null, null, null, null,
                            SearchComposables.closeIconContent, composerImpl, 805306368, 510,
                        )
                    }
                }
            }
            4 -> {
                val composer = p1 as k_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val composerImpl = composer as o_2
                    composerImpl.X(1077203034)
                    val scope = fourth as Es.E_2
                    val scopeChanged = composerImpl.i(scope)
                    val activity = first as MediaGalleryPreviewActivity
                    val recompute = scopeChanged or composerImpl.i(activity)
                    var closeAction = composerImpl.L()
                    // The close action depends on scope and activity only; the sheet state in
                    // fifth is read only when the action is rebuilt, so a new fifth alone does not
                    // rebuild it.
                    if (recompute || closeAction === empty) {
                        val sheetState = fifth as Q0.P2_2
                        closeAction = GalleryCloseAction(scope, sheetState, activity, 27)
                        composerImpl.i0(closeAction)
                    }
                    val onClose = closeAction as Function0<*>
                    composerImpl.p(false)
                    val attachments = third as ArrayList<*>
                    // The activity draws the gallery content itself, from the value in second, the
                    // attachment list and the close lambda.
                    activity.t(second as A0.e_2, attachments, onClose, composerImpl, 0)
                }
            }
            5 -> {
                val composer = p1 as k_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val localView = AndroidCompositionLocals_androidKt.f
                    val composerImpl = composer as o_2
                    // The parent of the current view must be a DialogWindowProvider, so this
                    // branch only works when it is composed inside a dialog window; otherwise the
                    // cast throws.
                    val parent = (composerImpl.k(localView) as View).parent
                    (parent as DialogWindowProvider).window.setGravity(80)

                    val modifier = Ti.b_2.i(
                        androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f),
                        D0.f_2.a(Radius.X5.value),
                    )
                    val background = ChatTheme.colors(composerImpl).background
                    val shape = m1.m.a
                    val backgroundModifier = androidx.compose.foundation.a_2.b(modifier, background.primary, shape)
                    val spacing = Spacing.X16.value
                    // The same spacing value is used here for the container and below for the
                    // column's vertical arrangement.
                    val containerModifier = androidx.compose.foundation.layout.d_2.g(backgroundModifier, spacing)

                    // Same node emission order as in branch 0, here with a column policy spaced by
                    // the X16 spacing value.
                    val columnPolicy = v0.y_2.a(v0.m.g(spacing), f1.c_2.o, composerImpl, 48)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = f1.s_2.c(composerImpl, containerModifier)
                    val factory = E1.l.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.l0()
                    }
                    T0.v_2.F(composerImpl, columnPolicy, E1.l.f)
                    T0.v_2.F(composerImpl, localMap, E1.l.e)
                    val setCompositeKeyHash = E1.l.g
                    if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    T0.v_2.F(composerImpl, materialized, E1.l.d)

                    val closeModifier = androidx.compose.foundation.layout.e_2.t(modifierCompanion)
                    composerImpl.X(1387216735)
                    val onDismiss = fourth as Function1<*, *>
                    val onDismissChanged = composerImpl.g(onDismiss)
                    var closeAction = composerImpl.L()
                    // The close lambda is an ItemAction with kind 13 that wraps onDismiss, and it
                    // is rebuilt only when g reports that onDismiss changed.
                    if (onDismissChanged || closeAction === empty) {
                        closeAction = ItemAction(13, onDismiss)
                        composerImpl.i0(closeAction)
                    }
                    val closeLambda = closeAction as Function0<*>
                    composerImpl.p(false)
                    // The close button comes first in the column, so it sits above the image, the
                    // title, the description and the confirm button.
                    th.d_2.a(closeLambda, closeModifier, false, null, null, UpsellBannerHolder.closeIcon, composerImpl, 196656, 28)

                    val centerHorizontally = f1.c_2.n
                    val imageModifier = androidx.compose.foundation.layout.e_2.l(
                        HorizontalAlignElement(centerHorizontally),
                        Spacing.X128.value,
                    )
                    // The image is drawn from a fixed drawable resource, centered horizontally by
                    // the alignment element and sized with the X128 spacing value.
                    Q0.M0_2.a(he.e_2.f0(2131231266, composerImpl, 0), null, imageModifier, m1.q_2.h, composerImpl, 3120, 0)

                    val titleModifier = androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f)
                    val typography = ChatTheme.typography
                    val titleStyle = (typography.sizes.large as TextStyles).emphasized
                    val titleColors = ChatTheme.colors(composerImpl).text
                    val titleAlign = a2.l(3)
                    // The title uses the large emphasized style with the primary text color, and
                    // the description below uses the medium regular style with the secondary text
                    // color.
                    ChatComposable.StyledText(
                        first as String, titleStyle, titleModifier, titleColors.primary, titleAlign,
                        0, false, 0, 0, composerImpl, 384, 992,
                    )

                    val descriptionModifier = androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f)
                    val descriptionStyle = (typography.sizes.medium as TextStyles).regular
                    val descriptionColors = ChatTheme.colors(composerImpl).text
                    val descriptionAlign = a2.l(3)
                    ChatComposable.StyledText(
                        second as String, descriptionStyle, descriptionModifier, descriptionColors.secondary, descriptionAlign,
                        0, false, 0, 0, composerImpl, 384, 992,
                    )

                    val buttonModifier = androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f)
                    val onConfirm = third as Function0<*>
                    val confirmText = fifth as String
                    // onConfirm is handed to the button unchanged; this branch does not call
                    // onDismiss after a confirm.
                    ButtonKt.PrimaryButton(
                        onConfirm, confirmText, buttonModifier, null, false, null, null,
                        0L, 0L, 0L, 0L, 0L, null, false, null, 0.0f, composerImpl, 384, 0, 65528,
                    )
                    // Closes the node that b0 started for this column.
                    composerImpl.p(true)
                }
            }
            6 -> {
                val composer = p1 as k_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val composerImpl = composer as o_2
                    val controller = first as x4.m
                    val controllerChanged = composerImpl.i(controller)
                    val graph = second as y4.q_2
                    val recompute = controllerChanged or composerImpl.i(graph)
                    var effect = composerImpl.L()
                    // The effect is rebuilt when controller or graph change; the state holder in
                    // fourth is read only when it is rebuilt.
                    if (recompute || effect === empty) {
                        val stateHolder = fourth as d1.v_2
                        effect = CompositeCallback(stateHolder, controller, graph, 1)
                        composerImpl.i0(effect)
                    }
                    // The stored effect is passed together with the controller.
                    T0.v_2.d(controller, effect as Function1<*, *>, composerImpl)
                    val destination = fifth as y4.p_2
                    // The destination in fifth and the controller are captured into the content
                    // lambda, which is then given to y4.t_2.e along with the value in third.
                    val content = b1.f_2.c(-497631156, RouteContentLambda(25, destination, controller), composerImpl)
                    y4.t_2.e(controller, third as c1.g_2, content, composerImpl, 384)
                }
            }
            else -> {
                val composer = p1 as k_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    val fadeIn = androidx.compose.animation.c_2.d(null, 3)
                    val slideSpec = m0.f_2.i(400, 0, null, 6)
                    val composerImpl = composer as o_2
                    composerImpl.X(-2036717059)
                    var offset = composerImpl.L()
                    // The slide offset lambda has no keys, so it is built once and reused on every
                    // pass.
                    if (offset === empty) {
                        offset = SlideOffsetLambda(17)
                        composerImpl.i0(offset)
                    }
                    val offsetBlock = offset as Function1<*, *>
                    composerImpl.p(false)
                    // The enter transition is the fade combined with a slide that uses the stored
                    // offset lambda and the 400-based spec.
                    val enter = fadeIn.a(androidx.compose.animation.c_2.m(offsetBlock, slideSpec))
                    // The exit transition is a combination of two specs, one built with 200 and
                    // one with 400.
                    val exit = androidx.compose.animation.c_2.e(m0.f_2.i(200, 0, null, 6), 2)
                        .a(androidx.compose.animation.c_2.q(m0.f_2.i(400, 0, null, 6), null, 2))
                    val selected = fifth as T0.c0_2
                    val pollState = second as PollAnswersState
                    val onDismiss = third as Function0<*>
                    val answer = fourth as Answer
                    val dialogContent = b1.f_2.c(-305447794, ChatRepository(15, pollState, onDismiss, answer, selected), composerImpl)
                    // The label string is passed along with the enter and exit transitions;
                    // dialogContent wraps the poll state, onDismiss, the answer and the selected
                    // holder.
                    he.e_2.e(first as m0.S, null, enter, exit, "poll answers dialog", dialogContent, composerImpl, 224640)
                }
            }
        }
        // Every branch, including the skip paths, ends here with Unit.
        return Unit
    }
}
