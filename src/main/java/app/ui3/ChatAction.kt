/*
 * Closed set of the result screen's actions, so a when over ChatAction can be exhaustive. Only the
 * navigation action carries data, and that data may be null.
 */
package app.ui3

import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo

/**
 * Actions of the dynamic tool result screen, handled by DynamicToolViewModel.onAction.
 */
sealed class ChatAction

data class NavigateEventPlaceholder(val navInfo: DynamicToolNavInfo?) : ChatAction()

data object DismissClicked : ChatAction()

data object ShareClicked : ChatAction()

data object ThumbsDownClicked : ChatAction()

data object ThumbsUpClicked : ChatAction()
