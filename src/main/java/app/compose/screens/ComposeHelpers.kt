package app.compose.screens

import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.util.Size
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import avatar.OnlineIndicatorAlignment
import bitstream.BitReader
import bitstream.Checks
import builtins.BuiltIns
import buttons.AppButton
import buttonstyle.ButtonSize
import buttonstyle.ButtonState
import chattheme.LocalAvatarRenderer
import chattheme.LocalChatColors
import chattheme.LocalChatShapes
import chattheme.LocalChatTypography
import chattheme.LocalMessageTextFormatter
import chattheme.LocalOtherMessageTheme
import chattheme.LocalOwnMessageTheme
import chatui.ChatTheme
import com.ethlo.time.internal.DateTimeFormatException
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.valentinilk.shimmer.shimmer
import components.AppText
import connectivity.ConnectivityBannerState
import connectivity.ConnectivityBannerViewActions
import connectivity.ConnectivityBannerViewModel
import contracts.FilePickerContract
import dateformat.DateTimeFormatting
import descriptors.CallableDeclaration
import descriptors.Classifier
import descriptors.TypeParameter
import descriptorutils.builtInsOf
import digits.DigitUtils
import dimens.IconSize
import dimens.Radius
import dimens.Spacing
import extensions.initials
import extensions.isEmojiOnly
import extensions.isFewEmoji
import extensions.isSingleEmoji
import files.FileItemState
import filesize.formatFileSize
import geometry.OptionalBounds
import io.getstream.chat.android.models.AndFilterObject
import io.getstream.chat.android.models.AutocompleteFilterObject
import io.getstream.chat.android.models.ContainsFilterObject
import io.getstream.chat.android.models.DistinctFilterObject
import io.getstream.chat.android.models.EqualsFilterObject
import io.getstream.chat.android.models.ExistsFilterObject
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.GreaterThanFilterObject
import io.getstream.chat.android.models.GreaterThanOrEqualsFilterObject
import io.getstream.chat.android.models.InFilterObject
import io.getstream.chat.android.models.LessThanFilterObject
import io.getstream.chat.android.models.LessThanOrEqualsFilterObject
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.NeutralFilterObject
import io.getstream.chat.android.models.NorFilterObject
import io.getstream.chat.android.models.NotEqualsFilterObject
import io.getstream.chat.android.models.NotExistsFilterObject
import io.getstream.chat.android.models.NotInFilterObject
import io.getstream.chat.android.models.OrFilterObject
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.querysort.QuerySorter
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeParseException
import java.util.Arrays
import kotlin.math.max
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import navigation.LocalNavigator
import messages.isMine
import parsechecks.ParseChecks
import telemetry.Device
import theme.AppTheme
import timemodel.ParseConfig
import timemodel.ParsedDateTime
import timemodel.TimezoneOffset
import typecheck.createTypeCheckerState
import typechecker.NullabilityCheck
import typesystem.ConstructorSubstitution
import typesystem.FlexibleTypes
import typesystem.ReflectType
import typesystem.ReflectTypeConstructor
import typesystem.ResolvedType
import typesystem.Substitutor
import typesystem.SupertypePolicy
import typesystem.TypeVariance

/** Convert bytes to a lowercase hex string. */
fun ByteArray.toHexString(): String {
    val hexChars = "0123456789abcdef"
    // Each byte takes two characters.
    val sb = StringBuilder(size * 2)
    forEach { byte ->
        sb.append(hexChars[(byte.toInt() and 0xFF) ushr 4])
        sb.append(hexChars[byte.toInt() and 0x0F])
    }
    return sb.toString()
}

/** Convert a FilterObject to its Map representation. */
fun FilterObject.filterToMap(): Map<String, Any?> = when (this) {
    is AndFilterObject -> mapOf("\$and" to filterObjects.map { it.filterToMap() })
    is OrFilterObject -> mapOf("\$or" to filterObjects.map { it.filterToMap() })
    is NorFilterObject -> mapOf("\$nor" to filterObjects.map { it.filterToMap() })
    is ExistsFilterObject -> mapOf(fieldName to mapOf("\$exists" to true))
    is NotExistsFilterObject -> mapOf(fieldName to mapOf("\$exists" to false))
    is EqualsFilterObject -> mapOf(fieldName to mapOf("\$eq" to value))
    is NotEqualsFilterObject -> mapOf(fieldName to mapOf("\$ne" to value))
    is ContainsFilterObject -> mapOf(fieldName to mapOf("\$contains" to value))
    is GreaterThanFilterObject -> mapOf(fieldName to mapOf("\$gt" to value))
    is GreaterThanOrEqualsFilterObject -> mapOf(fieldName to mapOf("\$gte" to value))
    is LessThanFilterObject -> mapOf(fieldName to mapOf("\$lt" to value))
    is LessThanOrEqualsFilterObject -> mapOf(fieldName to mapOf("\$lte" to value))
    is InFilterObject -> mapOf(fieldName to mapOf("\$in" to values))
    is NotInFilterObject -> mapOf(fieldName to mapOf("\$nin" to values))
    is AutocompleteFilterObject -> mapOf(fieldName to mapOf("\$autocomplete" to value))
    is DistinctFilterObject -> mapOf("distinct" to true, "members" to memberIds)
    is NeutralFilterObject -> emptyMap()
}

