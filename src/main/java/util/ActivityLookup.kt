/*
 * Walks a context's base-context chain to find its activity.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity behind a context, unwrapping context wrappers; throws when there is none.
 */
fun findActivity(context: Context): Activity {
    var current: Context = context
    // A chain that reaches a non-wrapper context first, as from the application context, ends in
    // the throw below.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    throw IllegalStateException("No activity found for context")
}
