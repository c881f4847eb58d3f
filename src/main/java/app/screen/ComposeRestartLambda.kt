/*
 * A restartable function object whose invoke dispatches on kind to one of four calls, passing the
 * stored target, callback and enabled flag. It also passes the composer and a value derived from
 * flags. Each constructor fills the same five fields, and the casts in invoke expect target and
 * callback to match the kind.
 */
package app.screen

import kotlin.Unit
import kotlin.jvm.internal.Lambda

class ComposeRestartLambda : Lambda<Any?>, Function2<T0.k_2, Int, Any?> {
    /**
     * Selects the branch in invoke. The first and third constructors fix it at 1 and 2, so only
     * the second constructor can give 0 or a value above 2.
     */
    val kind: Int
    val target: Any?
    val callback: Any?
    val enabled: Boolean
    val flags: Int

    /**
     * Sets kind 1, so invoke treats target as f1.r_2 and callback as Function0.
     */
    constructor(flags: Int, modifier: f1.r_2, function: Function0<Any>, enabled: Boolean) : super(2) {
        this.kind = 1
        this.target = modifier
        this.callback = function
        this.enabled = enabled
        this.flags = flags
    }

    /**
     * The caller's kind decides how target and callback are cast later, so a mismatched pair fails
     * with ClassCastException in invoke.
     */
    constructor(target: Any?, enabled: Boolean, callback: Xq.g_2, flags: Int, kind: Int) : super(2) {
        this.kind = kind
        this.target = target
        this.callback = callback
        this.enabled = enabled
        this.flags = flags
    }

    constructor(enabled: Boolean, target: a2.k_2, session: L0.i0_2, flags: Int) : super(2) {
        this.kind = 2
        this.target = target
        this.callback = session
        this.enabled = enabled
        this.flags = flags
    }
    override fun invoke(composer: T0.k_2, p2: Int): Any? {
        // The second argument is ignored and the stored flags are used with the lowest bit forced
        // on. For example, flags 6 becomes 7 and flags 7 stays 7 before going to T0.v_2.K.
        val i = T0.v_2.K(flags or 1)
        when (kind) {
            0 -> {
                val content = callback as b1.e_2
                KeyEventChecks.Content(
                    target as I0.Z_2,
                    this.enabled,
                    content,
                    composer,
                    i,
                )
                return Unit
            }

            1 -> {
                F.d_2.h(
                    i,
                    composer,
                    target as f1.r_2,
                    callback as Function0<Any>,
                    this.enabled,
                )
                return Unit
            }

            2 -> {
                Np.Y1_2.B(
                    this.enabled,
                    (target as a2.k_2),
                    (callback as L0.i0_2),
                    composer,
                    i,
                )
                return Unit
            }

            else -> {
                eg.c_2.c(
                    target as f1.r_2,
                    this.enabled,
                    callback as Function1<Any?, Any?>,
                    composer,
                    i,
                )
                return Unit
            }
        }
    }
}
