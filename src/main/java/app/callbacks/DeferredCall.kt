/*
 * Wraps two strings and a selector as a no-argument function that can be stored and run later.
 * When invoked, it passes both strings to one of a fixed set of static two-argument helpers,
 * chosen by kind. Kind 11 is the one case that calls no helper: it combines the hashes of the two
 * strings instead. Any kind outside 0 to 28, including negative values, falls through to Braze.O.
 * All three fields are read-only, so each call uses the same inputs and the same branch.
 */
package app.callbacks

import com.braze.Braze

import kotlin.jvm.functions.Function0

class DeferredCall(
  val first: String,
  val second: String,
  val kind: Int,
) : Function0<Any> {

  /**
   * Returns whatever the selected helper returns, with no conversion. Numbering has gaps only in
   * the sense that each value from 0 to 28 maps to exactly one call.
   */
  override fun invoke(): Any {
    // Only kind is tested. first and second go to the helper in that order and are never checked
    // or altered here.
    return when ( kind ) {
      0 -> com.braze.managers.h_2.b(
        first,
        second,
      )

      1 -> com.braze.models.outgoing.event.a_2.n(
        first,
        second,
      )

      2 -> com.braze.models.outgoing.event.a_2.j(
        first,
        second,
      )

      3 -> com.braze.models.outgoing.event.a_2.r(
        first,
        second,
      )

      4 -> com.braze.models.outgoing.event.a_2.b(
        first,
        second,
      )

      5 -> com.braze.models.outgoing.event.a_2.h(
        first,
        second,
      )

      6 -> com.braze.models.outgoing.event.a_2.l(
        first,
        second,
      )

      7 -> com.braze.models.outgoing.event.a_2.t(
        first,
        second,
      )

      8 -> com.braze.models.outgoing.event.a_2.f(
        first,
        second,
      )

      9 -> com.braze.models.outgoing.event.a_2.p(
        first,
        second,
      )

      10 -> com.braze.models.outgoing.event.a_2.d(
        first,
        second,
      )

      // Computes an Int from both hashes, so the result depends on the order of first and second.
      // The addition and the multiplication by 31 wrap on overflow without throwing.
      11 -> {
        (first.hashCode() + 1052195389) * 31 + second.hashCode()
      }

      12 -> com.braze.storage.p_2.a(
        first,
        second,
      )

      13 -> com.braze.storage.x_2.a(
        first,
        second,
      )

      14 -> com.braze.support.WebContentUtils.a(
        first,
        second,
      )

      15 -> com.braze.support.WebContentUtils.e(
        first,
        second,
      )

      16 -> com.braze.support.WebContentUtils.c(
        first,
        second,
      )

      17 -> com.braze.triggers.managers.a_2.a(
        first,
        second,
      )

      18 -> com.braze.triggers.managers.a_2.b(
        first,
        second,
      )

      19 -> com.braze.triggers.managers.b_2.c(
        first,
        second,
      )

      20 -> com.braze.triggers.managers.b_2.b(
        first,
        second,
      )

      21 -> com.braze.triggers.managers.b_2.a(
        first,
        second,
      )

      22 -> com.braze.models.inappmessage.InAppMessageHtmlBase.n(
        first,
        second,
      )

      23 -> com.braze.push.BrazeFirebaseMessagingService.Companion.h(
        first,
        second,
      )

      24 -> com.braze.push.BrazeNotificationUtils.V(
        first,
        second,
      )

      25 -> com.braze.push.BrazePushReceiver.Companion.e(
        first,
        second,
      )

      26 -> com.braze.ui.UserJavascriptInterfaceBase.w(
        first,
        second,
      )

      27 -> com.braze.ui.UserJavascriptInterfaceBase.q(
        first,
        second,
      )

      28 -> Braze.e1(
        first,
        second,
      )

      else -> Braze.O(
        first,
        second,
      )
    }
  }
}
