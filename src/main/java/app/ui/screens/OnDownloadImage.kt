/*
 * View action asking onViewAction to save this base64 image to the gallery.
 */
package app.ui.screens

internal data class OnDownloadImage(val base64Image: String): ScreenState()
