/*
 * Each construction overwrites the shared static, which stays null until the first instance
 * exists. Being volatile, it is readable from any thread.
 */
package initialization

import android.content.Context

/**
 * Keeps the application context for the Koah ad client's later calls (device info, storage).
 */
class ContextInitializer(context: Context) {
    init {
        applicationContext = context.applicationContext ?: context
    }

    companion object {
        @Volatile
        var applicationContext: Context? = null
            private set
    }
}
