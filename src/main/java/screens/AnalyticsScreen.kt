/*
 * Names the screens whose opening is reported, each by its string key.
 */
package screens

import analytics.Screen

/** The tool screens that report being opened. */
object AnalyticsScreen {
    val DocumentTool = Screen("document_tool")
}
