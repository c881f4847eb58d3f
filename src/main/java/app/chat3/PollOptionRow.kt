/*
 * Gathers top-level helpers for a chat app. The Compose screens and rows cover the chat list, the
 * group-image picker, message bubbles, the moderation dialog, polls and the selected-message menu.
 * The non-UI helpers cover HTTP headers, reaction sync state, attachment extras, date-text parse
 * errors, gradients, offset mapping, character tries and type-bound approximation. Each screen
 * collects state from a Hilt view model and passes it, with the view model's onViewAction, to a
 * stateless Content function, which sends user events back as action objects.
 * approximateTypeBounds recurses into itself and builds its results through replaceTypeArguments,
 * and buildCharTree hands the work to the recursive addCharTreeChildren.
 */
package app.chat3

import android.graphics.Bitmap
import android.graphics.LinearGradient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.toAndroidTileMode
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.Popup
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.TrackScreen
import app.chartree.CharTreeNode
import app.chat.bubble.BubbleContent
import app.chat.bubble.MessageBubbleActions
import app.chat.bubble.MessageBubbleModel
import app.chat.bubble.content.MediaBubble
import app.chat.bubble.content.TextBubble
import app.chat.bubble.content.TypingBubble
import app.chat.menu.MessageContextMenu
import app.chat.menu.items.rememberMessageMenuItems
import app.chatimage.ChangeGroupImageViewActions
import app.chatimage.ChangeGroupImageViewModel
import groupimage.ChangeGroupImageViewState
import app.chats.ChatViewActions
import app.chats.ChatsViewModel
import app.chats.ChatsViewState
import app.chats.assistants.AssistantsState
import app.chats.model.ChatItem
import app.common.CollectEvents
import app.design.banner.InfoBanner
import app.design.banner.InfoBannerModel
import app.design.banner.InfoBannerStyle
import app.design.button.AnimatedPresence
import app.design.button.PrimaryButton
import app.design.card.cardColors
import app.design.model.UiImage
import app.design.modifier.cardShadow
import app.design.row.ConfirmableRow
import app.design.row.ConfirmableRowModel
import app.design.row.ConfirmationModel
import app.design.text.AppText
import app.design.theme.AppTheme
import app.design.tokens.IconSize
import app.design.tokens.Spacing
import app.design.topbar.AppTopBar
import app.http.content.ContentType
import app.http.message.HttpMessage
import app.http.HttpRequestBuilder
import app.navigation.LocalNavigator
import app.positioning.PositionRequest
import app.positioning.PositionResolver
import app.result.OperationResult
import app.result.errors.isPermanent
import app.stream.actions.BlockUser
import app.stream.actions.Copy
import app.stream.actions.Delete
import app.stream.actions.Edit
import app.stream.actions.Flag
import app.stream.actions.MarkAsUnread
import app.stream.actions.MessageAction
import app.stream.actions.Pin
import app.stream.actions.Reply
import app.stream.actions.Resend
import app.stream.actions.ThreadReply
import app.stream.actions.UnblockUser
import app.stream.attachments.hasLink
import app.stream.composer.MessageComposerState
import app.stream.giphy.isGiphy
import app.stream.moderation.ModeratedMessageOptions
import app.stream.options.MessageOptionItemState
import app.stream.poll.SelectedPoll
import app.stream.state.ModeratedMessageOption
import app.stream.state.ModerationOptions
import app.stream.state.SelectedMessageOptionsState
import app.stream.theme.ChatTheme
import app.stream.util.PlatformFeature
import app.stream.util.canReply
import app.stream.util.isMine
import app.stream.viewmodel.MessageComposerViewModel
import app.stream.viewmodel.MessageListViewModel
import app.time.fieldName
import app.toast.LocalToastHost
import com.google.android.material.datepicker.CharTree
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.models.User
import java.nio.charset.Charset
import java.time.format.DateTimeParseException
import java.util.NoSuchElementException
import org.jetbrains.kotlin.resolve.calls.inference.CapturedTypeConstructor
import typesystem.KotlinType
import typesystem.SubstitutionException
import typesystem.TypeConstructorSubstitution
import typesystem.TypeProjection
import typesystem.TypeProjectionImpl
import typesystem.TypeSubstitution
import typesystem.TypeSubstitutor
import typesystem.TypeUtils
import typesystem.Variance
import typesystem.approximation.ApproximationBounds
import typesystem.approximation.CapturedTypeSubstitution
import typesystem.approximation.TypeArgument
import typesystem.builtins.BuiltInTypeChecks
import typesystem.checker.TypeCheckers
import typesystem.descriptors.ClassDescriptor
import typesystem.flexibleType
import typesystem.inheritEnhancement
import typesystem.isFlexible
import typesystem.lowerIfFlexible
import typesystem.resolve.descriptorBuiltIns
import typesystem.upperIfFlexible
import typesystem.util.asTypeProjection
import typesystem.util.builtIns

/**
 * Returns a PlatformFeature only when PlatformFeature.isAvailable is true and null otherwise, so
 * callers must handle the missing case before using it.
 */
public fun createPlatformFeature(): PlatformFeature? {
    if (PlatformFeature.isAvailable) {
        return PlatformFeature()
    }
    return null
}

/**
 * Parses the Content-Type header. The result is null when the header is absent, and otherwise
 * whatever charsetParameter yields for the parsed type.
 */
public fun HttpMessage.charset(): Charset? {
    val contentType = headers.get("Content-Type")?.let { ContentType.parse(it) }
    return contentType?.charsetParameter()
}

/**
 * Does the same header lookup as charset but returns the whole parsed ContentType, or null when
 * the request has no Content-Type header.
 */
public fun HttpRequestBuilder.contentType(): ContentType? {
    val value = headers.get("Content-Type")
    if (value != null) {
        return ContentType.parse(value)
    }
    return null
}

