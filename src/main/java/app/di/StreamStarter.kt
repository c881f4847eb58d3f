/*
 * A suspending extension that calls tokenStore.getOrInitChatClient() on the application and
 * discards the result.
 */
package app.di

import co.landero.luzia.LuziaApplication

internal suspend fun LuziaApplication.startStream() {
    tokenStore.getOrInitChatClient()
}
