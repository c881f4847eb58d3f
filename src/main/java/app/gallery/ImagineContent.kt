/*
 * Draws the gallery screen body from state holders handed in by the caller. It shows a spinner
 * while loading. Otherwise it shows a four-column image grid, or an empty-state picture and text
 * when there are no images, with an action bar over it. Reading each holder's value inside the
 * composable makes the screen redraw when that holder changes. The bar's two buttons forward to
 * handlePrimaryAction and handleSecondaryAction, together with the context, scope, launchers,
 * picker flag and selection stored in this class.
 */
package app.gallery

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import analytics.AnalyticsRouter
import app.image2.ImagineImage
import app.ui.actionbar.ImagineActionBar
import app.ui.components.AppText
import app.ui.modifier.insetsPadding
import app.ui.theme.AppTheme
import kotlinx.coroutines.CoroutineScope

/**
 * launcher goes only to the primary action and fileLauncher only to the secondary one, and
 * selection is passed only to the secondary action.
 */
internal class ImagineContent(
    private val configuration: Configuration,
    private val onItemClick: (Int) -> Unit,
    private val state: GalleryViewModel,
    private val pickerState: MutableState<Boolean>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val launcher: ChatViewModel4,
    private val analyticsRouter: AnalyticsRouter,
    private val fileLauncher: ChatViewModel4,
    private val isLoading: MutableState<Boolean>,
    private val imageList: MutableState<List<ImagineImage>>,
    private val uiState: MutableState<AttachmentState>,
    private val selection: MutableState<SelectedState>
) {

    /**
     * Called as content(paddingValues). Only the top padding is used, for the spinner box and the
     * grid, while the empty state ignores paddingValues entirely.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.screen)
        ) {
            // Loading takes priority over everything else: while it is true, neither the grid, the
            // empty state nor the action bar is drawn.
            if (isLoading.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .insetsPadding()
                        .padding(top = paddingValues.calculateTopPadding()),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(64.dp))
                }
            } else {
                if (imageList.value.isNotEmpty()) {
                    // Always four columns with 4dp gaps between cells, whatever the screen width.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(4),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .insetsPadding()
                            .background(AppTheme.colors.background.screen)
                            .padding(top = paddingValues.calculateTopPadding(), bottom = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // imagineImageItems receives the state holder itself rather than its
                        // value, together with the configuration, the click callback and the view
                        // model.
                        imagineImageItems(imageList, configuration, onItemClick, state)
                    }
                } else {
                    // Empty state placed a third of the screen height from the top
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = configuration.screenHeightDp.dp / 3, end = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // On an 840dp tall screen this picture starts 280dp below the top of the
                        // Box. The tint replaces the drawable's own colors with the secondary
                        // content color.
                        Image(
                            painter = painterResource(R.drawable.img_imagine_empty),
                            contentDescription = null,
                            modifier = Modifier
                                .height(272.dp)
                                .width(209.dp),
                            colorFilter = ColorFilter.tint(AppTheme.colors.content.secondary)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        AppText(
                            text = stringResource(R.string.imagine_gallery_empty),
                            style = AppTheme.typography.body,
                            color = AppTheme.colors.content.secondary,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // The bar is hidden only in PlaybackMonitor mode, which ImageListUpdater sets for
                // the Imagine gallery type. Because it is drawn last in the Box, it sits on top of
                // the grid's bottom edge.
                if (uiState.value != PlaybackMonitor) {
                    ImagineActionBar.Content(
                        { handlePrimaryAction(context, scope, launcher, state, pickerState) },
                        { handleSecondaryAction(analyticsRouter, fileLauncher, context, pickerState, selection) },
                        Modifier
                            .align(Alignment.BottomCenter)
                            .insetsPadding()
                    )
                }
            }
        }
    }
}
