/*
 * Kept enum of source tags whose values match NewChatPurpose's source strings.
 */
package co.landero.luzia.core.navigation.usersession.model

import androidx.annotation.Keep

@Keep
enum class NewGroupScreenSource(val source: String) {
  CHATS("chat_list"),
  SHARE("share_list")
}
