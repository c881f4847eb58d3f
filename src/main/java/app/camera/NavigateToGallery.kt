/*
 * Navigation event carrying the media request for the gallery picker.
 */
package app.camera

internal data class NavigateToGallery(val request: androidx.activity.result.PickVisualMediaRequest) : NavigationEvent()
