/*
 * Builds Compose UI for renaming a chat group, a multi-step profile fill wizard, search result
 * items, message options and reactions, initials avatars, file previews and a search text field,
 * alongside small helpers for media URIs, multipart form parts, packed offsets, type expansion and
 * a versioned JSON check. The two screens resolve a ViewModel from the ViewModelStoreOwner, read
 * its state, register start and event callbacks, and pass the state plus viewModel::onViewAction
 * to a child composable. Most composables share one shape: fold their arguments into a bit mask,
 * take a short branch when that mask and c.B() allow, cache lambdas keyed on mask bits, and end by
 * storing a lambda rebuilt from the same arguments on the object from c.t().
 */
package app.compose.screens

import Ab.V_2
import E0.N0
import E0.O0_2
import F1.J0_2
import F1.u1_2
import Nn.B_2
import P1.P_2
import P1.Y_2
import Q0.H3_2
import Q0.M0_2
import Q0.U1_2
import Q0.b2_2
import Q0.j0_2
import Q0.j2_2
import Q0.l0_2
import Q0.p3_2
import Q0.u2_2
import T0.c0_2
import T0.h1_2
import Tb.F_2
import U1.H_2
import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.work.D_2
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import app.onboarding3.W_2
import io.getstream.chat.android.models.User
import app.ui.compose5.A0_2
import kotlin.collections.N_2
import ui.compose.y0_2
import m1.I_2
import os.S
import os.h0_2
import app.chat7.E_2
import app.changegroupname.ChangeGroupNameViewModel
import app.changegroupname.ChangeGroupNameViewState
import compose.layout.t0_2
import compose.layout.w0_2
import compose.layout.x0_2
import app.ui.nav2.J_2
import app.ui.nav2.K_2

const val NONE = 0

/**
 * Reads the static N_2.a field, so every call returns that same reference rather than building a
 * new collection.
 */
fun emptyCollection(): N_2 = N_2.a

/**
 * True only for a non-null URI whose scheme is exactly "content" and whose authority is exactly
 * "media", the MediaStore authority; file URIs and content URIs from any other provider give
 * false.
 */
fun isMediaStoreUri(uri: Uri?): Boolean =
        uri != null && "content" == uri.scheme && "media" == uri.authority

/**
 * Returns true when the chosen value is zero, negative or NaN, because the test negates "> 0".
 * When state.p() is true the chosen value is -delta, so delta 3.0 gives -3.0 and true; otherwise
 * delta is ignored and the packed offset from offsetAlongOrientation decides.
 */
fun isOffsetNonPositive(state: A0.e_2, delta: Float): Boolean {
    state.k()
    return !((if (state.p()) -delta else offsetAlongOrientation(state)) > 0.0f)
}

fun lookupFunctions(
        scope: kotlin.reflect.jvm.internal.impl.resolve.scopes.p_2,
        name: Yr.f_2,
        location: Ir.a_2,
) {
    scope.getContributedFunctions(name, location)
}

// ── ChangeGroupNameScreen ─────────────────────────────────────────────────────────────────────────

fun GroupNameInput(state: ChangeGroupNameViewState, onEvent: Function1<*, *>, composer: T0.k_2, changed: Int) {
    // composer must be a T0.o_2; any other implementation fails here with ClassCastException
    // before anything else runs, and every composable below starts with the same cast.
    val c = composer as T0.o_2
    c.Z(998227791)
    // The state group (bits 0x6) takes 4 when c.g(state) is true, else 2. The onEvent group (0x30)
    // takes 32 or 16 from c.i(onEvent), but only when the caller left those bits of changed clear;
    // otherwise the caller's bits are kept.
    val dirty = (if (c.g(state)) 4 else 2) or changed
    // Masking with 0x13 keeps the low bit of each group plus bit 0; 18 is 16 + 2, reached only
    // when both groups took their lower option and bit 0 is clear. Only then, and only if c.B() is
    // also true, the body is skipped.
    if (((if ((changed and 0x30) == 0) dirty or (if (c.i(onEvent)) 32 else 16) else dirty) and 0x13) == 18 && c.B()) {
        c.R()
    } else {
        val groupName = state.b
        c.X(904129865)
        val nameChanged = c.g(groupName)
        var text = c.L()
        // The text holder is rebuilt from state.b whenever c.g(groupName) is true or nothing is
        // stored yet (the T0.j_2.a sentinel), so a new group name from the ViewModel yields a
        // fresh holder seeded with it; otherwise the stored holder is reused between calls.
        if (nameChanged || text === T0.j_2.a) {
            text = T0.v_2.x(state.b)
            c.i0(text)
        }
        val textState = text as c0_2
        c.p(false)
        val modifier = androidx.compose.foundation.layout.d_2.i(
                androidx.compose.foundation.layout.e_2.d(f1.o_2.a, 1.0f), Bc.d_2.X32.a, 0.0f, 2)
        val colors = lh.p_2.F(c.k(l0_2.a) as j0_2)
        val surface = Ac.g_2.a(c).d
        val contentColor = colors.c
        val disabledColor = colors.d
        // Field colours reuse slots b, c and d of the palette read from l0_2.a; only the first
        // slot is swapped for the theme surface colour, so the field background follows the
        // surface.
        val fieldColors = colors.a(surface.a, colors.b, contentColor, disabledColor)
        // The content lambda captures onEvent, the text holder and state together, so the inner
        // field reads the same holder that was cached above.
        o5.e_2.b(modifier, D0.f_2.a(Bc.a_2.X5.a), fieldColors, null, null,
                b1.f_2.c(-146074431, A7.r_2(onEvent, textState, state, 18), c), c, 196608, 24)
    }
    // After either branch, the object returned by c.t(), when non-null, receives a lambda carrying
    // the same state, onEvent and changed values this call received; the other composables end the
    // same way with their own arguments.
    val scope = c.t()
    if (scope != null) {
        scope.d = t6.l(state, onEvent, changed, 1)
    }
}

fun ChangeGroupNameScreen(
        channelId: String,
        groupName: String,
        onBack: () -> Unit,
        composer: T0.k_2,
        changed: Int,
) {
    val c = composer as T0.o_2
    c.Z(14260669)
    // channelId fills bit group 0x6 (4 or 2), groupName 0x70 (32 or 16) and onBack 0x380 (256 or
    // 128). The mask 0x93 keeps the low bit of each group plus bit 0, and 146 is 128 + 16 + 2,
    // reached only when all three took their lower option.
    val dirty = changed or (if (c.g(channelId)) 4 else 2) or (if (c.g(groupName)) 32 else 16) or
            (if (c.i(onBack)) 256 else 128)
    if ((dirty and 0x93) == 146 && c.B()) {
        c.R()
    } else {
        c.Y(1890788296)
        // A ViewModelStoreOwner is required; when none is found the screen throws
        // IllegalStateException with this message instead of composing anything.
        val owner = n3.a_2.a(c)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = rh.l.p(owner, c)
        c.Y(1729797275)
        // Owners that implement HasDefaultViewModelProviderFactory supply their own default
        // creation extras; every other owner falls back to m3.a_2.b.
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else m3.a_2.b
        val created = A0_2.U(ChangeGroupNameViewModel::class.java, owner, factory, extras, c, 0)
        c.p(false)
        c.p(false)
        val viewModel = created as ChangeGroupNameViewModel
        val state = lh.g_2.z(viewModel.c.a, c)
        c.X(-1339079560)
        // The start callback is rebuilt when c.i(viewModel) is true or when the channelId or
        // groupName group holds its upper value (4 and 32), so a different channel or name yields
        // a callback capturing the new pair.
        val startChanged = c.i(viewModel) or ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32)
        var onStart = c.L()
        val empty = T0.j_2.a
        if (startChanged || onStart === empty) {
            onStart = m8.g_2(viewModel, channelId, groupName, 9)
            c.i0(onStart)
        }
        c.p(false)
        // The literal screen name is passed together with the cached start callback, which already
        // holds viewModel, channelId and groupName.
        g5.r_2.I("ChangeGroupNameScreen", null, onStart as Function0<*>, c, 6)
        c.X(-1339075269)
        // onBack alone keys the event handler: (dirty & 0x380) == 256 means its group took the
        // upper value, and only then, or on the empty sentinel, is a new handler built.
        val backChanged = (dirty and 0x380) == 256
        var onEvent = c.L()
        if (backChanged || onEvent === empty) {
            onEvent = t9.a_2(onBack, null)
            c.i0(onEvent)
        }
        c.p(false)
        D_2.n(viewModel, onEvent as Function2<*, *, *>, c, 0)
        // The current value is cast to ChangeGroupNameViewState; the state wrapper built from
        // viewModel.c.a must hold that type or this cast fails.
        val value = state.value as ChangeGroupNameViewState
        c.X(-1339069458)
        val viewModelChanged = c.i(viewModel)
        var onViewAction = c.L()
        if (viewModelChanged || onViewAction === empty) {
            // A bound reference to viewModel::onViewAction is cached and rebuilt only for a new
            // viewModel, so GroupNameInput gets the same callback object while only the state
            // changes.
            onViewAction = viewModel::onViewAction
            c.i0(onViewAction)
        }
        c.p(false)
        // Passing 0 as changed leaves every group clear, so GroupNameInput folds both of its
        // arguments into its own mask rather than trusting bits from here.
        GroupNameInput(value, onViewAction as Function1<*, *>, c, 0)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = F_2(channelId, groupName, onBack, changed, 2)
    }
}

