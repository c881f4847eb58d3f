/*
 * Builds the favorites screen in Jetpack Compose. FavoritesRoute gets a Hilt view model and
 * collects its view state and its favorites list. It also forwards the view model's events to
 * handleFavoritesEvent and reports the screen opening before handing everything to ScreenContent.
 * ScreenContent creates one SelectionState, which the top bar, the cards and the bottom bar all
 * share. Clicks and delete requests travel back to the view model as FavoritesViewActions through
 * the single onViewAction callback, while checkbox changes go straight into the shared
 * SelectionState.
 */
package app.favorites

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.Calendar

/**
 * Draws a centered column with an icon, a title and a subtitle. The caller passes the Scaffold
 * padding in modifier so this content clears the top bar, and the column adds its own X16 padding
 * on top of that.
 */
@Composable
fun EmptyStateContent(modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxSize().padding(Spacing.X16.value),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_favorites_empty),
            contentDescription = null,
            modifier = Modifier.size(IconSize.X48.value),
            tint = Color.Unspecified
        )
        Spacer(Modifier.height(Spacing.X16.value))
        Text(
            text = stringResource(R.string.favorites_empty_title),
            style = typography.headline,
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(Spacing.X16.value))
        Text(
            text = stringResource(R.string.favorites_empty_subtitle),
            style = typography.body,
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws the bar that FavoriteListContent places under the list while selection mode is on. The
 * delete button reads selectedItems when it is clicked and sends that collection in
 * OnDeleteSelected. The click handler does not check whether the collection is empty. The count
 * text appears only when at least one item is selected: with three items selected it shows
 * favorites_count formatted with 3.
 */
@Composable
fun ListHeader(
    modifier: Modifier = Modifier,
    selection: SelectionState,
    onViewAction: (FavoritesViewActions) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.surface, RectangleShape)
            .padding(Spacing.X16.value)
    ) {
        // CenterStart keeps the delete button at the left edge, while the count text below is
        // centered in the same Box.
        CircleIconButton(
            onClick = { onViewAction(FavoritesViewActions.OnDeleteSelected(selection.selectedItems.value)) },
            modifier = Modifier
                .size(IconSize.X40.value)
                .background(AppTheme.colors.fill.secondary, CircleShape)
                .align(Alignment.CenterStart)
        ) {
            Icon(painter = painterResource(R.drawable.ic_delete), contentDescription = null)
        }
        if (selection.selectedItems.value.isNotEmpty()) {
            Text(
                text = stringResource(R.string.favorites_count, selection.selectedItems.value.size),
                style = typography.body,
                modifier = Modifier.wrapContentSize().align(Alignment.Center),
                color = AppTheme.colors.text.secondary
            )
        }
    }
}

/**
 * Chooses between the empty state and the list from the list's item count, so an item count of 0
 * shows EmptyStateContent even in selection mode. Both branches get the Scaffold padding. The
 * selection created here goes to both the top bar and the list, so they read the same selected
 * items.
 */
@Composable
fun ScreenContent(
    state: FavoritesViewState,
    viewStateHolder: ListState,
    onViewAction: (FavoritesViewActions) -> Unit
) {
    // The comparator decides item identity by messageId only, so an item stays selected after its other
    // fields change. remember keeps the same lambda across recompositions, so
    // rememberSelectionState does not get a new comparator each time.
    val selection = rememberSelectionState(
        remember { { first: FavoriteUiModel, second: FavoriteUiModel -> first.messageId == second.messageId } }
    )
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { FavoritesTopBar(state, viewStateHolder, selection, onViewAction) },
        containerColor = AppTheme.colors.background.screen
    ) { padding ->
        if (viewStateHolder.itemCount == 0) {
            EmptyStateContent(Modifier.padding(padding))
        } else {
            FavoriteListContent(Modifier.padding(padding), state, selection, viewStateHolder, onViewAction)
        }
    }
}

/**
 * Draws one favorite row: a checkbox that shows only while enabled, then a clickable area with the
 * avatar, title, time and expandable message. isSelected is read from the shared selection each
 * time the card composes. A checkbox change calls selection.toggle, which matches items by
 * messageId through the comparator built in ScreenContent.
 */
