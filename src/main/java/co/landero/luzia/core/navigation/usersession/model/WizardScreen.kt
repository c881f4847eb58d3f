/*
 * Kept enum of profile wizard steps, each pairing a skip flag with the analytics Screen singleton
 * reported for that step. Declaration order sets each entry's ordinal and its place in entries.
 */
package co.landero.luzia.core.navigation.usersession.model

import analytics.Screen
import androidx.annotation.Keep
import app.profile.wizard2.ProfileWizardBackground
import app.profile.wizard2.ProfileWizardBirthday
import app.profile.wizard2.ProfileWizardCompleted
import app.profile.wizard2.ProfileWizardNickname
import app.profile.wizard2.ProfileWizardPicture
import app.profile.wizard2.ProfileWizardPrivacy
import app.profile.wizard2.ProfileWizardPronouns
import app.profile.wizard2.ProfileWizardSchool
import app.profile.wizard2.ProfileWizardStart
import app.profile.wizard2.ProfileWizardStudentStatus
import app.profile.wizard2.ProfileWizardUsername

/**
 * canSkip is true only for PRONOUN and SCHOOL; every other step passes false.
 */
@Keep
enum class WizardScreen(val canSkip: Boolean, val screenName: Screen) {
  /**
   * Inserting or moving an entry shifts the ordinal and entries position of every entry after it.
   */
  GREETING(false, ProfileWizardStart.INSTANCE),
  PROFILE_IMAGE(false, ProfileWizardPicture.INSTANCE),
  PROFILE_BACKGROUND(false, ProfileWizardBackground.INSTANCE),
  NAME(false, ProfileWizardNickname.INSTANCE),
  USERNAME(false, ProfileWizardUsername.INSTANCE),
  BIRTHDAY(false, ProfileWizardBirthday.INSTANCE),
  PRONOUN(true, ProfileWizardPronouns.INSTANCE),
  STUDENT(false, ProfileWizardStudentStatus.INSTANCE),
  SCHOOL(true, ProfileWizardSchool.INSTANCE),
  PRIVACY(false, ProfileWizardPrivacy.INSTANCE),
  COMPLETED(false, ProfileWizardCompleted.INSTANCE)
}