// ── WizardStep ────────────────────────────────────────────────────────────────────────────────────

fun WizardStep(
        modifier: f1.r_2,
        state: ProfileFillWizardState,
        onEvent: Function1<*, *>,
        composer: T0.k_2,
        changed: Int,
) {
    val c = composer as T0.o_2
    c.Z(-1150880223)
    // modifier takes group 0x6, state 0x70 and onEvent 0x380; the skip test below uses the same
    // 0x93 mask and 146 target as the screen above.
    val dirty = changed or (if (c.g(modifier)) 4 else 2) or (if (c.g(state)) 32 else 16) or
            (if (c.i(onEvent)) 256 else 128)
    if ((dirty and 0x93) == 146 && c.B()) {
        c.R()
    } else {
        c.X(48645573)
        val stateChanged = (dirty and 0x70) == 32
        var pageCount = c.L()
        val empty = T0.j_2.a
        if (stateChanged || pageCount === empty) {
            // The page count comes from WizardStateValue with selector 0 and is rebuilt only when
            // the state group took its upper value (32); WizardFooter uses the same helper with
            // selector 1 for its progress.
            pageCount = WizardStateValue(state, 0)
            c.i0(pageCount)
        }
        c.p(false)
        // The pager state gets the cached page count lambda as its last argument instead of a
        // fixed count, so the count is read from the lambda's captured state.
        val pagerState = A0.e0_2.b(0, 0, 3, c, pageCount as Function0<*>)
        val screen = state.c
        c.X(48648091)
        // The sync lambda depends on state, the pager state object and onEvent; it is rebuilt when
        // the state or onEvent group took its upper value or c.g(pagerState) is true.
        val syncChanged = stateChanged or c.g(pagerState) or ((dirty and 0x380) == 256)
        var syncPage = c.L()
        if (syncChanged || syncPage === empty) {
            syncPage = WizardPageSync(state, pagerState, onEvent, null)
            c.i0(syncPage)
        }
        c.p(false)
        // The current wizard screen state.c is handed to T0.v_2.f together with the sync lambda,
        // pairing that screen value with the code that ties pages to it.
        T0.v_2.f(c, screen, syncPage as Function2<*, *, *>)
        // shl 3 then "and 0x70" moves the modifier's bits from group 0x6 into group 0x70 because
        // modifier is the pager call's second argument; the page content lambda captures state.
        M.n_2.f(pagerState, modifier, null, null, 2, 0.0f, null, null, false, null, null, null,
                b1.f_2.c(-1746440640, H8.b_2(state, 4), c), c, ((dirty shl 3) and 0x70) or 0x6006000, 24576, 16108)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = A7.j_2(modifier, state, onEvent, changed, 25)
    }
}

// ── ErrorPlaceholder ──────────────────────────────────────────────────────────────────────────────

fun ErrorPlaceholder(composer: T0.k_2, changed: Int) {
    val c = composer as T0.o_2
    c.Z(109616097)
    // With no parameters of its own, the body is skipped only when changed is exactly 0 and c.B()
    // is true.
    if (changed == 0 && c.B()) {
        c.R()
    } else {
        // The controller read from U6.y_2.a is the only external input and later keys the button
        // callback.
        val controller = c.k(U6.y_2.a) as U6.z_2
        val base = f1.o_2.a
        val large = Bc.d_2.X24
        val vertical = Bc.d_2.X16.a
        val horizontal = large.a
        val modifier = androidx.compose.foundation.layout.d_2.h(base, horizontal, vertical)
        val alignment = f1.c_2.n
        val measurePolicy = v0.y_2.a(v0.m.c, alignment, c, 48)
        val hash = c.P
        val locals = c.m()
        val materialized = f1.s_2.c(c, modifier)
        val factory = E1.l.b
        // Node sequence shared by every layout in this file: c.b0(), then c.l(factory) when c.O is
        // true or c.l0() otherwise, then measure policy, locals, hash and modifier go through
        // T0.v_2.F in that fixed order. The hash step runs only when c.O is true or the value from
        // c.L() differs from the hash read at c.P.
        c.b0()
        if (c.O) {
            c.l(factory)
        } else {
            c.l0()
        }
        T0.v_2.F(c, measurePolicy, E1.l.f)
        T0.v_2.F(c, locals, E1.l.e)
        val setHash = E1.l.g
        if (c.O || c.L() != hash) {
            androidx.datastore.preferences.protobuf.d_2.x(hash, c, hash, setHash)
        }
        T0.v_2.F(c, materialized, E1.l.d)
        val typography = Ac.g_2.a
        // Three text lines stack in the column: a literal symbol first, then two strings read by
        // resource id through y0_2.f with the X8 spacing, each with its own typography slot and
        // theme colour.
        Ck.l.e("\ud83d\uded1", typography.a.b, null, Ac.g_2.a(c).a.b, null, 0, false, 0, 0, c, 6, 1012)
        val spacing = Bc.d_2.X8.a
        Ck.l.e(y0_2.f(base, spacing, c, 2132017419, c), typography.a.e, null, Ac.g_2.a(c).a.b, null, 0, false, 0, 0,
                c, 0, 1012)
        Ck.l.e(y0_2.f(base, spacing, c, 2132017418, c), (typography.b.b as Ac.c_2).c, null, Ac.g_2.a(c).a.c, null,
                0, false, 0, 0, c, 0, 1012)
        // The button modifier is built from the same horizontal spacing as the column padding,
        // with 1.0f as its last argument.
        val buttonModifier = T5.k_2.h(base, horizontal, c, base, 1.0f)
        val label = lh.g_2.G0(c, 2132017622)
        c.X(729331494)
        val controllerChanged = c.i(controller)
        var onClick = c.L()
        if (controllerChanged || onClick === T0.j_2.a) {
            // The button callback wraps the controller and is rebuilt only when c.i(controller) is
            // true or nothing is stored yet.
            onClick = E_2(controller, 8)
            c.i0(onClick)
        }
        c.p(false)
        Qi.n_2.m(onClick as Function0<*>, label, buttonModifier, null, null, null, null, c, 384, 1016)
        c.p(true)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = xn.c_2(changed, 5)
    }
}

// ── SearchResultItemRow ────────────────────────────────────────────────────────────────────────────

fun w0_2.SearchResultItemRow(searchResultItemState: Zm.d_2, user: User?, composer: T0.k_2, changed: Int) {
    val c = composer as T0.o_2
    c.Z(74110034)
    // Each group is filled only where the caller left it clear in changed: receiver in 0x6,
    // searchResultItemState in 0x30, user in 0x180.
    var dirty = if ((changed and 6) == 0) (if (c.g(this)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.g(searchResultItemState)) 32 else 16)
    }
    if (((if ((changed and 0x180) == 0) dirty or (if (c.g(user)) 256 else 128) else dirty) and 0x93) == 146 &&
            c.B()) {
        c.R()
        // In the skip branch the scope object is set up first and the function returns at once, so
        // none of the layout below runs.
        val scope = c.t()
        if (scope != null) {
            scope.d = Dn.e_2(this, searchResultItemState, user, changed)
        }
        return
    }
    val horizontalPadding = 4.0f
    // 4.0f goes into the first and third padding arguments with 0.0f in the others, and the padded
    // modifier then passes through the receiver's b with 1.0f and true before e_2.r.
    val modifier = androidx.compose.foundation.layout.e_2.r(
            this.b(androidx.compose.foundation.layout.d_2.k(f1.o_2.a, horizontalPadding, 0.0f, horizontalPadding,
                    0.0f, 10), 1.0f, true), null, 3)
    val measurePolicy = v0.y_2.a(v0.m.e, f1.c_2.m, c, 6)
    val hash = c.P
    val locals = c.m()
    val materialized = f1.s_2.c(c, modifier)
    val factory = E1.l.b
    c.b0()
    if (c.O) {
        c.l(factory)
    } else {
        c.l0()
    }
    T0.v_2.F(c, measurePolicy, E1.l.f)
    T0.v_2.F(c, locals, E1.l.e)
    val setHash = E1.l.g
    if (c.O || c.L() != hash) {
        androidx.datastore.preferences.protobuf.d_2.x(hash, c, hash, setHash)
    }
    T0.v_2.F(c, materialized, E1.l.d)
    c.k(Nn.i_2.v) as Tn.k_2
    c.X(-1680286201)
    val builder = P1.d_2()
    c.X(-687529040)
    val styleIndex = builder.g(P_2(0L, 0L, T1.t_2.j, null, null, null, null, 0L, null, null, null, 0L, null, null,
            65531))
    try {
        throw NullPointerException()
    } finally {
        builder.e(styleIndex)
    }
}

fun SearchResultItemLayout(searchResultItemState: Zm.d_2, user: User?, composer: T0.k_2, changed: Int) {
    val c = composer as T0.o_2
    c.Z(-910442145)
    val dirty = if ((changed and 6) == 0) changed or (if (c.g(searchResultItemState)) 4 else 2) else changed
    if (((if ((changed and 0x30) == 0) dirty or (if (c.g(user)) 32 else 16) else dirty) and 0x13) != 18 || !c.B()) {
        throw NullPointerException()
    }
    c.R()
    val scope = c.t()
    if (scope != null) {
        scope.d = Dn.f_2(searchResultItemState, user, changed)
    }
}

