/*
 * Casts each listener event to M_2 and forwards it to the delegate.
 */
package app.chat.sync

import fm.M_2
import fm.m

internal class EventListenerAdapter(
    private val delegate: Yl.a_2,
) : Kl.I0_2 {
    override fun a(event: m) = delegate.a(event as M_2)
}
