/*
 * A one-argument function whose behaviour is fixed by kind: each branch casts its argument to one
 * expected type and then either calls into it, returns a mapped value, or returns Unit without
 * using it. Kinds 0, 2 and 3 call a on their argument with AuthGraph and a fresh NavigationLambda
 * of kind 1, 5 or 4. Those inner kinds set field a of whatever they later receive to true, so one
 * instance configures the call of another.
 */
package app.navigation2

import app.startup.AuthViewState
import co.landero.luzia.core.gamification.data.model.AvailableRewardsDto
import co.landero.luzia.core.tools.data.models.DynamicToolDto
import co.landero.luzia.foundation.messages.data.model.ContentMetadataDto
import co.landero.luzia.foundation.messages.data.model.ContentTextDto
import co.landero.luzia.foundation.messages.data.model.MathImageDto
import errors.Failure
import gamification.AvailableReward
import io.getstream.chat.android.models.Message
import items.Item
import items.ItemHolder
import logging.Logger
import app.element.ContentText
import screen.ScreenState
import selection.SelectionItem
import tools.toDomain
import java.util.Date

/**
 * Small one-argument lambdas (navigation options, mappers and no-op
 * callbacks), selected by [kind].
 */
class NavigationLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Every branch casts p1 first, so an argument of the wrong type throws ClassCastException even
     * where the result ignores it; any kind above 28 falls to the else branch, which behaves
     * exactly like kind 28.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val builder = p1 as x4.I_2
            // The nested kind 1 instance does nothing until a invokes it, and then only sets a to
            // true on its own argument.
            builder.a(NavigationLambda(1), AuthGraph)
            Unit
        }
        1 -> {
            val popUpTo = p1 as x4.T_2
            popUpTo.a = true
            Unit
        }
        2 -> {
            val builder = p1 as x4.I_2
            builder.a(NavigationLambda(5), AuthGraph)
            Unit
        }
        3 -> {
            val builder = p1 as x4.I_2
            builder.a(NavigationLambda(4), AuthGraph)
            Unit
        }
        4 -> {
            val popUpTo = p1 as x4.T_2
            popUpTo.a = true
            Unit
        }
        5 -> {
            val popUpTo = p1 as x4.T_2
            popUpTo.a = true
            Unit
        }
        6 -> {
            p1 as o1.d_2
            Unit
        }
        7 -> {
            val sink = p1 as Vm.a_2
            // The event is stamped with the current time at the moment this kind is invoked, not
            // when the instance was built.
            val event = fm.q_2("connection.connecting", null, Date())
            D3.l.t(sink.a, event)
            Unit
        }
        8 -> {
            val state = p1 as ScreenState
            // Returns a new state rather than mutating the input, copying both the state and its
            // nested buttonState to set loading and disable the button together.
            state.copy(isLoading = true, buttonState = state.buttonState.copy(isEnabled = false))
        }
        9 -> {
            val receiver = p1 as M1.y_2
            M1.w_2.a(receiver, true)
            Unit
        }
        10 -> (p1 as AuthViewState).copy(effect = null)
        // Kinds 11 and 12 double the value; kind 13 uses integer division, which rounds toward
        // zero, so 20 gives 2 and -20 gives -2.
        11 -> (p1 as Int) * 2
        12 -> (p1 as Int) * 2
        13 -> (p1 as Int) / 8
        14 -> {
            p1 as l1.c_2
            Unit
        }
        15 -> {
            p1 as Float
            Unit
        }
        16 -> {
            p1 as l1.c_2
            Unit
        }
        17 -> {
            p1 as Boolean
            Unit
        }
        18 -> {
            p1 as Float
            Unit
        }
        19 -> {
            val dto = p1 as MathImageDto
            // Builds a ContentTextDto from the image's text alone.
            ContentTextDto(dto.text, metadata = ContentMetadataDto(""))
        }
        20 -> {
            val dto = p1 as ContentTextDto
            ContentText(dto.content)
        }
        21 -> (p1 as DynamicToolDto).toDomain()
        22 -> (p1 as DynamicToolDto).toDomain()
        23 -> ItemHolder(p1 as Item)
        24 -> {
            p1 as SelectionItem
            false
        }
        25 -> {
            val dto = p1 as AvailableRewardsDto
            // Keeps only title and points of each reward; an empty rewards list maps to an empty
            // list.
            dto.rewards.map { reward -> AvailableReward(reward.title, reward.points) }
        }
        26 -> {
            p1 as Failure
            // Logger.level is read and the value discarded, so this kind returns Unit whatever the
            // failure is.
            Logger.level
            Unit
        }
        27 -> {
            p1 as String
            Logger.level
            Unit
        }
        28 -> {
            p1 as Message
            Unit
        }
        else -> {
            p1 as Message
            Unit
        }
    }
}
