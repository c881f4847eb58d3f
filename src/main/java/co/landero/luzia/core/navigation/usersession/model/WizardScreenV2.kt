/*
 * Kept enum of the V2 profile wizard's steps, each pairing a skip flag with a V2 analytics Screen.
 */
package co.landero.luzia.core.navigation.usersession.model

import analytics.Screen
import androidx.annotation.Keep
import app.profile.wizard2.ProfileWizardV2Birthday
import app.profile.wizard2.ProfileWizardV2Intents
import app.profile.wizard2.ProfileWizardV2Nickname
import app.profile.wizard2.ProfileWizardV2Permissions
import app.profile.wizard2.ProfileWizardV2SelfDescription

@Keep
enum class WizardScreenV2(val canSkip: Boolean, val screenName: Screen) {
  NAME(false, ProfileWizardV2Nickname.INSTANCE),
  BIRTHDAY(false, ProfileWizardV2Birthday.INSTANCE),
  INTENTS(false, ProfileWizardV2Intents.INSTANCE),
  SELF_DESCRIPTION(false, ProfileWizardV2SelfDescription.INSTANCE),
  /**
   * PERMISSIONS is the only skippable entry, and it is declared last, so it has the highest
   * ordinal.
   */
  PERMISSIONS(true, ProfileWizardV2Permissions.INSTANCE),
}
