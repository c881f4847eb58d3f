/*
 * Kept enum of three policy constants with an empty companion object.
 */
package co.landero.luzia.core.navigation.usersession.model

import androidx.annotation.Keep

@Keep
enum class ProfileFillPolicy{
  PROFILE_FILL,
  AFTER_SIGN_UP,
  GUEST_FILL;

  companion object
}