/**
 * Maps each declared type parameter of from onto the default type of the parameter at the same
 * position in to. zip stops at the shorter list, so with 2 parameters on from and 3 on to, only
 * the first two are mapped and the third is left out of the substitution.
 */
public fun createTypeParameterSubstitution(from: ClassDescriptor, to: ClassDescriptor): TypeSubstitution {
    val fromConstructors = from.declaredTypeParameters.map { it.typeConstructor }
    val toProjections = to.declaredTypeParameters.map { it.defaultType.asTypeProjection() }
    return TypeConstructorSubstitution.createByConstructorsMap(fromConstructors.zip(toProjections).toMap())
}

/**
 * Stamps the reaction with the current user, its id and the unique flag. The sync status is
 * IN_PROGRESS when online and SYNC_NEEDED when offline.
 */
public fun Reaction.withSendingState(currentUser: User, isOnline: Boolean, enforceUnique: Boolean): Reaction =
    copy(
        user = currentUser,
        userId = currentUser.id,
        syncStatus = if (isOnline) SyncStatus.IN_PROGRESS else SyncStatus.SYNC_NEEDED,
        enforceUnique = enforceUnique,
    )

/**
 * The duration extra may be stored as any Number, such as an Int 12 or a Double 12.5, and is
 * converted to Float. A missing or non-numeric value gives null.
 */
public fun Attachment.audioDuration(): Float? = (extraData["duration"] as? Number)?.toFloat()

/**
 * The cast is to a nullable String, so a missing key gives null. Unlike the safe cast in
 * audioDuration, a value of another type throws ClassCastException.
 */
public fun Attachment.uploadId(): String? = extraData["uploadId"] as String?

public fun isHardwareConfig(config: Bitmap.Config?): Boolean = config == Bitmap.Config.HARDWARE

/**
 * Always throws. The message reports a 1-based position (index 4 is printed as 5), while the
 * exception's error index stays 0-based. index must lie within text, because text[index] is read
 * to build the message.
 */
public fun throwUnexpectedCharacter(text: String, index: Int, vararg expected: Char) {
    throw DateTimeParseException(
        String.format(
            "Expected character %s at position %d, found %s: %s",
            expected.contentToString(),
            index + 1,
            text[index],
            text,
        ),
        text,
        index,
    )
}

/**
 * Builds one projection per argument and applies them to type in argument order. Each argument
 * carries an in type and an out type, and the when picks which one survives and with which
 * variance.
 */
public fun replaceTypeArguments(arguments: ArrayList<TypeArgument>, type: KotlinType): KotlinType {
    val projections = arguments.map { argument ->
        val inType = argument.inProjection
        val outType = argument.outProjection
        val parameter = argument.typeParameter

        // A projection equal to the parameter's declared variance is dropped
        fun withoutRedundantVariance(variance: Variance): Variance =
            if (variance == parameter.variance) Variance.INVARIANT else variance

        // The branches are checked top to bottom and the first match wins. Example: for a
        // parameter declared out, with inType Nothing and outType String, the second branch yields
        // String with OUT_VARIANCE, and withoutRedundantVariance turns that into INVARIANT.
        when {
            inType == outType || parameter.variance == Variance.IN_VARIANCE -> TypeProjectionImpl(inType)
            BuiltInTypeChecks.isNothing(inType) && parameter.variance != Variance.IN_VARIANCE ->
                TypeProjectionImpl(outType, withoutRedundantVariance(Variance.OUT_VARIANCE))
            // isAnyOrNullableAny together with isMarkedNullable means only Any? matches here. A
            // non-null Any out type falls through to the else branch.
            BuiltInTypeChecks.isAnyOrNullableAny(outType) && outType.isMarkedNullable ->
                TypeProjectionImpl(inType, withoutRedundantVariance(Variance.IN_VARIANCE))
            else -> TypeProjectionImpl(outType, withoutRedundantVariance(Variance.OUT_VARIANCE))
        }
    }
    // type.replace receives the projections in the order of arguments, so arguments must follow
    // the order of the type's parameters, as approximateTypeBounds builds them.
    return type.replace(projections)
}

/**
 * Success marks the reaction COMPLETED. A failure whose error isPermanent becomes
 * FAILED_PERMANENTLY, and any other failure goes back to SYNC_NEEDED.
 */
public fun Reaction.withSyncResult(result: OperationResult<*>): Reaction = when (result) {
    is OperationResult.Success -> copy(syncStatus = SyncStatus.COMPLETED)
    is OperationResult.Failure -> copy(
        syncStatus = if (result.value.isPermanent()) SyncStatus.FAILED_PERMANENTLY else SyncStatus.SYNC_NEEDED,
    )
}

/**
 * Wraps the chat rows from ChatsCardContent in a full-width shadowed card, inset 16 horizontally
 * and 8 vertically by the outer Box padding.
 */
@Composable
public fun ChatsCard(chats: List<ChatItem>, onViewAction: (ChatViewActions) -> Unit) {
    Box(modifier = Modifier.padding(horizontal = Spacing.X16.size, vertical = Spacing.X8.size)) {
        Card(
            modifier = Modifier.fillMaxWidth().cardShadow(),
            colors = cardColors(),
            content = { ChatsCardContent(chats, onViewAction) },
        )
    }
}

