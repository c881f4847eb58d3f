/*
 * Takes a ChatStoreAction and only reads TrackingConfig.value. Any other argument type throws
 * ClassCastException.
 */
package app.feature

import app.chat.store.ChatStoreAction
import app.tracking.TrackingConfig

object NoOpHandler : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as ChatStoreAction
        TrackingConfig.value
    }
}
