package app.navigation6

/**
 * Actions the gamification screen sends to GamificationViewModel.onAction.
 */
sealed class GamificationAction {
    /** The screen is entered: sections load and the gamification data is fetched. */
    data object Enter : GamificationAction()

    /** The level card's info was tapped. */
    data object LevelInfoClick : GamificationAction()

    /** The locked level's info was closed. */
    data object LevelInfoDismiss : GamificationAction()

    /** The sign-up card was tapped. */
    data object ClickSetup : GamificationAction()

    /** The info button was tapped: the info popup opens. */
    data object LoadingState : GamificationAction()

    /** The info popup was closed. */
    data object OnInfoDismiss : GamificationAction()

    /** The "surprise coming" card was tapped. */
    data object PlaybackMonitor : GamificationAction()
}