@Composable
public fun ChangeGroupImageContent(
    state: ChangeGroupImageViewState,
    onViewAction: (ChangeGroupImageViewActions) -> Unit,
) {
    // Stacks the top bar, then a two-column image grid that takes all remaining height through
    // weight(1f), then a full-width save button, so the button stays at the bottom below the grid.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppTopBar(
            title = stringResource(2132017651),
            onBackClick = { onViewAction(ChangeGroupImageViewActions.OnBackClicked) },
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(Spacing.X16.size),
            verticalArrangement = Arrangement.spacedBy(Spacing.X16.size),
            horizontalArrangement = Arrangement.spacedBy(Spacing.X16.size),
            content = { groupImageItems(state, onViewAction) },
        )
        // The third argument is true only once selectedImageUrl is non-empty, and the fourth
        // passes state.isLoading. A click sends OnSaveClicked to the view model.
        PrimaryButton(
            Modifier.fillMaxWidth(),
            stringResource(2132017251),
            state.selectedImageUrl.isNotEmpty(),
            state.isLoading,
            { onViewAction(ChangeGroupImageViewActions.OnSaveClicked) },
        )
    }
}

@Composable
public fun ChangeGroupImageScreen(cid: String, imageUrl: String, onBack: () -> Unit) {
    // The view model comes from Hilt. Its view state is collected with the lifecycle, so
    // collection pauses while the screen is below the started state.
    val viewModel: ChangeGroupImageViewModel = hiltViewModel()
    val state = viewModel.viewState.state.collectAsStateWithLifecycle()
    // viewModel.start is called inside the TrackScreen block, which is the only place the screen's
    // cid and imageUrl reach the view model.
    TrackScreen("ChangeGroupImageScreen", null) { viewModel.start(cid, imageUrl) }
    // Any event from the view model ends the screen: the event value is ignored and onBack is
    // called.
    CollectEvents(viewModel) { onBack() }
    ChangeGroupImageContent(state.value, viewModel::onViewAction)
}

@Composable
public fun ChatsContent(state: ChatsViewState, onViewAction: (ChatViewActions) -> Unit) {
    // The whole list scrolls as one Column through verticalScroll, so every chat row is composed
    // at once rather than lazily.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.surface.background)
            .verticalScroll(rememberScrollState())
            .testTag("containerChatList"),
    ) {
        // The banner and its leading 16dp spacer appear only when showBanner is set. Closing the
        // banner sends OnBannerClosed.
        if (state.showBanner) {
            Spacer(modifier = Modifier.height(Spacing.X16.size))
            InfoBanner(
                Modifier.fillMaxWidth().padding(horizontal = Spacing.X16.size),
                InfoBannerModel(
                    stringResource(2132018247),
                    InfoBannerStyle,
                    { onViewAction(ChatViewActions.OnBannerClosed) },
                ),
            )
        }
        val chats = state.chats
        val assistantsState = state.assistants
        // The assistant chat is appended when the list does not contain it yet
        val items = if (chats.firstOrNull { it.id == "LuzIA" } == null) {
            // If the assistant is also missing from the assistants list, nothing is appended.
            val assistant = assistantsState.assistants.firstOrNull { it.id == "LuzIA" }
            // Only a resource image carries over. An assistant image of any other UiImage kind
            // leaves imageRes null.
            val imageRes = (assistant?.image as? UiImage.Resource)?.resId
            // The assistant item is added after all existing chats and is built from the
            // assistant's id, name, description and resource image.
            if (assistant == null) chats else chats + ChatItem(
                assistant?.id,
                assistant?.name,
                assistant?.description,
                null,
                imageRes,
                null,
                true,
                null,
                false,
            )
        } else {
            // The list already has a chat with the fixed assistant id, so it is shown as is and no
            // second entry is added.
            chats
        }
        Spacer(modifier = Modifier.height(Spacing.X16.size))
        ChatsCard(items, onViewAction)
        Spacer(modifier = Modifier.height(Spacing.X12.size))
        // AssistantsCard receives the original chats, not items, so the appended assistant entry
        // is not in what it sees. The card is skipped entirely when there are no assistants.
        if (assistantsState.assistants.isNotEmpty()) {
            AssistantsCard(assistantsState, chats, onViewAction)
        }
    }
}

@Composable
public fun ChatsScreen() {
    val viewModel: ChatsViewModel = hiltViewModel()
    val state = viewModel.viewState.state.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    val toastHost = LocalToastHost.current
    // For each event, the navigator, context, toast host and view model read here are passed into
    // handleChatsEvent.
    CollectEvents(viewModel) { event -> handleChatsEvent(event, navigator, context, toastHost, viewModel) }
    // TrackScreen's block calls onScreenViewed on the view model.
    TrackScreen("ChatsScreen", null) { viewModel.onScreenViewed() }
    ChatsContent(state.value, viewModel::onViewAction)
}

@Composable
public fun ModeratedMessageDialogBody(
    message: Message,
    moderatedMessageOptions: List<ModeratedMessageOption>,
    onDialogOptionInteraction: (Message, ModeratedMessageOption) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // A 12dp gap separates the description from the option list, which gets the message, the
    // options and both callbacks.
    Spacer(modifier = Modifier.height(12.dp))
    ModeratedMessageOptions(
        message,
        moderatedMessageOptions,
        null,
        onDismissRequest,
        onDialogOptionInteraction,
        null,
    )
}

@Composable
public fun ModeratedMessageDescription() {
    Spacer(modifier = Modifier.height(12.dp))
    Text(
        text = stringResource(2132018492),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        color = ChatTheme.colors.textSecondary,
        textAlign = TextAlign.Center,
        style = ChatTheme.typography.body,
    )
}

@Composable
public fun ModeratedMessageTitle() {
    Spacer(modifier = Modifier.height(12.dp))
    // The icon is tinted with the theme's iconTint through a ColorFilter, so its drawn colour
    // follows ChatTheme rather than the drawable.
    Image(
        painter = painterResource(2131231428),
        contentDescription = "",
        colorFilter = ColorFilter.tint(ChatTheme.colors.iconTint),
    )
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = stringResource(2132018495),
        color = ChatTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        style = ChatTheme.typography.title,
    )
}

