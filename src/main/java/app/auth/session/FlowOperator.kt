/*
 * Turns one FlowCollector into several flow operators, choosing the behaviour by kind and casting
 * the untyped operand and argument to the types that kind needs. A caller must pair each kind with
 * matching operand and argument types, or emit fails with ClassCastException on the first value.
 * Kinds 0, 1, 3, 5, 6 and 7 forward a value, sometimes transformed, to a downstream collector held
 * in operand. Kinds 1 and 2 stop the upstream flow by throwing AbortFlowException. Kind 4 routes
 * values into a manager object, and the else branch turns a list of active values into a boolean
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.session

import Es.E_2
import R0.X_2
import T0.c0_2
import co.landero.luzia.foundation.networking.session.UserSession
import com.squareup.moshi.Moshi
import java.util.ArrayList
import kj.A0_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import session.UserSessionStore
import settings.SettingKeys
import settings.SettingState
import app.flow3.p_2
import app.flow3.q_2

class FlowOperator(
    val kind: Int,
    val operand: Any?,
    val argument: Any?,
) : FlowCollector<Any?> {

    /**
     * Builds kind 1, with the downstream collector as operand and the predicate as argument.
     */
    constructor(downstream: FlowCollector<*>, predicate: suspend (Any?) -> Boolean) : this(1, downstream, predicate)

    /**
     * Builds kind 2, with the predicate as operand and the result holder as argument, the reverse
     * order of kind 1.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(2, predicate, result)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Parses the stored JSON into a session, or emits null when nothing is stored.
            0 -> (operand as FlowCollector<UserSession?>).emit(
                (value as String?)?.let { json ->
                    ((argument as UserSessionStore).moshi as Moshi).adapter(UserSession::class.java).fromJson(json)
                }
            )
            // Forwards values while the predicate holds, then stops the upstream flow.
            1 -> if ((argument as suspend (Any?) -> Boolean).invoke(value)) {
                (operand as FlowCollector<Any?>).emit(value)
            } else {
                // The exception carries this collector as its owner, so the operator that started
                // collection can tell its own stop apart from other failures.
                throw AbortFlowException(this)
            }
            // Keeps the first matching value and stops the upstream flow.
            2 -> if ((operand as suspend (Any?) -> Boolean).invoke(value)) {
                (argument as Ref.ObjectRef<Any?>).element = value
                // If no value matches, element keeps whatever the caller put there before
                // collecting.
                throw AbortFlowException(this)
            }
            // Runs the action on each value before forwarding it.
            3 -> {
                (argument as suspend (Any?) -> Any?).invoke(value)
                (operand as FlowCollector<Any?>).emit(value)
            }
            // The choice between d1 and x.g depends on manager.w at the moment each value arrives.
            4 -> {
                val action = value as t0.k_2
                val manager = operand as P0.b_2
                if (action is q_2) {
                    if (manager.w) {
                        manager.d1(action)
                    } else {
                        manager.x.g(action)
                    }
                } else {
                    // Created lazily on the first non-press interaction.
                    var reducer = manager.t
                    // Storing the new reducer in manager.t means later values reuse it, and A0_2.I
                    // runs only when a reducer is created.
                    if (reducer == null) {
                        reducer = Np.a_2(manager.s, manager.p)
                        A0_2.I(manager)
                        manager.t = reducer
                    }
                    reducer.e(action, argument as E_2)
                }
            }
            5 -> (operand as FlowCollector<Any?>).emit((argument as o5.l).a(value as j7.g_2))
            6 -> {
                val action = value as t0.k_2
                val manager = argument as X_2
                // Shifts press positions and maps their release or cancel to the shifted press.
                val next = when (action) {
                    is t0.o_2 -> {
                        // The map is keyed by the original value, so a later release can look up
                        // the shifted press. A release with no entry passes through unchanged.
                        val shifted = t0.o_2(l1.c_2.h(action.a, manager.a))
                        manager.b.put(action, shifted)
                        shifted
                    }
                    is t0.n_2 -> (manager.b.remove(action.a()) as t0.o_2?)?.let { t0.n_2(it) } ?: action
                    is p_2 -> (manager.b.remove(action.a()) as t0.o_2?)?.let { p_2(it) } ?: action
                    else -> action
                }
                (operand as FlowCollector<Any?>).emit(next)
            }
            // The stored setting may be null, and SettingState receives it as it is.
            7 -> (operand as FlowCollector<Any?>).emit(SettingState((value as a3.b_2).c(SettingKeys.setting) as String?))
            else -> {
                // Any kind not listed above ends up here. For example, two presses followed by one
                // release leave one item in the list, so the state stays true.
                val action = value as t0.k_2
                val items = operand as ArrayList<t0.k_2>
                // Tracks presses that are still active.
                when (action) {
                    is t0.o_2 -> items.add(action)
                    is p_2 -> items.remove(action.a())
                    is t0.n_2 -> items.remove(action.a())
                    else -> Unit
                }
                (argument as c0_2<Boolean>).value = !items.isEmpty()
            }
        }
    }
}
