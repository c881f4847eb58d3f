package view.tree

import T0.c0_2
import androidx.lifecycle.B_2
import androidx.lifecycle.q_2
import androidx.lifecycle.s_2
import androidx.lifecycle.t_2
import androidx.lifecycle.z_2
import com.braze.jetpackcompose.contentcards.cards.d
import com.braze.models.cards.Card

/**
 * Lifecycle observer for two uses, picked by [kind]: 0 keeps [callback] registered with [handler]
 * while [state] is reached, any other value forwards the event to the content card handler.
 */
internal class LifecycleStateObserver(
  private val handler: Any,
  private val state: Any,
  private val callback: Any,
  private val kind: Int,
) : z_2 {
  override fun i(source: B_2, event: s_2) {
    when (kind) {
      0 -> {
        handler as AttachmentMediaUtils
        state as t_2
        // The event that brings the lifecycle up to the state
        val upperBoundEvent = when (state.ordinal) {
          2 -> s_2.ON_CREATE
          3 -> s_2.ON_START
          4 -> s_2.ON_RESUME
          else -> null
        }
        val dispatcher = handler.changeCallback
        val dispatcherConsumers = handler.consumers
        callback as AddComponentEvent
        // Branches are tried in order: a match with upperBoundEvent wins, then ON_DESTROY, and
        // only then q_2.a(state).
        when (event) {
          // If the event is the upper event for the state, add to consumers and invoke.
          upperBoundEvent -> {
            dispatcherConsumers.add(callback)
            dispatcher.run()
          }
          // Remove completely
          s_2.ON_DESTROY -> {
            handler.removeConsumer(callback)
          }
          q_2.a(state) -> {
            dispatcherConsumers.remove(callback)
            dispatcher.run()
          }
        }
      }

      else -> {
        // Any nonzero kind expects a String handler, a Card state and a c0_2 callback; other types
        // throw ClassCastException.
        d(handler as String, state as Card, callback as c0_2<Card?>, source, event)
      }
    }
  }
}
