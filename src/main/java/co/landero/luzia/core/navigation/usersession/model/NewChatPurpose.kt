/*
 * Kept enum that pairs a string resource id for the title with a source tag.
 */
package co.landero.luzia.core.navigation.usersession.model

import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
enum class NewChatPurpose(@StringRes val titleRes: Int, val source: String) {
  MESSAGE(2132017905, "chat_list"),
  SHARE(2132018159, "share_list")
}
