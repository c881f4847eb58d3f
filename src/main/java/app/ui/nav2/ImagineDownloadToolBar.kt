/*
 * Toolbar model that hands its modifier, leading and trailing content straight to BaseItemView;
 * ResultActions fills it with three icon buttons and a download action.
 */
package app.ui.nav2

import gamification.GamificationRepository
import io.SvgCloseable
import ui.jank.BaseItemView
import app.display.Modifier2

data class CustomImagineDownloadToolBar(
    val modifier: Modifier2,
    val leadingContent: GamificationRepository,
    val trailingContent: SvgCloseable,
) : BaseItemView(modifier, leadingContent, trailingContent)
