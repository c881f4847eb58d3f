package app.camera

import android.net.Uri

/** The picture was saved at [uri] and goes back to the screen that opened the camera. */
internal data class ImageSaved(val uri: Uri) : NavigationEvent()
