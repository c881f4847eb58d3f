/*
 * Collects static helpers of three kinds. One set parses a JSON-like layout description:
 * applyConstraintDefaults sends each attribute of an element to applyConstraintAttribute, which
 * writes fields on a reference obtained from state and hands unrecognised names to
 * parseConstraint, while parseChain, parseGuidelineParams and parseDimension (with
 * parseDimensionMode) treat chains, guidelines and sizes the same way. A second set emits UI
 * through the composer argument or builds menu item lists; the emitting functions turn changed
 * into per-parameter dirty bits and may skip their body, and both kinds keep computed callbacks in
 * composer slots so the same objects are reused across calls. The rest are standalone utilities
 * for MIME types, query strings, color mode deltas, drawable loading, database inserts and moving
 * stored id counters into a database. The only mutable state shared between calls is
 * drawableCompatEnabled, which getDrawableCompat clears for every later call in the process.
 */
package app.chat.ui10

import E1.l as LayoutNodeSetters
import Es.l0_2
import F1.G0_2
import F1.J0_2
import Gn.I_2
import L.p_2
import Q0.H3_2
import Q0.H_2
import Q0.M0_2
import T0.c0_2
import T0.k_2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.constraintlayout.core.parser.CLParsingException
import androidx.datastore.preferences.protobuf.d_2
import f1.r_2
import f1.s_2
import app.chat.ui11.q_2
import app.util5.v_2
import he.e_2
import i2.o_2
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.offline.repository.database.internal.ChatDatabase_Impl
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import kh.n_2
import kh.u_2
import app.ui.compose5.A0_2
import kotlin.coroutines.coroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withContext
import ui.compose.y0_2
import m2.g_2
import n2.f_2
import rh.l
import app.chat.store.V_2
import app.chat.store.W_2
import tt.i_2
import compose.layout.m
import compose.layout.t0_2
import compose.layout.y_2
import app.ui.nav2.F_2
import app.ui.nav2.G_2
import tasks2.U_2
import tasks2.x_2
import yp.E_2
import yp.t_2

abstract class AttachmentRender {

