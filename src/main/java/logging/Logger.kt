/*
 * Thin wrapper over Android's Log that writes every line under the one tag chosen at construction.
 */
package logging

import android.util.Log

/** Log of the Koah ad client (KoahAdClient, its API calls): requests as debug lines, failures as errors. */
class Logger(private val tag: String = "Koah") {
    fun log(message: String) {
        Log.d(tag, message)
    }

    fun error(message: String) {
        Log.e(tag, message)
    }
}