@Composable
public fun ChatRow(chat: ChatItem, onViewAction: (ChatViewActions) -> Unit) {
    val context = LocalContext.current
    // A chat counts as a group when it has a cid. This flag is the last value of the
    // ConfirmationModel, after the three texts.
    val isGroup = chat.cid != null
    val confirmation = ConfirmationModel(
        stringResource(2132017448),
        stringResource(2132017447),
        stringResource(2132017433),
        isGroup,
    )
    // ConfirmableRow gets the chat, the confirmation texts, the row content, and a delete callback
    // that sends OnDeleteChat with the item it is handed.
    ConfirmableRow(
        ConfirmableRowModel(
            chat,
            confirmation,
            { ChatRowContent(onViewAction, chat, context) },
            { item -> onViewAction(ChatViewActions.OnDeleteChat(item)) },
        ),
    )
}

/**
 * Builds an android.graphics.LinearGradient from Compose values. Offsets become raw coordinates,
 * colours become ARGB ints, and the tile mode is fixed to clamp, so the edge colours extend past
 * the two points.
 */
public fun createLinearGradient(
    from: Offset,
    to: Offset,
    colors: List<Color>,
    colorStops: List<Float>?,
): LinearGradient {
    // Without stops, at least two colours are needed, and the platform spaces them evenly. With
    // stops, the counts must match exactly, so 3 colours with 2 stops throws.
    if (colorStops == null) {
        if (colors.size < 2) {
            throw IllegalArgumentException("colors must have length of at least 2 if colorStops is omitted.")
        }
    } else if (colors.size != colorStops.size) {
        throw IllegalArgumentException("colors and colorStops arguments must have equal length.")
    }
    return LinearGradient(
        from.x,
        from.y,
        to.x,
        to.y,
        IntArray(colors.size) { colors[it].toArgb() },
        colorStops?.toFloatArray(),
        TileMode.Clamp.toAndroidTileMode(),
    )
}

@Composable
public fun MessageBubble(modifier: Modifier, model: MessageBubbleModel, actions: MessageBubbleActions) {
    // pressOffset doubles as the menu's open flag: null means closed, and a stored long-press
    // position means open at that point. bubbleHeight is handed to the menu with it.
    var pressOffset by remember { mutableStateOf<IntOffset?>(null) }
    val density = LocalDensity.current
    var bubbleHeight by remember { mutableStateOf(0.dp) }
    val content = model.content
    // The bubble kind is chosen by priority: any media wins, then a pending state shows a typing
    // bubble, and otherwise plain text is shown. Content that is both pending and has media still
    // gets MediaBubble.
    val bubble: BubbleContent = if (content.media != null) {
        MediaBubble(model.messageId, model.chatId, content.text)
    } else if (content.isPending) {
        TypingBubble(model.messageId, model.chatId)
    } else {
        TextBubble(model.messageId, model.chatId, content.text)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Spacing.X40.size)
            .padding(vertical = Spacing.X14.size),
    ) {
        // The measured height is stored in dp through the current density each time the bubble is
        // laid out; for example, 300 px at density 2 becomes 150.dp.
        MessageBubbleContent(
            modifier
                .onGloballyPositioned { coordinates ->
                    bubbleHeight = with(density) { coordinates.size.height.toDp() }
                }
                .pointerInput(Unit) {
                    // pointerInput keyed on Unit keeps the same gesture detector across
                    // recompositions. Only a long press is handled, and its position is rounded to
                    // whole pixels.
                    detectTapGestures(onLongPress = { offset -> pressOffset = offset.round() })
                },
            bubble,
        )
    }
    // The context menu is shown only while a long-press position is stored
    val offset = pressOffset
    if (offset != null) {
        // The menu's dismiss and the first callback given to rememberMessageMenuItems both clear
        // pressOffset, which removes the menu on the next composition.
        val menuItems = rememberMessageMenuItems(
            "",
            model.feedback.isSelected,
            { pressOffset = null },
            { option -> actions.onMenuOptionSelected(model, option) },
        )
        MessageContextMenu(true, offset, bubbleHeight, { pressOffset = null }, menuItems)
    }
}

@Composable
public fun MessageInput(
    messageComposerState: MessageComposerState,
    onValueChange: (String) -> Unit,
    onAttachmentRemoved: (Attachment) -> Unit,
    modifier: Modifier,
    maxLines: Int = 6,
    keyboardOptions: KeyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
    label: @Composable (MessageComposerState) -> Unit,
    innerLeadingContent: @Composable RowScope.() -> Unit = {},
    innerTrailingContent: @Composable RowScope.() -> Unit = {},
) {
    // The field is enabled only when ownCapabilities includes "send-message". The decoration box
    // draws attachments, validation errors and the label around the inner text field, and the
    // label receives the full composer state.
    val value = messageComposerState.inputValue
    InputField(
        value,
        onValueChange,
        modifier,
        messageComposerState.ownCapabilities.contains("send-message"),
        maxLines,
        innerPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
        keyboardOptions = keyboardOptions,
        decorationBox = { innerTextField ->
            MessageInputDecoration(
                messageComposerState.attachments,
                messageComposerState,
                messageComposerState.validationErrors,
                onAttachmentRemoved,
                value,
                label,
                innerTextField,
            )
        },
    )
}

@Composable
public fun ModeratedMessageDialog(
    message: Message,
    onDismissRequest: () -> Unit,
    onDialogOptionInteraction: (Message, ModeratedMessageOption) -> Unit,
    modifier: Modifier,
    moderatedMessageOptions: List<ModeratedMessageOption> = listOf(
        ModerationOptions.sendAnyway,
        ModerationOptions.edit,
        ModerationOptions.delete,
    ),
    dialogTitle: @Composable () -> Unit = { ModeratedMessageTitle() },
    dialogDescription: @Composable () -> Unit = { ModeratedMessageDescription() },
    dialogOptions: @Composable () -> Unit = {
        ModeratedMessageDialogBody(message, moderatedMessageOptions, onDialogOptionInteraction, onDismissRequest)
    },
) {
    // Dismissing the dialog calls onDismissRequest. Each content slot can be overridden and
    // defaults to the moderated title, description and option body, with send anyway, edit and
    // delete as the default options.
    Dialog(onDismissRequest = onDismissRequest) {
        ModeratedMessageDialogCard(modifier, dialogTitle, dialogDescription, dialogOptions)
    }
}