/** Banner row with an icon, a title, a message and an action button reporting to [onViewAction]. */
@Composable
fun ErrorContent(onViewAction: (ConnectivityBannerViewActions) -> Unit) {
    val iconColors = AppTheme.colors.icon
    val title = stringResource(2132017924)
    val message = stringResource(2132017923)
    val buttonText = stringResource(2132018120)
    val warningColors = AppTheme.colors.feedback.warning
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Radius.X4.value))
            .background(warningColors.background)
            .padding(Spacing.X12.value),
        horizontalArrangement = Arrangement.spacedBy(Spacing.X12.value),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.X4.value),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.X8.value),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(2131231259),
                    contentDescription = null,
                    modifier = Modifier.size(IconSize.X20.value),
                    tint = iconColors.warning,
                )
                AppText(
                    text = title,
                    style = AppTheme.typography.body.bold.small,
                    color = AppTheme.colors.text.primary,
                )
            }
            // The message is indented by the icon width.
            AppText(
                text = message,
                style = AppTheme.typography.body.regular.medium,
                modifier = Modifier.padding(start = IconSize.X20.value),
                color = AppTheme.colors.text.secondary,
            )
        }
        AppButton(
            onClick = { onViewAction(ConnectivityBannerViewActions.Retry) },
            text = buttonText,
            size = ButtonSize.SMALL,
            state = ButtonState.ENABLED,
        )
    }
}

/** Text that reports the character offset of a tap to [onClick] and long presses to [onLongClick]. */
@Composable
fun ClickableText(
    annotatedText: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onLongClick: () -> Unit,
    onClick: (Int) -> Unit,
) {
    // The latest layout is kept so that taps can be mapped to character offsets. Taps before the
    // first layout are ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // The callbacks are the keys, so the gesture detector restarts with new lambdas instead of
    // calling stale ones.
    val pressIndicator = Modifier.pointerInput(onClick, onLongClick) {
        detectTapGestures(
            onLongPress = { onLongClick() },
            onTap = { position ->
                layoutResult.value?.let { onClick(it.getOffsetForPosition(position)) }
            },
        )
    }
    BasicText(
        text = annotatedText,
        modifier = modifier.then(pressIndicator),
        style = style,
        onTextLayout = {
            layoutResult.value = it
            onTextLayout(it)
        },
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
    )
}

/** Shimmering placeholder box. */
@Composable
fun ShimmerPlaceholder(modifier: Modifier) {
    val colors = LocalChatColors.current
    Box(
        modifier = modifier
            .background(colors.shimmerBase)
            .shimmer()
            .background(colors.shimmerHighlight),
    )
}

/** Label above an input field. */
@Composable
fun LabeledTextField(
    label: String,
    focusRequester: FocusRequester,
    labelModifier: Modifier = Modifier,
    modifier: Modifier = Modifier,
    labelStyle: TextStyle = AppTheme.typography.body.regular.large.copy(color = AppTheme.colors.text.primary),
    onValueChange: (String) -> Unit = {},
    onSubmit: (String) -> Unit = {},
    isError: Boolean = false,
    enabled: Boolean,
    errorMessage: String? = null,
    helperText: String? = null,
    isPassword: Boolean = false,
    onTrailingIconClick: () -> Unit = {},
    value: String,
    maxLength: Int?,
    singleLine: Boolean = false,
    placeholder: String? = null,
) {
    Column {
        Text(text = label, modifier = labelModifier, style = labelStyle)
        // The arguments are positional and must match the parameter order of AppTextField. The
        // nulls fill slots this wrapper does not expose.
        AppTextField(
            modifier,
            placeholder,
            onValueChange,
            onSubmit,
            value,
            null,
            maxLength,
            enabled,
            null,
            isError,
            helperText,
            errorMessage,
            null,
            singleLine,
            focusRequester,
            isPassword,
            onTrailingIconClick,
        )
    }
}