fun w0_2.SearchResultItemDetails(searchResultItemState: Zm.d_2, composer: T0.k_2, changed: Int) {
    val c = composer as T0.o_2
    c.Z(-1838472820)
    // The receiver fills group 0x6 and searchResultItemState group 0x30; an early return in the
    // skip branch mirrors SearchResultItemRow.
    val dirty = if ((changed and 6) == 0) (if (c.g(this)) 4 else 2) or changed else changed
    if (((if ((changed and 0x30) == 0) dirty or (if (c.g(searchResultItemState)) 32 else 16) else dirty) and
                    0x13) == 18 && c.B()) {
        c.R()
        val scope = c.t()
        if (scope != null) {
            scope.d = En.d_2(this, searchResultItemState, changed)
        }
        return
    }
    val base = f1.o_2.a
    val dimensions = Nn.i_2.b
    // All padding values come from the dimensions in Nn.i_2.b: field a fills the second and fourth
    // arguments and field b the third, after a fixed 4.0f first argument.
    val endPadding = (c.k(dimensions) as B_2).b
    val modifier = this.a(androidx.compose.foundation.layout.e_2.r(androidx.compose.foundation.layout.d_2.j(base,
            4.0f, (c.k(dimensions) as B_2).a, endPadding, (c.k(dimensions) as B_2).a), null, 3), f1.c_2.l)
    val alignment = f1.c_2.o
    val columnPolicy = v0.y_2.a(v0.m.c, alignment, c, 48)
    val hash = c.P
    val locals = c.m()
    val materialized = f1.s_2.c(c, modifier)
    val factory = E1.l.b
    c.b0()
    if (c.O) {
        c.l(factory)
    } else {
        c.l0()
    }
    val setMeasurePolicy = E1.l.f
    T0.v_2.F(c, columnPolicy, setMeasurePolicy)
    val setLocals = E1.l.e
    T0.v_2.F(c, locals, setLocals)
    val setHash = E1.l.g
    if (c.O || c.L() != hash) {
        androidx.datastore.preferences.protobuf.d_2.x(hash, c, hash, setHash)
    }
    val setModifier = E1.l.d
    T0.v_2.F(c, materialized, setModifier)
    val verticalAlignment = f1.c_2.k
    // A row with f1.c_2.k vertical alignment is opened inside the column through the same node
    // sequence, reusing factory and the setter objects read for the column.
    val rowPolicy = t0_2.a(v0.m.a, verticalAlignment, c, 48)
    val rowHash = c.P
    val rowLocals = c.m()
    val rowModifier = f1.s_2.c(c, base)
    c.b0()
    if (c.O) {
        c.l(factory)
    } else {
        c.l0()
    }
    T0.v_2.F(c, rowPolicy, setMeasurePolicy)
    T0.v_2.F(c, rowLocals, setLocals)
    if (c.O || c.L() != rowHash) {
        androidx.datastore.preferences.protobuf.d_2.x(rowHash, c, rowHash, setHash)
    }
    T0.v_2.F(c, rowModifier, setModifier)
    throw NullPointerException()
}

// ── FileItemPreview ───────────────────────────────────────────────────────────────────────────────

fun FileItemPreview(fileItem: dn.a_2, modifier: f1.r_2, composer: T0.k_2, changed: Int) {
    val c = composer as T0.o_2
    c.Z(-1164046920)
    // Bit 8 of changed chooses whether c.i or c.g inspects fileItem; either way the first group
    // ends up as 4 or 2.
    val dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) c.g(fileItem) else c.i(fileItem)) 4 else 2) or changed
    } else {
        changed
    }
    if (((if ((changed and 0x30) == 0) dirty or (if (c.g(modifier)) 32 else 16) else dirty) and 0x13) == 18 &&
            c.B()) {
        c.R()
    } else {
        val attachment = fileItem.a
        // Only an attachment whose b equals "image" exactly takes the image path; any other value,
        // null included, is treated as a plain file.
        val isImage = attachment.b == "image"
        // Images use attachment.a and fall back to attachment.e when a is null; other files map
        // attachment.c through Tn.p_2.a to get the model.
        val model: Any? = if (isImage) attachment.a ?: attachment.e else Tn.p_2.a(attachment.c)
        c.X(903560125)
        // Only images read a shape from Nn.i_2.d; files keep shape null, so the modifier reaches
        // the image call without going through Ti.b_2.i.
        val shape: I_2? = if (isImage) (c.k(Nn.i_2.d) as Nn.E_2).f else null
        c.p(false)
        val clipped = if (shape != null) Ti.b_2.i(modifier, shape) else modifier
        // The image options pick C1.s_2.a for images and C1.s_2.b for files, with 123 as the
        // second argument in both cases.
        val imageOptions = ll.l(if (isImage) C1.s_2.a else C1.s_2.b, 123)
        c.X(903568207)
        // The request lambda is keyed on model alone, so two attachments with an equal model share
        // the cached request.
        val modelChanged = c.i(model)
        var request = c.L()
        if (modelChanged || request === T0.j_2.a) {
            request = fp.a_2(model, 12)
            c.i0(request)
        }
        c.p(false)
        fd.g_2.k(request as Function0<*>, clipped, null, imageOptions, null, c, 0, 1004)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = A7.m(fileItem, modifier, changed, 26)
    }
}

fun app.ui7.F_2.IndexChangeHaptics(composer: T0.k_2, changed: Int) {
    val c = composer as T0.o_2
    c.Z(-2108719832)
    if ((((if (c.g(this)) 4 else 2) or changed) and 3) == 2 && c.B()) {
        c.R()
    } else {
        val haptics = c.k(J0_2.l) as u1.a_2
        c.X(443522620)
        var index = c.L()
        val empty = T0.j_2.a
        // The index holder is created only when nothing is stored yet; it wraps a lambda over the
        // receiver and has no other key.
        if (index === empty) {
            index = T0.v_2.r(Eb.g_2(this, 7))
            c.i0(index)
        }
        val indexState = index as h1_2
        c.p(false)
        // The current index, read as an Int, becomes the key handed to T0.v_2.f together with the
        // effect lambda, so each index value is paired with the haptics callback.
        val key = (indexState.value as Number).toInt()
        c.X(443525208)
        val hapticsChanged = c.i(haptics)
        var effect = c.L()
        if (hapticsChanged || effect === empty) {
            // The effect lambda captures the haptics object read from J0_2.l and is rebuilt only
            // when c.i(haptics) is true or nothing is stored yet.
            effect = yc.a_2(haptics, null)
            c.i0(effect)
        }
        c.p(false)
        T0.v_2.f(c, key, effect as Function2<*, *, *>)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = fc.e_2(this, changed, 21)
    }
}

// ── InitialsAvatar ────────────────────────────────────────────────────────────────────────────────

fun InitialsAvatar(
        initials: String,
        modifier: f1.r_2,
        shape: I_2,
        textStyle: Y_2,
        initialsOffset: Long,
        onClick: (() -> Unit)?,
        composer: T0.k_2,
        changed: Int,
) {
    val c = composer as T0.o_2
    c.Z(451642232)
    // The mask covers initials (0x6), shape (0x180), textStyle (0xc00), initialsOffset (0x6000)
    // and onClick (0x30000); modifier gets no group of its own here.
    val dirty = changed or (if (c.g(initials)) 4 else 2) or (if (c.g(shape)) 256 else 128) or
            (if (c.g(textStyle)) 2048 else 1024) or (if (c.f(initialsOffset)) 16384 else 8192) or
            (if (c.i(onClick)) 131072 else 65536)
    // 0x12493 picks the low bit of each group from 0x6 to 0x30000 plus bit 0; 74898 is 0x12492,
    // the value when every group took its lower option and bit 0 is clear.
    if ((0x12493 and dirty) == 74898 && c.B()) {
        c.R()
    } else {
        c.T()
        if ((changed and 1) != 0 && !c.z()) {
            c.R()
        }
        c.q()
        // A click handler is added only when onClick is non-null; with null the caller's modifier
        // is used as it is.
        val clickable = if (onClick != null) nh.c_2.K(2, modifier, onClick, false) else modifier
        val initialsFlags = dirty and 0xe
        val gradientColors = arrayOfNulls<m1.q_2>(2)
        val palette = (c.k(AndroidCompositionLocals_androidKt.b) as Context).resources.getIntArray(2130903046)
        // The palette is an integer array resource, and the index is the absolute hash of the
        // initials modulo its size, so equal initials get equal base colours: a hashCode of 7 with
        // a 5-entry palette picks index 2.
        val baseColor = palette[Math.abs(initials.hashCode()) % palette.size]
        // Two gradient stops are derived from the base colour through lh.i_2.o with factors 1.3
        // and 0.7; the 1.3 result goes first in the list handed to the brush.
        val lighter = m1.m.c(lh.i_2.o(1.3f, baseColor))
        gradientColors[0] = m1.q_2(lighter)
        val darker = m1.m.c(lh.i_2.o(0.7f, baseColor))
        gradientColors[1] = m1.q_2(darker)
        val colorList = kotlin.collections.D_2.k(gradientColors)
        val brush = m1.y_2(colorList, null, 0L, 9187343241974906880L)
        // The shape is applied through Ti.b_2.i after the click handler and before the gradient
        // brush, so the brush is added to the shaped modifier.
        val background = androidx.compose.foundation.a_2.a(Ti.b_2.i(clickable, shape), brush)
        val boxPolicy = v0.r_2.d(f1.c_2.a, false)
        val hash = c.P
        val locals = c.m()
        val materialized = f1.s_2.c(c, background)
        val factory = E1.l.b
        c.b0()
        if (c.O) {
            c.l(factory)
        } else {
            c.l0()
        }
        T0.v_2.F(c, boxPolicy, E1.l.f)
        T0.v_2.F(c, locals, E1.l.e)
        val setHash = E1.l.g
        if (c.O || c.L() != hash) {
            androidx.datastore.preferences.protobuf.d_2.x(hash, c, hash, setHash)
        }
        T0.v_2.F(c, materialized, E1.l.d)
        // The text is tagged "Stream_InitialsAvatar", aligned with f1.c_2.e inside the box, and
        // offset by initialsOffset: c2.g_2.a reads one part of the packed Long, and its low 32
        // bits are read back as a Float, so low bits 0x40000000 give 2.0f.
        H3_2.b(initials,
                androidx.compose.foundation.layout.a_2.f(
                        androidx.compose.foundation.layout.b_2.a.a(
                                androidx.compose.ui.platform.a_2.a(f1.o_2.a, "Stream_InitialsAvatar"), f1.c_2.e),
                        c2.g_2.a(initialsOffset), Float.fromBits((0xffffffffL and initialsOffset).toInt())),
                m1.q_2.d, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, c, initialsFlags or 0x180,
                (dirty shl 9) and 0x380000, 65528)
        c.p(true)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = qn.f_2(initials, modifier, shape, textStyle, initialsOffset, onClick, changed)
    }
}