@Composable
public fun AssistantsCard(
    assistantsState: AssistantsState,
    chats: List<ChatItem>,
    onViewAction: (ChatViewActions) -> Unit,
) {
    Box(modifier = Modifier.padding(horizontal = Spacing.X16.size, vertical = Spacing.X8.size)) {
        Card(
            modifier = Modifier.fillMaxWidth().cardShadow(),
            colors = cardColors(),
            content = { AssistantsCardContent(assistantsState, onViewAction, chats) },
        )
    }
}

@Composable
public fun PollOptionRow(
    index: Int,
    poll: Poll,
    option: Option,
    voteCount: Int,
    checkedCount: Int,
    checked: Boolean,
    onCastVote: () -> Unit,
    onRemoveVote: () -> Unit,
) {
    // Only the first and the last option get rounded outer corners
    val shape = when (index) {
        0 -> RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
        // With a single option, index 0 also equals size - 1, but the first branch wins, so that
        // lone row gets only its top corners rounded.
        poll.options.size - 1 -> RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
        else -> RoundedCornerShape(0)
    }
    // The outer 16dp padding is applied before the background, so the row is inset from the screen
    // edge. The inner padding after it spaces the content within the coloured shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(ChatTheme.colors.inputBackground, shape)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A closed poll shows no checkbox, so votes cannot be cast or removed from this row.
        // Ticking calls onCastVote and unticking calls onRemoveVote.
        if (!poll.closed) {
            PollVoteCheckbox(
                null,
                checked,
                { isChecked -> if (isChecked) onCastVote() else onRemoveVote() },
            )
        }
        // The option text takes the remaining width and is cut with an ellipsis after two lines,
        // so the vote count at the end stays visible.
        Text(
            option.text,
            Modifier.weight(1f).padding(start = 16.dp),
            color = ChatTheme.colors.textPrimary,
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Text(
            voteCount.toString(),
            Modifier.padding(bottom = 2.dp),
            color = ChatTheme.colors.textPrimary,
            fontSize = 16.sp,
        )
    }
}

@Composable
public fun SelectedPollDialog(
    selectedPoll: SelectedPoll,
    listViewModel: MessageListViewModel,
    onDismissRequest: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // The transition state starts invisible and immediately targets visible, so
    // SelectedPollContent can animate in on first composition instead of appearing at once.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    // The popup is anchored at bottom centre. Dismissal goes to onDismissRequest, while
    // onBackPressed is handed to the content.
    Popup(alignment = Alignment.BottomCenter, onDismissRequest = onDismissRequest) {
        SelectedPollContent(visibleState, selectedPoll, onBackPressed, listViewModel)
    }
}

@Composable
public fun PollQuestionTitle(title: String) {
    // Modifier order matters here: outer padding, full width, a minimum height of 56dp, then clip
    // and background so the rounded shape is drawn, then inner padding for the text.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clip(ChatTheme.shapes.pollOptionInput)
            .background(ChatTheme.colors.inputBackground)
            .padding(16.dp),
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterStart),
            color = ChatTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun ScrollToBottomButton(unreadCount: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // testTagsAsResourceId lets the testTag below be read as a resource id by UI tests running
    // outside Compose.
    Box(
        modifier = modifier
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The button sits 12dp below the top of the Box, which lets the unread badge aligned at
        // TopCenter overlap its upper edge.
        Surface(
            onClick = onClick,
            modifier = Modifier
                .padding(top = 12.dp)
                .size(48.dp)
                .testTag("Stream_ScrollToBottomButton"),
            shape = CircleShape,
            color = ChatTheme.colors.barsBackground,
            contentColor = ChatTheme.colors.iconTint,
            shadowElevation = 4.dp,
            content = { ScrollToBottomIcon() },
        )
        // The badge shows only while unreadCount is above zero; for example, 0 hides it and 3
        // shows it.
        AnimatedPresence(unreadCount > 0, Modifier.align(Alignment.TopCenter), null) {
            UnreadCountIndicator(unreadCount)
        }
    }
}