/** User avatar with an optional online indicator. */
@Composable
fun UserAvatar(
    user: User,
    modifier: Modifier,
    shape: Shape = LocalChatShapes.current.avatar,
    textStyle: TextStyle = LocalChatTypography.current.avatarInitials,
    contentDescription: String? = null,
    showOnlineIndicator: Boolean = true,
    onlineIndicatorAlignment: OnlineIndicatorAlignment = OnlineIndicatorAlignment.TopEnd,
    initialsAvatarOffset: DpOffset = DpOffset(0.dp, 0.dp),
    onlineIndicator: @Composable BoxScope.() -> Unit = { OnlineIndicator(onlineIndicatorAlignment) },
    onClick: (() -> Unit)? = null,
) {
    Box(modifier = modifier) {
        LocalAvatarRenderer.current.Avatar(
            Modifier.fillMaxSize(),
            user.image,
            user.initials,
            shape,
            textStyle,
            contentDescription,
            initialsAvatarOffset,
            onClick,
        )
        // The indicator needs both the flag and the user being online.
        if (showOnlineIndicator && user.online) {
            onlineIndicator()
        }
    }
}

/** Places the online dot inside the avatar box. */
@Composable
fun BoxScope.OnlineIndicator(onlineIndicatorAlignment: OnlineIndicatorAlignment) {
    OnlineIndicatorDot(Modifier.align(onlineIndicatorAlignment.alignment))
}

/** Selectable file row with checkbox, icon, name and size. */
@Composable
fun FileItem(fileItem: FileItemState, onItemSelected: (FileItemState) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemSelected(fileItem) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The row's click handles selection, and the checkbox only shows it. A null
            // onCheckedChange leaves the checkbox without its own click handling.
            Checkbox(
                checked = fileItem.isSelected,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(
                    checkedColor = ChatTheme.colors.accent,
                    uncheckedColor = ChatTheme.colors.disabled,
                    checkmarkColor = Color.White,
                    disabledCheckedColor = ChatTheme.colors.disabled,
                    disabledUncheckedColor = ChatTheme.colors.disabled,
                    disabledIndeterminateColor = ChatTheme.colors.disabled,
                ),
            )
        }
        FileTypeIcon(fileItem, Modifier.padding(start = 16.dp).size(40.dp))
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            val metaData = fileItem.attachmentMetaData
            // A missing title is shown as an empty string.
            Text(
                text = metaData.title ?: "",
                color = ChatTheme.colors.textPrimary,
                style = ChatTheme.typography.bodyBold,
            )
            Text(
                text = formatFileSize(metaData.size),
                color = ChatTheme.colors.textSecondary,
                style = ChatTheme.typography.footnote,
            )
        }
    }
}

/** Connectivity banner shown while [state] says so. */
@Composable
fun ConnectivityBanner(
    modifier: Modifier,
    state: ConnectivityBannerState,
    onViewAction: (ConnectivityBannerViewActions) -> Unit,
) {
    Box(modifier = modifier) {
        // Showing and hiding are animated, driven only by isVisible.
        AnimatedVisibility(visible = state.isVisible) {
            ErrorContent(onViewAction)
        }
    }
}

/** Connectivity banner bound to its view model. */
@Composable
fun ConnectivityBannerScreen(modifier: Modifier) {
    val viewModel: ConnectivityBannerViewModel = hiltViewModel()
    // Each new store state recomposes the banner.
    val state by viewModel.store.state.collectAsState()
    ConnectivityBanner(
        modifier = modifier,
        state = state,
        onViewAction = viewModel::onViewAction,
    )
}

/** Header with a browse button followed by the list of files. */
@Composable
fun FilePickerContent(
    files: List<FileItemState>,
    onItemSelected: (FileItemState) -> Unit,
    onBrowseFilesResult: (List<Uri>) -> Unit,
    modifier: Modifier = Modifier,
    itemContent: @Composable (FileItemState) -> Unit = { FileItem(it, onItemSelected) },
) {
    // The launcher is registered during composition, and launch(Unit) starts the picker later. The
    // chosen Uris go to onBrowseFilesResult.
    val filePickerLauncher = rememberLauncherForActivityResult(FilePickerContract()) { onBrowseFilesResult(it) }
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(2132018410),
                modifier = Modifier.padding(16.dp),
                style = LocalChatTypography.current.bodyBold,
                color = LocalChatColors.current.textPrimary,
            )
            Spacer(modifier = Modifier.weight(6f))
            IconButton(onClick = { filePickerLauncher.launch(Unit) }) {
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }
        }
        LazyColumn(modifier = Modifier) {
            items(files) { itemContent(it) }
        }
    }
}

