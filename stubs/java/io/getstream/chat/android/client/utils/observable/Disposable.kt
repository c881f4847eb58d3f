// Stand-in for Stream Chat's Disposable (not served by any registry): ends an event subscription.
package io.getstream.chat.android.client.utils.observable

interface Disposable {
    val isDisposed: Boolean

    fun dispose()
}
