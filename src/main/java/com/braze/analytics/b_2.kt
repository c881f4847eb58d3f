/*
 * Maps a card id to an i_2 for four card actions. Two of the overrides log a warning that a Feed
 * card cannot produce control or dismissed events, then return null. The other two pass the id to
 * members of another b_2 class and return their result.
 */
package com.braze.analytics

import com.braze.models.i_2
import com.braze.support.BrazeLogger.Priority.W
import com.braze.support.BrazeLogger.brazelog

class b_2 : c_2 {

  companion object {
    @JvmStatic
    fun e(cardId: String) =
        "Cannot create card control event for Feed card. Returning null. Card id: $cardId"

    @JvmStatic
    fun f(cardId: String) =
        "Cannot create card dismissed event for Feed card. Returning null. Card id: $cardId"
  }

  /**
   * Always returns null; the warning text is built inside the lambda given to brazelog.
   */
  override fun a(cardId: String): i_2? {
    brazelog(W, message = { e(cardId) })
    return null
  }

  override fun b(cardId: String): i_2? {
    return com.braze.models.outgoing.event.b_2.g.k(cardId)
  }

  override fun c(cardId: String): i_2? {
    brazelog(W, message = { f(cardId) })
    return null
  }

  override fun d(cardId: String): i_2? {
    return com.braze.models.outgoing.event.b_2.g.m(cardId)
  }
}