fun MessageOptionsMenu(
        options: List<bn.a_2>,
        onMessageOptionSelected: Function1<*, *>,
        modifier: f1.r_2,
        itemContent: b1.e_2?,
        composer: T0.k_2,
        changed: Int,
) {
    val c = composer as T0.o_2
    c.Z(-1628089377)
    // options fills group 0x6 and onMessageOptionSelected 0x30, each only when the caller left
    // those bits clear.
    var dirty = if ((changed and 6) == 0) (if (c.i(options)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.i(onMessageOptionSelected)) 32 else 16)
    }
    // 0xc00 is forced on for the itemContent group, so the skip test with mask 0x493 against 1170
    // (0x492) depends only on options, the callback, modifier and bit 0.
    val flags = (if ((changed and 0x180) == 0) dirty or (if (c.g(modifier)) 256 else 128) else dirty) or 0xc00
    var content = itemContent
    if ((flags and 0x493) == 1170 && c.B()) {
        c.R()
    } else {
        // When not skipped, the item content is built from In.l over onMessageOptionSelected, and
        // that lambda is what the scope object receives afterwards.
        content = b1.f_2.c(-940498073, In.l(1, onMessageOptionSelected), c)
        val columnPolicy = v0.y_2.a(v0.m.c, f1.c_2.m, c, 0)
        val hash = c.P
        val locals = c.m()
        val materialized = f1.s_2.c(c, modifier)
        val factory = E1.l.b
        c.b0()
        if (c.O) {
            c.l(factory)
        } else {
            c.l0()
        }
        T0.v_2.F(c, columnPolicy, E1.l.f)
        T0.v_2.F(c, locals, E1.l.e)
        val setHash = E1.l.g
        if (c.O || c.L() != hash) {
            androidx.datastore.preferences.protobuf.d_2.x(hash, c, hash, setHash)
        }
        T0.v_2.F(c, materialized, E1.l.d)
        val columnScope = compose.layout.A_2.a
        c.X(722319822)
        for (option in options) {
            c.V(1831637667, option.e)
            // Per-item flags carry 6 in the low group plus bits of flags shifted right by 3 into
            // 0x380; for example the forced 0xc00 becomes 0x180.
            content.invoke(columnScope, option, c, ((flags shr 3) and 0x380) or 6)
            c.p(false)
        }
        c.p(false)
        c.p(true)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = A7.h_2(options, onMessageOptionSelected, modifier, content, changed)
    }
}

fun MessageReactionRow(
        options: List<en.a_2>,
        modifier: f1.r_2?,
        itemContent: b1.e_2?,
        composer: T0.k_2,
        changed: Int,
        defaults: Int,
) {
    val c = composer as T0.o_2
    c.Z(1174350149)
    val dirty = (if (c.i(options)) 4 else 2) or changed
    // Bit 2 of defaults means modifier was omitted: its group is then forced to 0x30 and the empty
    // modifier f1.o_2.a replaces it.
    val modifierDefault = defaults and 2
    var rowModifier = modifier
    var content = itemContent
    if ((((if (modifierDefault != 0) dirty or 0x30 else dirty or (if (c.g(modifier)) 32 else 16)) or 0x180) and
                    0x93) == 146 && c.B()) {
        c.R()
    } else {
        if (modifierDefault != 0) {
            rowModifier = f1.o_2.a
        }
        content = vn.b_2.a
        // The row is built by applying theme colour h from Nn.i_2.a with a shape made from 16.0f,
        // then d_2.g with 4.0f, then the tag "Stream_MessageReaction".
        val shape = D0.f_2.a(16.0f)
        val reactionModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.d_2.g(
                androidx.compose.foundation.a_2.b(rowModifier, (c.k(Nn.i_2.a) as Nn.A_2).h, shape), 4.0f),
                "Stream_MessageReaction")
        val verticalAlignment = f1.c_2.k
        val rowPolicy = t0_2.a(v0.m.a, verticalAlignment, c, 48)
        val hash = c.P
        val locals = c.m()
        val materialized = f1.s_2.c(c, reactionModifier)
        val factory = E1.l.b
        c.b0()
        if (c.O) {
            c.l(factory)
        } else {
            c.l0()
        }
        T0.v_2.F(c, rowPolicy, E1.l.f)
        T0.v_2.F(c, locals, E1.l.e)
        val setHash = E1.l.g
        if (c.O || c.L() != hash) {
            androidx.datastore.preferences.protobuf.d_2.x(hash, c, hash, setHash)
        }
        T0.v_2.F(c, materialized, E1.l.d)
        val rowScope = x0_2.a
        c.X(-915680846)
        val iterator = options.iterator()
        while (iterator.hasNext()) {
            // Every option goes through content with the fixed flags 390, in list order; an empty
            // list leaves the row with no children.
            content.invoke(rowScope, iterator.next(), c, 390)
        }
        c.p(false)
        c.p(true)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = bl.f_2(options, rowModifier, content, changed, defaults, 4)
    }
}

// ── Profile Fill Wizard ───────────────────────────────────────────────────────────────────────────

fun WizardProgressHeader(
        screen: WizardScreenV2,
        screens: List<*>,
        onBack: Function1<*, *>,
        composer: T0.k_2,
        changed: Int,
) {
    val c = composer as T0.o_2
    c.Z(650281580)
    // screen fills group 0x6, screens 0x70 and onBack 0x380, with the usual 0x93 mask and 146
    // target for skipping.
    val dirty = changed or (if (c.g(screen)) 4 else 2) or (if (c.g(screens)) 32 else 16) or
            (if (c.i(onBack)) 256 else 128)
    if ((dirty and 0x93) == 146 && c.B()) {
        c.R()
    } else {
        val base = f1.o_2.a
        val modifier = androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.e_2.d(base, 1.0f),
                Bc.d_2.X16.a, 0.0f, 2)
        val boxPolicy = v0.r_2.d(f1.c_2.a, false)
        val hash = c.P
        val locals = c.m()
        val materialized = f1.s_2.c(c, modifier)
        val factory = E1.l.b
        c.b0()
        if (c.O) {
            c.l(factory)
        } else {
            c.l0()
        }
        T0.v_2.F(c, boxPolicy, E1.l.f)
        T0.v_2.F(c, locals, E1.l.e)
        val setHash = E1.l.g
        if (c.O || c.L() != hash) {
            androidx.datastore.preferences.protobuf.d_2.x(hash, c, hash, setHash)
        }
        T0.v_2.F(c, materialized, E1.l.d)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        c.X(-1609265844)
        val backChanged = (dirty and 0x380) == 256
        var onBackClick = c.L()
        if (backChanged || onBackClick === T0.j_2.a) {
            // The back click lambda wraps onBack and is rebuilt only when onBack's group took its
            // upper value (256) or nothing is stored yet.
            onBackClick = a9.a_2(12, onBack)
            c.i0(onBackClick)
        }
        c.p(false)
        WizardBackButton(onBackClick as () -> Unit, c, 0)
        val counterModifier = boxScope.a(base, f1.c_2.e)
        // The counter is one-based: the third of five screens shows "3/5". A screen missing from
        // screens gives indexOf -1 and so "0/5"; an empty list gives "0/0".
        val counter = "${screens.indexOf(screen) + 1}/${screens.size}"
        val style = (Ac.g_2.a.b.c as Ac.c_2).c
        val colors = Ac.g_2.a(c).a
        val textAlign = a2.l(3)
        Ck.l.e(counter, style, counterModifier, colors.b, textAlign, 0, false, 0, 0, c, 0, 992)
        c.p(true)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = A7.j_2(screen, screens, onBack, changed, 24)
    }
}