/** Message body; becomes clickable when it contains links, e-mails or mentions. */
@Composable
fun MessageText(
    message: Message,
    currentUser: User?,
    modifier: Modifier = Modifier,
    onLongItemClick: (Message) -> Unit,
    onLinkClick: ((Message, String) -> Unit)?,
    onUserMentionClick: ((User) -> Unit)?,
) {
    val context = LocalContext.current
    val styledText = LocalMessageTextFormatter.current.format(message, currentUser)
    val annotations = styledText.getStringAnnotations(0, styledText.lastIndex)

    // The emoji checks come first, so emoji styling wins over the own or other message theme.
    val style = when {
        message.isSingleEmoji() -> LocalChatTypography.current.singleEmoji
        message.isFewEmoji() -> LocalChatTypography.current.fewEmoji
        message.isMine(currentUser) -> LocalOwnMessageTheme.current.textStyle
        else -> LocalOtherMessageTheme.current.textStyle
    }

    // The text is clickable only when it has a URL, EMAIL or MENTION annotation. All other text
    // uses plain Text.
    if (annotations.any { it.tag == "URL" || it.tag == "EMAIL" || it.tag == "MENTION" }) {
        ClickableText(
            annotatedText = styledText,
            modifier = modifier
                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                .testTag("Stream_MessageClickableText"),
            style = style,
            onLongClick = { onLongItemClick(message) },
            onClick = { position ->
                val annotation = annotations.firstOrNull { position in it.start..it.end } ?: return@ClickableText
                if (annotation.tag == "MENTION") {
                    // For mentions the annotation item is a user id. If no mentioned user matches
                    // it, nothing happens.
                    message.mentionedUsers
                        .firstOrNull { it.id == annotation.item }
                        ?.let { onUserMentionClick?.invoke(it) }
                } else if (onLinkClick != null) {
                    // A supplied onLinkClick replaces the default of opening the link.
                    onLinkClick(message, annotation.item)
                } else {
                    // The annotation item is parsed as a Uri and opened with ACTION_VIEW.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)))
                }
            },
        )
    } else {
        // Emoji-only messages are drawn without padding.
        val horizontalPadding = if (message.isEmojiOnly()) 0.dp else 12.dp
        val verticalPadding = if (message.isEmojiOnly()) 0.dp else 8.dp
        Text(
            text = styledText,
            modifier = modifier
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .clipToBounds()
                .testTag("Stream_MessageText"),
            style = style,
        )
    }
}

