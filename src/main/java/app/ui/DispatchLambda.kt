/*
 * Packs many small function bodies into one Function1 class. The constructor captures three
 * untyped values plus an integer selector, and invoke casts its argument and the captured values
 * to whatever types the selected branch needs before running that branch. Branches cover painting
 * range highlights, rebuilding text styles, swapping a draw context around a block, filling a menu
 * from flag bits, judging on-screen visibility, placing children at offsets, and scroll and
 * velocity handling. Most branches return Unit; cases 0, 8 and 12 to 14 return computed values.
 */
package app.ui

import C4.Q_2
import C4.X_2
import C4.q_2
import Q0.C2_2
import Q0.T3
import Q0.k3_2
import Q0.l3_2
import android.content.res.Configuration
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Runs one of several lambda bodies, chosen by caseIndex; the other three values are its captured arguments.
class DispatchLambda(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Fixes caseIndex to 12, so callers passing these three typed values always get the
     * focus-search branch.
     */
    constructor(primary: k1.w_2, secondary: k1.k_2, tertiary: Function1<*, *>) :
        this(primary, secondary, tertiary, 12)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Each branch casts these locals to its own types, so pairing a caseIndex with captured
        // values of other types fails with ClassCastException at the first cast.
        val b1 = primary; val c = secondary; val d = tertiary
        when (caseIndex) {
            0 -> {
                val item = p as q_2
                val last = d as Q_2
                return X_2.a(b1 as X_2, item, c as Q_2, last)
            }
            1 -> {
                val value = p as U1.z_2
                (c as T0.c0_2<Any?>).value = value
                val lastText = d as T0.c0_2<Any?>
                // The callback runs only when the text changes: if d held "ab" and the new text is
                // "ab", nothing is called; if the new text is "abc", b1 receives "abc". d is
                // updated either way.
                val same = (lastText.value as String?) == value.a.b
                val text = value.a
                lastText.value = text.b
                if (!same) {
                    (b1 as Function1<Any?, Any?>).invoke(text.b)
                }
                return Unit
            }
            2 -> {
                val drawScope = p as o1.d_2
                val state = b1 as E0.P0_2
                // Nothing is painted while state.d() is null; the branch then returns Unit without
                // touching the canvas.
                val layoutResult = state.d()
                if (layoutResult != null) {
                    val canvas = drawScope.t0().l()
                    val selection = (state.z.value as P1.X_2).a
                    val composition = (state.A.value as P1.X_2).a
                    val highlightColor = state.y
                    val collapsed = P1.X_2.c(selection)
                    val textLayout = layoutResult.a
                    val offsetMapping = d as U1.t_2
                    val paint = state.x
                    // Exactly one range is highlighted: a non-collapsed selection wins, then a
                    // non-collapsed composition range, and only when both are collapsed is the
                    // range from c used.
                    if (!collapsed) {
                        paint.k(highlightColor)
                        // Offsets pass through offsetMapping.h before painting, and equal mapped
                        // ends skip the call so no empty path is painted.
                        val start = offsetMapping.h(P1.X_2.f(selection))
                        val end = offsetMapping.h(P1.X_2.e(selection))
                        if (start != end) {
                            canvas.j(textLayout.i(start, end), paint)
                        }
                    } else if (!P1.X_2.c(composition)) {
                        val textColor = textLayout.a.b.b()
                        var color: m1.q_2? = null
                        val boxed = m1.q_2(textColor)
                        if (textColor != 16L) {
                            color = boxed
                        }
                        val base = if (color != null) color.a else m1.q_2.b
                        // The composition fill reuses the resolved color with its m1.q_2.d
                        // component scaled by 0.2.
                        paint.k(m1.q_2.b(base, m1.q_2.d(base) * 0.2f))
                        val start = offsetMapping.h(P1.X_2.f(composition))
                        val end = offsetMapping.h(P1.X_2.e(composition))
                        if (start != end) {
                            canvas.j(textLayout.i(start, end), paint)
                        }
                    } else {
                        val value = c as U1.z_2
                        if (!P1.X_2.c(value.b)) {
                            paint.k(highlightColor)
                            val range = value.b
                            val start = offsetMapping.h(P1.X_2.f(range))
                            val end = offsetMapping.h(P1.X_2.e(range))
                            if (start != end) {
                                canvas.j(textLayout.i(start, end), paint)
                            }
                        }
                    }
                    // Runs after any highlight fill on the same canvas, so it is layered over the
                    // highlight.
                    P1.u_2.d(canvas, textLayout)
                }
                return Unit
            }
            3 -> {
                val scope = p as E0.c1_2
                val range = c as P1.e_2
                val annotation = range.a as P1.x_2
                val styles = annotation.b()
                val first: P1.P_2? = if (styles != null) styles.a else null
                val flags = d as E0.R0_2
                // Style layers merge in a fixed order: styles.a, then b if flags.a(), then c if
                // flags.b(), then d if flags.c(). Each step calls c on the earlier result, and a
                // null earlier result passes the next layer through unchanged.
                var merged: P1.P_2? = if (flags.a()) annotation.b()?.b else null
                if (first != null) {
                    merged = first.c(merged)
                }
                var focused: P1.P_2? = if (flags.b()) annotation.b()?.c else null
                if (merged != null) {
                    focused = merged.c(focused)
                }
                var pressed: P1.P_2? = null
                if (flags.c()) {
                    val pressedStyles = annotation.b()
                    if (pressedStyles != null) {
                        pressed = pressedStyles.d
                    }
                }
                val combined = if (focused != null) focused.c(pressed) else pressed
                // The transform receives this ref, the range and the combined style, so it can
                // record whether it changed anything.
                val modified = Ref.BooleanRef()
                val transform = E0.b1_2(modified, range, combined)
                val text = scope.a
                val builder = P1.d_2(text)
                val ranges = builder.c
                val size = ranges.size
                for (index in 0 until size) {
                    // Each range is copied with a(Int.MIN_VALUE), passed through the transform,
                    // and written back in place from the mapped fields in the order b, c, a, d.
                    val mapped = transform.invoke((ranges[index] as P1.c_2).a(Int.MIN_VALUE)) as P1.e_2
                    ranges[index] = P1.c_2(mapped.b, mapped.c, mapped.a, mapped.d)
                }
                // The rebuilt builder output replaces scope.b, so later readers of the scope see
                // the restyled text.
                scope.b = builder.h()
                return Unit
            }
            4 -> {
                val drawScope = p as o1.d_2
                val owner = b1 as E1.T_2
                val previous = owner.b
                val canvasScope = owner.a
                // owner.b is swapped for the duration of the block; the outer finally puts the
                // previous value back even if setup or the block throws.
                owner.b = c as E1.t_2
                try {
                    val density = drawScope.t0().n()
                    val layoutDirection = drawScope.t0().u()
                    val canvas = drawScope.t0().l()
                    val size = drawScope.t0().v()
                    val layer = drawScope.t0().c as p1.b_2?
                    val block = d as T0.U0_2
                    // The context's current density, direction, canvas, size and layer are saved
                    // so the inner finally can restore them after the block.
                    val savedDensity = canvasScope.b.n()
                    val savedLayoutDirection = canvasScope.b.u()
                    val savedCanvas = canvasScope.b.l()
                    val savedSize = canvasScope.b.v()
                    val context = canvasScope.b
                    val savedLayer = context.c as p1.b_2?
                    context.H(density)
                    context.J(layoutDirection)
                    context.G(canvas)
                    context.K(size)
                    context.c = layer
                    // canvas.e() here pairs with canvas.n() in the finally, so the two calls stay
                    // balanced even when the block throws.
                    canvas.e()
                    try {
                        block.invoke(owner)
                    } finally {
                        canvas.n()
                        val restored = canvasScope.b
                        restored.H(savedDensity)
                        restored.J(savedLayoutDirection)
                        restored.G(savedCanvas)
                        restored.K(savedSize)
                        restored.c = savedLayer
                    }
                } finally {
                    owner.b = previous
                }
                return Unit
            }
            5 -> {
                val position = (p as l1.c_2).a
                (b1 as A0.m).invoke()
                val manager = c as I0.Z_2
                if (manager.d && manager.e) {
                    (d as H0.m0_2).invoke()
                    // manager.w(true) is skipped for empty text.
                    if (manager.a.d().b.length > 0) {
                        manager.w(true)
                    }
                    manager.x(I0.b0_2.None)
                    val layout = manager.b
                    I0.Z_2.c(manager, lh.i_2.u(layout, layout.a(position)))
                }
                return Unit
            }
            6 -> {
                val menu = p as q0.f_2
                val flags = ((b1 as T0.c0_2<Any?>).value as E0.a1_2).a
                val manager = d as L0.i0_2
                val menuState = c as q0.k_2
                // Flag bits map to items: 4 Cut, 1 Copy, 2 Paste, 8 SelectAll. For example, flags
                // 5 adds Cut and Copy only. Each item gets its own index 0 to 4 in L0.l0_2.
                if ((flags and 4) == 4) {
                    q0.f_2.b(menu, A0.Q_2(E0.d1_2.Cut, 3), L0.l0_2(menuState, manager, 0))
                }
                if ((flags and 1) == 1) {
                    q0.f_2.b(menu, A0.Q_2(E0.d1_2.Copy, 3), L0.l0_2(menuState, manager, 1))
                }
                if ((flags and 2) == 2) {
                    q0.f_2.b(menu, A0.Q_2(E0.d1_2.Paste, 3), L0.l0_2(menuState, manager, 2))
                }
                if ((flags and 8) == 8) {
                    q0.f_2.b(menu, A0.Q_2(E0.d1_2.SelectAll, 3), L0.l0_2(menuState, manager, 3))
                }
                // Autofill is added only when manager.h() is true and P1.X_2.c holds for
                // manager.k().b.
                if (manager.h() && P1.X_2.c(manager.k().b)) {
                    q0.f_2.b(menu, A0.Q_2(E0.d1_2.Autofill, 3), L0.l0_2(menuState, manager, 4))
                }
                return Unit
            }
            7 -> {
                val target = (p as Number).toFloat()
                val state = c as C2_2
                val animation = Q0.u1_2(state, target, null)
                // Launches the animation in scope b1, then attaches the completion so onFinished
                // is wired to that job.
                val job = Es.H_2.x(b1 as Es.E_2, null, null, animation, 3)
                val onFinished = d as Function0<Any?>
                val completion = Q0.t1_2(state, onFinished, 1)
                (job as Es.s0_2).Y(completion)
                return Unit
            }
            8 -> {
                return k3_2(p as l3_2, b1 as c2.c_2, c as Function1<Any?, Any?>, d as Function1<Any?, Any?>)
            }
            9 -> {
                val receiver = p as M1.y_2
                val scope = c as Es.E_2
                val state = d as T3
                // The action captures the scope and state, and the entry pairs it with the title
                // before registering it under key.
                val action = R0.z_2(scope, state)
                // static field read, result unused
                M1.v_2.a
                val key = M1.i_2.d
                val title = b1 as String
                val entry = M1.a_2(title, action)
                (receiver as M1.j_2).i(key, entry)
                return Unit
            }
            10 -> {
                val placement = p as C1.s0_2
                val lookahead = (b1 as C1.h0_2).o0()
                val node = c as R0.N_2
                // The offset source depends on the lookahead flag.
                val offset = if (lookahead) node.o.d().c(node.o.h.value) else node.o.f()
                val orientation = node.q
                // Only the axis matching orientation gets the offset: Horizontal with offset 12.5
                // gives x 12.5 and y 0 before conversion by nr.c_2.b.
                val x = if (orientation == r0.w0_2.Horizontal) offset else 0.0f
                val y = if (orientation == r0.w0_2.Vertical) offset else 0.0f
                val xPx = nr.c_2.b(x)
                val yPx = nr.c_2.b(y)
                C1.s0_2.f(placement, d as C1.t0_2, xPx, yPx)
                return Unit
            }
            11 -> {
                val coordinates = p as C1.C
                val bounds = C1.E0_2.f(coordinates)
                val screenHeightDp = (d as Configuration).screenHeightDp.toFloat()
                val screenHeight = (b1 as c2.c_2).r0(screenHeightDp)
                val top = bounds.b
                val visibleTop = Math.max(top, 0.0f)
                val bottom = bounds.d
                // Visible height is the part of the bounds between 0 and the screen height. For
                // example, top -40, bottom 60 and screen 1000 give 60 of 100, so 0.6 counts as
                // visible. Zero or negative height always counts as not visible.
                val visibleHeight = Math.max(0.0f, Math.min(bottom, screenHeight) - visibleTop)
                val height = bottom - top
                val visible = (if (height > 0.0f) visibleHeight / height else 0.0f) >= 0.5f
                (c as E0.g0_2).invoke(visible)
                return Unit
            }
            12 -> {
                val node = p as k1.w_2
                var found = false
                // The starting node b1 itself never counts as found; reaching the root c.f throws,
                // and any other node is decided by d.
                if (node != (b1 as k1.w_2?)) {
                    if (node == (c as k1.k_2).f) throw IllegalStateException("Focus search landed at the root.")
                    found = (d as Function1<Any?, Any?>).invoke(node) as Boolean
                }
                return found
            }
            13 -> {
                // Returns c when p matches the stored boolean, otherwise d.
                return if ((p as Boolean) == ((b1 as ui.compose.D_2).b.d.value as Boolean)) c as l1.d_2 else d as l1.d_2
            }
            14 -> {
                val ordinal = (p as ui.compose.M_2).ordinal
                val start = c as ui.compose.W_2
                val end = d as ui.compose.X_2
                var offset: m1.L_2? = null
                // Ordinal 0 prefers the start handle and falls back to the end one, ordinal 2 does
                // the reverse, and ordinal 1 uses b1 as given.
                when (ordinal) {
                    0 -> {
                        val handle = start.a.d
                        if (handle != null) {
                            offset = m1.L_2(handle.b)
                        } else {
                            val other = end.a.d
                            if (other != null) {
                                offset = m1.L_2(other.b)
                            }
                        }
                    }
                    1 -> offset = b1 as m1.L_2?
                    2 -> {
                        val handle = end.a.d
                        if (handle != null) {
                            offset = m1.L_2(handle.b)
                        } else {
                            val other = start.a.d
                            if (other != null) {
                                offset = m1.L_2(other.b)
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // With no offset found, the default m1.L_2.b is wrapped instead, so the result is
                // never null.
                val packed = if (offset != null) offset.a else m1.L_2.b
                return m1.L_2(packed)
            }
            15 -> {
                val placement = p as C1.s0_2
                val coordinates = placement.b()
                if (coordinates != null) {
                    val lookahead = (b1 as C1.h0_2).o0()
                    val holder = c as l0.v0_2
                    // Coordinates go to g outside lookahead and to h during it; null coordinates
                    // leave both untouched, but placement still happens.
                    if (!lookahead) {
                        holder.g = coordinates
                    } else {
                        holder.h = coordinates
                    }
                }
                // The child d is always placed at the origin.
                placement.e(d as C1.t0_2, 0, 0, 0.0f)
                return Unit
            }
            16 -> {
                val delta = (p as Number).toFloat()
                val node = b1 as r0.k_2
                // node.q picks the sign, and the same sign is applied again to the consumed amount
                // so it is compared in the caller's direction.
                val sign = if (node.q) 1.0f else -1.0f
                val scaled = sign * delta
                val scrollLogic = node.p
                val offset = scrollLogic.e(scrollLogic.h(scaled))
                val scope = (d as r0.f1_2).a
                val consumed = scrollLogic.g(scrollLogic.e(r0.j1_2.a(scope, scope.j, offset, 1))) * sign
                // Consuming less than requested cancels job c: a delta of 10 with 4 consumed
                // cancels with "4.0 < 10.0".
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " +
                        delta + ")"
                    (c as Es.l0_2).i(Es.H_2.a(message, null))
                }
                return Unit
            }
            17 -> {
                val change = p as y1.s_2
                val tracker = b1 as Fo.c_2
                z1.d_2.a(tracker, change)
                val node = c as y1.J_2
                val maxVelocity = E1.p_2.g(node).B.e()
                val maximum = F.d_2.j(maxVelocity, maxVelocity)
                // Any maximum component that is not greater than zero, NaN included, is reported
                // through B1.a_2.b with the specified value.
                if (!(c2.q_2.d(maximum) > 0.0f) || !(c2.q_2.e(maximum) > 0.0f)) {
                    B1.a_2.b("maximumVelocity should be a positive value. You specified=" + c2.q_2.i(maximum))
                }
                val maxX = c2.q_2.d(maximum)
                val xTracker = tracker.b as z1.c_2
                val velocityX = xTracker.b(maxX)
                val maxY = c2.q_2.e(maximum)
                val yTracker = tracker.c as z1.c_2
                val velocity = F.d_2.j(velocityX, yTracker.b(maxY))
                // Both axis trackers and tracker.a are cleared after computing the velocity, so
                // the next gesture starts from no samples.
                kotlin.collections.x_2.p(xTracker.d, null)
                xTracker.e = 0
                kotlin.collections.x_2.p(yTracker.d, null)
                yTracker.e = 0
                tracker.a = 0L
                val channel = (d as r0.T_2).u
                if (channel != null) {
                    // static field read, result unused
                    r0.U_2.a
                    // NaN components are replaced with 0 before the velocity is sent, so the
                    // channel never receives NaN.
                    val sanitized = F.d_2.j(
                        if (c2.q_2.d(velocity).isNaN()) 0.0f else c2.q_2.d(velocity),
                        if (!c2.q_2.e(velocity).isNaN()) c2.q_2.e(velocity) else 0.0f,
                    )
                    channel.p(r0.x_2(sanitized))
                }
                return Unit
            }
            18 -> {
                val placement = p as C1.s0_2
                val offsetNode = b1 as v0.j0_2
                val rtlAware = offsetNode.q
                val density: c2.c_2 = d as C1.h0_2
                val placeable = c as C1.t0_2
                // rtlAware picks C1.s0_2.h over f; both offsets are converted with density.w0
                // first.
                if (rtlAware) {
                    C1.s0_2.h(placement, placeable, density.w0(offsetNode.o), density.w0(offsetNode.p))
                } else {
                    C1.s0_2.f(placement, placeable, density.w0(offsetNode.o), density.w0(offsetNode.p))
                }
                return Unit
            }
            else -> {
                // Any caseIndex outside 0 to 18, including negative values, lands here.
                val placement = p as C1.s0_2
                val offsetNode = b1 as v0.k0_2
                val offset = (offsetNode.o.invoke(c as C1.h0_2) as c2.j_2).a
                val rtlAware = offsetNode.p
                val placeable = d as C1.t0_2
                if (rtlAware) {
                    // The packed offset holds x in the high 32 bits and y in the low 32: (3L shl
                    // 32) or 7 gives x 3 and y 7.
                    C1.s0_2.i(placement, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    C1.s0_2.l(placement, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                }
                return Unit
            }
        }
    }
}