fun WizardBackButton(onClick: () -> Unit, composer: T0.k_2, changed: Int) {
    val c = composer as T0.o_2
    c.Z(1496869420)
    // onClick is the only parameter, so the skip test needs the two low bits to read exactly 2.
    val dirty = (if (c.i(onClick)) 4 else 2) or changed
    if ((dirty and 3) == 2 && c.B()) {
        c.R()
    } else {
        val base = f1.o_2.a
        val circle = D0.f_2.a
        // The same circle shape goes to Ti.b_2.i and to the b.e colour call, so both use one
        // outline; onClick's bits move by shl 9 into 0x1c00 for the clickable call.
        val modifier = Ti.b_2.h(androidx.compose.foundation.layout.e_2.l(androidx.compose.foundation.a_2.b(
                Ti.b_2.i(base, circle), Ac.g_2.a(c).b.e, circle), Bc.b_2.X48.a), false, onClick, c,
                (dirty shl 9) and 0x1c00, 3)
        val boxPolicy = v0.r_2.d(f1.c_2.e, false)
        val hash = c.P
        val locals = c.m()
        val materialized = f1.s_2.c(c, modifier)
        val factory = E1.l.b
        c.b0()
        if (c.O) {
            c.l(factory)
        } else {
            c.l0()
        }
        T0.v_2.F(c, boxPolicy, E1.l.f)
        T0.v_2.F(c, locals, E1.l.e)
        val setHash = E1.l.g
        if (c.O || c.L() != hash) {
            androidx.datastore.preferences.protobuf.d_2.x(hash, c, hash, setHash)
        }
        T0.v_2.F(c, materialized, E1.l.d)
        // The icon is sized with the X32 dimension, smaller than the X48 box around it, and tinted
        // with theme colour b.c.
        M0_2.a(he.e_2.f0(2131231021, c, 0), null, androidx.compose.foundation.layout.e_2.l(base, Bc.b_2.X32.a),
                Ac.g_2.a(c).b.c, c, 48, 0)
        c.p(true)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = Bb.c_2(changed, 13, onClick)
    }
}

fun OnlineIndicator(modifier: f1.r_2, composer: T0.k_2, changed: Int) {
    val c = composer as T0.o_2
    c.Z(-1753099768)
    if ((((if (c.g(modifier)) 4 else 2) or changed) and 3) == 2 && c.B()) {
        c.R()
    } else {
        // The 12.0f size comes first; colour g with the circle follows, then d_2.g with 2.0f, then
        // colour n with the same circle, and that order decides how the two colours are layered.
        val sized = androidx.compose.foundation.layout.e_2.l(modifier, 12.0f)
        val colors = Nn.i_2.a
        val innerColor = (c.k(colors) as Nn.A_2).g
        val circle = D0.f_2.a
        v0.r_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.g(
                androidx.compose.foundation.a_2.b(sized, innerColor, circle), 2.0f), (c.k(colors) as Nn.A_2).n,
                circle), c, 0)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = Jb.a_2(modifier, changed, 12)
    }
}

fun WizardScaffold(state: ProfileFillWizardState, onEvent: Function1<*, *>, composer: T0.k_2, changed: Int) {
    val c = composer as T0.o_2
    c.Z(692448001)
    if ((((if (c.g(state)) 4 else 2) or changed or (if (c.i(onEvent)) 32 else 16)) and 0x13) == 18 && c.B()) {
        c.R()
    } else {
        // The scaffold modifier passes 1.0f to e_2.c and then goes through o5.e_2.C.
        val modifier = o5.e_2.C(androidx.compose.foundation.layout.e_2.c(f1.o_2.a, 1.0f))
        val surface = Ac.g_2.a(c).d
        // The content lambda is created from WizardContent(state, onEvent, 1) on each non-skipped
        // pass, and surface colour d.a is passed next to it.
        val content = b1.f_2.c(-1673112878, WizardContent(state, onEvent, 1), c)
        u2_2.a(modifier, null, null, null, null, 0, surface.a, 0L, null, content, c, 805306368, 446)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = U5.q_2(state, onEvent, changed, 22)
    }
}

fun ProfileFillWizardScreen(
        policy: ProfileFillPolicy,
        onClose: () -> Unit,
        onChat: () -> Unit,
        composer: T0.k_2,
        changed: Int,
) {
    val c = composer as T0.o_2
    c.Z(-67930344)
    // policy gets no bit group; only onClose (0x70) and onChat (0x380) are folded in, while group
    // 0x6 keeps whatever the caller passed in changed.
    val dirty = changed or (if (c.i(onClose)) 32 else 16) or (if (c.i(onChat)) 256 else 128)
    if ((dirty and 0x93) == 146 && c.B()) {
        c.R()
    } else {
        c.Y(1890788296)
        val owner = n3.a_2.a(c)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = rh.l.p(owner, c)
        c.Y(1729797275)
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else m3.a_2.b
        val created = A0_2.U(ProfileFillWizardViewModel::class.java, owner, factory, extras, c, 0)
        c.p(false)
        c.p(false)
        val viewModel = created as ProfileFillWizardViewModel
        val state = lh.g_2.z(viewModel.c.a, c)
        val keyboardController = c.k(J0_2.p) as u1_2
        c.X(1904689123)
        // The event handler captures onClose, the keyboard controller from J0_2.p and onChat; it
        // is rebuilt when either callback's group took its upper value or c.g(keyboardController)
        // is true.
        val handlerChanged = ((dirty and 0x70) == 32) or c.g(keyboardController) or ((dirty and 0x380) == 256)
        var onEvent = c.L()
        val empty = T0.j_2.a
        if (handlerChanged || onEvent === empty) {
            onEvent = WizardEventHandler(onClose, keyboardController, onChat, null)
            c.i0(onEvent)
        }
        c.p(false)
        D_2.n(viewModel, onEvent as Function2<*, *, *>, c, 0)
        c.X(1904698088)
        val startChanged = c.i(viewModel)
        var onStart = c.L()
        if (startChanged || onStart === empty) {
            // The start callback captures viewModel and policy and is passed with the name
            // "ProfileFillWizardScreenV2", as the group screen does with its own name.
            onStart = com.braze.push.k_2(7, viewModel, policy)
            c.i0(onStart)
        }
        c.p(false)
        g5.r_2.I("ProfileFillWizardScreenV2", null, onStart as Function0<*>, c, 6)
        // Flag e of the current state drives the dialog call, whose dismiss callback goes back to
        // the viewModel through Ts.d_2 and is rebuilt only for a new viewModel.
        val showDialog = (state.value as ProfileFillWizardState).e
        c.X(1904702085)
        val dismissChanged = c.i(viewModel)
        var onDismiss = c.L()
        if (dismissChanged || onDismiss === empty) {
            onDismiss = Ts.d_2(viewModel, 28)
            c.i0(onDismiss)
        }
        c.p(false)
        g5.r_2.E(showDialog, onDismiss as Function0<*>, c, 0, 0)
        // The scaffold is composed only while flag a of the state is true; otherwise only the
        // dialog call runs in this pass.
        if ((state.value as ProfileFillWizardState).a) {
            val value = state.value as ProfileFillWizardState
            c.X(1904707272)
            val actionChanged = c.i(viewModel)
            var onViewAction = c.L()
            if (actionChanged || onViewAction === empty) {
                onViewAction = viewModel::onViewAction
                c.i0(onViewAction)
            }
            c.p(false)
            WizardScaffold(value, onViewAction as Function1<*, *>, c, 0)
        }
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = A7.j_2(policy, onClose, onChat, changed, 26)
    }
}

// ── SearchResultItemActions ────────────────────────────────────────────────────────────────────────

