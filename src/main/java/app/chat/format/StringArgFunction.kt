/*
 * Wraps one string and an integer kind into a no-argument function whose invoke passes that string
 * to one of a fixed set of calls and returns the result. Because the kind is fixed at
 * construction, each instance always makes the same call, and any kind outside 0 to 28 falls to
 * the final branch.
 */
package app.chat.format

import com.braze.managers.a0_2
import com.braze.managers.b0_2
import com.braze.managers.g_2
import com.braze.managers.h_2
import com.braze.managers.i0_2
import com.braze.managers.i_2
import com.braze.managers.k0_2
import com.braze.managers.t_2
import com.braze.managers.y_2
import com.braze.models.outgoing.BrazeProperties
import com.braze.models.outgoing.event.a_2

import x4.w_2

/**
 * Deferred call on a single string argument; [kind] selects which call is made.
 */
class StringArgFunction(
    val value: String,
    val kind: Int,
) : () -> Any? {
    /**
     * Nothing is cached, so each invoke repeats the call along with any side effects it has.
     */
    override fun invoke(): Any? = when (kind) {
        // Kind 0 constructs a new w_2 from the string instead of calling a static method.
        0 -> w_2(value)
        1 -> a0_2.d(value)
        2 -> a0_2.a(value)
        3 -> a0_2.b(value)
        4 -> b0_2.b(value)
        5 -> b0_2.d(value)
        6 -> g_2.a(value)
        7 -> h_2.b(value)
        8 -> h_2.c(value)
        9 -> h_2.h(value)
        10 -> h_2.i(value)
        11 -> h_2.d(value)
        12 -> h_2.e(value)
        13 -> h_2.f(value)
        14 -> i_2.b(value)
        15 -> i_2.c(value)
        16 -> i_2.d(value)
        17 -> i0_2.b(value)
        18 -> k0_2.b(value)
        19 -> com.braze.managers.m.b(value)
        20 -> t_2.a(value)
        21 -> y_2.b(value)
        22 -> BrazeProperties.e(value)
        23 -> a_2.n(value)
        24 -> a_2.p(value)
        25 -> a_2.d(value)
        26 -> a_2.l(value)
        27 -> a_2.f(value)
        28 -> a_2.b(value)
        else -> a_2.h(value)
    }
}
