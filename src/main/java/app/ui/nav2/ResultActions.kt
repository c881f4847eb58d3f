/*
 * Builds result toolbars as composables. Each wraps the caller's click lambdas in IconButtons with
 * fixed drawable and string resources, places them in a toolbar model and passes that to
 * renderToolBar. ShareAndDeleteRow uses TwoIconButtonsToolBar with a themed modifier, while
 * ResultActionRow uses CustomImagineDownloadToolBar.
 */
package app.ui.nav2

import androidx.compose.runtime.Composable
import buttons.IconButton
import gamification.GamificationRepository
import graphics.ColorProvider
import io.SvgCloseable
import app.metrics.ThemeLocals
import toolbar.renderToolBar
import app.display.Modifier2
import app.display.ModifierCompanion

internal object ResultActions {

    @Composable
    fun ShareAndDeleteRow(
        shareOnClick: () -> Unit,
        deleteOnClick: () -> Unit,
        modifier: Modifier2 = ModifierCompanion
    ) {
        // Colours are read from ThemeLocals during composition, so the background follows the
        // current theme.
        val colors = ThemeLocals.current().colors
        // The caller's modifier, the theme background and ColorProvider.defaultShape go through
        // a_2.b, and its result becomes the toolbar's modifier.
        val enhancedModifier = androidx.compose.foundation.a_2.b(
            modifier,
            colors.background,
            ColorProvider.defaultShape
        )
        // Share sits on the left and delete on the right.
        renderToolBar(
            TwoIconButtonsToolBar(
                modifier = enhancedModifier,
                leftIconButton = IconButton(
                    drawableResId = R.drawable.ic_share,
                    contentDescriptionResId = R.string.share,
                    onClick = { shareOnClick() }
                ),
                rightIconButton = IconButton(
                    drawableResId = R.drawable.ic_delete,
                    contentDescriptionResId = R.string.delete,
                    onClick = { deleteOnClick() }
                )
            )
        )
    }

    @Composable
    fun ResultActionRow(
        regenerateOnClick: () -> Unit,
        shareOnClick: () -> Unit,
        downloadOnClick: () -> Unit,
        reportOnClick: () -> Unit,
        modifier: Modifier2
    ) {
        // Leading content holds regenerate, share and report in that order; download goes
        // separately as trailing content through SvgCloseable.
        renderToolBar(
            CustomImagineDownloadToolBar(
                modifier = ModifierCompanion,
                leadingContent = GamificationRepository(
                    IconButton(
                        drawableResId = R.drawable.ic_redo,
                        contentDescriptionResId = R.string.regenerate,
                        onClick = { regenerateOnClick() }
                    ),
                    IconButton(
                        drawableResId = R.drawable.ic_share,
                        contentDescriptionResId = R.string.share,
                        onClick = { shareOnClick() }
                    ),
                    IconButton(
                        drawableResId = R.drawable.ic_report_problem,
                        contentDescriptionResId = R.string.report,
                        onClick = { reportOnClick() }
                    )
                ),
                trailingContent = SvgCloseable { downloadOnClick() }
            )
        )
    }
}
