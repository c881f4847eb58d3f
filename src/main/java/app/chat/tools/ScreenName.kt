package app.chat.tools

import analytics.Screen

/** Screens of the tools as analytics names them. */
object ScreenName {
    /** The landing's Tools tab. */
    val tools = Screen("tools", emptyMap())
}
