/*
 * Maps an integer kind to one of several two-argument behaviours behind a single Function2. Most
 * kinds render a content function with the first argument cast to k_2 and a fresh v_2.K(1), and
 * return Unit. Kinds 3 and 4 return the id of an Option. Kind 2 writes the second argument's
 * controller state into a Bundle under fixed string keys and returns it, or null when there is
 * nothing to save.
 */
package app.navigation9

import A4.f_2
import T0.k_2
import T0.v_2
import android.os.Bundle
import android.os.Parcelable
import chat.EmptyStateIcon
import chat.EmptyStateText
import content.DefaultContent
import chat.ui.D_2
import io.getstream.chat.android.models.Option
import kotlin.collections.Y_2
import kotlin.collections.s_2
import screens.EmptyStateContent
import screens.ErrorPlaceholder
import x4.E_2
import x4.P_2
import x4.m
import x4.n_2

/**
 * Values 0 through 6 pick a branch, and every other kind falls through to DefaultContent.
 */
class FunctionDispatch(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The arity argument is discarded, so only kind affects behaviour.
     */
    constructor(arity: Int, kind: Int) : this(kind)

    override fun invoke(a1: Any?, a2: Any?): Any? = when (kind) {
        0 -> { EmptyStateText(a1 as k_2, v_2.K(1)); Unit }
        1 -> { EmptyStateIcon(a1 as k_2, v_2.K(1)); Unit }
        2 -> {
            // A mismatched argument type throws ClassCastException here, before any state is read.
            a1 as c1.b_2; a2 as E_2
            val c = a2.b
            val navigatorState = ArrayList<String>()
            Y_2.d()
            val d = Ti.b_2.f()
            // Navigators contribute no saved state here, so the name list stays empty.
            for (entry in Y_2.q(c.s.a).entries) {
                entry.key as String
                entry.value as P_2
            }
            // The bundle is created only when a section has data, so each later section allocates
            // it on demand, and fully empty state returns null.
            var r: Bundle?
            if (navigatorState.isNotEmpty()) {
                Y_2.d()
                r = Ti.b_2.f()
                D_2.c0(d, "android-support-nav:controller:navigatorState:names", navigatorState)
                D_2.Z(r, "android-support-nav:controller:navigatorState", d)
            } else {
                r = null
            }
            val backStack: s_2 = c.f
            if (!backStack.isEmpty()) {
                if (r == null) {
                    Y_2.d()
                    r = Ti.b_2.f()
                }
                val entryStates = ArrayList<Parcelable>()
                for (entry in backStack as Iterable<m>) {
                    // Each entry is converted to a Parcelable in iteration order, so restoring it
                    // can rebuild the stack in the same sequence.
                    entryStates.add(f_2(entry, entry.b.b.a).a())
                }
                r.putParcelableArrayList("android-support-nav:controller:backStack", entryStates)
            }
            val backStackMap = c.l
            if (!backStackMap.isEmpty()) {
                if (r == null) {
                    Y_2.d()
                    r = Ti.b_2.f()
                }
                // destIds and ids are parallel arrays filled from the same entry, so {3→"a",
                // 7→null} becomes [3, 7] and ["a", ""], with a null id stored as an empty string.
                val destIds = IntArray(backStackMap.size)
                val ids = ArrayList<String>()
                var index = 0
                for (entry in backStackMap.entries) {
                    val destId = (entry.key as Number).toInt()
                    val id = entry.value as String?
                    destIds[index] = destId
                    ids.add(id ?: "")
                    index++
                }
                r.putIntArray("android-support-nav:controller:backStackDestIds", destIds)
                D_2.c0(r, "android-support-nav:controller:backStackIds", ids)
            }
            val backStackStates = c.m
            if (!backStackStates.isEmpty()) {
                if (r == null) {
                    Y_2.d()
                    r = Ti.b_2.f()
                }
                val stateIds = ArrayList<String>()
                for (entry in backStackStates.entries) {
                    val id = entry.key as String
                    val states = entry.value as s_2
                    stateIds.add(id)
                    val stateList = ArrayList<Parcelable>()
                    for (state in states as Iterable<n_2>) {
                        stateList.add(state.a.a())
                    }
                    // Each id gets its own key, so id "x" is stored under "…backStackStates:x",
                    // and the id list written after the loop tells a reader which keys to look up.
                    r.putParcelableArrayList("android-support-nav:controller:backStackStates:" + id, stateList)
                }
                D_2.c0(r, "android-support-nav:controller:backStackStates", stateIds)
            }
            // The flag is written only when true, so an absent key is read back as false by
            // getBoolean's default.
            if (a2.e) {
                if (r == null) {
                    Y_2.d()
                    r = Ti.b_2.f()
                }
                r.putBoolean("android-support-nav:controller:deepLinkHandled", a2.e)
            }
            r
        }
        // The Int argument is only cast, and the result depends solely on the Option.
        3 -> { a1 as Int; (a2 as Option).id }
        4 -> { a1 as Int; (a2 as Option).id }
        5 -> { ErrorPlaceholder(a1 as k_2, v_2.K(1)); Unit }
        6 -> { EmptyStateContent(a1 as k_2, v_2.K(1)); Unit }
        else -> { DefaultContent(a1 as k_2, v_2.K(1)); Unit }
    }
}