@Composable
public fun SelectedMessageOverlay(
    listViewModel: MessageListViewModel,
    composerViewModel: MessageComposerViewModel,
    onBlockUser: (Message) -> Unit,
    onUnblockUser: (Message) -> Unit,
    onFlagMessage: (Message) -> Unit,
) {
    // With no selected message, this falls back to an empty Message. Its id is empty, so
    // messageOptions ends up empty and the menu stays hidden.
    val selectedMessageState = listViewModel.currentMessagesState.selectedMessageState
    val selectedMessage = selectedMessageState?.message ?: Message()
    val userState = listViewModel.user.collectAsState()
    val ownCapabilities = selectedMessageState?.ownCapabilities ?: emptySet()
    // The menu shows only for an options-type selection with a non-empty message id. Any other
    // selection state type keeps it hidden even when a message is set.
    val isMenuVisible = selectedMessageState is SelectedMessageOptionsState && selectedMessage.id.isNotEmpty()
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    val currentUser = userState.value
    val isInThread = listViewModel.threadState.isInThread()
    val messageOptions: List<MessageOptionItemState> = if (selectedMessage.id.isEmpty()) {
        emptyList()
    } else {
        val authorId = selectedMessage.user.id
        val visibility = ChatTheme.messageOptionsTheme.optionVisibility

        // Resend is offered only for the user's own message when it failed permanently.
        val resendOption = if (selectedMessage.isMine(currentUser) &&
            selectedMessage.syncStatus == SyncStatus.FAILED_PERMANENTLY
        ) {
            val icon = painterResource(2131231465)
            MessageOptionItemState(
                2132018418,
                ChatTheme.colors.textPrimary,
                icon,
                ChatTheme.colors.textSecondary,
                Resend(selectedMessage),
            )
        } else {
            null
        }

        // Whether Reply appears is decided by canReply, using the theme's option visibility and
        // the capabilities.
        val replyOption = if (visibility.canReply(selectedMessage, ownCapabilities)) {
            val icon = painterResource(2131231464)
            MessageOptionItemState(
                2132018416,
                ChatTheme.colors.textPrimary,
                icon,
                ChatTheme.colors.textSecondary,
                Reply(selectedMessage),
            )
        } else {
            null
        }

        // Thread reply requires three things: being outside a thread, a message with COMPLETED
        // sync status, and the send-reply capability.
        val threadReplyOption = if (!isInThread &&
            selectedMessage.syncStatus == SyncStatus.COMPLETED &&
            ownCapabilities.contains("send-reply")
        ) {
            val icon = painterResource(2131231471)
            MessageOptionItemState(
                2132018443,
                ChatTheme.colors.textPrimary,
                icon,
                ChatTheme.colors.textSecondary,
                ThreadReply(selectedMessage),
            )
        } else {
            null
        }

        val markAsUnreadOption = if (ownCapabilities.contains("read-events")) {
            val icon = painterResource(2131231433)
            MessageOptionItemState(
                2132018329,
                ChatTheme.colors.textPrimary,
                icon,
                ChatTheme.colors.textSecondary,
                MarkAsUnread(selectedMessage),
            )
        } else {
            null
        }

        // Copying needs plain text or a link attachment that is not a giphy
        val copyOption = if ((selectedMessage.text.isNotEmpty() && selectedMessage.attachments.isEmpty()) ||
            selectedMessage.attachments.any { it.hasLink() && !it.isGiphy() }
        ) {
            val icon = painterResource(2131231392)
            MessageOptionItemState(
                2132018304,
                ChatTheme.colors.textPrimary,
                icon,
                ChatTheme.colors.textSecondary,
                Copy(selectedMessage),
            )
        } else {
            null
        }

        // && binds tighter than ||, so this reads as (own message with update-own-message) or
        // update-any-message. In both cases the message must not carry the giphy command.
        val editOption = if ((selectedMessage.isMine(currentUser) && ownCapabilities.contains("update-own-message") ||
                ownCapabilities.contains("update-any-message")) &&
            selectedMessage.command != "giphy"
        ) {
            val icon = painterResource(2131231397)
            MessageOptionItemState(
                2132018312,
                ChatTheme.colors.textPrimary,
                icon,
                ChatTheme.colors.textSecondary,
                Edit(selectedMessage),
            )
        } else {
            null
        }

        // Flagging is offered only for other users' messages, and only with the flag-message
        // capability.
        val flagOption = if (ownCapabilities.contains("flag-message") && !selectedMessage.isMine(currentUser)) {
            val icon = painterResource(2131231428)
            MessageOptionItemState(
                2132018314,
                ChatTheme.colors.textPrimary,
                icon,
                ChatTheme.colors.textSecondary,
                Flag(selectedMessage),
            )
        } else {
            null
        }

        // Pinning needs the theme to show it, a message with COMPLETED sync status, and
        // pin-message. The same Pin action serves both ways, and the title and icon are picked by
        // whether the message is already pinned.
        val pinOption = if (visibility.isPinMessageVisible &&
            selectedMessage.syncStatus == SyncStatus.COMPLETED &&
            ownCapabilities.contains("pin-message")
        ) {
            val title = if (selectedMessage.pinned) 2132018448 else 2132018374
            val action = Pin(selectedMessage)
            val icon = painterResource(if (selectedMessage.pinned) 2131231476 else 2131231450)
            MessageOptionItemState(
                title,
                ChatTheme.colors.textPrimary,
                icon,
                ChatTheme.colors.textSecondary,
                action,
            )
        } else {
            null
        }

        // For another user's message, the option switches between unblock and block depending on
        // whether the author id is in the current user's blockedUserIds. A null user counts as not
        // blocked.
        val blockOption = if (!selectedMessage.isMine(currentUser)) {
            val isBlocked = currentUser?.blockedUserIds?.contains(authorId) == true
            val title = if (isBlocked) 2132018446 else 2132018288
            val action: MessageAction = if (isBlocked) UnblockUser(selectedMessage) else BlockUser(selectedMessage)
            val icon = painterResource(2131231388)
            MessageOptionItemState(
                title,
                ChatTheme.colors.textPrimary,
                icon,
                ChatTheme.colors.textSecondary,
                action,
            )
        } else {
            null
        }

        // As with edit, this reads as (own message with delete-own-message) or delete-any-message.
        // Delete uses the error accent for both its text and its icon.
        val deleteOption = if (selectedMessage.isMine(currentUser) && ownCapabilities.contains("delete-own-message") ||
            ownCapabilities.contains("delete-any-message")
        ) {
            val icon = painterResource(2131231393)
            MessageOptionItemState(
                2132018305,
                ChatTheme.colors.errorAccent,
                icon,
                ChatTheme.colors.errorAccent,
                Delete(selectedMessage),
            )
        } else {
            null
        }

        // listOfNotNull drops the options that were not offered and keeps this fixed order, so
        // resend is always listed first and delete last whenever they appear.
        listOfNotNull(
            resendOption,
            replyOption,
            threadReplyOption,
            markAsUnreadOption,
            copyOption,
            editOption,
            flagOption,
            pinOption,
            blockOption,
            deleteOption,
        )
    }
    // The menu fades in when isMenuVisible becomes true and fades out over 150 ms when it becomes
    // false.
    AnimatedVisibility(
        visible = isMenuVisible,
        enter = fadeIn(),
        exit = fadeOut(animationSpec = tween(durationMillis = 150)),
    ) {
        SelectedMessageMenu(
            composerViewModel,
            listViewModel,
            selectedMessage,
            messageOptions,
            ownCapabilities,
            context,
            navigator,
            onBlockUser,
            onUnblockUser,
            onFlagMessage,
        )
    }
}