fun SearchResultItemActions(
        searchResultItemState: Zm.d_2,
        user: User?,
        modifier: f1.o_2?,
        onClick: Function1<*, *>?,
        leadingContent: mr.o_2?,
        centerContent: mr.o_2?,
        trailingContent: mr.o_2?,
        composer: T0.k_2,
        changed: Int,
) {
    val c = composer as T0.o_2
    c.Z(38124884)
    val dirty = if ((changed and 6) == 0) (if (c.g(searchResultItemState)) 4 else 2) or changed else changed
    // user fills group 0x30, 0x180 is forced for modifier, and 0x1b6000 sets both bits of groups
    // 0x6000, 0x30000 and 0x180000, so the skip test below depends on the state, user, onClick and
    // bit 0.
    val withUser = (if ((changed and 0x30) == 0) dirty or (if (c.g(user)) 32 else 16) else dirty) or 0x180
    val flags = (if ((changed and 0xc00) == 0) withUser or (if (c.i(onClick)) 2048 else 1024) else withUser) or
            0x1b6000
    val itemModifier: f1.o_2?
    val leading: mr.o_2?
    val center: mr.o_2?
    val trailing: mr.o_2?
    if ((0x92493 and flags) == 599186 && c.B()) {
        c.R()
        itemModifier = modifier
        leading = leadingContent
        center = centerContent
        trailing = trailingContent
    } else {
        itemModifier = f1.o_2.a
        // Leading and center content both come from ln.r_2 over user, told apart by the selector 0
        // or 1, while trailing uses ln.q_2.a.
        leading = b1.f_2.c(2049290176, ln.r_2(user, 0), c)
        center = b1.f_2.c(-2068750271, ln.r_2(user, 1), c)
        trailing = ln.q_2.a
        c.X(-249097230)
        var clickable = androidx.compose.foundation.layout.e_2.d(itemModifier, 1.0f)
        c.X(-249096562)
        // A click handler is added only when onClick is non-null; it captures onClick and
        // searchResultItemState and is rebuilt when the state group reads 4 or the onClick group
        // reads 2048.
        if (onClick != null) {
            c.X(214223784)
            val clickChanged = ((flags and 0xe) == 4) or ((flags and 0x1c00) == 2048)
            var handler = c.L()
            if (clickChanged || handler === T0.j_2.a) {
                handler = a9.a_2(onClick, searchResultItemState)
                c.i0(handler)
            }
            c.p(false)
            clickable = nh.c_2.K(3, clickable, handler as Function0<*>, false)
        }
        c.p(false)
        c.p(false)
        val columnPolicy = v0.y_2.a(v0.m.c, f1.c_2.m, c, 0)
        val hash = c.P
        val locals = c.m()
        val materialized = f1.s_2.c(c, clickable)
        val factory = E1.l.b
        c.b0()
        if (c.O) {
            c.l(factory)
        } else {
            c.l0()
        }
        val setMeasurePolicy = E1.l.f
        T0.v_2.F(c, columnPolicy, setMeasurePolicy)
        val setLocals = E1.l.e
        T0.v_2.F(c, locals, setLocals)
        val setHash = E1.l.g
        if (c.O || c.L() != hash) {
            androidx.datastore.preferences.protobuf.d_2.x(hash, c, hash, setHash)
        }
        val setModifier = E1.l.d
        T0.v_2.F(c, materialized, setModifier)
        val rowModifier = androidx.compose.foundation.layout.e_2.d(itemModifier, 1.0f)
        val verticalAlignment = f1.c_2.k
        val rowPolicy = t0_2.a(v0.m.a, verticalAlignment, c, 48)
        val rowHash = c.P
        val rowLocals = c.m()
        val rowMaterialized = f1.s_2.c(c, rowModifier)
        c.b0()
        if (c.O) {
            c.l(factory)
        } else {
            c.l0()
        }
        T0.v_2.F(c, rowPolicy, setMeasurePolicy)
        T0.v_2.F(c, rowLocals, setLocals)
        if (c.O || c.L() != rowHash) {
            androidx.datastore.preferences.protobuf.d_2.x(rowHash, c, rowHash, setHash)
        }
        T0.v_2.F(c, rowMaterialized, setModifier)
        val rowScope = x0_2.a
        // Every slot gets 6 in its low group plus the state bits moved by shl 3 into 0x70; each
        // slot's own group is then shifted down into 0x380 by 6, 9 or 12 places, and the slots run
        // in the order leading, center, trailing.
        val slotFlags = ((flags shl 3) and 0x70) or 6
        leading.invoke(rowScope, searchResultItemState, c, ((flags shr 6) and 0x380) or slotFlags)
        center.invoke(rowScope, searchResultItemState, c, ((flags shr 9) and 0x380) or slotFlags)
        trailing.invoke(rowScope, searchResultItemState, c, slotFlags or ((flags shr 12) and 0x380))
        c.p(true)
        c.p(true)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = In.e_2(searchResultItemState, user, itemModifier, onClick, leading, center, trailing, changed)
    }
}

// ── SearchTextField ───────────────────────────────────────────────────────────────────────────

