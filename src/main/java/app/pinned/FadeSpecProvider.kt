/*
 * Supplies the spec for the pinned fade: it ignores fadeOutTarget and i and returns m0.f_2.h(0.0f,
 * null, 7), built between composer X and p(false) calls.
 */
package app.pinned

import T0.k_2
import T0.o_2
import m0.n0_2
import m0.z0_2
import mr.n_2

object FadeSpecProvider : n_2<z0_2<*>, k_2, Int, n0_2<*>> {
    override fun invoke(fadeOutTarget: z0_2<*>, composer: k_2, i: Int): n0_2<*> {
        val composerImpl = composer as o_2
        composerImpl.X(-522164544)
        val fadeInSpec = m0.f_2.h(0.0f, null, 7)
        composerImpl.p(false)
        return fadeInSpec
    }
}
