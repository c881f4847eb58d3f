package app.util

import android.content.Context
import co.landero.luzia.R

class ContextHelper {

    @JvmField
    val type: Int

    @JvmField
    var context: Context? = null

    constructor() {
        type = 4
    }

    // Stores the given context unchanged; the flag only selects this constructor.
    constructor(context: Context, type: Int, keepAsIs: Boolean) {
        this.type = type
        this.context = context
    }

    constructor(context: Context, type: Int) {
        this.type = type
        // Types 3 and 7 keep the application context instead of the given one; every other type
        // keeps the context as passed.
        when (type) {
            3 -> this.context = context.applicationContext
            7 -> this.context = context.applicationContext
            else -> this.context = context
        }
    }

    companion object {
        @JvmStatic
        fun getIconResId(type: Enum<*>, active: Boolean): Int? {
            // The result depends on the enum's ordinal, so reordering its constants changes the mapping;
            // ordinal 0 and any ordinal above 4 give null.
            return when (type.ordinal) {
                1 -> if (active) R.drawable.diagram_2 else R.drawable.diagram
                2 -> if (active) R.drawable.map_marker_circle else R.drawable.house_marker
                3 -> if (active) R.drawable.short_text else R.drawable.article
                4 -> if (active) R.drawable.sparkle else R.drawable.spark1e
                else -> null
            }
        }
    }

    fun getFormattedString(resId: Int, vararg args: Any?): String {
        // Throws NullPointerException when no context has been set.
        return context!!.getString(resId, *args)
    }

}