@Composable
fun FavoriteItemCard(
    item: FavoriteUiModel,
    enabled: Boolean,
    selection: SelectionState,
    onViewAction: (FavoritesViewActions) -> Unit,
) {
    val context = LocalContext.current
    var isSelected = selection.isSelected(item)
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.X8.value),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection checkbox is only shown while selection mode is active
        AnimatedVisibility(visible = enabled) {
            Checkbox(
                checked = isSelected,
                onCheckedChange = {
                    isSelected = it
                    selection.toggle(item)
                }
            )
        }
        // A click anywhere in this row, apart from the checkbox, sends OnItemClick. This also
        // happens in selection mode, because the click handler does not look at enabled.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onViewAction(FavoritesViewActions.OnItemClick(item)) }
                .padding(Spacing.X16.value),
            horizontalArrangement = Arrangement.spacedBy(Spacing.X16.value),
            verticalAlignment = Alignment.Top
        ) {
            ThumbnailImage(item.personalityUrl)
            Column {
                Row(
                    modifier = Modifier.padding(top = Spacing.X4.value),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.title,
                        style = typography.headline,
                        color = AppTheme.colors.text.primary
                    )
                    // The weighted spacer takes up the leftover width, which pushes the time and
                    // icon group to the right end of the title row.
                    Spacer(Modifier.weight(1f))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(R.drawable.ic_favorites_empty),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                        Spacer(Modifier.width(Spacing.X4.value))
                        // timeStamp is used as epoch milliseconds. Calendar.getInstance uses the
                        // device's default time zone and locale, and this builds a new Calendar
                        // each time the text recomposes.
                        Text(
                            text = formatTime(
                                context,
                                Calendar.getInstance().apply { timeInMillis = item.timeStamp }),
                            style = typography.small,
                            color = AppTheme.colors.text.tertiary
                        )
                        Spacer(Modifier.width(Spacing.X4.value))
                        Icon(
                            painter = painterResource(R.drawable.ic_favorites_action),
                            contentDescription = null,
                            modifier = Modifier.size(IconSize.X12.value),
                            tint = AppTheme.colors.text.tertiary
                        )
                    }
                }
                Spacer(Modifier.height(Spacing.X8.value))
                // The two indicator lambdas differ only in expanded set to false or true. The
                // trailing lambda holds the message body that gets expanded or collapsed.
                ExpandableContent(
                    { ExpandIndicator(expanded = false) },
                    { ExpandIndicator(expanded = true) }
                ) {
                    FavoriteMessage(item = item, onViewAction = onViewAction)
                }
            }
        }
    }
}


/**
 * Stacks the lazy list above the selection bar. The list takes weight 1f, so when the bar animates
 * in, the list gives up height and the bar is not pushed below the screen.
 */
@Composable
fun FavoriteListContent(
    modifier: Modifier,
    state: FavoritesViewState,
    selection: SelectionState,
    viewStateHolder: ListState,
    onViewAction: (FavoritesViewActions) -> Unit
) {

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = rememberLazyListState()
        ) {
            // An index whose lookup returns null renders nothing, so the number of visible rows
            // can be smaller than itemCount.
            items(count = viewStateHolder.itemCount) { index ->
                viewStateHolder[index]?.let { item ->
                    FavoriteItemCard(item, state.isSelectionMode, selection, onViewAction)
                }
            }
        }
        AnimatedVisibility(visible = state.isSelectionMode) {
            ListHeader(selection = selection, onViewAction = onViewAction)
        }
    }
}

/**
 * Acts as the navigation entry for the screen and connects the Hilt view model to the stateless
 * composables below it. personalityId and forceRefresh reach only onScreenOpened, and message
 * navigation goes out only through the event handler.
 */
@Composable
fun FavoritesRoute(
    personalityId: String,
    forceRefresh: Boolean,
    onNavigateToMessage: (String) -> Unit,
) {
    val viewModel: FavoritesViewModel = hiltViewModel()
    val state by viewModel.viewStateHolder.viewState.collectAsState()
    // The favorites list is collected apart from the view state and becomes ScreenContent's
    // viewStateHolder, so item count and item lookups come from here rather than from
    // FavoritesViewState.
    val favorites = viewModel.favorites.collectAsListState()
    val notifier = LocalUiNotifier.current
    val context = LocalContext.current
    // Each event gets the UI notifier, the navigation callback and the Android context, so
    // handleFavoritesEvent can show messages or navigate without holding them itself.
    ObserveEvents(viewModel) { event ->
        handleFavoritesEvent(event, notifier, onNavigateToMessage, context)
    }
    // onScreenOpened runs inside the TrackScreen block with the route arguments. TrackScreen
    // decides how often it is called.
    TrackScreen("FavoritesScreen") {
        viewModel.onScreenOpened(personalityId, forceRefresh)
    }
    ScreenContent(
        state = state,
        viewStateHolder = favorites,
        onViewAction = viewModel::onViewAction,
    )
}

/**
 * Shows a round avatar of size X32. A non-null image is loaded through AsyncImage from its Remote
 * or Local data, and null shows a placeholder circle with an icon of the same size.
 */
@Composable
fun ThumbnailImage(image: AvatarImage?) {
    if (image != null) {
        AsyncImage(
            model = when (image) {
                is AvatarImage.Remote -> image.data
                is AvatarImage.Local -> image.data
            },
            contentDescription = null,
            modifier = Modifier.clip(CircleShape).size(IconSize.X32.value)
        )
    } else {
        // Placeholder avatar when no image is available
        Box(
            modifier = Modifier
                .size(IconSize.X32.value)
                .background(AppTheme.colors.container.placeholder, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_avatar_placeholder),
                contentDescription = null,
                tint = AppTheme.colors.icon.secondary
            )
        }
    }
}
