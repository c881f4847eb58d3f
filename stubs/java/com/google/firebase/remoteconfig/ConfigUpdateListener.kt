// Stand-in for com.google.firebase:firebase-config's real-time update types (not served by any
// registry): ConfigUpdate, ConfigUpdateListener, ConfigUpdateListenerRegistration and
// FirebaseRemoteConfigException, as the app uses them.
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

interface ConfigUpdate {
    val updatedKeys: Set<String>
}

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}

class FirebaseRemoteConfigException(message: String) : FirebaseException(message)
