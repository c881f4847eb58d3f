/*
 * Holds a kind and two untyped values and, when invoked, runs the branch for that kind. Each
 * branch casts first and second to what it expects and returns Unit or the branch's own result.
 * Branches range from calling a stored callback to writing state holders, calling library helpers
 * and building a descriptor. The two secondary constructors fix kind 2 and kind 9, so callers put
 * typed values into the slots those branches read.
 */
package app.ui.compose2

import Ah.D_2
import As.t_2
import Es.v0_2
import Js.p_2
import Js.r_2
import Qi.n_2
import Qi.o_2
import T0.c0_2
import U6.z_2
import Xs.C
import Xs.i0_2
import Xs.n0_2
import android.content.Context
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.luzia.core.navigation.usersession.UserSessionDestination
import com.braze.Braze
import com.braze.support.StringUtils
import kotlin.collections.j0_2
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory
import app.home2.B_2
import app.home2.f0_2
import rh.l
import x4.m
import app.navigation.compose.q_2

/**
 * Action without arguments whose work is chosen by [kind]; [first] and [second] are the values it uses.
 */
class SwitchAction : () -> Any? {
    /**
     * Selects the branch in invoke; 0 through 12 have branches, and any other value, negatives
     * included, falls to the last one.
     */
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The factory argument is not stored; only dispatcherFactory and factories are kept.
     */
    constructor(dispatcherFactory: p_2, factories: ArrayList<*>, factory: TestMainDispatcherFactory) {
        kind = 2
        first = dispatcherFactory
        second = factories
    }

    /**
     * Here second takes analytics and first takes onNavigate. Branch 9 reads them this way, the
     * reverse of branch 8's slots.
     */
    constructor(analytics: L9.b_2, onNavigate: (LandingDestinations) -> Unit) {
        kind = 9
        second = analytics
        first = onNavigate
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val second = this.second
        val first = this.first
        when (kind) {
            // This is the handler NavigationBarItems builds: it calls onSelect with the item and
            // returns Unit.
            0 -> {
                (first as (BottomBarItem) -> Unit).invoke(second as BottomBarItem)
                return Unit
            }
            1 -> return StringUtils.b(first as String, second as String)
            2 -> {
                val dispatcherFactory = first as p_2
                val factories = second as ArrayList<*>
                // A Throwable from a(factories) does not escape; o_2.s(e) takes the dispatcher's
                // place.
                val dispatcher: v0_2 = try {
                    dispatcherFactory.a(factories)
                } catch (e: Throwable) {
                    o_2.s(e)
                }
                // Only when t0() is an r_2 does O run; any other result returns dispatcher as is.
                if (dispatcher.t0() !is r_2) {
                    return dispatcher
                }
                // outcome is Unit on success or l.n(e) on failure. It is then wrapped by Xq.r_2.a
                // and o_2.s before being returned.
                val outcome: Any = try {
                    dispatcher.O(dispatcher, D_2(5))
                    Unit
                } catch (e: Throwable) {
                    l.n(e)
                }
                return o_2.s(Xq.r_2.a(outcome))
            }
            3 -> {
                (first as m).a().c(true, "openCamera")
                // This runs after the c(true, "openCamera") call, so that call is made before
                // n_2.T receives the destination.
                val destination = UserSessionDestination("Nova", null, false, 10)
                n_2.T(second as z_2, destination)
                return Unit
            }
            // The holder is set to null before s receives the RewardPopup event.
            4 -> {
                (second as c0_2<Any?>).value = null
                val reward = T5.r_2(V5.f_2.RewardPopup)
                (first as T5.D_2).s(reward)
                return Unit
            }
            5 -> {
                val event = T5.r_2(second as V5.f_2)
                (first as (T5.r_2) -> Unit).invoke(event)
                return Unit
            }
            // This adds one element per entry of enumSerializer.a, in array order, each with
            // false. For example, three values give C(name, 3) and three j calls, while an empty
            // array gives size 0 and no j calls.
            6 -> {
                val enumSerializer = first as Xs.D_2
                val values = enumSerializer.a
                val descriptor: n0_2 = C(second as String, values.size)
                for (value in values) {
                    descriptor.j(value.name, false)
                }
                return descriptor
            }
            7 -> {
                val builder = t_2(second as i0_2, 8)
                return Ck.l.l(first as String, Vs.m.k, arrayOf<Vs.h_2>(), builder)
            }
            8 -> {
                // Branches 8 and 9 differ only in the carousel string, which slot holds the
                // analytics value, and the callback that runs afterwards.
                val params = B4.f_2.u(L9.f_2.CarouselType, "tools")
                fd.g_2.c0(first as L9.b_2, L9.d_2.CarouselAll, params, 4)
                (second as () -> Unit).invoke()
                return Unit
            }
            9 -> {
                val params = B4.f_2.u(L9.f_2.CarouselType, "personalities")
                fd.g_2.c0(second as L9.b_2, L9.d_2.CarouselAll, params, 4)
                (first as (LandingDestinations) -> Unit).invoke(LandingDestinations.CHATS)
                return Unit
            }
            // false is written before r(B_2.a) is called.
            10 -> {
                (second as c0_2<Boolean>).value = false
                (first as f0_2).r(B_2.a)
                return Unit
            }
            11 -> return Braze.k0(first as Braze, second as Context)
            12 -> {
                val navigatorState = first as x4.p_2
                val entry = second as m
                // The value is cast to a Set and replaced with j0_2.e of that set and entry. n
                // receives null as its first argument.
                val transitions = navigatorState.c
                transitions.n(null, j0_2.e(transitions.value as Set<Any?>, entry))
                return Unit
            }
            else -> {
                (first as q_2).e(second as m, false)
                return Unit
            }
        }
    }
}