fun SearchTextField(
        modifier: f1.r_2?,
        placeholder: String?,
        onImeAction: Function1<*, *>?,
        onValueChange: Function1<*, *>?,
        value: String?,
        contentDescription: String?,
        maxLength: Int?,
        readOnly: Boolean,
        onFocusChanged: Function1<*, *>?,
        isError: Boolean,
        errorText: String?,
        helperText: String?,
        onPress: Function0<*>?,
        singleLine: Boolean,
        focusRequester: k1.p_2,
        showClearButton: Boolean,
        onClear: Function0<*>?,
        selectionBackground: Long,
        containerColor: Long,
        indicatorColor: Long,
        composer: T0.k_2,
        changed: Int,
        extraChanged: Int,
        defaults: Int,
) {
    val base = f1.o_2.a
    val c = composer as T0.o_2
    c.Z(-909802932)
    // defaults holds one bit per omitted parameter: 1 modifier, 4 placeholder, 8 onImeAction, 0x80
    // maxLength, 0x100 readOnly, 0x800 isError, 0x1000 errorText, 0x2000 helperText, 0x10000
    // singleLine, 0x40000 showClearButton, 0x80000 onClear. A set bit fills both bits of that
    // parameter's group and swaps in its default further down.
    val modifierDefault = defaults and 1
    val modifierFlags = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        changed or (if (c.g(modifier)) 4 else 2)
    } else {
        changed
    }
    var dirty = modifierFlags or 0x30
    val placeholderDefault = defaults and 4
    var hint = placeholder
    if (placeholderDefault != 0) {
        dirty = modifierFlags or 0x1b0
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (c.g(placeholder)) 256 else 128)
    }
    val imeDefault = defaults and 8
    var imeAction = onImeAction
    if (imeDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (c.i(onImeAction)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (c.i(onValueChange)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (c.g(value)) 131072 else 65536)
    }
    // dirty holds the groups read from changed; dirtyFields and then dirty1 continue that word,
    // while dirtyExtra and dirty2 collect the groups read from extraChanged.
    var dirtyFields = dirty or 0x180000
    val maxLengthDefault = defaults and 0x80
    var limit = maxLength
    if (maxLengthDefault != 0) {
        dirtyFields = dirty or 0xd80000
    } else if ((changed and 0xc00000) == 0) {
        dirtyFields = dirtyFields or (if (c.g(maxLength)) 8388608 else 4194304)
    }
    val readOnlyDefault = defaults and 0x100
    var isReadOnly = readOnly
    if (readOnlyDefault != 0) {
        dirtyFields = dirtyFields or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirtyFields = dirtyFields or (if (c.h(readOnly)) 67108864 else 33554432)
    }
    val dirty1 = dirtyFields or 0x30000000
    var dirtyExtra = extraChanged or 6
    val isErrorDefault = defaults and 0x800
    var hasError = isError
    if (isErrorDefault != 0) {
        dirtyExtra = extraChanged or 0x36
    } else if ((extraChanged and 0x30) == 0) {
        dirtyExtra = dirtyExtra or (if (c.h(isError)) 32 else 16)
    }
    val errorTextDefault = defaults and 0x1000
    if (errorTextDefault != 0) {
        dirtyExtra = dirtyExtra or 0x180
    } else if ((extraChanged and 0x180) == 0) {
        dirtyExtra = dirtyExtra or (if (c.g(errorText)) 256 else 128)
    }
    val helperTextDefault = defaults and 0x2000
    if (helperTextDefault != 0) {
        dirtyExtra = dirtyExtra or 0xc00
    } else if ((extraChanged and 0xc00) == 0) {
        dirtyExtra = dirtyExtra or (if (c.g(helperText)) 2048 else 1024)
    }
    var dirty2 = dirtyExtra or 0x6000
    if ((defaults and 0x8000) != 0) {
        dirty2 = 0x36000 or dirtyExtra
    } else if ((extraChanged and 0x30000) == 0) {
        dirty2 = dirty2 or (if (c.h(false)) 131072 else 65536)
    }
    val singleLineDefault = defaults and 0x10000
    var isSingleLine = singleLine
    if (singleLineDefault != 0) {
        dirty2 = dirty2 or 0x180000
    } else if ((extraChanged and 0x180000) == 0) {
        dirty2 = dirty2 or (if (c.h(singleLine)) 1048576 else 524288)
    }
    if ((extraChanged and 0xc00000) == 0) {
        dirty2 = dirty2 or (if (c.g(focusRequester)) 8388608 else 4194304)
    }
    val clearButtonDefault = defaults and 0x40000
    var clearVisible = showClearButton
    if (clearButtonDefault != 0) {
        dirty2 = dirty2 or 0x6000000
    } else if ((extraChanged and 0x6000000) == 0) {
        dirty2 = dirty2 or (if (!c.h(showClearButton)) 33554432 else 67108864)
    }
    val onClearDefault = defaults and 0x80000
    if (onClearDefault != 0) {
        dirty2 = dirty2 or 0x30000000
    } else if ((extraChanged and 0x30000000) == 0) {
        dirty2 = dirty2 or (if (c.i(onClear)) 536870912 else 268435456)
    }
    var fieldModifier = modifier
    var description = contentDescription
    var clearAction = onClear
    var focusChangeAction = onFocusChanged
    var error = errorText
    var helper = helperText
    var pressAction = onPress
    var selection = selectionBackground
    var container = containerColor
    var indicator = indicatorColor
    // Both words are masked with 0x12492493 and compared to 306783378 (0x12492492): every group
    // must sit at its lower option with bit 0 clear in each word, and c.B() must be true, before
    // the whole body is skipped.
    if ((dirty1 and 0x12492493) == 306783378 && (dirty2 and 0x12492493) == 306783378 && c.B()) {
        c.R()
    } else {
        c.T()
        val empty = T0.j_2.a
        // When bit 0 of changed is set and c.z() is false, the defaults block is not applied and
        // the values passed in are kept.
        if ((changed and 1) != 0 && !c.z()) {
            c.R()
        } else {
            if (modifierDefault != 0) {
                fieldModifier = base
            }
            if (placeholderDefault != 0) {
                hint = null
            }
            if (imeDefault != 0) {
                c.X(9621767)
                var defaultIme = c.L()
                if (defaultIme === empty) {
                    defaultIme = wb.b_2(12)
                    c.i0(defaultIme)
                }
                imeAction = defaultIme as Function1<*, *>
                c.p(false)
            }
            if (maxLengthDefault != 0) {
                limit = null
            }
            if (readOnlyDefault != 0) {
                // An omitted readOnly becomes true rather than false, so a caller that needs an
                // editable field must pass readOnly = false explicitly.
                isReadOnly = true
            }
            c.X(9628455)
            var defaultFocusChange = c.L()
            if (defaultFocusChange === empty) {
                defaultFocusChange = wb.b_2(13)
                c.i0(defaultFocusChange)
            }
            focusChangeAction = defaultFocusChange as Function1<*, *>
            c.p(false)
            // An omitted isError becomes false and omitted errorText and helperText become null;
            // below, singleLine defaults to true and showClearButton to false.
            hasError = if (isErrorDefault != 0) false else hasError
            error = if (errorTextDefault != 0) null else errorText
            helper = if (helperTextDefault != 0) null else helperText
            c.X(9634023)
            var defaultPress = c.L()
            if (defaultPress === empty) {
                defaultPress = app.ui.nav2.I_2(0)
                c.i0(defaultPress)
            }
            pressAction = defaultPress as Function0<*>
            c.p(false)
            if (singleLineDefault != 0) {
                isSingleLine = true
            }
            clearVisible = if (clearButtonDefault != 0) false else clearVisible
            if (onClearDefault != 0) {
                c.X(9639911)
                var defaultClear = c.L()
                if (defaultClear === empty) {
                    defaultClear = app.ui.nav2.I_2(1)
                    c.i0(defaultClear)
                }
                clearAction = defaultClear as Function0<*>
                c.p(false)
            }
            selection = m1.q_2.b(Ac.g_2.a(c).a.d, 0.3f)
            container = m1.q_2.g
            indicator = Ac.g_2.a(c).a.d
            description = ""
        }
        c.q()
        val keyboardController = c.k(J0_2.p) as u1_2
        c.X(9650099)
        var focused = c.L()
        // The focused holder starts as false, is created only once, and is later handed to the
        // focus listener together with the keyboard controller.
        if (focused === empty) {
            focused = T0.v_2.x(false)
            c.i0(focused)
        }
        val focusedState = focused as c0_2
        c.p(false)
        c.X(9654520)
        // The clear icon exists only when clearVisible is true and the field is not read-only;
        // with every default applied (no clear button, read-only) it is null.
        val trailingIcon = if (clearVisible && !isReadOnly) {
            b1.f_2.c(1208194172, Bb.d_2(9, clearAction), c)
        } else {
            null
        }
        c.p(false)
        val columnModifier = androidx.compose.foundation.layout.d_2.k(androidx.compose.foundation.layout.e_2.r(
                androidx.compose.foundation.layout.e_2.d(fieldModifier, 1.0f), f1.c_2.j, 2), 0.0f, 8.0f, 0.0f, 0.0f,
                13)
        val columnPolicy = v0.y_2.a(v0.m.c, f1.c_2.m, c, 0)
        val hash = c.P
        val locals = c.m()
        val materialized = f1.s_2.c(c, columnModifier)
        val factory = E1.l.b
        c.b0()
        if (c.O) {
            c.l(factory)
        } else {
            c.l0()
        }
        T0.v_2.F(c, columnPolicy, E1.l.f)
        T0.v_2.F(c, locals, E1.l.e)
        val setHash = E1.l.g
        if (c.O || c.L() != hash) {
            androidx.datastore.preferences.protobuf.d_2.x(hash, c, hash, setHash)
        }
        T0.v_2.F(c, materialized, E1.l.d)
        // The input modifier is tagged "inputField", then passes through e_2.r and e_2.d with 1.0f
        // before the semantics and focus layers are added.
        val inputModifier = androidx.compose.foundation.layout.e_2.d(androidx.compose.foundation.layout.e_2.r(
                androidx.compose.ui.platform.a_2.a(base, "inputField"), null, 3), 1.0f)
        c.X(-171144013)
        val descriptionChanged = (0x380000 and dirty1) == 1048576
        var semantics = c.L()
        // The semantics lambda is built from description and rebuilt when the 0x380000 group of
        // dirty1 reads 1048576, its upper value, or nothing is stored yet.
        if (descriptionChanged || semantics === empty) {
            semantics = j8.y_2(description, 12)
            c.i0(semantics)
        }
        c.p(false)
        val describedModifier = M1.n_2.a(inputModifier, false, semantics as Function1<*, *>)
        c.X(-171141280)
        val focusListenerChanged = c.g(keyboardController) or ((0x70000000 and dirty1) == 536870912)
        var focusListener = c.L()
        if (focusListenerChanged || focusListener === empty) {
            focusListener = D8.x_2(keyboardController, focusChangeAction, focusedState, 28)
            c.i0(focusListener)
        }
        c.p(false)
        val focusModifier = androidx.compose.ui.focus.a_2.a(
                androidx.compose.ui.focus.a_2.b(describedModifier, focusListener as Function1<*, *>), focusRequester)
        c.X(-171129174)
        c.X(-171131413)
        val cachedSource = c.L()
        // The interaction source is created through y0_2.i only when nothing is stored yet; the
        // same object goes to the press collector and to the text field.
        val interactionSource = (if (cachedSource === empty) y0_2.i(c) else cachedSource) as t0.m
        c.p(false)
        c.X(-1286435707)
        // The press collector is rebuilt when c.g(interactionSource) is true or when group 0xe or
        // 0xe000 of dirty2 holds its upper value, and it captures pressAction.
        val pressChanged = c.g(interactionSource) or ((dirty2 and 0xe) == 4) or ((dirty2 and 0xe000) == 16384)
        var pressCollector = c.L()
        if (pressChanged || pressCollector === empty) {
            pressCollector = K_2(interactionSource, pressAction, null)
            c.i0(pressCollector)
        }
        c.p(false)
        T0.v_2.f(c, interactionSource, pressCollector as Function2<*, *, *>)
        c.p(false)
        val visualTransformation = H_2.a
        val textStyle = (Ac.g_2.a.b.b as Ac.c_2).b
        val keyboardOptions = O0_2(1, 7, 114)
        c.X(-171077996)
        val imeChanged = ((dirty1 and 0x1c00) == 2048) or c.g(keyboardController) or
                ((0x70000 and dirty1) == 131072)
        var imeHandler = c.L()
        if (imeChanged || imeHandler === empty) {
            // The IME handler captures the keyboard controller, imeAction and the current value;
            // it is keyed on the onImeAction group (2048), the controller and the value group
            // (131072).
            imeHandler = D8.x_2(keyboardController, imeAction, value, 29)
            c.i0(imeHandler)
        }
        c.p(false)
        val keyboardActions = N0(imeHandler as Function1<*, *>, null, 62)
        val defaultColors = U1_2.d(c.k(l0_2.a) as j0_2, c)
        val container1 = Ac.g_2.a(c).d
        val container2 = Ac.g_2.a(c).d
        val text1 = Ac.g_2.a(c).a
        val text2 = Ac.g_2.a(c).a
        val text3 = Ac.g_2.a(c).a
        val border1 = Ac.g_2.a(c).f.f as Ac.b_2
        val border2 = Ac.g_2.a(c).f.f as Ac.b_2
        val label1 = Ac.g_2.a(c).a
        val label2 = Ac.g_2.a(c).a
        val label3 = Ac.g_2.a(c).a
        // Field colours start from defaults built from l0_2.a and take label, border, container,
        // text and indicator entries from the theme; selection, container and indicator come from
        // the resolved values above.
        val fieldColors = p3_2.b(defaultColors, label1.b, label2.c, label3.d, border1.c, container1.d, container2.d,
                selection, container, text1.b, 0L, 0L, 0L, text2.c, text3.d, indicator, border2.c, 2147483136, 2040)
        c.X(-171110966)
        val valueChangeChanged = ((dirty1 and 0x1c00000) == 8388608) or ((dirty1 and 0xe000) == 16384)
        var changeHandler = c.L()
        if (valueChangeChanged || changeHandler === empty) {
            // Edits go through the h8.g_2 lambda over limit and onValueChange, rebuilt when the
            // maxLength group reads 8388608 or the onValueChange group reads 16384.
            changeHandler = h8.g_2(25, limit, onValueChange)
            c.i0(changeHandler)
        }
        c.p(false)
        val label = b1.f_2.c(826622907, V_2(hint, 17), c)
        // The supporting text lambda gets hasError, error and helper together, so all three are
        // read in one place.
        val supportingText = b1.f_2.c(-477716695, Hn.l(hasError, error, helper), c)
        // dirty1 shr 15 moves groups into the text field's flag word: value (0x30000) lands in 0x6
        // and readOnly (0x6000000) lands in 0x1c00.
        val shifted = dirty1 shr 15
        b2_2.a(value, changeHandler as Function1<*, *>, focusModifier, isReadOnly, textStyle, label, trailingIcon,
                supportingText, hasError, visualTransformation, keyboardOptions, keyboardActions, isSingleLine, 0, 0,
                interactionSource, null, fieldColors, c,
                (shifted and 0x1c00) or ((shifted and 0xe) or 0xc30000) or ((dirty2 shl 12) and 0xe000),
                ((dirty2 shl 6) and 0x1c00) or 0x6180 or ((dirty2 shl 3) and 0x1c00000), 0, 2886976)
        c.p(true)
    }
    val scope = c.t()
    if (scope != null) {
        // The scope lambda receives the resolved values, with any defaults already applied, plus
        // the original changed, extraChanged and defaults words.
        scope.d = J_2(fieldModifier, hint, imeAction, onValueChange, value, description, limit, isReadOnly,
                focusChangeAction, hasError, error, helper, pressAction, isSingleLine, focusRequester, clearVisible,
                clearAction, selection, container, indicator, changed, extraChanged, defaults)
    }
}

