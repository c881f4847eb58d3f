/*
 * Immutable screen state. permissionPendingBase64 holds an image waiting for a permission answer.
 */
package app.ui.screens

import app.challenges.ScreenMarker

data class WebViewViewState(
    val title: String?,
    val url: String,
    val loading: Boolean,
    val permissionPendingBase64: String?
) : ScreenMarker
