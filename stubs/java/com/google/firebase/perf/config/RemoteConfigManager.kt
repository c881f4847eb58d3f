// Stand-in for com.google.firebase:firebase-perf's RemoteConfigManager (firebase-perf is not served
// by any registry): the shared instance exists, but holds no fetched performance settings.
package com.google.firebase.perf.config

class RemoteConfigManager private constructor() {
    companion object {
        private val instance = RemoteConfigManager()

        @JvmStatic
        fun getInstance(): RemoteConfigManager = instance
    }
}