/** Empty state with an emoji, a title, a description and a back button. */
@Composable
fun EmptyStateContent() {
    val navigator = LocalNavigator.current
    Column(
        modifier = Modifier.padding(horizontal = Spacing.X24.value, vertical = Spacing.X16.value),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppText(
            text = "\ud83d\udc85",
            style = AppTheme.typography.display.large,
            color = AppTheme.colors.text.primary,
        )
        Spacer(modifier = Modifier.height(Spacing.X8.value))
        AppText(
            text = stringResource(2132017415),
            style = AppTheme.typography.display.small,
            color = AppTheme.colors.text.primary,
        )
        Spacer(modifier = Modifier.height(Spacing.X8.value))
        AppText(
            text = stringResource(2132017414, 30),
            style = AppTheme.typography.body.regular.medium,
            color = AppTheme.colors.text.secondary,
        )
        Spacer(modifier = Modifier.height(Spacing.X24.value))
        AppButton(
            onClick = { navigator.navigateBack() },
            text = stringResource(2132017933),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** Substitutes the first upper bound with star projections; falls back to the default bound. */
fun buildStarProjectionType(
    typeConstructors: List<ReflectTypeConstructor>,
    upperBounds: List<ReflectType>,
    builtIns: BuiltIns,
): ReflectType =
    Substitutor.create(ConstructorSubstitution(typeConstructors))
        .substitute(upperBounds.first(), TypeVariance.OUT_VARIANCE)
        ?: builtIns.defaultBound

/** Resolves unset (NaN) edges to the full [size]. */
fun resolveBounds(bounds: OptionalBounds, size: Size): RectF {
    // NaN marks an edge that is not set. For example, (NaN, 10, NaN, NaN) with a 100×50 size gives
    // (0, 10, 100, 50).
    val left = if (bounds.left.isNaN()) 0f else bounds.left
    val top = if (!bounds.top.isNaN()) bounds.top else 0f
    val right = if (bounds.right.isNaN()) size.width.toFloat() else bounds.right
    val bottom = if (bounds.bottom.isNaN()) size.height.toFloat() else bounds.bottom
    return RectF(left, top, right, bottom)
}

/** Union of all classifier names, or null if any scope does not know its names. */
fun Iterable<MemberScope>.flatMapClassifierNamesOrNull(): HashSet<Name>? {
    val set = HashSet<Name>()
    for (scope in this) {
        // One scope without names makes the whole result null rather than a partial set. An empty
        // iterable gives an empty set.
        val classifierNames = scope.classifierNames ?: return null
        set.addAll(classifierNames)
    }
    return set
}

/** Formats [dateTime] in UTC with millisecond precision. */
fun formatUtcMillis(dateTime: OffsetDateTime): String {
    var time = dateTime
    val offset = ZoneOffset.UTC
    // This keeps the instant and changes the offset. For example, 12:00+02:00 becomes 10:00Z.
    if (time.offset != offset) {
        time = time.atZoneSameInstant(offset).toOffsetDateTime()
    }
    val totalSeconds = offset.totalSeconds
    // The offset is always UTC, so totalSeconds is 0 and this is TimezoneOffset(0, 0).
    val timezoneOffset = TimezoneOffset(totalSeconds / 3600, totalSeconds % 3600 / 60)
    // The first 23 characters hold "yyyy-MM-ddTHH:mm:ss.SSS". The remaining room is for the offset
    // written by finishFormat.
    val buffer = CharArray(29)
    DigitUtils.zeroPad(time.year, 0, 4, buffer)
    buffer[4] = '-'
    DigitUtils.zeroPad(time.monthValue, 5, 2, buffer)
    buffer[7] = '-'
    DigitUtils.zeroPad(time.dayOfMonth, 8, 2, buffer)
    buffer[10] = 'T'
    DigitUtils.zeroPad(time.hour, 11, 2, buffer)
    buffer[13] = ':'
    DigitUtils.zeroPad(time.minute, 14, 2, buffer)
    buffer[16] = ':'
    DigitUtils.zeroPad(time.second, 17, 2, buffer)
    buffer[19] = '.'
    // toInt drops the remainder, so the milliseconds are truncated rather than rounded.
    DigitUtils.zeroPad((time.nano.toDouble() / DateTimeFormatting.fractionDivisors[2]).toInt(), 20, 3, buffer)
    return DateTimeFormatting.finishFormat(buffer, 23, timezoneOffset)
}

fun parseDevice(jsonObject: JsonObject): Device {
    // Absent keys give null fields. The caught exceptions are rethrown as JsonParseException with
    // the cause kept.
    try {
        val architecture = jsonObject.get("architecture")?.asString
        val brand = jsonObject.get("brand")?.asString
        val model = jsonObject.get("model")?.asString
        return Device(architecture, brand, model)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Device", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Device", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Device", e)
    }
}

/** Key built from the filter and sort hashes. */
fun queryKey(filter: FilterObject, sorter: QuerySorter<*>): String =
    "${filter.hashCode()}-${sorter.toDto().hashCode()}"

/**
 * The lower bound of a flexible type is the one checked.
 */
fun hasNotNullSupertype(type: ResolvedType): Boolean =
    NullabilityCheck.hasNotNullSupertype(
        createTypeCheckerState(false),
        FlexibleTypes.lowerIfFlexible(type),
        SupertypePolicy.lowerIfFlexible,
    )

/** Parses an RFC 3339 date-time; at least seconds and a timezone are required. */
fun parseDateTime(text: String?): OffsetDateTime {
    var errorIndex = 19
    val config = ParseConfig.DEFAULT
    if (text == null) {
        throw NullPointerException("text cannot be null")
    }
    val length = text.length
    if (length < 0) {
        throw IndexOutOfBoundsException(
            String.format(
                "offset is %d which is equal to or larger than the input length of %d",
                0,
                text.length,
            ),
        )
    }
    // The first four characters are always the year, so inputs shorter than four fail here.
    val year = DigitUtils.parsePositiveInt(0, 4, text)
    val utc = TimezoneOffset.UTC
    val dateTime: ParsedDateTime = run parse@{
        if (length == 4) {
            return@parse ParsedDateTime(1, year, 0, 0, 0, 0, 0, 0, null, 0)
        }
        // Index 4 must be '-' before the month is read.
        ParseChecks.assertPositionContains('-', 2, 4, text)
        val month = DigitUtils.parsePositiveInt(5, 7, text)
        if (length == 7) {
            return@parse ParsedDateTime(2, year, month, 0, 0, 0, 0, 0, null, 0)
        }
        ParseChecks.assertPositionContains('-', 3, 7, text)
        val day = DigitUtils.parsePositiveInt(8, 10, text)
        if (length == 10) {
            return@parse ParsedDateTime(3, year, month, day, 0, 0, 0, 0, null, 0)
        }
        // Index 10 must be one of the configured separators. The message gives the 1-based
        // position 11, while the exception index stays 0-based at 10.
        if (text[10] !in config.dateTimeSeparators) {
            val separators = config.dateTimeSeparators
            throw DateTimeParseException(
                String.format(
                    "Expected character %s at position %d, found %s: %s",
                    if (separators.size > 1) Arrays.toString(separators) else separators[0].toString(),
                    11,
                    text[10],
                    text,
                ),
                text,
                10,
            )
        }
        val hour = DigitUtils.parsePositiveInt(11, 13, text)
        ParseChecks.assertPositionContains(':', 5, 13, text)
        val minute = DigitUtils.parsePositiveInt(14, 16, text)
        // A "yyyy-MM-ddTHH:mm" input returns field code 5 with no offset. The check below then
        // rejects it with "missing field SECOND" at index 16.
        if (length == 16) {
            return@parse ParsedDateTime(5, year, month, day, hour, minute, 0, 0, null, 0)
        }
        val afterMinute = text[16]
        if (afterMinute == ':') {
            val totalLength = text.length
            // Past index 19 the next character is a fraction separator, 'Z'/'z', or an offset
            // sign.
            if (totalLength > 19) {
                val afterSecond = text[19]
                val fractionSeparators = config.fractionSeparators
                if (afterSecond in fractionSeparators) {
                    // Digits are read from index 20 up to the first non-digit. That non-digit is
                    // where the timezone parsing starts.
                    var index = 20
                    var digits = 0
                    var fraction = 0
                    while (index < text.length) {
                        val digit = text[index]
                        if (digit < '0' || digit > '9') {
                            break
                        }
                        digits++
                        fraction = digit - '0' + fraction * 10
                        index++
                    }
                    val lastDigitIndex = index - 1
                    if (digits == 0) {
                        throw DateTimeParseException("Must have at least 1 fraction digit: $text", text, lastDigitIndex)
                    }
                    // At most nine digits keeps the value within an Int, since 999,999,999 fits.
                    if (digits > 9) {
                        throw DateTimeParseException(
                            String.format(
                                "Maximum supported number of fraction digits in second is 9, got %d: %s",
                                digits,
                                text,
                            ),
                            text,
                            lastDigitIndex,
                        )
                    }
                    // Scale the fraction to nanoseconds
                    for (i in digits until 9) {
                        // This scales the fraction to nanoseconds. For example, ".5" gives 1 digit
                        // and 5, which becomes 500,000,000.
                        fraction *= 10
                    }
                    val offset = DateTimeFormatting.parseTimezone(config, text, index)
                    val second = DigitUtils.parsePositiveInt(17, 19, text)
                    return@parse ParsedDateTime(7, year, month, day, hour, minute, second, fraction, offset, digits)
                }
                if (afterSecond != 'Z' && afterSecond != 'z') {
                    if (afterSecond != '+' && afterSecond != '-') {
                        // The expected characters are the fraction separators followed by Z, z, +
                        // and -. They are used only for the error message.
                        val expected = CharArray(fractionSeparators.size + 4)
                        System.arraycopy(fractionSeparators, 0, expected, 0, fractionSeparators.size)
                        System.arraycopy(charArrayOf('Z', 'z', '+', '-'), 0, expected, fractionSeparators.size, 4)
                        ParseChecks.throwUnexpectedCharacter(text, 19, *expected)
                    }
                    val offset = DateTimeFormatting.parseTimezone(config, text, 19)
                    val second = DigitUtils.parsePositiveInt(17, 19, text)
                    return@parse ParsedDateTime(6, year, month, day, hour, minute, second, 0, offset, 0)
                }
                val second = DigitUtils.parsePositiveInt(17, 19, text)
                return@parse ParsedDateTime(6, year, month, day, hour, minute, second, 0, utc, 0)
            }
            // Exactly 19 characters means seconds with no zone. This yields code 6 with a null
            // offset, which is rejected below as "No timezone information".
            if (totalLength != 19) {
                throw DateTimeParseException("Unexpected end of input: $text", text, 16)
            }
            val second = DigitUtils.parsePositiveInt(17, 19, text)
            return@parse ParsedDateTime(6, year, month, day, hour, minute, second, 0, null, 0)
        }
        // Without seconds, only a zone may follow the minutes. The result still has code 5, so it
        // is rejected below for the missing SECOND.
        if (afterMinute != '+' && afterMinute != '-' && afterMinute != 'Z' && afterMinute != 'z') {
            ParseChecks.throwUnexpectedCharacter(text, 16, ':', 'Z', 'z', '+', '-')
        }
        val offset = DateTimeFormatting.parseTimezone(config, text, 16)
        ParsedDateTime(5, year, month, day, hour, minute, 0, 0, offset, 0)
    }

    // Field codes: 1 YEAR .. 8 ZONE_OFFSET; seconds (6) must be present
    val field = dateTime.field
    // Only results that include seconds (code 6 or higher) become an OffsetDateTime. Shorter forms
    // fall through to the error below.
    if (field >= 6) {
        if (field < 5) {
            throw DateTimeFormatException("No MINUTE field found")
        }
        val timezone = dateTime.offset
        if (timezone == null) {
            val parsed = dateTime.toString()
            throw DateTimeParseException("No timezone information: $parsed", parsed, parsed.length)
        }
        val zoneOffset = if (timezone == utc) ZoneOffset.UTC else ZoneOffset.ofHoursMinutes(timezone.hours, timezone.minutes)
        return OffsetDateTime.of(
            dateTime.year,
            dateTime.month,
            dateTime.day,
            dateTime.hour,
            dateTime.minute,
            dateTime.second,
            dateTime.nano,
            zoneOffset,
        )
    }
    // The missing field is the one after the last one parsed. A year-only input has code 1, so the
    // message says MONTH with error index 4.
    val fieldName = when (field + 1) {
        1 -> "YEAR"
        2 -> "MONTH"
        3 -> "DAY"
        4 -> "HOUR"
        5 -> "MINUTE"
        6 -> "SECOND"
        7 -> "NANO"
        8 -> "ZONE_OFFSET"
        else -> "null"
    }
    val message = StringBuilder("Unexpected end of input, missing field ")
        .append(fieldName)
        .append(": ")
        .append(text)
        .toString()
    // The error index points at where the missing field would begin.
    when (field) {
        1 -> errorIndex = 4
        2 -> errorIndex = 7
        3 -> errorIndex = 10
        4 -> errorIndex = 13
        5 -> errorIndex = 16
        6 -> {}
        7 -> errorIndex = 20
        8 -> errorIndex = 17
        else -> throw NullPointerException()
    }
    throw DateTimeParseException(message, text, errorIndex)
}

/** Reads a value escaped over up to three bit widths; -1 if the reader runs out of bits. */
fun readEscapedValue(reader: BitReader, bits1: Int, bits2: Int, bits3: Int): Int {
    // Each width must be at most 31 so that `1 shl bits` stays a positive Int.
    Checks.checkArgument(max(max(bits1, bits2), bits3) <= 31)
    val maxValue1 = (1 shl bits1) - 1
    val maxValue2 = (1 shl bits2) - 1
    // Overflow check only
    Math.addExact(Math.addExact(maxValue1, maxValue2), 1 shl bits3)
    // A -1 result means the reader ran short. Bits read before that point stay consumed.
    if (reader.bitsLeft() >= bits1) {
        var value = reader.readBits(bits1)
        if (value == maxValue1) {
            if (reader.bitsLeft() < bits2) {
                return -1
            }
            val value2 = reader.readBits(bits2)
            value += value2
            if (value2 == maxValue2) {
                if (reader.bitsLeft() < bits3) {
                    return -1
                }
                return reader.readBits(bits3) + value
            }
        }
        return value
    }
    return -1
}

/** Rotates the content by [degrees]; zero leaves the modifier unchanged. */
fun Modifier.rotated(degrees: Float): Modifier {
    // A zero angle returns the same modifier and adds no graphics layer.
    if (degrees == 0f) {
        return this
    }
    return graphicsLayer(rotationZ = degrees)
}

fun skipConfigExtensionHeader(reader: BitReader) {
    reader.skipBits(3)
    reader.skipBits(8)
    // Both flags come before either optional field, so the order in the stream is flag, flag,
    // 5-bit field, 6-bit field.
    val hasFirst = reader.readBit()
    val hasSecond = reader.readBit()
    if (hasFirst) {
        reader.skipBits(5)
    }
    if (hasSecond) {
        reader.skipBits(6)
    }
}

fun skipSpeakerConfig(reader: BitReader) {
    // Layout type 0 skips 6 bits and ends.
    val layoutType = reader.readBits(2)
    var elevationBits = 6
    if (layoutType == 0) {
        reader.skipBits(6)
        return
    }
    var azimuthBits = 5
    // The stream stores the count minus one. An exhausted reader gives -1 here, so the count
    // becomes 0 and nothing more is skipped.
    val speakerCount = readEscapedValue(reader, 5, 8, 16) + 1
    if (layoutType == 1) {
        // Layout type 1 takes 7 bits per speaker.
        reader.skipBits(speakerCount * 7)
        return
    }
    if (layoutType == 2) {
        val coarse = reader.readBit()
        // When the flag is set, values are used unscaled and the fields widen to 7 and 8 bits.
        // Otherwise they are 5 and 6 bits, scaled by 5.
        val angleScale = if (coarse) 1 else 5
        if (coarse) {
            azimuthBits = 7
        }
        if (coarse) {
            elevationBits = 8
        }
        var speaker = 0
        while (speaker < speakerCount) {
            var azimuth: Int
            if (reader.readBit()) {
                reader.skipBits(7)
                azimuth = 0
            } else {
                // The second read happens only when the first value is 3, because `&&`
                // short-circuits. The extra bit follows only when that second value is nonzero
                // after scaling.
                if (reader.readBits(2) == 3 && reader.readBits(azimuthBits) * angleScale != 0) {
                    reader.skipBit()
                }
                // This scaled value decides the extra bits below. A value of 0 or 180 carries
                // neither the extra bit nor the pair flag.
                azimuth = reader.readBits(elevationBits) * angleScale
                if (azimuth != 0 && azimuth != 180) {
                    reader.skipBit()
                }
                reader.skipBit()
            }
            // A symmetric pair covers the next speaker too
            if (azimuth != 0 && azimuth != 180 && reader.readBit()) {
                // This advances past the paired speaker. The increment below then moves past the
                // current one.
                speaker++
            }
            speaker++
        }
    }
}

/** Star projection type for this type parameter, based on its container's type parameters. */
fun TypeParameter.starProjectionType(): ReflectType {
    val declaration = containingDeclaration
    // A classifier uses its type constructor's parameters and a callable uses its own type
    // parameters. Any other container is rejected.
    if (declaration is Classifier) {
        return buildStarProjectionType(
            declaration.typeConstructor.parameters.map { it.typeConstructor },
            upperBounds,
            builtInsOf(this),
        )
    }
    if (declaration !is CallableDeclaration) {
        throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
    }
    return buildStarProjectionType(
        declaration.typeParameters.map { it.typeConstructor },
        upperBounds,
        builtInsOf(this),
    )
}

/** Rebuilds a FilterObject from its map representation. */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any>.toFilterObject(): FilterObject {
    // An empty map stands for NeutralFilterObject, the same form filterToMap writes for it.
    if (isEmpty()) {
        return NeutralFilterObject
    }
    // A single key is either a logical operator holding a list of sub-maps, or a field name
    // holding a one-entry operator map.
    if (size == 1) {
        val entry = entries.first()
        when (entry.key) {
            "\$or" -> return Filters.or(
                *(entry.value as List<Map<String, Any>>).map { it.toFilterObject() }.toTypedArray(),
            )
            "\$and" -> return Filters.and(
                *(entry.value as List<Map<String, Any>>).map { it.toFilterObject() }.toTypedArray(),
            )
            "\$nor" -> return Filters.nor(
                *(entry.value as List<Map<String, Any>>).map { it.toFilterObject() }.toTypedArray(),
            )
        }
        // Only the first operator entry of the field's map is read. Any further entries are not
        // looked at.
        val condition = (entry.value as Map<String, Any>).entries.first()
        return when (condition.key) {
            "\$contains" -> Filters.contains(entry.key, condition.value)
            "\$eq" -> Filters.eq(entry.key, condition.value)
            "\$gt" -> Filters.greaterThan(entry.key, condition.value)
            "\$in" -> Filters.`in`(entry.key, condition.value as List<Any>)
            "\$lt" -> Filters.lessThan(entry.key, condition.value)
            "\$ne" -> Filters.ne(entry.key, condition.value)
            "\$gte" -> Filters.greaterThanEquals(entry.key, condition.value)
            "\$lte" -> Filters.lessThanEquals(entry.key, condition.value)
            "\$nin" -> Filters.nin(entry.key, condition.value as List<Any>)
            "\$exists" -> when (condition.value as Boolean) {
                true -> Filters.exists(entry.key)
                false -> Filters.notExists(entry.key)
            }
            "\$autocomplete" -> Filters.autocomplete(entry.key, condition.value as String)
            else -> throw IllegalArgumentException("FilterObject can be create with this map `$entry`")
        }
    }
    // Any other map must have exactly the keys "distinct" and "members", the form filterToMap
    // writes for DistinctFilterObject. Only the members list is used.
    if (size != 2 || !containsKey("distinct") || !containsKey("members")) {
        throw IllegalArgumentException("FilterObject can not be created with this map `$this`")
    }
    return Filters.distinct(get("members") as List<String>)
}