@Composable
public fun NewCountBadge(modifier: Modifier = Modifier) {
    val surfaceColors = AppTheme.colors.surface
    val textStyle = AppTheme.typography.caption
    // The badge text is always "1", drawn centred in the onPrimary colour on a 16-size circle in
    // the primary colour.
    AppText(
        "1",
        textStyle,
        modifier
            .size(IconSize.X16.size)
            .clip(CircleShape)
            .background(AppTheme.colors.primary.main),
        surfaceColors.onPrimary,
        TextAlign.Center,
    )
}

/**
 * Maps an offset against a start..end range. An empty or inverted range returns end - start going
 * forward and 0 when reversed. Going forward, an offset at or past start gives offset - start
 * (start 10, end 20, offset 15 gives 5). Below start, it gives 0 when the offset is at least end -
 * start (start 10, end 13, offset 5 gives 0), and otherwise returns the offset unchanged.
 */
public fun adjustOffset(offset: Int, start: Int, end: Int, reversed: Boolean): Int {
    if (start >= end) {
        return if (reversed) 0 else end - start
    }
    // When reversed, an offset below end - start is returned unchanged (start 10, end 20, offset 5
    // gives 5). Otherwise, an offset below start gives end - start (start 10, end 13, offset 5
    // gives 3), and any other offset gives offset - start (start 10, end 20, offset 15 gives 5).
    if (if (!reversed) start <= offset else end - start > offset) {
        if (!reversed) {
            return offset - start
        }
    } else {
        if (if (reversed) start > offset else end - start <= offset) {
            return if (!reversed) 0 else end - start
        }
        if (reversed) {
            return offset - start
        }
    }
    return offset
}

// Returns the lower and upper bounds of a type with its captured types approximated
public fun approximateTypeBounds(type: KotlinType): ApproximationBounds<KotlinType> {
    // A flexible type is split into its lower and upper halves, and each half is approximated on
    // its own. The results are recombined so that each bound is again flexible and keeps the
    // original type's enhancement.
    if (type.isFlexible()) {
        val lowerBounds = approximateTypeBounds(type.lowerIfFlexible())
        val upperBounds = approximateTypeBounds(type.upperIfFlexible())
        return ApproximationBounds(
            flexibleType(lowerBounds.lower.lowerIfFlexible(), upperBounds.lower.upperIfFlexible())
                .inheritEnhancement(type),
            flexibleType(lowerBounds.upper.lowerIfFlexible(), upperBounds.upper.upperIfFlexible())
                .inheritEnhancement(type),
        )
    }
    val typeConstructor = type.constructor
    // A captured type is replaced by its projection's type, made nullable if the captured type
    // was. An in-projected capture is bounded below by that type and above by Any?. An
    // out-projected capture lies between Nothing, nullable to match, and that type.
    if (type.constructor is CapturedTypeConstructor) {
        val projection = (typeConstructor as CapturedTypeConstructor).projection
        val bound = TypeUtils.makeNullableIfNeeded(projection.type, type.isMarkedNullable)
        return when (projection.projectionKind) {
            Variance.IN_VARIANCE -> ApproximationBounds(bound, type.builtIns.nullableAnyType)
            Variance.OUT_VARIANCE -> ApproximationBounds(
                TypeUtils.makeNullableIfNeeded(type.builtIns.nothingType, type.isMarkedNullable),
                bound,
            )
            else -> throw AssertionError("Only nontrivial projections should have been captured, not: $projection")
        }
    }
    // Types with no arguments, or whose argument count differs from the constructor's parameter
    // count, are returned unchanged as both bounds.
    if (type.arguments.isEmpty() || type.arguments.size != typeConstructor.parameters.size) {
        return ApproximationBounds(type, type)
    }
    val lowerArguments = ArrayList<TypeArgument>()
    val upperArguments = ArrayList<TypeArgument>()
    for ((projection, parameter) in type.arguments.zip(typeConstructor.parameters)) {
        // Star projections count as out. Other arguments use TypeSubstitutor.combine of the
        // parameter's declared variance and the use-site projection kind.
        val effectiveVariance = if (projection.isStarProjection) {
            Variance.OUT_VARIANCE
        } else {
            TypeSubstitutor.combine(parameter.variance, projection.projectionKind)
        }
        // Each variance becomes a range for the argument. Invariant pins both ends to the
        // argument's type. In keeps the type as the lower end with Any? above it. Out keeps the
        // type as the upper end with Nothing below it.
        val argument = when (effectiveVariance) {
            Variance.INVARIANT -> TypeArgument(parameter, projection.type, projection.type)
            Variance.IN_VARIANCE -> TypeArgument(
                parameter,
                projection.type,
                parameter.descriptorBuiltIns.nullableAnyType,
            )
            Variance.OUT_VARIANCE -> TypeArgument(
                parameter,
                parameter.descriptorBuiltIns.nothingType,
                projection.type,
            )
        }
        // Star arguments are added unchanged to both lists, without recursion.
        if (projection.isStarProjection) {
            lowerArguments.add(argument)
            upperArguments.add(argument)
            continue
        }
        // Each end of the range is approximated recursively. The lower type takes the tightest
        // range and the upper type the widest: with in = A and out = B, lower gets A.upper to
        // B.lower and upper gets A.lower to B.upper.
        val inBounds = approximateTypeBounds(argument.inProjection)
        val outBounds = approximateTypeBounds(argument.outProjection)
        lowerArguments.add(TypeArgument(argument.typeParameter, inBounds.upper, outBounds.lower))
        upperArguments.add(TypeArgument(argument.typeParameter, inBounds.lower, outBounds.upper))
    }
    // An inconsistent lower argument collapses the lower bound to Nothing
    val lowerIsNothing = lowerArguments.any {
        !TypeCheckers.DEFAULT.isSubtypeOf(it.inProjection, it.outProjection)
    }
    val lower: KotlinType = if (lowerIsNothing) {
        type.builtIns.nothingType
    } else {
        replaceTypeArguments(lowerArguments, type)
    }
    // The upper bound is always rebuilt from upperArguments through replaceTypeArguments, even
    // when the lower bound has collapsed to Nothing.
    return ApproximationBounds(lower, replaceTypeArguments(upperArguments, type))
}

