package app.dorrerel

// The object actions and events of the streaks / bestie-points screen that StreakDorreRelViewModel
// and StreakBestieEffectHandler name (the data-carrying ones have files of their own).

/** The screen was created: the view model starts following the session. */
data object DocumentType : DorreRelAction()

/** The close button of the points popup was tapped: the popup closes ([ActionEvent5]). */
data object RangeTheme : DorreRelAction()

/** The points screen was shown: its screen view is logged. */
data object TransactionData : DorreRelAction()

/** The points screen was closed: the close is logged. */
data object AddComponentEvent : DorreRelAction()

/** The popup closes. */
data object ActionEvent5 : DorreRelEventBase()

/** A registered user opened the points screen: it is shown. */
data object CardScope : DorreRelEventBase()

/** An unregistered user tried to open the points screen: the flow is dismissed. */
data object DismissEvent : DorreRelEventBase()
