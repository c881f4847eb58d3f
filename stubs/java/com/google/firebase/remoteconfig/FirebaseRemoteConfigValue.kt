// Stand-in for com.google.firebase:firebase-config's FirebaseRemoteConfigValue (not served by any
// registry): one config value as a string, read as the type the caller asks for.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue(private val value: String) {
    fun asString(): String = value

    fun asBoolean(): Boolean = when (value.trim().lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        else -> false
    }
}
