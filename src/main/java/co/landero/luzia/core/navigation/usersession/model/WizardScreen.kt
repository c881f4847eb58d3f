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
 * Declaration order is the ordinal order; reordering changes ordinal-based iteration and
 * comparisons. Only PRONOUN and SCHOOL are skippable; screenName supplies the analytics screen
 * each step reports.
 */
@Keep
enum class WizardScreen(val canSkip: Boolean, val screenName: Screen) {
  GREETING(false, ProfileWizardStart.instance),
  PROFILE_IMAGE(false, ProfileWizardPicture.instance),
  PROFILE_BACKGROUND(false, ProfileWizardBackground.instance),
  NAME(false, ProfileWizardNickname.instance),
  USERNAME(false, ProfileWizardUsername.instance),
  BIRTHDAY(false, ProfileWizardBirthday.instance),
  PRONOUN(true, ProfileWizardPronouns.instance),
  STUDENT(false, ProfileWizardStudentStatus.instance),
  SCHOOL(true, ProfileWizardSchool.instance),
  PRIVACY(false, ProfileWizardPrivacy.instance),
  COMPLETED(false, ProfileWizardCompleted.instance)
}
