/*
 * Navigation event carrying the Uri to open in the crop step.
 */
package app.camera

import android.net.Uri

internal data class NavigateToCrop(val uri: Uri) : NavigationEvent()