/**
 * Returns null for a null input, and returns star projections and projections with no captured
 * type anywhere inside unchanged. Only projections that do contain captured types go on to
 * approximation or substitution.
 */
public fun approximateProjection(typeProjection: TypeProjection?, approximateContravariant: Boolean): TypeProjection? {
    if (typeProjection == null) {
        return null
    }
    if (typeProjection.isStarProjection) {
        return typeProjection
    }
    val type = typeProjection.type
    if (!TypeUtils.contains(type, { it.constructor is CapturedTypeConstructor }, null)) {
        return typeProjection
    }
    val projectionKind = typeProjection.projectionKind
    // An out projection is widened to the upper bound of its type. With approximateContravariant
    // set, any other projection takes the lower bound instead.
    if (projectionKind == Variance.OUT_VARIANCE) {
        return TypeProjectionImpl(approximateTypeBounds(type).upper, projectionKind)
    }
    if (approximateContravariant) {
        return TypeProjectionImpl(approximateTypeBounds(type).lower, projectionKind)
    }
    // Otherwise captured types are substituted away. An empty substitution returns the projection
    // as is, and a SubstitutionException yields null, the same result as a null input.
    val substitutor = TypeSubstitutor.create(CapturedTypeSubstitution())
    if (substitutor.substitution.isEmpty()) {
        return typeProjection
    }
    return try {
        substitutor.substitute(typeProjection, null, 0)
    } catch (e: SubstitutionException) {
        null
    }
}

/**
 * Checks in order. First, index must be inside text; if not, the end-of-input message names the
 * missing field through fieldName. Second, the character at index must match expected; if not, the
 * message gives a 1-based position while the exception keeps the 0-based index.
 */
public fun expectCharacter(expected: Char, field: Int, index: Int, text: String) {
    if (index >= text.length) {
        throw DateTimeParseException(
            "Unexpected end of input, missing field " + fieldName(field) + ": " + text,
            text,
            index,
        )
    }
    if (text[index] != expected) {
        throw DateTimeParseException(
            String.format(
                "Expected character %s at position %d, found %s: %s",
                expected,
                index + 1,
                text[index],
                text,
            ),
            text,
            index,
        )
    }
}

/**
 * Builds a character trie from entries described by the length and charAt functions. The list must
 * be non-empty, or NoSuchElementException is thrown, and must hold no zero-length entry, or
 * IllegalArgumentException is thrown, because every entry is read at index 0. The root holds the
 * NUL character and no values, and its children are the first characters.
 */
public fun <T> buildCharTree(from: List<T>, length: (T) -> Int, charAt: (T, Int) -> Char): CharTree {
    // The maximum found here is discarded; the call serves only to throw on an empty list.
    from.maxByOrNull { length(it) }
        ?: throw NoSuchElementException("Unable to build char tree from an empty list")
    if (from.any { length(it) == 0 }) {
        throw IllegalArgumentException("There should be no empty entries")
    }
    val children = ArrayList<CharTreeNode>()
    addCharTreeChildren(children, from, 0, length, charAt)
    // Each children list is trimmed to its final size once filled, both here and for every nested
    // node.
    children.trimToSize()
    val root = CharTreeNode('\u0000', emptyList<T>(), children)
    return CharTree(root)
}

// Groups the entries by their character at the given index and adds one node per group
public fun <T> addCharTreeChildren(
    nodes: ArrayList<CharTreeNode>,
    entries: List<T>,
    index: Int,
    length: (T) -> Int,
    charAt: (T, Int) -> Char,
) {
    // LinkedHashMap keeps the groups in order of first appearance, so sibling nodes follow the
    // input order of their first entry.
    val groups = LinkedHashMap<Char, MutableList<T>>()
    for (entry in entries) {
        val character = charAt(entry, index)
        groups.getOrPut(character) { ArrayList() }.add(entry)
    }
    // Example: entries "ab", "ac" and "b" at index 0 give nodes a and b. Node a holds no values
    // and recurses on "ab" and "ac" at index 1, giving leaves b and c that each hold their word.
    // Node b holds "b" and has no children.
    for ((character, group) in groups) {
        val nextIndex = index + 1
        val children = ArrayList<CharTreeNode>()
        // Only entries longer than nextIndex recurse, so charAt is never asked for a position past
        // an entry's length. Recursion stops once every entry in a group has ended.
        addCharTreeChildren(children, group.filter { length(it) > nextIndex }, nextIndex, length, charAt)
        children.trimToSize()
        // An entry ends at this node when its length equals nextIndex. Duplicate entries end
        // together in the same node's values list.
        val values = group.filter { length(it) == nextIndex }
        nodes.add(CharTreeNode(character, values, children))
    }
}

/**
 * Adds no behaviour beyond declaring resolvePosition, which takes the item list and a
 * PositionRequest and returns an Int.
 */
public abstract class BasePositionResolver : PositionResolver {
    public abstract fun resolvePosition(items: List<*>, request: PositionRequest): Int
}