fun WizardFooter(
        state: ProfileFillWizardState,
        buttonState: W_2?,
        onSkip: Function1<*, *>,
        composer: T0.k_2,
        changed: Int,
) {
    val c = composer as T0.o_2
    c.Z(1932663802)
    // state fills group 0x6, buttonState 0x30 and onSkip 0x380, each only where changed left the
    // bits clear.
    var dirty = if ((changed and 6) == 0) (if (c.g(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.g(buttonState)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (c.i(onSkip)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && c.B()) {
        c.R()
    } else {
        val base = f1.o_2.a
        val modifier = androidx.compose.foundation.layout.e_2.d(base, 1.0f)
        val columnPolicy = v0.y_2.a(v0.m.c, f1.c_2.m, c, 0)
        val hash = c.P
        val locals = c.m()
        val materialized = f1.s_2.c(c, modifier)
        val factory = E1.l.b
        c.b0()
        if (c.O) {
            c.l(factory)
        } else {
            c.l0()
        }
        T0.v_2.F(c, columnPolicy, E1.l.f)
        T0.v_2.F(c, locals, E1.l.e)
        val setHash = E1.l.g
        if (c.O || c.L() != hash) {
            androidx.datastore.preferences.protobuf.d_2.x(hash, c, hash, setHash)
        }
        T0.v_2.F(c, materialized, E1.l.d)
        c.X(-372321191)
        val stateChanged = (dirty and 0xe) == 4
        var progress = c.L()
        val empty = T0.j_2.a
        if (stateChanged || progress === empty) {
            progress = WizardStateValue(state, 1)
            c.i0(progress)
        }
        c.p(false)
        val progressModifier = androidx.compose.foundation.layout.e_2.d(base, 1.0f)
        val trackColors = Ac.g_2.a(c).b
        val indicatorColors = Ac.g_2.a(c).b
        // The progress bar reads its value through the cached WizardStateValue(state, 1) lambda,
        // rebuilt only when the state group reads 4 or nothing is stored yet.
        j2_2.b(progress as Function0<*>, progressModifier, trackColors.a, indicatorColors.b, 0, 0.0f, null, c, 48, 112)
        val spacing = Bc.d_2.X16
        val padding = spacing.a
        val buttonModifier = androidx.compose.foundation.layout.e_2.d(
                androidx.compose.foundation.layout.d_2.g(base, padding), 1.0f)
        // With no buttonState the label uses a fixed string resource, loading is false and enabled
        // is true; otherwise fields c, b and a of buttonState supply them.
        val label = lh.g_2.G0(c, if (buttonState != null) buttonState.c else 2132018195)
        val loading = if (buttonState != null) buttonState.b else false
        val enabled = if (buttonState != null) buttonState.a else true
        c.X(-372305467)
        val buttonChanged = (dirty and 0x70) == 32
        var onContinue = c.L()
        if (buttonChanged || onContinue === empty) {
            // The continue callback is keyed only on the buttonState group; a null buttonState is
            // captured as null as well.
            onContinue = d9.n_2(buttonState, 1)
            c.i0(onContinue)
        }
        c.p(false)
        xl.a_2.a(onContinue as Function0<*>, label, buttonModifier, null, enabled, null, null, 0L, 0L, 0L, 0L, 0L,
                null, loading, null, 0.0f, c, 0, 0, 57320)
        c.X(-372299764)
        // The skip button appears only when the current screen state.c allows skipping, and its
        // callback wraps onSkip, rebuilt when that group reads 256.
        if (state.c.canSkip) {
            val skipModifier = androidx.compose.foundation.layout.e_2.d(androidx.compose.foundation.layout.d_2.k(
                    androidx.compose.foundation.layout.d_2.i(base, padding, 0.0f, 2), 0.0f, 0.0f, 0.0f, spacing.a, 7),
                    1.0f)
            val skipStyle = Xb.c_2.ENABLED
            val skipLabel = lh.g_2.G0(c, 2132017209)
            c.X(-372287295)
            val skipChanged = (dirty and 0x380) == 256
            var onSkipClick = c.L()
            if (skipChanged || onSkipClick === empty) {
                onSkipClick = a9.a_2(11, onSkip)
                c.i0(onSkipClick)
            }
            c.p(false)
            android.support.v4.media.session.b_2.h(onSkipClick as Function0<*>, skipLabel, skipModifier, null,
                    skipStyle, null, c, 24576, 488)
        }
        c.p(false)
        c.p(true)
    }
    val scope = c.t()
    if (scope != null) {
        scope.d = I5.a_2(state, buttonState, onSkip, changed, 18)
    }
}

fun makeNotNullable(type: h0_2): h0_2 = os.q_2.h(type, false)

fun withAlpha(modifier: f1.r_2, fraction: Float): f1.r_2 {
    // Only an exact 1.0f returns the modifier untouched; 0.5f, or even 0.9999f, goes through the
    // androidx.compose.ui.graphics call with fraction as its third argument.
    if (fraction == 1.0f) {
        return modifier
    }
    return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, fraction, 0.0f, 0.0f, 0.0f, 0.0f, null, true,
            126971)
}

fun expandType(type: ss.d_2, visited: HashSet<S>): ss.d_2? {
    val context = ps.p_2.a
    val constructor = context.h0(type)
    // visited records type constructors already seen; a constructor seen before makes this return
    // null, which ends recursion when bounds lead back to an earlier constructor.
    if (visited.add(constructor)) {
        val typeParameter = lh.g_2.K(constructor)
        // When the constructor is not a type parameter, the type comes back unchanged unless
        // lh.g_2.Y holds; then it must be an os.z_2 (otherwise IllegalArgumentException), and its
        // underlying type from bs.h_2.i is expanded.
        if (typeParameter == null) {
            if (lh.g_2.Y(constructor)) {
                if (type !is os.z_2) {
                    val message = "ClassicTypeSystemContext couldn't handle: " + type + ", " + type::class
                    throw IllegalArgumentException(message.toString())
                }
                val underlying = bs.h_2.i(type) ?: return null
                val expanded = expandType(underlying, visited) ?: return null
                // When lh.g_2.d0 is false for the original type, the expanded result is returned
                // as is; otherwise context.C is applied to it unless it already satisfies d0 or is
                // an ss.e_2 for which e0 holds.
                if (!lh.g_2.d0(type)) {
                    return expanded
                }
                if (!lh.g_2.d0(expanded) && (expanded !is ss.e_2 || !lh.g_2.e0(expanded))) {
                    return context.C(expanded)
                }
            }
            return type
        }
        // For a type parameter the upper bound from f2.q_2.I is expanded instead, and a null
        // result from that recursion makes this call return null too.
        val upperBound = f2.q_2.I(typeParameter)
        val expanded = expandType(upperBound, visited)
        if (expanded != null) {
            val boundNullable = lh.g_2.Y(context.h0(upperBound)) ||
                    (upperBound is ss.e_2 && lh.g_2.e0(upperBound))
            // When the expanded bound is an ss.e_2 with e0 true, d0 holds for the type and the
            // bound passes the boundNullable test, context.C is applied to the bound itself rather
            // than to the expansion.
            if (expanded is ss.e_2 && lh.g_2.e0(expanded) && lh.g_2.d0(type) && boundNullable) {
                return context.C(upperBound)
            }
            if (!lh.g_2.d0(expanded)) {
                if (type is ss.e_2 && lh.g_2.b0(type)) {
                    return context.C(expanded)
                }
            }
            return expanded
        }
    }
    return null
}

fun formDataPart(name: String, filename: String?, body: ft.F_2): ft.x_2 {
    val builder = StringBuilder()
    // The disposition value is "form-data; name=" followed by name as written by e7.n_2.o, with ";
    // filename=" and the filename added only when filename is non-null.
    builder.append("form-data; name=")
    e7.n_2.o(name, builder)
    if (filename != null) {
        builder.append("; filename=")
        e7.n_2.o(filename, builder)
    }
    val disposition = builder.toString()
    val headersBuilder = Mm.a_2(2)
    headersBuilder.c("Content-Disposition", disposition)
    val headers = headersBuilder.e()
    if (headers.b("Content-Type") != null) {
        throw IllegalArgumentException("Unexpected header: Content-Type")
    }
    if (headers.b("Content-Length") != null) {
        throw IllegalArgumentException("Unexpected header: Content-Length")
    }
    // The part pairs the built headers with body as given; the header set here holds only
    // Content-Disposition.
    return ft.x_2(headers, body)
}

fun offsetAlongOrientation(state: A0.e_2): Float {
    // The Long from state.o() packs two Float bit patterns: the high 32 bits are used when
    // state.k().e is Horizontal, the low 32 bits otherwise. For 0x3F800000_40000000 that gives
    // 1.0f horizontally and 2.0f in any other orientation.
    if (state.k().e == r0.w0_2.Horizontal) {
        return Float.fromBits((state.o() shr 32).toInt())
    }
    return Float.fromBits((state.o() and 0xffffffffL).toInt())
}

fun ddFromJson(jsonObject: JsonObject): cm.c_2 {
    try {
        // Only a format_version of exactly 2 is accepted; any other number throws
        // IllegalStateException, caught below. The result is built from 0 and reads no other
        // field.
        if (jsonObject.r("format_version").h() != 2L) {
            throw IllegalStateException("Check failed.")
        }
        return cm.c_2(0)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Dd", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Dd", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Dd", e)
    }
}