    companion object {

        // Cleared once the compat drawable loader turns out to be unavailable.
        @Volatile
        @JvmField
        var drawableCompatEnabled = true

        const val NONE = 0

        /**
         * Maps a dimension string to a new dimension object. The four keywords pick fixed modes. A
         * trailing percent gives a fraction: "50%" becomes 0.5 stored in c, with g set and b set
         * to 0. Any string containing ':' is kept whole in e with spread as f and g set. Every
         * other string yields f_2.b(0). A prefix that is not a float, such as "x%", makes toFloat
         * throw NumberFormatException.
         */
        @JvmStatic
        fun parseDimensionMode(dimensionString: String): f_2 {
            val dimension = f_2.b(0)
            val spread = f_2.j
            val wrap = f_2.i
            when (dimensionString) {
                "preferWrap" -> return f_2.c(wrap)
                "parent" -> return f_2(f_2.k)
                "spread" -> return f_2.c(spread)
                "wrap" -> return f_2(wrap)
                else -> {
                    if (dimensionString.endsWith("%")) {
                        // Only the text before the first '%' is parsed, so "12.5%" gives 0.125.
                        val percent = dimensionString.substring(0, dimensionString.indexOf('%')).toFloat() / 100.0f
                        val result = f_2(f_2.l)
                        result.c = percent
                        result.g = true
                        result.b = 0
                        return result
                    }
                    // Runs only after the percent test, so a string ending in '%' is always
                    // handled as a percent, never as a ratio.
                    if (dimensionString.contains(":")) {
                        val result = f_2(f_2.m)
                        result.e = dimensionString
                        result.f = spread
                        result.g = true
                        return result
                    }
                    return dimension
                }
            }
        }

        @JvmStatic
        @Throws(CLParsingException::class)
        fun parseGuidelineParams(orientation: Int, state: o_2, guidelineId: String, params: g_2) {
            val keys = params.A()
            val reference = state.b(guidelineId)
            if (orientation == 0) {
                state.d(0, guidelineId)
            } else {
                state.d(1, guidelineId)
            }
            // Start and end resolve against startIsLeft, which is true when the state.b flag is
            // set or for orientation 0. So for orientation 0, start is always the left side and
            // end the right side.
            val startIsLeft = state.b || orientation == 0
            val guideline = reference.c as o2.g_2
            var isPercent = false
            var fromLeft = true
            var value = 0.0f
            for (key in keys as ArrayList<String>) {
                when (key) {
                    "percent" -> {
                        val element = params.v(key)
                        // An array such as ["end", 0.3] names the side and the fraction. A
                        // one-element array leaves value and fromLeft as they were but still marks
                        // the guideline as a percent. A plain number is a fraction measured from
                        // the left.
                        val array: m2.b_2? = if (element is m2.a_2) element else null
                        if (array != null) {
                            if (array.e.size > 1) {
                                val side = array.w(0)
                                value = array.p(1)
                                when (side) {
                                    "end" -> fromLeft = !startIsLeft
                                    "left" -> fromLeft = true
                                    "right" -> fromLeft = false
                                    "start" -> fromLeft = startIsLeft
                                }
                            }
                        } else {
                            value = params.r(key)
                            fromLeft = true
                        }
                        isPercent = true
                    }
                    "end" -> {
                        // Absolute offsets go through state.a.b, the same converter that
                        // applyConstraintAttribute passes to parseDimension as dpToPixel.
                        value = state.a.b(params.r(key))
                        fromLeft = !startIsLeft
                    }
                    "left" -> {
                        value = state.a.b(params.r(key))
                        fromLeft = true
                    }
                    "right" -> {
                        value = state.a.b(params.r(key))
                        fromLeft = false
                    }
                    "start" -> {
                        value = state.a.b(params.r(key))
                        fromLeft = startIsLeft
                    }
                }
            }
            // Exactly one of d, e and f carries the position, and the others are reset to -1, or
            // to 0 for f. A percent measured from the far side is flipped: ["end", 0.3] with
            // startIsLeft true gives fromLeft false and f = 0.7.
            if (isPercent) {
                guideline.d = -1
                guideline.e = -1
                guideline.f = if (fromLeft) value else 1.0f - value
                return
            }
            // A left-side offset goes into d after guideline.a.c. A right-side offset goes into e
            // instead, with d set to -1.
            if (fromLeft) {
                guideline.d = guideline.a.c(value)
                guideline.e = -1
                guideline.f = 0.0f
                return
            }
            guideline.d = -1
            guideline.e = guideline.a.c(value)
            guideline.f = 0.0f
        }

        @JvmStatic
        @Throws(CLParsingException::class)
        fun applyConstraintDefaults(state: o_2, layoutVariables: Ij.f_2, elementName: String, element: g_2) {
            val reference = state.b(elementName)
            val wrap = f_2.i
            if (reference.d0 == null) {
                reference.d0 = f_2(wrap)
            }
            if (reference.e0 == null) {
                reference.e0 = f_2(wrap)
            }
            for (attributeName in element.A() as ArrayList<String>) {
                applyConstraintAttribute(layoutVariables, state, attributeName, element, reference)
            }
        }

        @JvmStatic
        suspend fun readToBuffer(source: v_2): i_2 {
            var failure: Throwable? = null
            try {
                val buffer = i_2()
                source.G(buffer)
                return buffer
            } catch (e: Throwable) {
                failure = e
                throw e
            } finally {
                q_2.z(source, failure)
            }
        }

        @JvmStatic
        fun yp.i_2.describeMessageItemState(): String =
            when (this) {
                is yp.o_2 -> "MessageItemState(message.text: ${a.text}, isMine: $c)"
                is E_2 -> "SystemMessageItemState(message.text: ${a.text})"
                is t_2 -> "ModeratedMessageItemState(message.text: ${a.text})"
            }

        @JvmStatic
        fun flattenInto(node: L.o_2, out: ArrayList<Any?>) {
            if (node is p_2) {
                for (child in node.a as ArrayList<L.o_2>) {
                    flattenInto(child, out)
                }
                return
            }
            if (node is U_2) {
                out.add(node.a)
                return
            }
            out.add(x_2(node))
        }

        @JvmStatic
        fun AttachmentPreviewItem(attachment: Attachment, modifier: r_2, composer: k_2, changed: Int) {
            val composerImpl = composer as T0.o_2
            composerImpl.Z(1631675820)
            val dirty = if ((changed and 6) == 0) (if (composerImpl.g(attachment)) 4 else 2) or changed else changed
            val dirtyWithModifier =
                if ((changed and 0x30) == 0) dirty or (if (composerImpl.g(modifier)) 32 else 16) else dirty
            // Emitting is bypassed only when both slots hold 2 and 16, bit 1 is clear ((dirty and
            // 0x13) == 18) and composerImpl.B() holds. Otherwise the whole row is built again.
            if ((dirtyWithModifier and 0x13) == 18 && composerImpl.B()) {
                composerImpl.R()
            } else {
                // A null duration falls back to 0, which shows as 00:00.
                val durationSeconds = ec.v_2.F(attachment) ?: 0.0f
                val paddingStart = ro.a_2.H(composerImpl).M
                val paddingTop = ro.a_2.H(composerImpl).K
                val paddingBottom = ro.a_2.H(composerImpl).L
                val rowModifier = Ti.b_2.i(
                    androidx.compose.foundation.layout.d_2.j(
                        modifier, paddingStart, paddingTop, ro.a_2.H(composerImpl).N, paddingBottom
                    ),
                    (composerImpl.k(Nn.i_2.d) as Nn.E_2).k
                )
                val centerVertically = f1.c_2.k
                val rowPolicy = t0_2.a(m.a, centerVertically, composerImpl, 48)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowMaterialized = s_2.c(composerImpl, rowModifier)
                val constructor = LayoutNodeSetters.b
                // This node sequence recurs below and in the later functions, always in the same
                // order: b0(), then l(constructor) when O is set or l0() otherwise, then the
                // measure policy, locals, hash and modifier setters. The hash setter runs only
                // when O is set or the value from L() differs from the stored hash.
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.l0()
                }
                val setMeasurePolicy = LayoutNodeSetters.f
                T0.v_2.F(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = LayoutNodeSetters.e
                T0.v_2.F(composerImpl, rowLocals, setLocals)
                val setCompositeHash = LayoutNodeSetters.g
                if (composerImpl.O || composerImpl.L() != rowHash) {
                    d_2.x(rowHash, composerImpl, rowHash, setCompositeHash)
                }
                val setModifier = LayoutNodeSetters.d
                T0.v_2.F(composerImpl, rowMaterialized, setModifier)
                val icon = e_2.f0(2131231400, composerImpl, 0)
                val iconTint = m1.q_2.h
                val modifierCompanion = f1.o_2.a
                M0_2.a(
                    icon, null, androidx.compose.foundation.layout.e_2.l(modifierCompanion, 24.0f), iconTint,
                    composerImpl, 3504, 0
                )
                lh.p_2.c(
                    composerImpl,
                    androidx.compose.foundation.layout.e_2.l(modifierCompanion, ro.a_2.H(composerImpl).O)
                )
                val columnPolicy = y_2.a(m.c, f1.c_2.m, composerImpl, 0)
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnMaterialized = s_2.c(composerImpl, modifierCompanion)
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.l0()
                }
                T0.v_2.F(composerImpl, columnPolicy, setMeasurePolicy)
                T0.v_2.F(composerImpl, columnLocals, setLocals)
                if (composerImpl.O || composerImpl.L() != columnHash) {
                    d_2.x(columnHash, composerImpl, columnHash, setCompositeHash)
                }
                T0.v_2.F(composerImpl, columnMaterialized, setModifier)
                val label = lh.g_2.G0(composerImpl, 2132018287)
                val labelStyle = ro.a_2.L(composerImpl).f
                H3_2.b(
                    label, null, ro.a_2.G(composerImpl).a, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle,
                    composerImpl, 0, 0, 65530
                )
                lh.p_2.c(
                    composerImpl,
                    androidx.compose.foundation.layout.e_2.l(modifierCompanion, ro.a_2.H(composerImpl).P)
                )
                // Example: 75.6 s becomes 75600 ms, so totalSeconds is 75, seconds "15" and
                // minutes "01", shown as 01:15. Minutes wrap at 60 and hours are not shown, so
                // 3725 s shows as 02:05. Anything below a millisecond is dropped by toInt.
                val duration = (durationSeconds * 1000).toInt().toDuration(DurationUnit.MILLISECONDS)
                val totalSeconds = duration.toLong(DurationUnit.SECONDS)
                val sixty = 60L
                val seconds = (totalSeconds % sixty).toString().padStart(2, '0')
                val minutes = (duration.toLong(DurationUnit.MINUTES) % sixty).toString().padStart(2, '0')
                H3_2.b(
                    "$minutes:$seconds", null, ro.a_2.G(composerImpl).c, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ro.a_2.L(composerImpl).g, composerImpl, 0, 0, 65530
                )
                // Each of the two p(true) calls matches one of the two b0() node sequences above,
                // so removing a node means removing one of these calls too.
                composerImpl.p(true)
                composerImpl.p(true)
            }
            // The object stored in scope.d is built from the same arguments and the original
            // changed value, not from dirty.
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = gn.o_2(attachment, modifier, changed, 0)
            }
        }

        @JvmStatic
        fun InfoSection(
            title: String,
            description: String,
            hint: String?,
            actionText: String?,
            onActionClick: () -> Unit,
            composer: k_2,
            changed: Int
        ) {
            val composerImpl = composer as T0.o_2
            composerImpl.Z(1323161512)
            val dirty = changed or (if (composerImpl.g(title)) 4 else 2) or
                (if (composerImpl.g(description)) 32 else 16) or
                (if (composerImpl.g(hint)) 256 else 128) or
                (if (composerImpl.g(actionText)) 2048 else 1024) or
                (if (composerImpl.i(onActionClick)) 16384 else 8192)
            // 0x2493 masks the low bit of every slot plus bit 1. 9362 is 2+16+128+1024+8192, so
            // the body is skipped only when all five parameters report unchanged and
            // composerImpl.B() holds.
            if ((dirty and 0x2493) == 9362 && composerImpl.B()) {
                composerImpl.R()
            } else {
                val modifierCompanion = f1.o_2.a
                val fullWidth = androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f)
                val theme = Ac.g_2.a
                Ck.l.e(
                    title, theme.a.e, fullWidth, Ac.g_2.a(composerImpl).a.b, null, 0, false, 0, 0, composerImpl,
                    (dirty and 0xe) or 0x180, 1008
                )
                val columnPolicy = y_2.a(m.g(Bc.d_2.X8.a), f1.c_2.m, composerImpl, 0)
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnMaterialized = s_2.c(composerImpl, modifierCompanion)
                val constructor = LayoutNodeSetters.b
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.l0()
                }
                T0.v_2.F(composerImpl, columnPolicy, LayoutNodeSetters.f)
                T0.v_2.F(composerImpl, columnLocals, LayoutNodeSetters.e)
                val setCompositeHash = LayoutNodeSetters.g
                if (composerImpl.O || composerImpl.L() != columnHash) {
                    d_2.x(columnHash, composerImpl, columnHash, setCompositeHash)
                }
                T0.v_2.F(composerImpl, columnMaterialized, LayoutNodeSetters.d)
                f8.c_2.i(null, composerImpl, 0)
                // (dirty shr 3) and 0xe moves the description slot into the first slot, so a
                // changed description (32) becomes 4.
                Ck.l.e(
                    description, (theme.b.c as Ac.c_2).c, null, Ac.g_2.a(composerImpl).a.c, null, 0, false, 0, 0,
                    composerImpl, (dirty shr 3) and 0xe, 1012
                )
                // The X call before the null check and the p(false) after it run whether or not
                // hint is null, so the pairing does not depend on the hint.
                composerImpl.X(1152561092)
                if (hint != null) {
                    IconTextRow(0, composerImpl, null, hint)
                }
                composerImpl.p(false)
                composerImpl.p(true)
                // The button is emitted only when actionText is non-null; otherwise onActionClick
                // is never used. Its flags move onActionClick's slot with shr 12 (16384 becomes 4)
                // and actionText's slot with shr 6 (2048 becomes 32).
                if (actionText != null) {
                    xl.a_2.a(
                        onActionClick, actionText, androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f),
                        null, false, null, null, 0L, 0L, 0L, 0L, 0L, null, false, null, 0.0f, composerImpl,
                        ((dirty shr 12) and 0xe) or 0x180 or ((dirty shr 6) and 0x70), 0, 65528
                    )
                }
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = G9.h_2(title, description, hint, actionText, onActionClick, changed)
            }
        }

        @JvmStatic
        fun IconTextRow(changed: Int, composer: k_2, modifier: r_2?, text: String) {
            val composerImpl = composer as T0.o_2
            composerImpl.Z(-939940211)
            val dirty = changed or 6 or (if (composerImpl.g(text)) 32 else 16)
            val rowModifier: r_2?
            if ((dirty and 0x13) == 18 && composerImpl.B()) {
                composerImpl.R()
                rowModifier = modifier
            } else {
                rowModifier = f1.o_2.a
                val centerVertically = f1.c_2.k
                val rowPolicy = t0_2.a(m.g(Bc.d_2.X8.a), centerVertically, composerImpl, 48)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowMaterialized = s_2.c(composerImpl, rowModifier)
                val constructor = LayoutNodeSetters.b
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.l0()
                }
                T0.v_2.F(composerImpl, rowPolicy, LayoutNodeSetters.f)
                T0.v_2.F(composerImpl, rowLocals, LayoutNodeSetters.e)
                val setCompositeHash = LayoutNodeSetters.g
                if (composerImpl.O || composerImpl.L() != rowHash) {
                    d_2.x(rowHash, composerImpl, rowHash, setCompositeHash)
                }
                T0.v_2.F(composerImpl, rowMaterialized, LayoutNodeSetters.d)
                val iconModifier = androidx.compose.foundation.layout.e_2.f(rowModifier, Bc.d_2.X24.a)
                M0_2.a(
                    e_2.f0(2131231245, composerImpl, 0), null, iconModifier, Ac.g_2.a(composerImpl).a.d,
                    composerImpl, 48, 0
                )
                // (dirty shr 3) and 0xe moves the text slot into the first slot, so 32 becomes 4.
                Ck.l.e(
                    text, (Ac.g_2.a.b.b as Ac.c_2).d, null, Ac.g_2.a(composerImpl).a.d, null, 0, false, 0, 0,
                    composerImpl, (dirty shr 3) and 0xe, 1012
                )
                composerImpl.p(true)
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = Hn.k_2(rowModifier, text, changed, 2)
            }
        }

        @JvmStatic
        fun FriendsEmptyState(friendsTab: m7.a_2, onCtaClicked: () -> Unit, composer: k_2, changed: Int) {
            val composerImpl = composer as T0.o_2
            composerImpl.Z(454089364)
            if ((((if (composerImpl.g(friendsTab)) 4 else 2) or changed or
                    (if (composerImpl.i(onCtaClicked)) 32 else 16)) and 0x13) == 18 && composerImpl.B()
            ) {
                composerImpl.R()
            } else {
                // Different artwork for the dark theme.
                val imageRes = if (Ac.g_2.b(composerImpl)) 2131231263 else 2131231262
                val modifierCompanion = f1.o_2.a
                val boxPolicy = v0.r_2.d(f1.c_2.a, false)
                val boxHash = composerImpl.P
                val boxLocals = composerImpl.m()
                val boxMaterialized = s_2.c(composerImpl, modifierCompanion)
                val constructor = LayoutNodeSetters.b
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.l0()
                }
                T0.v_2.F(composerImpl, boxPolicy, LayoutNodeSetters.f)
                T0.v_2.F(composerImpl, boxLocals, LayoutNodeSetters.e)
                val setCompositeHash = LayoutNodeSetters.g
                if (composerImpl.O || composerImpl.L() != boxHash) {
                    d_2.x(boxHash, composerImpl, boxHash, setCompositeHash)
                }
                T0.v_2.F(composerImpl, boxMaterialized, LayoutNodeSetters.d)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val imageModifier = androidx.compose.foundation.layout.e_2.d(
                    androidx.compose.foundation.layout.d_2.k(modifierCompanion, 0.0f, Bc.d_2.X16.a, 0.0f, 0.0f, 13),
                    1.0f
                )
                val contentScale = C1.s_2.d
                g5.r_2.F(
                    e_2.f0(imageRes, composerImpl, 0), null, imageModifier, null, contentScale, 0.0f, null,
                    composerImpl, 24624, 104
                )
                val shape = D0.f_2.a(Bc.a_2.X5.a)
                val colors = lh.p_2.k(Ac.g_2.a(composerImpl).d.a, 0L, 0L, 0L, composerImpl, 0, 14)
                o5.e_2.b(
                    androidx.compose.foundation.layout.e_2.d(
                        boxScope.a(
                            androidx.compose.foundation.layout.d_2.g(modifierCompanion, Bc.d_2.X24.a),
                            f1.c_2.h
                        ),
                        1.0f
                    ),
                    shape, colors, lh.p_2.B(Bc.d_2.X12.a), null,
                    b1.f_2.c(-2139940468, B8.i_2(27, friendsTab, onCtaClicked), composerImpl),
                    composerImpl, 196608, 16
                )
                composerImpl.p(true)
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = m7.c_2(friendsTab, onCtaClicked, changed, 1)
            }
        }

        @JvmStatic
        fun ProfileChatEntryPoint(friendsTab: m7.a_2, onCtaClicked: () -> Unit, composer: k_2, changed: Int) {
            val composerImpl = composer as T0.o_2
            composerImpl.Z(1993431590)
            val dirty = (if (composerImpl.g(friendsTab)) 4 else 2) or changed or
                (if (composerImpl.i(onCtaClicked)) 32 else 16)
            if ((dirty and 0x13) == 18 && composerImpl.B()) {
                composerImpl.R()
            } else {
                composerImpl.Y(1890788296)
                val storeOwner = n3.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = l.p(storeOwner, composerImpl)
                composerImpl.Y(1729797275)
                // An owner of type androidx.lifecycle.o_2 supplies its own default creation
                // extras; any other owner gets m3.a_2.b.
                val extras = if (storeOwner is androidx.lifecycle.o_2) {
                    storeOwner.defaultViewModelCreationExtras
                } else {
                    m3.a_2.b
                }
                val viewModel = A0_2.U(m7.d_2::class.java, storeOwner, factory, extras, composerImpl, 0)
                composerImpl.p(false)
                composerImpl.p(false)
                val entryPointViewModel = viewModel as m7.d_2
                composerImpl.X(9841879)
                val viewModelChanged = composerImpl.g(entryPointViewModel)
                var onViewed = composerImpl.L()
                // The callback is rebuilt only when the view model instance changes or the slot
                // still holds T0.j_2.a. So for one view model, the same function object is passed
                // on every call.
                if (viewModelChanged || onViewed == T0.j_2.a) {
                    onViewed = fp.a_2(entryPointViewModel, 7)
                    composerImpl.i0(onViewed)
                }
                val onEntryPointViewed = onViewed as Function0<*>
                composerImpl.p(false)
                g5.r_2.I("ProfileChatEntryPointView", null, onEntryPointViewed, composerImpl, 6)
                // dirty and 0x7e passes on both parameter slots (bits 2 to 64) and drops bit 1 and
                // all higher bits.
                FriendsEmptyState(friendsTab, onCtaClicked, composerImpl, dirty and 0x7e)
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = m7.c_2(friendsTab, onCtaClicked, changed, 0)
            }
        }

        @JvmStatic
        fun ToggleActionButton(changed: Int, composer: k_2, modifier: r_2, onClicked: () -> Unit, isActive: Boolean) {
            val composerImpl = composer as T0.o_2
            composerImpl.Z(1033978636)
            val dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed or
                (if (composerImpl.h(isActive)) 32 else 16) or
                (if (composerImpl.i(onClicked)) 256 else 128)
            if ((dirty and 0x93) == 146 && composerImpl.B()) {
                composerImpl.R()
            } else {
                // (dirty shl 3) and 0x70 moves the modifier slot into the second position, so 4
                // becomes 32, because modifier is the second argument of H_2.b.
                H_2.b(
                    b1.f_2.c(236157316, q6.c_2(isActive), composerImpl), modifier,
                    b1.f_2.c(622019718, I_2(5, onClicked), composerImpl), composerImpl,
                    ((dirty shl 3) and 0x70) or 0x186, 0
                )
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = J9.e_2(modifier, isActive, onClicked, changed, 8)
            }
        }

        @JvmStatic
        fun appendQueryParameterIfPresent(builder: Uri.Builder, key: String, value: Any?) {
            if (value == null || value.toString() == null) {
                return
            }
            builder.appendQueryParameter(key, value.toString())
        }

        @JvmStatic
        @Throws(CLParsingException::class)
        fun applyConstraintAttribute(
            layoutVariables: Ij.f_2,
            state: o_2,
            attributeName: String,
            element: g_2,
            reference: n2.b_2
        ) {
            val parentId = 0
            when (attributeName) {
                "centerVertically" -> {
                    val targetName = element.x(attributeName)
                    val target = if (targetName == "parent") state.b(parentId) else state.b(targetName)
                    reference.p(target)
                    reference.e(target)
                }
                "center" -> {
                    val targetName = element.x(attributeName)
                    val target = if (targetName == "parent") state.b(parentId) else state.b(targetName)
                    reference.o(target)
                    reference.i(target)
                    reference.p(target)
                    reference.e(target)
                }
                "custom" -> {
                    // Only an object value is read. Numbers go into the i0 map, which is created
                    // on first use. Strings starting with '#' are parsed as hex colors into h0.
                    // Other strings and other value types are ignored.
                    val customElement = element.v(attributeName)
                    val custom: m2.b_2? = if (customElement is g_2) customElement else null
                    if (custom != null) {
                        for (key in custom.A() as ArrayList<String>) {
                            val value = custom.n(key)
                            if (value is m2.e_2) {
                                val floatValue = value.d()
                                if (reference.i0 == null) {
                                    reference.i0 = HashMap()
                                }
                                reference.i0.put(key, floatValue)
                                continue
                            }
                            if (value is m2.h_2) {
                                val colorString = value.b()
                                val color: Long
                                if (colorString.startsWith("#")) {
                                    var hex = colorString.substring(1)
                                    // Colors without alpha are treated as opaque.
                                    if (hex.length == 6) {
                                        hex = "FF$hex"
                                    }
                                    // Example: "#336699" becomes "FF336699", which parses to
                                    // 4281558681, and toInt() stores the negative int with the
                                    // same 32 bits. An eight-digit value keeps its own alpha.
                                    // Non-hex digits make toLong throw NumberFormatException.
                                    color = hex.toLong(16)
                                } else {
                                    color = -1L
                                }
                                if (color != -1L) {
                                    reference.h0.put(key, color.toInt())
                                }
                            }
                        }
                    }
                }
                "rotationX" -> reference.z = layoutVariables.s(element.n(attributeName))
                "rotationY" -> reference.A = layoutVariables.s(element.n(attributeName))
                "rotationZ" -> reference.B = layoutVariables.s(element.n(attributeName))
                "translationX" -> {
                    val value = layoutVariables.s(element.n(attributeName))
                    reference.C = state.a.b(value)
                }
                "translationY" -> {
                    val value = layoutVariables.s(element.n(attributeName))
                    reference.D = state.a.b(value)
                }
                "translationZ" -> {
                    val value = layoutVariables.s(element.n(attributeName))
                    reference.E = state.a.b(value)
                }
                "height" -> reference.e0 = parseDimension(element, attributeName, state, state.a)
                "motion" -> {
                    // A motion object is copied into a fresh l2.b_2 whose arrays are sized 10, 10,
                    // 10 and 5, with the counters c, f and i set to 0. Each recognised key is
                    // written under a fixed integer id, and unknown keys are skipped.
                    val motionElement = element.n(attributeName)
                    if (motionElement is g_2) {
                        val motion: m2.b_2 = motionElement
                        val bundle = l2.b_2()
                        bundle.a = IntArray(10)
                        bundle.b = IntArray(10)
                        bundle.c = 0
                        bundle.d = IntArray(10)
                        bundle.e = FloatArray(10)
                        bundle.f = 0
                        bundle.g = IntArray(5)
                        bundle.h = arrayOfNulls<String>(5)
                        bundle.i = 0
                        for (key in motion.A() as ArrayList<String>) {
                            when (key) {
                                "stagger" -> bundle.a(motion.r(key), 600)
                                "easing" -> bundle.c(603, motion.x(key))
                                "quantize" -> {
                                    // The array form writes up to three entries: an int from index
                                    // 0, a string from index 1 when present, and a float from
                                    // index 2 when present. Any other form is read as a single
                                    // int.
                                    val quantize = motion.n(key)
                                    if (quantize is m2.a_2) {
                                        val values: m2.b_2 = quantize
                                        val size = values.e.size
                                        if (size > 0) {
                                            bundle.b(610, values.t(0))
                                            if (size > 1) {
                                                bundle.c(611, values.w(1))
                                                if (size > 2) {
                                                    bundle.a(values.p(2), 602)
                                                }
                                            }
                                        }
                                    } else {
                                        val value = motion.n(key)
                                        if (value == null) {
                                            throw CLParsingException(
                                                "no int found for key <$key>, found [${value!!.h()}] : $value",
                                                motion
                                            )
                                        }
                                        bundle.b(610, value.f())
                                    }
                                }
                                "pathArc" -> {
                                    // The written value is the name's position in this list, so
                                    // "flip" gives 3. A name not in the list is printed to
                                    // System.err and nothing is written.
                                    val pathArc = motion.x(key)
                                    val modes = arrayOf(
                                        "none", "startVertical", "startHorizontal", "flip", "below", "above"
                                    )
                                    val index = modes.indexOf(pathArc)
                                    if (index == -1) {
                                        System.err.println("0 pathArc = '$pathArc'")
                                    } else {
                                        bundle.b(607, index)
                                    }
                                }
                                "relativeTo" -> bundle.c(605, motion.x(key))
                            }
                        }
                    }
                }
                "pivotX" -> reference.x_3 = layoutVariables.s(element.n(attributeName))
                "pivotY" -> reference.y = layoutVariables.s(element.n(attributeName))
                "scaleX" -> reference.G = layoutVariables.s(element.n(attributeName))
                "scaleY" -> reference.H = layoutVariables.s(element.n(attributeName))
                "hRtlBias" -> {
                    // Flipped when the state.b flag is clear, so 0.2 becomes 0.8. It shares field
                    // h with "hBias", so whichever of the two comes later in the element wins.
                    val value = layoutVariables.s(element.n(attributeName))
                    reference.h = if (!state.b) 1.0f - value else value
                }
                "vWeight" -> reference.g = layoutVariables.s(element.n(attributeName))
                "alpha" -> reference.F = layoutVariables.s(element.n(attributeName))
                "hBias" -> reference.h = layoutVariables.s(element.n(attributeName))
                "vBias" -> reference.i = layoutVariables.s(element.n(attributeName))
                "width" -> reference.d0 = parseDimension(element, attributeName, state, state.a)
                "hWeight" -> reference.f = layoutVariables.s(element.n(attributeName))
                "centerHorizontally" -> {
                    val targetName = element.x(attributeName)
                    val target = if (targetName == "parent") state.b(parentId) else state.b(targetName)
                    reference.o(target)
                    reference.i(target)
                }
                "visibility" -> {
                    when (element.x(attributeName)) {
                        "invisible" -> {
                            reference.I = 4
                            reference.F = 0.0f
                        }
                        "gone" -> reference.I = 8
                        "visible" -> reference.I = 0
                    }
                }
                else -> parseConstraint(layoutVariables, state, attributeName, element, reference)
            }
        }

        @JvmStatic
        fun buildAttachmentMenuItems(
            showUploadDocument: Boolean,
            onAttachPhoto: () -> Unit,
            onTakePhoto: () -> Unit,
            onUploadDocument: () -> Unit,
            onDismiss: () -> Unit,
            composer: k_2,
            changed: Int
        ): ArrayList<F_2> {
            val composerImpl = composer as T0.o_2
            composerImpl.X(465869792)
            val items = ArrayList<F_2>()
            composerImpl.X(199046303)
            val attachChanged = composerImpl.g(onAttachPhoto)
            var attachAction = composerImpl.L()
            val empty = T0.j_2.a
            if (attachChanged || attachAction == empty) {
                attachAction = Sb.e_2(3, onAttachPhoto)
                composerImpl.i0(attachAction)
            }
            val onAttachSelected = attachAction as Function1<Any?, Unit>
            composerImpl.p(false)
            items.add(e5.j_2.q("", onDismiss, onAttachSelected, 2132017456, 2131231073, 2132017456, composerImpl, 54))
            composerImpl.X(199058525)
            val takeChanged = composerImpl.g(onTakePhoto)
            var takeAction = composerImpl.L()
            if (takeChanged || takeAction == empty) {
                takeAction = Sb.e_2(4, onTakePhoto)
                composerImpl.i0(takeAction)
            }
            val onTakeSelected = takeAction as Function1<Any?, Unit>
            composerImpl.p(false)
            items.add(e5.j_2.q("", onDismiss, onTakeSelected, 2132017469, 2131231031, 2132017469, composerImpl, 54))
            composerImpl.X(-356634926)
            if (showUploadDocument) {
                composerImpl.X(199072130)
                val uploadChanged = composerImpl.g(onUploadDocument)
                var uploadAction = composerImpl.L()
                if (uploadChanged || uploadAction == empty) {
                    uploadAction = Sb.e_2(5, onUploadDocument)
                    composerImpl.i0(uploadAction)
                }
                val onUploadSelected = uploadAction as Function1<Any?, Unit>
                composerImpl.p(false)
                items.add(
                    e5.j_2.q("", onDismiss, onUploadSelected, 2132017455, 2131231064, 2132017455, composerImpl, 54)
                )
            }
            composerImpl.p(false)
            composerImpl.p(false)
            return items
        }

        @JvmStatic
        fun newAppIndexingRequest(tree: String?, accessToken: kh.a_2?, appId: String?): u_2? {
            val requestType = "app_indexing"
            if (tree == null) {
                return null
            }
            val request = zq.c_2.s(accessToken, String.format(Locale.US, "%s/app_indexing", appId), null, null)
            var parameters = request.d
            if (parameters == null) {
                parameters = Bundle()
            }
            parameters.putString("tree", tree)
            val context = n_2.a()
            val versionName: String = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            parameters.putString("app_version", versionName)
            parameters.putString("platform", "android")
            parameters.putString("request_type", requestType)
            if (requestType == "app_indexing") {
                parameters.putString("device_session_id", oh.d_2.a())
            }
            request.d = parameters
            request.j(kh.q_2(2))
            return request
        }

        @JvmStatic
        fun xp.h_2.copyWithWaveform(count: Int = a(), waveform: List<Float> = b()): xp.h_2 =
            when (this) {
                is xp.d_2 -> xp.d_2(count, waveform, c)
                is xp.f_2 -> xp.f_2(count, waveform)
            }

        @JvmStatic
        fun decodeParameters(parameters: kq.v_2): kq.u_2 {
            val builder: Cd.g_2 = kq.w_2(3)
            for (name in parameters.names() as Set<String>) {
                val values: List<String> = parameters.m(name) ?: emptyList()
                val decodedName = kq.b_2.d(0, 0, 15, name)
                val decodedValues = values.map { kq.b_2.d(0, 0, 11, it) }
                builder.i(decodedName, decodedValues)
            }
            val values = builder.b as Map<String, List<String>>
            return kq.x_2(values)
        }

        @JvmStatic
        fun buildQueryString(params: HashMap<String, String>): String {
            val pairs = ArrayList<String>()
            for ((key, value) in params) {
                val encoded = try {
                    URLEncoder.encode(value, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    throw IllegalStateException("Unable to encode using UTF-8")
                }
                pairs.add("$key=$encoded")
            }
            return TextUtils.join("&", pairs)
        }

        @JvmStatic
        fun updateColorMode(base: Configuration, override: Configuration, delta: Configuration) {
            // Wide color gamut bits.
            val baseGamut = base.colorMode and 3
            val overrideGamut = override.colorMode and 3
            if (baseGamut != overrideGamut) {
                delta.colorMode = delta.colorMode or overrideGamut
            }
            // HDR bits.
            val baseHdr = base.colorMode and 0xc
            val overrideHdr = override.colorMode and 0xc
            if (baseHdr != overrideHdr) {
                delta.colorMode = delta.colorMode or overrideHdr
            }
        }

        @JvmStatic
        fun getDrawable(packageContext: Context, remoteContext: Context, resourceId: Int): Drawable? {
            return getDrawableCompat(packageContext, remoteContext, resourceId, null)
        }

        @JvmStatic
        fun getDrawableCompat(
            packageContext: Context,
            remoteContext: Context,
            resourceId: Int,
            remoteTheme: Resources.Theme?,
        ): Drawable? {
            try {
                if (drawableCompatEnabled) {
                    val themedContext = if (remoteTheme != null) {
                        o.c_2(remoteContext).apply {
                            b = remoteTheme
                        }
                    } else {
                        remoteContext
                    }
                    return g5.r_2.a0(themedContext, resourceId)
                }
            } catch (e: NoClassDefFoundError) {
                drawableCompatEnabled = false
            } catch (e: IllegalStateException) {
                if (packageContext.packageName == remoteContext.packageName) {
                    throw e
                }
                return remoteContext.getDrawable(resourceId)
            } catch (e: Resources.NotFoundException) {
            }
            val theme = remoteTheme ?: remoteContext.theme
            val resources = remoteContext.resources
            return resources.getDrawable(resourceId, theme)
        }

        @JvmStatic
        fun getMimeType(url: String): String? {
            if (url.isBlank()) {
                return null
            }
            val path = url.substringBefore('#').substringBefore('?')
            val extension = path.substringAfterLast('/', path).substringAfterLast('.', "")
            if (extension.isBlank()) {
                return null
            }
            val lowerExtension = extension.lowercase()
            val knownType = sd.j_2.a[lowerExtension] as String?
            if (knownType == null) {
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension)
            }
            return knownType
        }

        @JvmStatic
        fun Qs.j_2.innerValue(): Long {
            return b().c
        }

        @JvmStatic
        suspend fun insertWithChildren(dao: V_2, items: List<W_2>) {
            val children = ArrayList<Any?>()
            for (item in items) {
                children.addAll(item.b)
            }
            val insertChildren = to.U_2(dao, children, 1)
            val childDatabase = dao.a as ChatDatabase_Impl
            // When both n() and k() hold on the database, the insert runs directly. Otherwise
            // withContext moves it onto the dispatcher of an M4.H_2 element in the current
            // coroutine context or, without one, onto the dispatcher Ti.b_2.F returns for the
            // database.
            if (childDatabase.n() && childDatabase.k()) {
                insertChildren.call()
            } else {
                val transactionElement = coroutineContext[M4.H_2.c] as M4.H_2?
                val dispatcher = transactionElement?.a ?: Ti.b_2.F(childDatabase)
                withContext(dispatcher) { insertChildren.call() }
            }
            val parents = items.map { it.a }
            val insertParents = to.U_2(dao, parents, 0)
            // The database is read again for the parent step, and the direct-or-dispatcher choice
            // is made again on its own.
            val parentDatabase = dao.a as ChatDatabase_Impl
            if (parentDatabase.n() && parentDatabase.k()) {
                insertParents.call()
            } else {
                val transactionElement = coroutineContext[M4.H_2.c] as M4.H_2?
                val dispatcher = transactionElement?.a ?: Ti.b_2.F(parentDatabase)
                withContext(dispatcher) { insertParents.call() }
            }
        }

        @JvmStatic
        fun launchCollect(scope: Em.a_2, flow: Ns.c_2, action: Function1<*, *>): l0_2 {
            return Es.H_2.x(scope, null, null, ho.a_2(flow, action, null), 3)
        }

        @JvmStatic
        fun buildMessageMenuItems(
            text: String,
            hideOwnerAction: Boolean,
            toggled: Boolean,
            showToggleItem: Boolean,
            showOwnerItems: Boolean,
            showExtraItem: Boolean,
            onDismiss: () -> Unit,
            onTextCopied: (String) -> Unit,
            onTextShared: (String) -> Unit,
            onTextReported: (String) -> Unit,
            onOwnerActionSelected: Function1<*, *>?,
            onOwnerSecondaryActionSelected: Function1<*, *>?,
            onToggleSelected: Function1<*, *>?,
            onExtraActionSelected: Function1<*, *>?,
            composer: k_2,
            changed: Int,
            changed1: Int,
            defaults: Int
        ): ArrayList<F_2> {
            val composerImpl = composer as T0.o_2
            composerImpl.X(309505878)
            val empty = T0.j_2.a
            val ownerAction: Function1<*, *>?
            if ((defaults and 0x400) != 0) {
                composerImpl.X(252729959)
                var remembered = composerImpl.L()
                if (remembered == empty) {
                    remembered = wb.b_2(7)
                    composerImpl.i0(remembered)
                }
                ownerAction = remembered as Function1<*, *>
                composerImpl.p(false)
            } else {
                ownerAction = onOwnerActionSelected
            }
            val ownerSecondaryAction: Function1<*, *>?
            if ((defaults and 0x800) != 0) {
                composerImpl.X(252731815)
                var remembered = composerImpl.L()
                if (remembered == empty) {
                    remembered = wb.b_2(8)
                    composerImpl.i0(remembered)
                }
                ownerSecondaryAction = remembered as Function1<*, *>
                composerImpl.p(false)
            } else {
                ownerSecondaryAction = onOwnerSecondaryActionSelected
            }
            val extraAction: Function1<*, *>?
            if ((defaults and 0x2000) != 0) {
                composerImpl.X(252735719)
                var remembered = composerImpl.L()
                if (remembered == empty) {
                    remembered = wb.b_2(9)
                    composerImpl.i0(remembered)
                }
                extraAction = remembered as Function1<*, *>
                composerImpl.p(false)
            } else {
                extraAction = onExtraActionSelected
            }
            // changedLow moves bits 19–21 of changed into 0x70 (bits 4–6). changedHigh moves bits
            // 13–15 of changed1 into 0x1c00 (bits 10–12).
            val changedLow = (changed shr 15) and 0x70
            val changedHigh = (changed1 shr 3) and 0x1c00
            val copyChanged = changedLow or changedHigh
            composerImpl.X(2022261674)
            // The clipboard comes from composerImpl.k(J0_2.e) and is captured by the copy action
            // together with text, onDismiss and onTextCopied.
            val clipboard = composerImpl.k(J0_2.e) as G0_2
            val copyLabel = lh.g_2.G0(composerImpl, 2132017385)
            val copyIcon = e_2.f0(2131231050, composerImpl, 0)
            val copySemanticName = lh.g_2.G0(composerImpl, 2132017384)
            val copyTint = Ac.g_2.a(composerImpl).a.b
            val copyColorFilter = m1.j_2(copyTint, 5)
            val copyIconSpec = G_2(copyIcon, copySemanticName, copyColorFilter)
            composerImpl.X(-147417358)
            val clipboardChanged = composerImpl.i(clipboard)
            val textChanged = composerImpl.g(text)
            // The onDismiss part reads the 0x70 field: 0x20 forces a rebuild, 0x10 counts as
            // unchanged without a comparison, and 0 falls back to composerImpl.g(onDismiss),
            // because 0 xor 0x30 = 48 is above 32. A change in clipboard, text or onTextCopied
            // also rebuilds the action.
            val refreshCopy = clipboardChanged or textChanged or
                ((((copyChanged and 0x70) xor 0x30) > 32 && composerImpl.g(onDismiss)) ||
                    (copyChanged and 0x30) == 32) or
                composerImpl.g(onTextCopied)
            var copyAction = composerImpl.L()
            if (refreshCopy || copyAction == empty) {
                copyAction = Ab.w_2(clipboard, text, onDismiss, onTextCopied)
                composerImpl.i0(copyAction)
            }
            val onCopy = copyAction as Function0<*>
            composerImpl.p(false)
            val copyItem = F_2(copyLabel, copyIconSpec, onCopy)
            composerImpl.p(false)
            val shareItem = e5.j_2.q(text, onDismiss, onTextShared, 2132017397, 2131231231, 2132017396, composerImpl, changedLow)
            val reportChanged = changedLow or changedHigh
            composerImpl.X(-253480663)
            composerImpl.X(-2089669545)
            // The dialog flag is a T0.v_2.x(false) value created once and reused on every later
            // call. The report entry's action (jb.j_2) and the dismiss action (Tb.H_2) both
            // receive this same object.
            var dialogState = composerImpl.L()
            if (dialogState == empty) {
                dialogState = T0.v_2.x(false)
                composerImpl.i0(dialogState)
            }
            val showReportDialog = dialogState as c0_2
            composerImpl.p(false)
            val dialogVisible = showReportDialog.getValue() as Boolean
            composerImpl.X(-2089665917)
            // Uses the same 0x70 field rule as the copy action, applied to reportChanged.
            val refreshDismiss = (((reportChanged and 0x70) xor 0x30) > 32 && composerImpl.g(onDismiss)) ||
                (reportChanged and 0x30) == 32
            var dismissAction = composerImpl.L()
            if (refreshDismiss || dismissAction == empty) {
                dismissAction = Tb.H_2(onDismiss, showReportDialog, 2)
                composerImpl.i0(dismissAction)
            }
            val onDialogDismiss = dismissAction as Function0<*>
            // The confirm action is rebuilt when text changes or when y0_2.u returns true for
            // onTextReported.
            val refreshReport = y0_2.u(composerImpl, false, -2089662640, onTextReported) or composerImpl.g(text)
            var reportAction = composerImpl.L()
            if (refreshReport || reportAction == empty) {
                reportAction = G9.d_2(onTextReported, text, 7)
                composerImpl.i0(reportAction)
            }
            val onReportConfirmed = reportAction as Function0<*>
            composerImpl.p(false)
            e5.j_2.o(dialogVisible, onDialogDismiss, onReportConfirmed, composerImpl, 0)
            val reportLabel = lh.g_2.G0(composerImpl, 2132017394)
            val reportIcon = e_2.f0(2131231257, composerImpl, 0)
            val reportSemanticName = lh.g_2.G0(composerImpl, 2132017394)
            val reportTint = Ac.g_2.a(composerImpl).a.b
            val reportColorFilter = m1.j_2(reportTint, 5)
            val reportIconSpec = G_2(reportIcon, reportSemanticName, reportColorFilter)
            composerImpl.X(-2089642810)
            var openDialogAction = composerImpl.L()
            if (openDialogAction == empty) {
                // Built only once and never keyed, since its only input is the dialog flag object,
                // which itself never changes.
                openDialogAction = jb.j_2(showReportDialog, 25)
                composerImpl.i0(openDialogAction)
            }
            val onReportSelected = openDialogAction as Function0<*>
            composerImpl.p(false)
            val reportItem = F_2(reportLabel, reportIconSpec, onReportSelected)
            composerImpl.p(false)
            val items = arrayListOf(copyItem, shareItem, reportItem)
            composerImpl.X(252756022)
            // toggled picks between two sets of label, icon and description resources. The flags
            // add changed1 bits 0x380 to changedLow.
            if (showToggleItem) {
                items.add(
                    e5.j_2.q(
                        text, onDismiss, onToggleSelected,
                        if (toggled) 2132017399 else 2132017390,
                        if (toggled) 2131231252 else 2131231237,
                        if (toggled) 2132017398 else 2132017389,
                        composerImpl, changedLow or (changed1 and 0x380)
                    )
                )
            }
            composerImpl.p(false)
            composerImpl.X(252786430)
            if (showExtraItem) {
                items.add(e5.j_2.q(text, onDismiss, extraAction, 2132017391, 2131231233, 2132017391, composerImpl, changedLow))
            }
            composerImpl.p(false)
            composerImpl.X(252801719)
            if (showOwnerItems) {
                composerImpl.X(205429405)
                // (changed1 shl 6) and 0x380 moves bits 1–3 of changed1 into bits 7–9 before they
                // are combined with changedLow.
                if (!hideOwnerAction) {
                    items.add(
                        e5.j_2.q(
                            text, onDismiss, ownerAction, 2132017388, 2131231059, 2132017387, composerImpl,
                            changedLow or ((changed1 shl 6) and 0x380)
                        )
                    )
                }
                composerImpl.p(false)
                items.add(
                    e5.j_2.q(text, onDismiss, ownerSecondaryAction, 2132017386, 2131231052, 2132017386, composerImpl, changedLow)
                )
            }
            composerImpl.p(false)
            composerImpl.p(false)
            return items
        }

        @JvmStatic
        fun buildTextMenuItems(
            text: String,
            showCopy: Boolean,
            onDismiss: () -> Unit,
            onCopySelected: Function1<*, *>?,
            composer: k_2,
            changed: Int
        ): ArrayList<F_2> {
            val composerImpl = composer as T0.o_2
            composerImpl.X(306129121)
            val items = ArrayList<F_2>()
            composerImpl.X(1651400604)
            if (showCopy) {
                items.add(
                    e5.j_2.q(
                        text, onDismiss, onCopySelected, 2132017386, 2131231052, 2132017386, composerImpl,
                        (changed and 0xe) or 0x30
                    )
                )
            }
            composerImpl.p(false)
            composerImpl.p(false)
            return items
        }

        @JvmStatic
        fun migrateIdPreferences(context: Context, sqLiteDatabase: V4.c_2) {
            val sharedPreferences = context.getSharedPreferences("androidx.work.util.id", 0)
            if (!sharedPreferences.contains("next_job_scheduler_id") &&
                !sharedPreferences.contains("next_alarm_manager_id")
            ) {
                return
            }
            val nextJobSchedulerId = sharedPreferences.getInt("next_job_scheduler_id", 0)
            val nextAlarmManagerId = sharedPreferences.getInt("next_alarm_manager_id", 0)
            // Both writes, the preference clear and D() run between a() and g(). g() runs in
            // finally even if a write throws, and D() is reached only after both writes and the
            // clear have returned.
            sqLiteDatabase.a()
            try {
                sqLiteDatabase.l(arrayOf<Any>("next_job_scheduler_id", nextJobSchedulerId))
                sqLiteDatabase.l(arrayOf<Any>("next_alarm_manager_id", nextAlarmManagerId))
                sharedPreferences.edit().clear().apply()
                sqLiteDatabase.D()
            } finally {
                sqLiteDatabase.g()
            }
        }

        @JvmStatic
        @Throws(CLParsingException::class)
        fun parseChain(orientation: Int, state: o_2, layoutVariables: Ij.f_2, element: m2.a_2) {
            val chain: o2.c_2 = if (orientation == 0) {
                state.e(1) as o2.h_2
            } else {
                state.e(2) as o2.i_2
            }
            val referencesElement = element.m(1)
            if (referencesElement is m2.a_2) {
                val references: m2.b_2 = referencesElement
                if (references.e.size >= 1) {
                    for (index in 0 until references.e.size) {
                        chain.q(references.w(index))
                    }
                    if (element.e.size > 2) {
                        val paramsElement = element.m(2)
                        if (paramsElement is g_2) {
                            for (key in paramsElement.A() as ArrayList<String>) {
                                // Keys other than "style" are applied to the chain itself through
                                // parseConstraint, the same path that unlisted element attributes
                                // take.
                                if (key != "style") {
                                    parseConstraint(layoutVariables, state, key, paramsElement, chain)
                                    continue
                                }
                                val styleElement = paramsElement.n(key)
                                val style: String
                                // The style may be a plain string or an array such as ["packed",
                                // 0.3], whose second entry goes into n0. Any style other than
                                // "packed" or "spread_inside" becomes SPREAD.
                                if (styleElement is m2.a_2 && styleElement.e.size > 1) {
                                    val styleArray: m2.b_2 = styleElement
                                    style = styleArray.w(0)
                                    chain.n0 = styleArray.p(1)
                                } else {
                                    style = styleElement.b()
                                }
                                chain.t0 = when (style) {
                                    "packed" -> n2.i_2.PACKED
                                    "spread_inside" -> n2.i_2.SPREAD_INSIDE
                                    else -> n2.i_2.SPREAD
                                }
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        @Throws(CLParsingException::class)
        fun parseConstraint(
            layoutVariables: Ij.f_2,
            state: o_2,
            constraintName: String,
            element: g_2,
            reference: n2.b_2
        ) {
            val isLtr = state.b
            val value = element.v(constraintName)
            val array: m2.b_2? = if (value is m2.a_2) value else null
            // Array form: [target, anchor, margin?, goneMargin?]
            if (array != null && array.e.size > 1) {
                val targetName = array.w(0)
                val anchorElement = array.u(1)
                // A non-string anchor gives null, which anchor!! turns into a NullPointerException
                // for baseline, top, bottom and every horizontal name.
                val anchor: String? = if (anchorElement is m2.h_2) anchorElement.b() else null
                var circularRadius = 0.0f
                // Margins go through layoutVariables.s and then state.a.b, and default to 0. Both
                // are applied after the when to every array-form constraint, including names that
                // match no case.
                val margin = if (array.e.size > 2) {
                    state.a.b(layoutVariables.s(array.u(2)))
                } else {
                    0.0f
                }
                val goneMargin = if (array.e.size > 3) {
                    state.a.b(layoutVariables.s(array.u(3)))
                } else {
                    0.0f
                }
                val target = if (targetName == "parent") state.b(0) else state.b(targetName)
                var isHorizontal = false
                var sourceIsLeft = true
                when (constraintName) {
                    "baseline" -> when (anchor!!) {
                        "baseline" -> {
                            state.a(reference.a)
                            state.a(target.a)
                            reference.j0 = 15
                            reference.X = target
                        }
                        "bottom" -> {
                            state.a(reference.a)
                            reference.j0 = 17
                            reference.Z = target
                        }
                        "top" -> {
                            state.a(reference.a)
                            reference.j0 = 16
                            reference.Y = target
                        }
                    }
                    "circular" -> {
                        // Circular reads the angle from index 1 and the radius from index 2, so
                        // index 2 also sets the ordinary margin applied below.
                        val angle = layoutVariables.s(array.m(1))
                        if (array.e.size > 2) {
                            circularRadius = state.a.b(layoutVariables.s(array.u(2)))
                        }
                        reference.a0 = reference.j(target)
                        reference.b0 = angle
                        reference.c0 = circularRadius
                        reference.j0 = 20
                    }
                    "bottom" -> when (anchor!!) {
                        "baseline" -> {
                            state.a(target.a)
                            reference.j0 = 14
                            reference.W = target
                        }
                        "bottom" -> reference.e(target)
                        "top" -> {
                            reference.j0 = 12
                            reference.U = target
                        }
                    }
                    "end" -> {
                        sourceIsLeft = !isLtr
                        isHorizontal = true
                    }
                    "top" -> when (anchor!!) {
                        "baseline" -> {
                            state.a(target.a)
                            reference.j0 = 11
                            reference.T = target
                        }
                        "bottom" -> {
                            reference.j0 = 10
                            reference.S = target
                        }
                        "top" -> reference.p(target)
                    }
                    "left" -> {
                        sourceIsLeft = true
                        isHorizontal = true
                    }
                    "right" -> {
                        sourceIsLeft = false
                        isHorizontal = true
                    }
                    "start" -> {
                        sourceIsLeft = isLtr
                        isHorizontal = true
                    }
                }
                // Example: "end": ["parent", "start"] with isLtr true gives sourceIsLeft false and
                // targetIsLeft true, so j0 is 3 and L is the parent; with isLtr false it becomes
                // j0 2 and K. Any anchor other than "start", "end" or "right" counts as the left
                // side.
                if (isHorizontal) {
                    var targetIsLeft = isLtr
                    when (anchor!!) {
                        "end" -> targetIsLeft = !targetIsLeft
                        "right" -> targetIsLeft = false
                        "start" -> {}
                        else -> targetIsLeft = true
                    }
                    if (sourceIsLeft) {
                        if (targetIsLeft) {
                            reference.j0 = 1
                            reference.J = target
                        } else {
                            reference.j0 = 2
                            reference.K = target
                        }
                    } else if (targetIsLeft) {
                        reference.j0 = 3
                        reference.L = target
                    } else {
                        reference.j0 = 4
                        reference.M = target
                    }
                }
                reference.l(margin).n(goneMargin)
                return
            }
            // String form: the target name only.
            val targetName = element.y(constraintName)
            if (targetName != null) {
                val target = if (targetName == "parent") state.b(0) else state.b(targetName)
                when (constraintName) {
                    "baseline" -> {
                        state.a(reference.a)
                        state.a(target.a)
                        reference.j0 = 15
                        reference.X = target
                    }
                    "bottom" -> reference.e(target)
                    "end" -> if (isLtr) {
                        reference.j0 = 4
                        reference.M = target
                    } else {
                        reference.j0 = 1
                        reference.J = target
                    }
                    "top" -> reference.p(target)
                    "start" -> if (isLtr) {
                        reference.j0 = 1
                        reference.J = target
                    } else {
                        reference.j0 = 4
                        reference.M = target
                    }
                }
            }
        }

        @JvmStatic
        @Throws(CLParsingException::class)
        fun parseDimension(element: g_2, attributeName: String, state: o_2, dpToPixel: c0.c_2): f_2 {
            val value = element.n(attributeName)
            var dimension = f_2.b(0)
            if (value is m2.h_2) {
                return parseDimensionMode(value.b())
            }
            if (value is m2.e_2) {
                return f_2.b(state.c(dpToPixel.b(element.r(attributeName))))
            }
            if (value is g_2) {
                val dimensionObject: m2.b_2 = value
                val mode = dimensionObject.y("value")
                if (mode != null) {
                    dimension = parseDimensionMode(mode)
                }
                // A numeric min sets a only when its converted size is not negative. A string min
                // sets a to -2 whatever the string says.
                val min = dimensionObject.v("min")
                if (min != null) {
                    if (min is m2.e_2) {
                        val minPx = state.c(dpToPixel.b(min.d()))
                        if (minPx >= 0) {
                            dimension.a = minPx
                        }
                    } else if (min is m2.h_2) {
                        dimension.a = -2
                    }
                }
                // A numeric max replaces b only while b is not negative. A string max, whatever
                // its text, sets f to wrap and b to Int.MAX_VALUE, but only for a dimension whose
                // g flag is set, as the percent and ratio results of parseDimensionMode have.
                val max = dimensionObject.v("max")
                if (max != null) {
                    if (max is m2.e_2) {
                        val maxPx = state.c(dpToPixel.b(max.d()))
                        if (dimension.b >= 0) {
                            dimension.b = maxPx
                            return dimension
                        }
                    } else if (max is m2.h_2) {
                        val wrap = f_2.i
                        if (dimension.g) {
                            dimension.f = wrap
                            dimension.b = Int.MAX_VALUE
                        }
                    }
                }
            }
            return dimension
        }
    }
}
