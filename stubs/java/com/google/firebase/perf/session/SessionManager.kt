// Stand-in for com.google.firebase:firebase-perf's SessionManager (firebase-perf is not served by
// any registry): the shared instance exists, but no performance sessions are recorded.
package com.google.firebase.perf.session

class SessionManager private constructor() {
    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance
    }
}
