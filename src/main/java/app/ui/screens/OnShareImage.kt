/*
 * View action whose base64 image is decoded to a URI and shared.
 */
package app.ui.screens

internal data class OnShareImage(val base64Image: String): ScreenState()
