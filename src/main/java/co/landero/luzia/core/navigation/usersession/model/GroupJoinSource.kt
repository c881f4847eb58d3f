/*
 * Kept enum that pairs each join source with its lowercase string value.
 */
package co.landero.luzia.core.navigation.usersession.model

import androidx.annotation.Keep

@Keep
enum class GroupJoinSource(val value: String) {
  @Suppress("unused") Link("link"),
  @Suppress("unused") School("school")
}
