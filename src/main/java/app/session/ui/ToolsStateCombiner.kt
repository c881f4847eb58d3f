package app.session.ui

import gamification.RewardsSnapshot
import user.profile.UserProfile

/** Combines the banner flag, the user's profile and the rewards into the tools screen's state (CombineStateTask). */
internal fun ToolsStateCombiner(owner: ToolsViewModel): suspend (Boolean, UserProfile?, RewardsSnapshot?) -> Unit =
    { showBanner, user, rewards -> CombineStateTask(owner).collect(showBanner, user, rewards) }
