package app.context

import android.content.Context

/**
 * Holder for the application context.
 * @property applicationContext The application context
 * @property kind Selects the variant this holder is used for
 */
class ContextHolder(val applicationContext: Context, val kind: Int)
