// Stand-in for Stream's push NotificationPermissionHandler (not served by any registry): told how the
// notification permission request went.
package io.getstream.android.push.permissions

interface NotificationPermissionHandler {
    fun onPermissionRequested()
    fun onPermissionGranted()
    fun onPermissionDenied()
    fun onPermissionRationale()
}
