/*
 * Carries the Uri that NavEventCollector opens through openUri.
 */
package app.navigation6

import android.net.Uri

data class NavigateDeeplink(val uri: Uri) : NavEvent()
