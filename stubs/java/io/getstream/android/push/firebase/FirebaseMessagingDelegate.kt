// Stand-in for io.getstream:stream-android-push-firebase's FirebaseMessagingDelegate (not served by
// any registry): registering the device's Firebase token with the chat service, as the app calls it.
package io.getstream.android.push.firebase

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Device

object FirebaseMessagingDelegate {
    /**
     * Adds [token] as a Firebase push device of the connected user, under the push configuration
     * [providerName] of the chat service. Before the chat client exists there is nobody to add it
     * to, and nothing happens.
     */
    @JvmStatic
    fun registerFirebaseToken(token: String, providerName: String?) {
        if (!ChatClient.isInitialized) return
        ChatClient.instance().addDevice(Device(token, "firebase", providerName)).enqueue()
    }
}
