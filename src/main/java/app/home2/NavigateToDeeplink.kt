/*
 * Session event that carries a URI to navigate to as a deeplink.
 */
package app.home2

import android.net.Uri

data class NavigateToDeeplink(val uri: Uri) : SessionBase()
