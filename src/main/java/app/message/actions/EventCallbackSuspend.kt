/*
 * Wraps a plain callback as a suspending FavoriteEvent handler that runs on openPremium.
 */
package app.message.actions

fun eventCallbackSuspend(callback: () -> Unit): suspend (FavoriteEvent) -> Unit = { event ->
    when (event) {
        FavoriteEvent.openPremium -> callback()
    }
}
