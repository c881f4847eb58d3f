/*
 * Supplies one transition spec: invoke ignores the segment and returns m0.f_2.h(0.0f, null, 7),
 * built between X(-522164544) and p(false).
 */
package app.ui.compose2

import T0.k_2
import T0.o_2
import kotlin.jvm.internal.Lambda
import m0.n0_2
import m0.z0_2
import mr.n_2

/**
 * Provides the default animation spec for a transition.
 */
class DefaultTransitionSpec(arity: Int) : Lambda<n0_2>(arity), n_2<z0_2, k_2, Int, n0_2> {
    override fun invoke(segment: z0_2, composer: k_2, changed: Int): n0_2 {
        val composerImpl = composer as o_2
        composerImpl.X(-522164544)
        val spec: n0_2 = m0.f_2.h(0.0f, null, 7)
        composerImpl.p(false)
        return spec
    }

    /**
     * INSTANCE is made with arity 3, matching invoke's three parameters.
     */
    companion object {
        @JvmField
        val INSTANCE = DefaultTransitionSpec(3)
    }
}
