/*
 * View action that sets the screen's url and optional title through ViewStateReducer.
 */
package app.ui.screens

internal data class OnLoadUrl(val url: String, val title: String?): ScreenState()
