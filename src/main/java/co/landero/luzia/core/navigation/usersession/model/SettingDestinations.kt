/*
 * Kept enum that maps each settings destination, including NONE, to a string value.
 */
package co.landero.luzia.core.navigation.usersession.model

import androidx.annotation.Keep

@Keep
enum class SettingDestinations(val value: String){
  CONTACT_US("contact_us"),
  NONE("none")
}
