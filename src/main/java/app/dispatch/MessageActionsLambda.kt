/*
 * Implements a two-argument function whose behaviour is fixed at construction by an integer
 * selector, so one class can stand in for many different callbacks. invoke switches on selector.
 * Some branches compare or extract values from the arguments. Others pass the first argument to a
 * static function together with a value from T0.v_2.K and return Unit. The last three apply a poll
 * vote, a reaction or a poll to an Rl.a_2 receiver. Arguments are cast without checks, so the
 * caller must pass the types the chosen branch expects.
 */
package app.dispatch

import chat.message.ChatModel
import io.getstream.chat.android.client.api2.model.response.PollResponse
import io.getstream.chat.android.client.api2.model.response.PollVoteResponse
import io.getstream.chat.android.client.api2.model.response.ReactionResponse

// Holds several two-argument callbacks; the selector picks which one runs.
class MessageActionsLambda(
    private val selector: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The first argument is discarded; only selector affects behaviour.
     */
    constructor(unused: Int, selector: Int) : this(selector)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch casts p1 or p2 unchecked, so a mismatched argument throws
        // ClassCastException; any selector outside 0 to 28, negatives included, falls to the else
        // branch.
        val f = when (selector) {
            // Equality by id only: two ChatModel instances with id "m1" match even if their other
            // fields differ.
            0 -> (p1 as ChatModel).id == (p2 as ChatModel).id
            1 -> {
                androidx.work.D_2.h(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            2 -> {
                // Unlike the neighbouring branches, this one passes K(7) rather than K(1).
                Np.Y1_2.m(p1 as T0.k_2, T0.v_2.K(7))
                Unit
            }
            3 -> {
                Z.e_2.f(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            4 -> {
                nh.c_2.h(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            5 -> {
                w1.c_2.f(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            6 -> {
                Z.e_2.v(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            7 -> {
                N.f_2.i(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            8 -> {
                nh.c_2.j(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            9 -> {
                nh.c_2.q(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            // Branches 10, 11, 20 and 22 ignore p1 and read only from p2.
            10 -> (p2 as Hn.o_2).b
            11 -> (p2 as Hn.y_2).c
            12 -> {
                ot.l.g(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            13 -> {
                android.support.v4.media.session.b_2.j(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            14 -> {
                android.support.v4.media.session.b_2.f(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            15 -> {
                app.util2.L_2.l(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            16 -> {
                androidx.work.D_2.e(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            17 -> {
                N.f_2.h(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            // Selectors 18 and 19 do nothing and return Unit.
            18 -> Unit
            19 -> Unit
            20 -> {
                val item = p2 as yp.p_2
                // Yields the id from a yp.i_2 item's a(), and falls back to the item's string form
                // for any other yp.p_2.
                if (item is yp.i_2) item.a().id else item.toString()
            }
            21 -> {
                Z.e_2.h(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            22 -> {
                val state = p2 as Mn.S
                // Packs the list's first visible index, its scroll offset and the offset handler
                // into a map under fixed string keys.
                mapOf(
                    "firstVisibleItemIndex" to state.a.h(),
                    "firstVisibleItemScrollOffset" to state.a.i(),
                    "messageOffsetHandler" to state.b,
                )
            }
            23 -> {
                chat.ui.B_2.c(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            24 -> {
                app.util2.L_2.e(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            25 -> {
                app.util2.L_2.g(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            26 -> {
                yh.b_2.e(p1 as T0.k_2, T0.v_2.K(1))
                Unit
            }
            27 -> (p1 as Rl.a_2).p((p2 as PollVoteResponse).vote)
            28 -> (p1 as Rl.a_2).m((p2 as ReactionResponse).reaction)
            else -> (p1 as Rl.a_2).l((p2 as PollResponse).poll)
        }
        return f
    }
}
