/*
 * Builds the new-chat screen in Compose. NewChatScreen gets a Hilt view model, collects its state
 * store and passes that state and the view model's onViewAction to NewChatContent, so every close,
 * query edit, channel click and share press goes back as a NewChatViewActions value. On impression
 * the screen sends OnCreate with the purpose and messages. The event lambda calls onNewChatEvent
 * with the sheet state, notifier, context and navigation actions taken from composition locals.
 * ContentContainer is a shared rounded, shadowed card used by the sheet, empty-state and
 * messages-sheet composables.
 */
package app.ui6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.work.D_2
import buttons.ActionButton
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import dimens.Corners
import dimens.Spacing
import insets.footerInsets
import insets.footerPadding
import messaging.LocalMessageNotifier
import messaging.MessageNotifier
import modifiers.clickableArea
import modifiers.withShape
import navigation.LocalNavigationActions
import app.navigation.bottomsheet.NavigationActions
import app.navigation.bottomsheet.NavigationBottomSheetState
import search.DefaultSearchBar
import sheet.CloseSheet
import theme.appColors
import toolbar.ToolbarAction
import tracking.ScreenViewEffect

// Used as both the ambient and the spot shadow colour of ContentContainer.
val containerColor = Color(0x17ADCFD1)

/**
 * Wraps content in a full-width card with a rounded shape and a shadow of elevation X8. When
 * onClick is null no click modifier is added, so the card does not react to taps.
 */
@Composable
fun ContentContainer(
    modifier: Modifier,
    color: Color = appColors().background.primary,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
    ) {
    val shape = RoundedCornerShape(Corners.X3.value)
    // The shadow comes first in the chain, so it sits outside the click area and the background.
    Box(modifier = modifier
        .shadow(
            elevation = Spacing.X8.value,
            shape = shape,
            ambientColor = containerColor,
            spotColor = containerColor,
        )
        .fillMaxWidth(1f)
        .withShape(shape)
        .then(if (onClick != null) Modifier.clickableArea(onClick = onClick) else Modifier)
        .background(color = color, shape = RectangleShape)) {
        content()
    }
}

/**
 * Stacks the close toolbar, the search bar, the channel list and, for sharing only, a footer
 * button, reporting every interaction through onAction.
 */
@Composable
fun NewChatContent(state: NewChatViewState, onAction: (NewChatViewActions) -> Unit) {
    Column(modifier = Modifier
        .fillMaxSize(1f)
        .testTag("containerNewChat")) {
        CloseSheet(
            modifier = Modifier.fillMaxWidth(1f),
            title = stringResource(id = state.purpose.titleRes),
            action = ToolbarAction.CLOSE,
            onClicked = { onAction(Close) },
        )

        // A null searchViewState shows an empty query instead of failing.
        DefaultSearchBar(
            modifier = Modifier
                .padding(horizontal = Spacing.X16.value)
                .padding(top = Spacing.X8.value)
                .fillMaxWidth(1f),
            query = state.searchViewState?.query ?: "",
            placeholder = stringResource(id = R.string.chat_find_chats),
            onQueryChanged = { onAction(OnQueryChanged(it)) },
            color = appColors().background.primary,
        )

        // weight(1f) gives the list all height left over after the toolbar, the search bar and the
        // optional button, which keeps the button at the bottom.
        LazyColumn(modifier = Modifier.weight(1f)) {
            channelList(
                state = state,
                onClicked = {
                    onAction(SelectChannel(it))
                },
            )
        }

        // The copy/share footer exists only for the SHARE purpose. Other purposes show just the
        // list.
        if (state.purpose == NewChatPurpose.SHARE) {
            // selected is false only when both lists are empty. For example, 0 channels and 2
            // selected channels give 2 > 0, which is true.
            ActionButton(
                modifier = Modifier.footerPadding().footerInsets(),
                text = stringResource(id = R.string.referral_share_method_copy),
                selected = state.channels.size + state.selectedChannels.size > 0,
                channels = state.selectedMasterIds,
                onAction = {
                    onAction(OnShare)
                }
            )
        }
    }
}

@Composable
fun NewChatScreen(
    purpose: NewChatPurpose,
    messagesToShare: List<ShareModel>,
    bottomSheetState: NavigationBottomSheetState,
) {
    // hiltViewModel scopes the view model to the current navigation owner, so recompositions reuse
    // the same instance.
    val viewModel: NewChatViewModel = hiltViewModel()
    // collectAsState recomposes the screen on each new state emitted by the store.
    val newChatViewState: NewChatViewState by viewModel.stateStore.state.collectAsState()

    val messageNotifier: MessageNotifier = LocalMessageNotifier.current
    val context = LocalContext.current
    val navigationActions: NavigationActions = LocalNavigationActions.current

    ScreenViewEffect(
        "NewChatScreen",
        null,
        onImpression = { viewModel.onViewAction(OnCreate(purpose, messagesToShare)) },
    )

    // The lambda captures newChatViewState as read in this composition, so onNewChatEvent sees the
    // state from the latest recomposition.
    D_2.n(viewModel) { event ->
        onNewChatEvent(event, bottomSheetState, messageNotifier, context, navigationActions, messagesToShare, newChatViewState)
    }

    // Passing onViewAction directly makes the view model the only receiver of UI actions.
    NewChatContent(newChatViewState, viewModel::onViewAction)
}

@Composable
fun NewChatSheet(
    state: NewChatViewState,
    onAction: (NewChatViewActions) -> Unit,
) {
    // The whole card is clickable, and any tap closes the sheet. It is padded 16 on all sides.
    ContentContainer(modifier = Modifier
        .padding(horizontal = Spacing.X16.value)
        .padding(vertical = Spacing.X16.value),
        color = appColors().surface.secondary.tertiary,
        onClick = { onAction(Close) }) {
        ChannelPreview(
            state = state,
        )
    }
}

@Composable
fun NewChatEmptyState(
    onAction: (NewChatViewActions) -> Unit,
) {
    // This card is not clickable. Close is sent only through the NoMessages callback.
    ContentContainer(modifier = Modifier
        .padding(horizontal = Spacing.X16.value)
        .padding(bottom = Spacing.X16.value)) {
        NoMessages {
            onAction(Close)
        }
    }
}

@Composable
fun NewChatMessagesSheet(
    state: NewChatViewState,
    messages: List<ShareModel>,
    onAction: (NewChatViewActions) -> Unit,
) {
    ContentContainer(modifier = Modifier
        .padding(horizontal = Spacing.X16.value)
        .padding(bottom = Spacing.X16.value)) {
        // Passes the whole state as the purpose argument and forwards actions unchanged.
        MessageListDefaults(
            messagesToShare = messages,
            purpose = state,
            onAction = onAction,
        )
    }
}
