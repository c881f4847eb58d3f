/*
 * Adapts two icon buttons to BaseItemView: the left one becomes leading content, wrapped in
 * GamificationRepository with two null slots, and the right one is the trailing content.
 */
package app.ui.nav2

import buttons.IconButton
import gamification.GamificationRepository
import ui.jank.BaseItemView
import app.display.Modifier2

data class TwoIconButtonsToolBar(
    val modifier: Modifier2,
    val leftIconButton: IconButton,
    val rightIconButton: IconButton,
) : BaseItemView(
    modifier = modifier,
    leadingContent = GamificationRepository(
        leftIconButton,
        null,
        null
    ),
    trailingContent = rightIconButton
)
