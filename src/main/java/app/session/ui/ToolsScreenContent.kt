/*
 * Renders the Tools screen from one ToolsUiState snapshot read at the top, so all parts of a
 * composition see the same values. The gamificationData field selects the header, and the
 * showDorreRelBanner field controls the banner, whose close action calls viewModel.onBannerClose.
 * The caller's callbacks pass straight to ToolsOverlay along with the view model and the snapshot.
 */
package app.session.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.chat.ui5.GamificationEndSection
import app.ui.status.BannerUiModel
import app.ui.status.DefaultBannerType
import app.ui.status.StatusCard
import appbar.AppTopBar
import design.Spacing
import navigation.TopBarType
import navigation.TopBarUiModel
import tools.ToolsList
import tools.ToolsOverlay

/**
 * Content of the Tools screen.
 *
 * Shows a top bar or the gamification section, the optional Bestie Points banner,
 * the scrollable tools list and the overlay anchored at the bottom.
 */
@Composable
fun ToolsScreenContent(
    onSelect: () -> Unit,
    state: State<ToolsUiState>,
    showInfoSheet: MutableState<Boolean>,
    viewModel: ToolsViewModel,
    onToolClick: (ToolDefinition) -> Unit,
    onAddClick: () -> Unit,
    onEditClick: () -> Unit,
    onSearchClick: () -> Unit,
    onToolLongClick: (ToolDefinition) -> Unit,
    onDismissRequest: () -> Unit,
    onNavigate: (String, Any?) -> Unit,
) {
    // Reading state.value here subscribes the whole function, so any state change recomposes all
    // of it.
    val current = state.value
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("containerTools"),
    ) {
        val enrichedData = current.gamificationData
        // When gamification data is null, the top bar appears, and its info action sets
        // showInfoSheet to true. Otherwise the gamification section takes its place, with the same
        // title string and no info action.
        if (enrichedData == null) {
            AppTopBar(
                model = TopBarUiModel(
                    stringResource(2132018505),
                    onSelect,
                    { showInfoSheet.value = true },
                    TopBarType.Tools,
                ),
            )
        } else {
            GamificationEndSection(
                title = stringResource(2132018505),
                gamificationData = enrichedData,
            )
        }

        // The same X16 size serves as the gap under the header, the banner's horizontal padding
        // and the gap under the banner.
        val spacing = Spacing.X16.size
        Spacer(Modifier.height(spacing))
        // The Box stacks the overlay above the scrolling column. Because it is the later child,
        // the overlay draws on top, pinned to the bottom center.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
            ) {
                val bannerContent = stringResource(2132018250)
                if (current.showDorreRelBanner) {
                    StatusCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacing),
                        banner = BannerUiModel(
                            title = bannerContent,
                            type = DefaultBannerType,
                            onAction = { viewModel.onBannerClose() },
                        ),
                    )
                    Spacer(Modifier.height(spacing))
                }
                ToolsList(current)
            }

            // The last argument adapts the two-argument onNavigate to a one-argument route
            // callback by always passing null as the second argument.
            ToolsOverlay(
                Modifier.align(Alignment.BottomCenter),
                viewModel,
                current,
                onToolClick,
                onAddClick,
                onEditClick,
                onSearchClick,
                onToolLongClick,
                onDismissRequest,
                { route: String -> onNavigate(route, null) },
            )
        }
    }
}
