/*
 * Holds Jetpack Compose UI for a profile-name form, a profile-edit screen, settings rows, a
 * gamification pill and a server-defined "dynamic tool" form, along with standalone helpers for
 * Gson parsing, Facebook Graph requests, text-layout hit testing, geometry and collections. The
 * screen-level composables share one pattern. Each gets a Hilt view model and collects its
 * `viewState` with lifecycle awareness. It renders a stateless content composable and sends user
 * input back through an `onViewAction` callback. One-shot events come back through
 * `ObserveEvents`. The parsers and geometry helpers hold no shared state and can be called in any
 * order.
 */
package app.ui.shared

import analytics.TrackScreen
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Layout
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import appstate.LocalAppState
import buttons.PrimaryButton
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import co.landero.luzia.features.profile.presentation.edit.ProfileEditViewActions
import co.landero.luzia.features.profile.presentation.profilefill.name.ProfileNameViewActions
import co.landero.luzia.features.tools.presentation.tools.dynamic.DynamicToolsViewActions
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.google.android.gms.internal.mlkit_vision_text_common.zzf
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import designtext.AppText
import dialogs.ConfirmationDialog
import dialogs.StatusScreen
import dimens.IconSize
import dimens.Radius
import dimens.Spacing
import dynamictools.DynamicToolsTopBar
import dynamictools.DynamicToolsUiState
import dynamictools.DynamicToolsViewModel
import dynamictools.PasteButton
import dynamictools.handleDynamicToolsEvent
import effects.pressEffect
import entries.AnchorEntry
import entries.ElementEntry
import eventmodel.DdPlan
import eventmodel.DdSession
import eventmodel.Freeze
import eventmodel.LongTaskEventView
import eventmodel.Os
import eventmodel.Position
import eventmodel.SessionPrecondition
import eventmodel.ViewEventSession
import eventmodel.ViewSessionType
import extras.Extras
import feedback.LocalFeedback
import formatting.formatCount
import gamification.ActiveGamification
import gamification.GamificationData
import iconbuttons.SmallIconButton
import icons.PainterIcon
import imagemodel.ImageModel
import images.NetworkImage
import imageview.AppImage
import java.nio.ByteBuffer
import java.util.Collections
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.min
import layoutspec.PaddingSpec
import layoutspec.SizeSpec
import loading.LoadingIndicator
import logmodel.NetworkConnectivity
import logmodel.NetworkInfo
import media.ImageSource
import messaging.LocalMessageHost
import model.Anchor
import model.Element
import model.Origin
import modifiers.noRippleClickable
import org.json.JSONException
import permissions.RequestPermissionState
import pickers.PickMediaContract
import privacy.ProfileVisibility
import profileedit.EditAvatarContent
import profileedit.EditBackgroundContent
import profileedit.ProfileEditViewEvents
import app.navigation.ProfileEditViewModel
import app.navigation.ProfileEditViewState
import profileedit.ProfileWizardItem
import app.lambda.ProfileNameViewModel
import app.lambda.ProfileNameViewState
import settingsrow.SettingsChevron
import settingstoggle.SettingsToggle
import status.StatusModel
import syncstate.SyncState
import textfields.AppTextField
import textinput.WrappedCharSequence
import theme.AppTheme
import toolsdto.ComponentDto
import toolsdto.ToolDto
import toolsmodel.ComponentAction
import toolsmodel.ComponentType
import app.element.DynamicTool
import app.element.DynamicToolComponent
import toolsmodel.DynamicToolOption
import viewevents.ObserveEvents

@JvmField
var enabled: Boolean = false

/**
 * A stateless form: it only renders `viewState` and reports each text edit as `OnNameChanged`, so
 * the view model decides what the field shows next.
 */
@Composable
fun ProfileNameForm(
    viewState: ProfileNameViewState,
    onViewAction: (ProfileNameViewActions) -> Unit,
) {
    // Kept across recompositions so the text field always receives the same focus requester
    // instance.
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(Spacing.X16.value),
        verticalArrangement = Arrangement.spacedBy(Spacing.X12.value),
    ) {
        AppText(
            text = stringResource(2132018029),
            style = AppTheme.typography.heading.small,
            color = AppTheme.colors.text.primary,
        )
        AppText(
            text = stringResource(2132018028),
            style = AppTheme.typography.body.regular.small,
            color = AppTheme.colors.text.secondary,
        )
        Spacer(Modifier.height(Spacing.X16.value))
        // Focus changes are ignored. The 50-character limit and the error text are passed down to
        // `AppTextField`, which enforces and shows them.
        AppTextField(
            label = stringResource(2132018218),
            onFocusChange = {},
            onValueChange = { onViewAction(ProfileNameViewActions.OnNameChanged(it)) },
            value = viewState.name,
            maxLength = 50,
            error = viewState.error,
            focusRequester = focusRequester,
        )
    }
}

/**
 * Connects `ProfileNameForm` to `ProfileNameViewModel`: state flows down from the view model,
 * actions flow back through `onViewAction`, and messages and events go to the shared message host.
 */
@Composable
fun ProfileNameScreen() {
    val viewModel: ProfileNameViewModel = hiltViewModel()
    val viewState by viewModel.stateHolder.viewState.collectAsStateWithLifecycle()
    val messageHost = LocalMessageHost.current
    // Keyed on the message, so the host is asked to show it again each time `viewState.message`
    // changes, including the first composition.
    LaunchedEffect(viewState.message) {
        messageHost.show(viewState.message)
    }
    // The lambda passed here calls `onScreenOpened` on the view model. When that lambda runs is
    // decided by `TrackScreen`.
    TrackScreen("ProfileNameScreen") { viewModel.onScreenOpened() }
    ObserveEvents(viewModel) { event -> messageHost.onEvent(event) }
    ProfileNameForm(
        viewState = viewState,
        onViewAction = viewModel::onViewAction,
    )
}

/**
 * A single tappable profile row. The title is chosen by wizard screen, and the subtitle shows the
 * stored value or, when the value is null, a per-screen hint.
 */
@Composable
fun ProfileOptionItem(
    item: ProfileWizardItem,
    onClick: (ProfileEditViewActions) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .noRippleClickable { onClick(ProfileEditViewActions.OnItemClicked(item)) }
                .padding(Spacing.X16.value),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.X8.value),
        ) {
            val title =
                when (item.wizardScreen) {
                    WizardScreen.NAME -> stringResource(2132018218)
                    WizardScreen.PRONOUNS -> stringResource(2132018065)
                    WizardScreen.BIRTHDAY -> stringResource(2132018055)
                    WizardScreen.GENDER -> stringResource(2132018061)
                    WizardScreen.INTERESTS -> stringResource(2132018063)
                    WizardScreen.COUNTRY -> stringResource(2132018057)
                    else -> ""
                }
            AppText(
                text = title,
                style = AppTheme.typography.body.regular.medium,
                color = AppTheme.colors.text.primary,
            )
            val value = item.value
            // Without a value the row shows the screen's hint instead.
            val subtitle =
                value
                    ?: when (item.wizardScreen) {
                        WizardScreen.PRONOUNS -> stringResource(2132018066)
                        WizardScreen.BIRTHDAY -> stringResource(2132018056)
                        WizardScreen.GENDER -> stringResource(2132018062)
                        WizardScreen.INTERESTS -> stringResource(2132018064)
                        WizardScreen.COUNTRY -> stringResource(2132018058)
                        else -> ""
                    }
            AppText(
                text = subtitle,
                style = if (value == null) AppTheme.typography.body.regular.small else AppTheme.typography.body.bold.small,
                color = AppTheme.colors.text.primary,
            )
        }
        Icon(
            painter = painterResource(2131231041),
            contentDescription = null,
            modifier = Modifier.size(Spacing.X12.value),
            tint = AppTheme.colors.text.secondary,
        )
    }
}

/**
 * Shared layout for every settings row: an icon, a one-line title, an optional subtitle, and a
 * trailing slot filled by the caller through `endSection`.
 */
@Composable
fun SettingsRow(
    modifier: Modifier,
    title: String,
    subtitle: String?,
    icon: ImageSource,
    enabled: Boolean,
    onClick: () -> Unit,
    endSection: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(Spacing.X12.value),
        horizontalArrangement = Arrangement.spacedBy(Spacing.X8.value),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppImage(
            modifier = Modifier.size(IconSize.X48.value),
            model = ImageModel(source = icon, circle = false, enabled = enabled),
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
        ) {
            AppText(
                text = title,
                style = AppTheme.typography.body.bold.small,
                color = AppTheme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // With a null subtitle nothing is drawn, so the title sits alone and is centred
            // vertically.
            subtitle?.let {
                AppText(
                    text = it,
                    style = AppTheme.typography.body.regular.small,
                    color = AppTheme.colors.text.primary,
                )
            }
        }
        endSection()
    }
}

/**
 * A settings row whose trailing slot is a chevron. The row and the chevron call the same
 * `onClick`.
 */
@Composable
fun SettingsRowSimple(
    modifier: Modifier,
    title: String,
    subtitle: String?,
    icon: ImageSource,
    showBadge: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    SettingsRow(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        icon = icon,
        enabled = enabled,
        onClick = onClick,
    ) {
        // The chevron gets the same callback as the row, so tapping either one does the same
        // thing.
        SettingsChevron(showBadge = showBadge, onClick = onClick)
    }
}

/**
 * Same as `SettingsRowSimple`, but the trailing control is a toggle. Both the row and the toggle
 * call `onClick`, and the caller changes `checked`.
 */
@Composable
fun SettingsRowWithToggle(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    icon: ImageSource,
    checked: Boolean,
    enabled: Boolean,
    showBadge: Boolean,
    onClick: () -> Unit,
) {
    SettingsRow(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        icon = icon,
        enabled = enabled,
        onClick = onClick,
    ) {
        SettingsToggle(showBadge = showBadge, checked = checked, onClick = onClick)
    }
}

/**
 * A pill showing an icon and a number. `isActive` selects a brand or a muted background and a
 * white or a muted icon tint.
 */
@Composable
fun CounterBadge(
    count: Int,
    isActive: Boolean,
) {
    val backgroundColor =
        if (isActive) {
            AppTheme.colors.brand.primary.surface
        } else {
            AppTheme.colors.neutral.muted.track
        }
    Row(
        modifier =
            Modifier
                .clip(RoundedCornerShape(Spacing.X24.value))
                .background(backgroundColor)
                .padding(horizontal = Spacing.X12.value, vertical = Spacing.X2.value),
        horizontalArrangement = Arrangement.spacedBy(Spacing.X4.value),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(2131231243),
            contentDescription = null,
            modifier = Modifier.size(IconSize.X16.value),
            tint = if (isActive) Color.White else AppTheme.colors.neutral.muted.content,
        )
        AppText(
            text = count.toString(),
            style = smallTextStyle(),
            color = AppTheme.colors.text.primary,
        )
    }
}

/**
 * Renders a dynamic tool: a scrolling body of sections above a fixed footer. Each body item is
 * paired with the option the user has selected for it.
 */
@Composable
fun DynamicToolsContent(
    modifier: Modifier,
    tool: DynamicTool,
    viewState: DynamicToolsUiState,
    onViewAction: (DynamicToolsViewActions) -> Unit,
) {
    Column(modifier = modifier.fillMaxSize().testTag("containerDynamicTools")) {
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(Spacing.X12.value),
        ) {
            Spacing.X48.VerticalSpacer()
            tool.bodyItems.forEachIndexed { index, item ->
                val selectedValue =
                    viewState.selections
                        ?.firstOrNull { it.componentId == item.id }
                        ?.value
                val selectedOption = item.options.firstOrNull { it.id == selectedValue }
                DynamicToolSection(
                    viewState = viewState,
                    index = index,
                    item = item,
                    selectedOption = selectedOption,
                    onViewAction = onViewAction,
                )
            }
        }
        ButtonFooter(
            buttons = tool.footerItems.filterTo(ArrayList()) { it.type == ComponentType.BUTTON },
            isEnabled = viewState.isButtonEnabled,
            isLoading = viewState.isLoading,
            onViewAction = onViewAction,
        )
    }
}

/**
 * Wraps `DynamicToolsContent` in a Scaffold with the dynamic-tools top bar and hands the same
 * `viewState` and `onViewAction` to both.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DynamicToolsContainer(
    viewState: DynamicToolsUiState,
    onViewAction: (DynamicToolsViewActions) -> Unit,
) {
    // A pinned behaviour keeps the top bar visible. Wiring its nested-scroll connection into the
    // Scaffold lets the bar react, such as changing colour, when the content below scrolls.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { DynamicToolsTopBar(scrollBehavior, viewState, onViewAction) },
        containerColor = AppTheme.colors.background.base,
    ) { padding ->
        DynamicToolsContent(
            modifier = Modifier.padding(padding),
            tool = viewState.tool,
            viewState = viewState,
            onViewAction = onViewAction,
        )
    }
}

/**
 * A shorthand for a clickable with a ripple. Passing a null `interactionSource` leaves Compose to
 * create one only if it is needed. `bounded = false` lets the ripple spread past the element's
 * bounds.
 */
fun Modifier.clickable(
    bounded: Boolean = true,
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier =
    clickable(
        interactionSource = null,
        indication = ripple(bounded = bounded),
        enabled = enabled,
        onClick = onClick,
    )

/**
 * Sends a blocking GET to the Graph API path `<applicationId>/cloudbridge_settings` and gives the
 * response to `onCloudBridgeSettingsResponse`.
 */
fun fetchCloudBridgeSettings() {
    try {
        val request =
            GraphRequest(
                null,
                FacebookSdk.getApplicationId() + "/cloudbridge_settings",
                null,
                HttpMethod.GET,
            ) { response ->
                onCloudBridgeSettingsResponse(response)
            }
        Logger.log(
            LoggingBehavior.APP_EVENTS,
            "nh.c",
            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
            request,
        )
        // `executeAndWait` runs the request on the calling thread and waits for it, so this must
        // not be called from the main thread. The callback runs before this call returns.
        request.executeAndWait()
    } catch (e: JSONException) {
        Logger.log(
            LoggingBehavior.APP_EVENTS,
            "nh.c",
            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
            e.stackTraceToString(),
        )
    }
}

/**
 * Returns the first element of `annotations` whose `a()` equals `fqName`, or null when none does.
 */
fun findByFqName(
    annotations: Br.j_2,
    fqName: Yr.c_2,
): Br.c_2? = annotations.firstOrNull { it.a() == fqName }

/**
 * Builds a `NetworkInfo` from a Gson object. `connectivity` is required and must match one of the
 * enum's serialized values; every other field is optional and becomes null when its key is
 * missing.
 */
fun parseNetworkInfo(json: JsonObject): NetworkInfo {
    try {
        val connectivityValue = json.get("connectivity").asString
        // Looks up the enum by serialized value. For example, a value that no constant has makes
        // `first` throw `NoSuchElementException`, which is rethrown as a `JsonParseException` that
        // names the `Connectivity` type.
        val connectivity =
            try {
                NetworkConnectivity.values().first { it.value == connectivityValue }
            } catch (__ex: NoSuchElementException) {
                throw JsonParseException(
                    "Unable to parse json into type NetworkInfo.Connectivity",
                    __ex,
                )
            }
        return NetworkInfo(
            connectivity,
            json.get("carrier_name")?.asString,
            json.get("carrier_id")?.asLong,
            json.get("up_kbps")?.asLong,
            json.get("down_kbps")?.asLong,
            json.get("strength")?.asLong,
            json.get("cellular_technology")?.asString,
        )
    } catch (__ex: IllegalStateException) {
        throw JsonParseException(
            "Unable to parse json into type NetworkInfo",
            __ex,
        )
    } catch (__ex: NumberFormatException) {
        throw JsonParseException(
            "Unable to parse json into type NetworkInfo",
            __ex,
        )
    } catch (__ex: NullPointerException) {
        throw JsonParseException(
            "Unable to parse json into type NetworkInfo",
            __ex,
        )
    }
}

/**
 * Reads the required `x` and `y` as longs. If either key is missing or not numeric, a
 * `JsonParseException` is thrown through the same three catches used by the other parsers.
 */
fun parsePosition(json: JsonObject): Position {
    try {
        return Position(
            x =
                json.get("x")
                    .asLong,
            y =
                json.get("y")
                    .asLong,
        )
    } catch (__ex: IllegalStateException) {
        throw JsonParseException(
            "Unable to parse json into type Position",
            __ex,
        )
    } catch (__ex: NumberFormatException) {
        throw JsonParseException(
            "Unable to parse json into type Position",
            __ex,
        )
    } catch (__ex: NullPointerException) {
        throw JsonParseException(
            "Unable to parse json into type Position",
            __ex,
        )
    }
}

/**
 * Reads the required `duration` as a long, with the same error handling as the other parsers.
 */
fun parseFreeze(json: JsonObject): Freeze {
    try {
        return Freeze(
            duration =
                json.get("duration")
                    .asLong,
        )
    } catch (__ex: IllegalStateException) {
        throw JsonParseException(
            "Unable to parse json into type Freeze",
            __ex,
        )
    } catch (__ex: NumberFormatException) {
        throw JsonParseException(
            "Unable to parse json into type Freeze",
            __ex,
        )
    } catch (__ex: NullPointerException) {
        throw JsonParseException(
            "Unable to parse json into type Freeze",
            __ex,
        )
    }
}

/**
 * `id` and `url` are required strings. `referrer` and `name` become null when their keys are
 * missing.
 */
fun parseLongTaskEventView(json: JsonObject): LongTaskEventView {
    try {
        return LongTaskEventView(
            id = json.get("id").asString,
            referrer = json.get("referrer")?.asString,
            url = json.get("url").asString,
            name = json.get("name")?.asString,
        )
    } catch (__ex: IllegalStateException) {
        throw JsonParseException(
            "Unable to parse json into type LongTaskEventView",
            __ex,
        )
    } catch (__ex: NumberFormatException) {
        throw JsonParseException(
            "Unable to parse json into type LongTaskEventView",
            __ex,
        )
    } catch (__ex: NullPointerException) {
        throw JsonParseException(
            "Unable to parse json into type LongTaskEventView",
            __ex,
        )
    }
}

/**
 * `name`, `version` and `version_major` are required. Only `build` may be missing.
 */
fun parseOs(json: JsonObject): Os {
    try {
        return Os(
            name =
                json.get("name")
                    .asString,
            version =
                json.get("version")
                    .asString,
            build = json.get("build")?.asString,
            versionMajor =
                json.get("version_major")
                    .asString,
        )
    } catch (__ex: IllegalStateException) {
        throw JsonParseException(
            "Unable to parse json into type Os",
            __ex,
        )
    } catch (__ex: NumberFormatException) {
        throw JsonParseException(
            "Unable to parse json into type Os",
            __ex,
        )
    } catch (__ex: NullPointerException) {
        throw JsonParseException(
            "Unable to parse json into type Os",
            __ex,
        )
    }
}

/**
 * Both fields are optional. When a key is present, its string is matched against each enum
 * constant's serialized value. `DdPlan` compares the string form of its value, so a numeric value
 * such as 1 must match the text "1".
 */
fun parseDdSession(json: JsonObject): DdSession {
    try {
        return DdSession(
            plan =
                json.get("plan")
                    ?.asString
                    ?.let { _value ->
                        DdPlan.values().first {
                            it.value.toString() == _value
                        }
                    },
            sessionPrecondition =
                json.get("session_precondition")
                    ?.asString
                    ?.let { _value ->
                        SessionPrecondition.values().first {
                            it.value == _value
                        }
                    },
        )
    } catch (__ex: IllegalStateException) {
        throw JsonParseException(
            "Unable to parse json into type DdSession",
            __ex,
        )
    } catch (__ex: NumberFormatException) {
        throw JsonParseException(
            "Unable to parse json into type DdSession",
            __ex,
        )
    } catch (__ex: NullPointerException) {
        throw JsonParseException(
            "Unable to parse json into type DdSession",
            __ex,
        )
    }
}

/**
 * `id` and `type` are required. The three boolean flags are optional and become null when their
 * keys are missing.
 */
fun parseViewEventSession(json: JsonObject): ViewEventSession {
    try {
        return ViewEventSession(
            id = json.get("id").asString,
            type =
                ViewSessionType.values().first {
                    val __serializedValue__ = it.value
                    val jsonProp = json.get("type")

                    jsonProp.getAsString() == __serializedValue__
                },
            hasReplay = json.get("has_replay")?.asBoolean,
            isActive = json.get("is_active")?.asBoolean,
            sampledForReplay = json.get("sampled_for_replay")?.asBoolean,
        )
    } catch (__ex: IllegalStateException) {
        throw JsonParseException(
            "Unable to parse json into type ViewEventSession",
            __ex,
        )
    } catch (__ex: NumberFormatException) {
        throw JsonParseException(
            "Unable to parse json into type ViewEventSession",
            __ex,
        )
    } catch (__ex: NullPointerException) {
        throw JsonParseException(
            "Unable to parse json into type ViewEventSession",
            __ex,
        )
    }
}

/**
 * A bold copy of the large body style, used for the numbers in the gamification pill and progress
 * row.
 */
@Composable
fun smallTextStyle(): TextStyle = AppTheme.typography.body.bold.large.copy(fontWeight = FontWeight.Bold)

/**
 * `clusterBounds` holds a left/right pair for each character from `lineStart` on, so `index * 2 +
 * 1` is the right edge. For example, with offset 5 and lineStart 3 it reads element 5, the right
 * edge of the third character.
 */
fun getRunEdge(
    offset: Int,
    lineStart: Int,
    clusterBounds: FloatArray,
): Float = clusterBounds[(offset - lineStart) * 2 + 1]

/**
 * Returns the first and last character offsets of the segments on the lines covered by [rect]
 * that pass [inclusionTest], or null if there are none.
 */
fun findCharRangeInRect(
    textLayout: Q1.i_2,
    layout: Layout,
    layoutHelper: Dc.b_2,
    rect: RectF,
    granularity: Int,
    inclusionTest: (RectF, RectF) -> Boolean,
): IntArray? {
    // Granularity 1 uses the finder built by `xo.l`. Any other value uses `R1.b_2` on API 29 and
    // above, or `R1.c_2` on older APIs.
    val segmentFinder: R1.d_2 =
        if (granularity == 1) {
            xo.l(20, textLayout.f.text, textLayout.j())
        } else {
            val text = textLayout.f.text
            if (Build.VERSION.SDK_INT >= 29) R1.b_2(text, textLayout.a_3) else R1.c_2(text)
        }

    // Line search starts at the line under the rectangle's top edge. When the top lies below
    // `textLayout.e` for that line, the next line is used. If that index reaches `textLayout.g`,
    // there is nothing to search and null is returned.
    var startLine = layout.getLineForVertical(rect.top.toInt())
    if (rect.top > textLayout.e(startLine)) {
        startLine++
        if (startLine >= textLayout.g) {
            return null
        }
    }
    var endLine = layout.getLineForVertical(rect.bottom.toInt())
    if (endLine == 0 && rect.bottom < textLayout.g(0)) {
        return null
    }

    var startOffset =
        findHorizontalOffset(textLayout, layout, layoutHelper, startLine, rect, segmentFinder, inclusionTest, true)
    // Walks down one line at a time until a line gives a start offset. It never passes `endLine`,
    // so a rectangle with no matching segment returns null.
    while (startOffset == -1 && startLine < endLine) {
        startLine++
        startOffset =
            findHorizontalOffset(textLayout, layout, layoutHelper, startLine, rect, segmentFinder, inclusionTest, true)
    }
    if (startOffset == -1) {
        return null
    }

    var endOffset =
        findHorizontalOffset(textLayout, layout, layoutHelper, endLine, rect, segmentFinder, inclusionTest, false)
    // Mirrors the start search by walking up from `endLine`. The `startLine < endLine` guard keeps
    // the end line from moving above the line where the start was found.
    while (endOffset == -1 && startLine < endLine) {
        endLine--
        endOffset =
            findHorizontalOffset(textLayout, layout, layoutHelper, endLine, rect, segmentFinder, inclusionTest, false)
    }
    if (endOffset == -1) {
        return null
    }

    // The result is the two offsets after they pass through the segment finder's `h` and `i`, with
    // one added to the start offset and one taken from the end offset.
    return intArrayOf(segmentFinder.h(startOffset + 1), segmentFinder.i(endOffset - 1))
}

/**
 * Returns the 52 stored fraction bits of a double. For normal values the implicit leading 1 is
 * added as bit 52. For example, 1.0 has stored bits 0 and returns `0x10000000000000`.
 */
val Double.mantissaBits: Long
    get() {
        // Rejects NaN and infinities, whose exponent from `Math.getExponent` is 1024.
        require(isFiniteExponent(this)) { "not a normal value" }
        val exponent = Math.getExponent(this)
        val bits = this.toRawBits() and 0xfffffffffffffL
        // `Math.getExponent` returns -1023 for zero and subnormals. Those have no implicit bit, so
        // the fraction is shifted left by one instead, which gives the same scale as the adjusted
        // exponent.
        return if (exponent == -1023) bits shl 1 else bits or 0x10000000000000L
    }

/**
 * A titled, square, bordered box. `content` is laid out in a centred column inside the box.
 */
@Composable
fun LabeledSection(
    modifier: Modifier,
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.X16.value),
    ) {
        AppText(
            text = title,
            style = AppTheme.typography.body.regular.medium,
            color = AppTheme.colors.text.primary,
        )
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .border(1.dp, AppTheme.colors.border.subtle, RoundedCornerShape(Radius.X4.value))
                    .padding(Spacing.X16.value),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
        }
    }
}

/**
 * Searches the bidi runs of [line] for the first (or, when [isStart] is false, the last) segment
 * that passes [inclusionTest] against [rect]; returns its start (or end) offset, or -1.
 */
fun findHorizontalOffset(
    textLayout: Q1.i_2,
    layout: Layout,
    layoutHelper: Dc.b_2,
    line: Int,
    rect: RectF,
    segmentFinder: R1.d_2,
    inclusionTest: (RectF, RectF) -> Boolean,
    isStart: Boolean,
): Int {
    // `lineTop` and `lineBottom` set the vertical extent of every candidate rectangle built below,
    // so `inclusionTest` always sees full line height.
    val lineTop = layout.getLineTop(line)
    val lineBottom = layout.getLineBottom(line)
    val lineStart = layout.getLineStart(line)
    val lineEnd = layout.getLineEnd(line)
    // An empty line has no characters to test, so it can never give an offset.
    if (lineStart == lineEnd) {
        return -1
    }

    // Left and right edge of every character on the line.
    val boundsSize = (lineEnd - lineStart) * 2
    // Filled in pairs: element `2k` is the left edge and `2k+1` the right edge of the character at
    // `lineStart + k`, in visual coordinates.
    val horizontalBounds = FloatArray(boundsSize)
    val textLayoutLayout = textLayout.f
    var offset = textLayoutLayout.getLineStart(line)
    val lineEndOffset = textLayout.f(line)
    // The array must hold two edges for each character from `offset` to `lineEndOffset`. When it
    // is too small, `V1.a_2.a` is called with the message shown.
    if (boundsSize < (lineEndOffset - offset) * 2) {
        V1.a_2.a("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2")
    }
    val positionCache = L1.j_2(textLayout)
    // `Layout.getParagraphDirection` returns 1 (`DIR_LEFT_TO_RIGHT`) for left-to-right paragraphs.
    val isLtrParagraph = textLayoutLayout.getParagraphDirection(line) == 1
    var boundsIndex = 0
    while (offset < lineEndOffset) {
        val isRtlChar = textLayoutLayout.isRtlCharAt(offset)
        val left: Float
        val right: Float
        // There are four branches, one for each pair of paragraph direction and character
        // direction. In two of them the value at `offset` is the left edge, and in the other two
        // it is the right edge. The last flag passed to `positionCache.a` is true when the
        // character's direction matches the paragraph's.
        if (isLtrParagraph && !isRtlChar) {
            left = positionCache.a(offset, false, false, true)
            right = positionCache.a(offset + 1, true, true, true)
        } else if (isLtrParagraph && isRtlChar) {
            right = positionCache.a(offset, false, false, false)
            left = positionCache.a(offset + 1, true, true, false)
        } else if (isRtlChar) {
            right = positionCache.a(offset, false, false, true)
            left = positionCache.a(offset + 1, true, true, true)
        } else {
            left = positionCache.a(offset, false, false, false)
            right = positionCache.a(offset + 1, true, true, false)
        }
        horizontalBounds[boundsIndex] = left
        horizontalBounds[boundsIndex + 1] = right
        boundsIndex += 2
        offset++
    }

    val helperLayout = layoutHelper.c as Layout
    val runLineStart = helperLayout.getLineStart(line)
    val runLineEnd = helperLayout.getLineEnd(line)
    // Splits the line into bidi runs using the paragraph that contains the line's start. Run
    // offsets from `createLineBidi` are relative to the line, so `runLineStart` is added back to
    // each one.
    val paragraphIndex = layoutHelper.o(runLineStart, false)
    val paragraphStart = layoutHelper.p(paragraphIndex)
    val lineBidi =
        layoutHelper.h(paragraphIndex)
            ?.createLineBidi(runLineStart - paragraphStart, runLineEnd - paragraphStart)
    val bidiRuns =
        if (lineBidi != null) {
            Array(lineBidi.runCount) { runIndex ->
                Q1.d_2(
                    lineBidi.getRunStart(runIndex) + runLineStart,
                    lineBidi.getRunLimit(runIndex) + runLineStart,
                    lineBidi.getRunLevel(runIndex) % 2 == 1,
                )
            }
        } else {
            // With no line bidi object, the whole line is treated as one run, whose direction
            // comes from its first character.
            arrayOf(Q1.d_2(runLineStart, runLineEnd, helperLayout.isRtlCharAt(runLineStart)))
        }

    // A start search tries runs in order, and an end search tries them from the last run
    // backwards, so each finds the outermost matching segment on its side.
    val runIndices = if (isStart) bidiRuns.indices else bidiRuns.indices.reversed()
    for (runIndex in runIndices) {
        val run = bidiRuns[runIndex]
        val isRtl = run.c
        val runStart = run.a
        val runEnd = run.b
        // In an RTL run the last character is drawn leftmost, so the left edge of the run comes
        // from `runEnd - 1` and the right edge from `runStart`.
        val runLeft =
            if (isRtl) horizontalBounds[(runEnd - 1 - lineStart) * 2] else horizontalBounds[(runStart - lineStart) * 2]
        val runRight =
            if (isRtl) {
                getRunEdge(runStart, lineStart, horizontalBounds)
            } else {
                getRunEdge(runEnd - 1, lineStart, horizontalBounds)
            }

        var found = -1
        // Runs that do not overlap the rectangle horizontally are skipped without testing any
        // segment.
        if (runRight >= rect.left && runLeft <= rect.right) {
            if (isStart) {
                val searchStart =
                    if (!isRtl && rect.left <= runLeft || isRtl && rect.right >= runRight) {
                        runStart
                    } else {
                        // Invariant: the character at low starts before the boundary, the one at high after it.
                        var low = runStart
                        var high = runEnd
                        // For example, an LTR run of characters 10 to 13 with left edges 0, 10, 20
                        // and 30, and a `rect.left` of 15: low 10, high 14; mid 12 (x=20 > 15)
                        // sets high to 12; mid 11 (x=10) sets low to 11. The result is 11, the
                        // character spanning 10 to 20.
                        while (high - low > 1) {
                            val mid = (high + low) / 2
                            val x = horizontalBounds[(mid - lineStart) * 2]
                            if (!isRtl && x > rect.left || isRtl && x < rect.right) high = mid else low = mid
                        }
                        if (isRtl) high else low
                    }
                // Starts from the segment around `searchStart` and limits it to `[runStart,
                // runEnd)`, so a segment that crosses a run boundary is only tested on the part
                // inside this run.
                val firstEnd = segmentFinder.i(searchStart)
                if (firstEnd != -1) {
                    val firstStart = segmentFinder.h(firstEnd)
                    if (firstStart < runEnd) {
                        var start = if (firstStart >= runStart) firstStart else runStart
                        var end = if (firstEnd > runEnd) runEnd else firstEnd
                        val candidate = RectF(0f, lineTop.toFloat(), 0f, lineBottom.toFloat())
                        // Tests segments one by one in logical order. The first one that
                        // `inclusionTest` accepts gives its start offset. The loop stops when the
                        // finder returns -1 or moves past the run.
                        while (true) {
                            candidate.left =
                                if (isRtl) {
                                    horizontalBounds[(end - 1 - lineStart) * 2]
                                } else {
                                    horizontalBounds[(start - lineStart) * 2]
                                }
                            candidate.right =
                                if (isRtl) {
                                    getRunEdge(start, lineStart, horizontalBounds)
                                } else {
                                    getRunEdge(end - 1, lineStart, horizontalBounds)
                                }
                            if (inclusionTest(candidate, rect)) {
                                found = start
                                break
                            }
                            start = segmentFinder.b(start)
                            if (start == -1 || start >= runEnd) {
                                break
                            }
                            end = segmentFinder.i(start)
                            if (end > runEnd) {
                                end = runEnd
                            }
                        }
                    }
                }
            } else {
                // The end search mirrors the start search. It begins at the character under the
                // rectangle's trailing edge, or at the run's last character when the rectangle
                // reaches past the run.
                val searchEnd =
                    if (!isRtl && rect.right >= runRight || isRtl && rect.left <= runLeft) {
                        runEnd - 1
                    } else {
                        var low = runStart
                        var high = runEnd
                        while (high - low > 1) {
                            val mid = (high + low) / 2
                            val x = horizontalBounds[(mid - lineStart) * 2]
                            if (!isRtl && x > rect.right || isRtl && x < rect.left) high = mid else low = mid
                        }
                        if (isRtl) high else low
                    }
                // `searchEnd + 1` is used because an end offset is exclusive: the segment ending
                // after the character `searchEnd` is the first one to test.
                val firstStart = segmentFinder.h(searchEnd + 1)
                if (firstStart != -1) {
                    val firstEnd = segmentFinder.i(firstStart)
                    if (firstEnd > runStart) {
                        var start = if (firstStart < runStart) runStart else firstStart
                        var end = if (firstEnd <= runEnd) firstEnd else runEnd
                        val candidate = RectF(0f, lineTop.toFloat(), 0f, lineBottom.toFloat())
                        // Steps backwards through segments, and the first accepted one gives its
                        // end offset. The start is limited to `runStart`, so the candidate never
                        // reaches into the previous run.
                        while (true) {
                            candidate.left =
                                if (isRtl) {
                                    horizontalBounds[(end - 1 - lineStart) * 2]
                                } else {
                                    horizontalBounds[(start - lineStart) * 2]
                                }
                            candidate.right =
                                if (isRtl) {
                                    getRunEdge(start, lineStart, horizontalBounds)
                                } else {
                                    getRunEdge(end - 1, lineStart, horizontalBounds)
                                }
                            if (inclusionTest(candidate, rect)) {
                                found = end
                                break
                            }
                            end = segmentFinder.d(end)
                            if (end == -1 || end <= runStart) {
                                break
                            }
                            start = segmentFinder.h(end)
                            if (start < runStart) {
                                start = runStart
                            }
                        }
                    }
                }
            }
        }
        // The first run with a match decides the result. Later runs in the search order are not
        // tried.
        if (found >= 0) {
            return found
        }
    }
    return -1
}

/**
 * One row showing a label, an icon, a progress bar and a "progress/goal" count. An extra trailing
 * icon appears only when the row is inactive.
 */
@Composable
fun ProgressItem(
    data: GamificationData,
    isActive: Boolean,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.X8.value),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val progressText = formatCount(data.progress)
        val goalText = formatCount(data.goal)
        val label =
            if (isActive) {
                // The active label is formatted with `data.reward`. The inactive label takes no
                // argument.
                stringResource(2132017236, data.reward)
            } else {
                stringResource(2132017402)
            }
        AppText(
            text = label,
            style = smallTextStyle(),
            color = AppTheme.colors.text.primary,
        )
        Icon(
            painter = painterResource(2131231085),
            contentDescription = null,
            modifier = Modifier.size(IconSize.X16.value),
            tint = if (isActive) Color.White else AppTheme.colors.neutral.muted.content,
        )
        // The goal is raised to at least 1 before dividing, so a goal of 0 does not divide by
        // zero. For example, progress 3 and goal 10 give 0.3, and the text shows "3/10" in
        // `formatCount` form.
        val goal = data.goal.coerceAtLeast(1)
        val progress = if (goal > 0) data.progress.toFloat() / goal else 0f
        ProgressBar(
            progress = progress,
            modifier = Modifier.weight(1f),
            isActive = isActive,
        )
        AppText(
            text = progressText + "/" + goalText,
            style = smallTextStyle(),
            color = AppTheme.colors.text.primary,
        )
        if (!isActive) {
            Icon(
                painter = painterResource(2131231192),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(IconSize.X20.value)
                        .clip(CircleShape)
                        .background(AppTheme.colors.background.surface),
                tint = AppTheme.colors.icon.accent,
            )
        }
    }
}

/**
 * True when `annotations.D(fqName)` returns non-null.
 */
fun containsFqName(
    annotations: Br.j_2,
    fqName: Yr.c_2,
): Boolean = annotations.D(fqName) != null

/**
 * A shadowed footer that is drawn whatever the button count. Its one primary button appears only
 * when `buttons` has exactly one entry, so with zero or several entries the footer stays empty.
 */
@Composable
fun ButtonFooter(
    buttons: ArrayList<DynamicToolComponent>,
    isEnabled: Boolean,
    isLoading: Boolean,
    onViewAction: (DynamicToolsViewActions) -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .shadow(Spacing.X16.value)
                .background(AppTheme.colors.background.surface)
                .navigationBarsPadding(),
    ) {
        if (buttons.size == 1) {
            PrimaryButton(
                onClick = { onViewAction(DynamicToolsViewActions.OnContinueClicked) },
                text = buttons.first().title,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(Spacing.X16.value)
                        .testTag("buttonContinue"),
                enabled = isEnabled,
                isLoading = isLoading,
            )
        }
    }
}

/**
 * `toSet` copies first, so later changes to the caller's set do not show through the unmodifiable
 * view.
 */
fun <T> toUnmodifiableSet(set: Set<T>): Set<T> = Collections.unmodifiableSet(set.toSet())

/**
 * A back arrow that sends `OnBackClicked`. The auto-mirrored icon points the other way in RTL
 * layouts.
 */
@Composable
fun BackButton(onViewAction: (ProfileEditViewActions) -> Unit) {
    IconButton(
        onClick = { onViewAction(ProfileEditViewActions.OnBackClicked) },
        modifier = Modifier.padding(Spacing.X2.value),
    ) {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

/**
 * Unlike `toUnmodifiableSet`, this wraps the given map without copying it, so later changes to
 * `map` still show through the returned view.
 */
fun <K, V> toUnmodifiableMap(map: LinkedHashMap<K, V>): Map<K, V> = Collections.unmodifiableMap(map)

/**
 * Chooses the composable for one body component by its type. Types other than text input, selector
 * and title render nothing.
 */
@Composable
fun DynamicToolSection(
    viewState: DynamicToolsUiState,
    index: Int,
    item: DynamicToolComponent,
    selectedOption: DynamicToolOption?,
    onViewAction: (DynamicToolsViewActions) -> Unit,
) {
    when (item.type) {
        ComponentType.TEXT_INPUT -> {
            InputSection(
                inputText = viewState.inputText,
                extractedText = viewState.extractedText,
                placeholder = item.placeholder ?: "",
                maxLength = item.maxLength,
                onViewAction = onViewAction,
            )
            Spacing.X16.VerticalSpacer()
        }
        ComponentType.SELECTOR -> {
            SelectorOption(
                componentId = item.id,
                index = index,
                title = item.title,
                selectedOption = selectedOption ?: item.options.firstOrNull(),
                onViewAction = onViewAction,
            )
        }
        ComponentType.TITLE -> {
            AppText(
                text = item.text ?: "",
                style = AppTheme.typography.heading.small,
                modifier = Modifier.fillMaxWidth().testTag("titleContent"),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
            )
            Spacing.X24.VerticalSpacer()
        }
        else -> Unit
    }
}

/**
 * Returns the current value of the top-level `enabled` flag.
 */
fun isEnabled(): Boolean = enabled

/**
 * A rounded linear bar. When inactive, both the fill and the track switch to muted colours and the
 * given colours are ignored.
 */
@Composable
fun ProgressBar(
    progress: Float,
    modifier: Modifier,
    color: Color = AppTheme.colors.brand.progress.subtle,
    trackColor: Color = AppTheme.colors.brand.progress.strong,
    isActive: Boolean,
) {
    val barTrackColor = if (isActive) trackColor else AppTheme.colors.neutral.muted.track
    val barColor = if (isActive) color else AppTheme.colors.neutral.muted.content
    // `progress` is passed as a lambda, so the indicator reads it when drawing rather than during
    // composition.
    LinearProgressIndicator(
        progress = { progress },
        modifier =
            modifier
                .height(Spacing.X6.value)
                .clip(RoundedCornerShape(Radius.X3.value))
                .background(barTrackColor),
        color = barColor,
        trackColor = barTrackColor,
        strokeCap = StrokeCap.Round,
        gapSize = 0.dp,
        drawStopIndicator = {},
    )
}

/**
 * `Math.getExponent` gives 1024 only for NaN and infinities, so this is false for exactly those
 * and true for every finite double, including zero and subnormals.
 */
fun isFiniteExponent(value: Double): Boolean = Math.getExponent(value) <= 1023

/**
 * Entry composable for the dynamic-tool flow. It ties the view model to gallery and camera
 * launchers, app-state changes, a confirmation dialog and the shared content.
 */
@Composable
fun DynamicToolsRoute(
    toolId: String,
    origin: String,
    onResult: (Any) -> Unit,
    onNavigateBack: () -> Unit,
    cameraPermissionState: RequestPermissionState,
) {
    val viewModel: DynamicToolsViewModel = hiltViewModel()
    val viewState by viewModel.stateHolder.viewState.collectAsStateWithLifecycle()
    val feedback = LocalFeedback.current
    val context = LocalContext.current
    val appState by LocalAppState.current.state().collectAsStateWithLifecycle()
    // Holds the component and message for a confirmation dialog. The event handler sets it, and
    // the dialog below clears it. It is kept in `remember` only, so it does not survive
    // configuration changes.
    val pendingConfirmation = remember { mutableStateOf<Pair<DynamicToolComponent, String>?>(null) }
    // The picker results go to the view model together with the context, which the view model
    // handles.
    val galleryLauncher =
        rememberLauncherForActivityResult(PickMediaContract(4)) { result ->
            viewModel.onGalleryResult(context, result)
        }
    val cameraLauncher =
        rememberLauncherForActivityResult(PickMediaContract(false)) { result ->
            viewModel.onCameraResult(context, result)
        }
    TrackScreen("DynamicToolsScreen") { viewModel.loadTool(toolId, origin) }
    // All view-model events go through `handleDynamicToolsEvent`, which receives the navigation
    // callbacks, both launchers, the camera permission state and the pending-confirmation state.
    ObserveEvents(viewModel) { event ->
        handleDynamicToolsEvent(
            event,
            onNavigateBack,
            pendingConfirmation,
            onResult,
            cameraPermissionState,
            cameraLauncher,
            feedback,
            context,
            galleryLauncher,
        )
    }
    // Keyed on `appState.event`, so the view model is told about app-state changes only when that
    // event changes, not on every new state.
    LaunchedEffect(appState.event) {
        viewModel.onAppStateChanged(context, appState)
    }
    // The dialog exists only while a confirmation is pending. Both buttons clear the state before
    // calling the view model, so the dialog closes even if the call sets a new pending
    // confirmation.
    pendingConfirmation.value?.let { pending ->
        ConfirmationDialog(
            component = pending.first,
            message = pending.second,
            onDismiss = {
                pendingConfirmation.value = null
                viewModel.onConfirmationDismissed()
            },
            onConfirm = { input ->
                pendingConfirmation.value = null
                viewModel.onConfirmationAccepted(pending, input)
            },
        )
    }
    DynamicToolsContainer(
        viewState = viewState,
        onViewAction = viewModel::onViewAction,
    )
}

/**
 * Maps a tool DTO to the UI model and turns each body and footer entry into a component through
 * `toComponent`.
 */
fun ToolDto.viewRect(): DynamicTool {
    return DynamicTool(
        toolId = id,
        toolName = name,
        toolDescription = description,
        bodyItems = body.map { it.toComponent() },
        footerItems = footer.map { it.toComponent() },
    )
}

@Composable
fun HeaderLabel() {
    AppText(
        text = stringResource(2132017997),
        style = AppTheme.typography.heading.small,
        modifier = Modifier.padding(horizontal = Spacing.X16.value),
        color = AppTheme.colors.text.primary,
    )
}

/**
 * Opens the application's details page within the Settings app.
 */
fun Context.openAppSettings() {
    // `Uri.fromParts("package", packageName, null)` targets this app's own details page.
    val intent =
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null),
        )
            .apply {
                // `NEW_TASK` is needed because the receiver can be any `Context`, and starting an
                // activity from a context that is not an Activity requires this flag.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    startActivity(intent)
}

/**
 * A titled list of profile rows with a divider between each pair. No divider follows the last row,
 * and an empty list shows only the title.
 */
@Composable
fun SettingsList(
    items: List<ProfileWizardItem>,
    onClick: (ProfileEditViewActions) -> Unit,
) {
    Column(modifier = Modifier) {
        Spacer(Modifier.height(Spacing.X16.value))
        AppText(
            text = stringResource(2132017998),
            style = AppTheme.typography.heading.small,
            modifier = Modifier.padding(horizontal = Spacing.X16.value),
            color = AppTheme.colors.text.primary,
        )
        Spacer(Modifier.height(Spacing.X16.value))
        items.forEachIndexed { index, item ->
            ProfileOptionItem(item = item, onClick = onClick)
            if (index != items.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.X16.value),
                    color = AppTheme.colors.border.subtle,
                )
            }
        }
    }
}

/**
 * Applies each side of a `PaddingSpec` separately through the standard per-side padding.
 */
fun Modifier.padding(padding: PaddingSpec): Modifier =
    this.padding(
        start = padding.start,
        top = padding.top,
        end = padding.end,
        bottom = padding.bottom,
    )

@Composable
fun PlaceholderScreen() {
}

/**
 * Merges a collection of member handles into groups that override each other, keeping the most
 * specific member of each group together with any members that clash with it.
 */
fun <H : Any> Collection<H>.filterOverridableMembers(descriptorByHandle: (H) -> Ar.b_2): Collection<H> {
    // A collection with zero or one element has nothing to merge and is returned as it is.
    if (size <= 1) return this

    val unmergedOverridables = LinkedList(this)
    val resultOverridables = ys.i_2<H>()
    // The loop never removes from `unmergedOverridables` itself. It ends only when the list given
    // to `extractMembersOverridableInBothWays` becomes empty.
    while (unmergedOverridables.isNotEmpty()) {
        val candidate = unmergedOverridables.first()
        val conflictedHandles = ys.i_2<H>()
        val overridableGroup =
            bs.o_2.extractMembersOverridableInBothWays(
                candidate,
                unmergedOverridables,
                descriptorByHandle,
            ) { conflictedHandles.add(it) }
        // A single member with no conflicts is added directly, without choosing a most specific
        // member.
        if (overridableGroup.size == 1 && conflictedHandles.isEmpty()) {
            resultOverridables.add(overridableGroup.single())
            continue
        }
        val mostSpecific = bs.o_2.s(overridableGroup, descriptorByHandle)
        val mostSpecificDescriptor = descriptorByHandle(mostSpecific)
        for (handle in overridableGroup) {
            // Members of the group for which `bs.o_2.k` fails against the most specific descriptor
            // are added to the conflict set, so they appear in the result next to it.
            if (!bs.o_2.k(mostSpecificDescriptor, descriptorByHandle(handle))) {
                conflictedHandles.add(handle)
            }
        }
        if (conflictedHandles.isNotEmpty()) {
            resultOverridables.addAll(conflictedHandles)
        }
        resultOverridables.add(mostSpecific)
    }
    return resultOverridables
}

/**
 * Shows extracted text in a card with a close button. The close button sends
 * `OnClearExtractedText`.
 */
@Composable
fun MetricsCard(
    text: String,
    onViewAction: (DynamicToolsViewActions) -> Unit,
) {
    // The three colours come from one list by position: background, title, body text. Only the
    // background and body text differ between dark and light themes.
    val (backgroundColor, titleColor, textColor) =
        if (AppTheme.isDark) {
            listOf(
                AppTheme.colors.brand.secondary.highlight,
                AppTheme.colors.text.primary,
                AppTheme.colors.neutral.muted.content,
            )
        } else {
            listOf(
                AppTheme.colors.brand.secondary.base,
                AppTheme.colors.text.primary,
                AppTheme.colors.neutral.muted.label,
            )
        }
    Box(
        modifier =
            Modifier
                .padding(horizontal = Spacing.X16.value)
                .fillMaxWidth()
                .background(backgroundColor, RoundedCornerShape(Radius.X4.value))
                .padding(start = Spacing.X16.value, bottom = Spacing.X16.value),
    ) {
        IconButton(
            onClick = { onViewAction(DynamicToolsViewActions.OnClearExtractedText) },
            modifier =
                Modifier
                    .padding(Spacing.X8.value)
                    .size(IconSize.X32.value)
                    .align(Alignment.TopEnd),
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null, tint = titleColor)
        }
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.X24.value, end = Spacing.X16.value),
        ) {
            Icon(
                painter = painterResource(2131231063),
                contentDescription = null,
                modifier = Modifier.size(IconSize.X16.value),
                tint = titleColor,
            )
            Spacing.X8.HorizontalSpacer()
            Column {
                AppText(
                    text = stringResource(2132017561),
                    style = AppTheme.typography.body.bold.medium,
                    color = titleColor,
                )
                Spacing.X8.VerticalSpacer()
                AppText(
                    text = text,
                    style = AppTheme.typography.body.bold.medium,
                    color = textColor,
                )
            }
        }
    }
}

/**
 * Stores `dataset_id`, `endpoint` and `access_key` from this map in private shared preferences,
 * but only when all three are present. If any one is missing, nothing is written.
 */
fun HashMap<String, Any>.saveCloudBridgeSettings() {
    val preferences =
        FacebookSdk.getApplicationContext().getSharedPreferences(
            "com.facebook.sdk.CloudBridgeSavedCredentials",
            Context.MODE_PRIVATE,
        ) ?: return
    val datasetID = this["dataset_id"]
    val url = this["endpoint"]
    val accessKey = this["access_key"]
    if (datasetID == null) {
        return
    }
    if (url == null) {
        return
    }
    if (accessKey == null) {
        return
    }
    // `apply` writes the preferences asynchronously, so a read straight after this call may come
    // before the write reaches disk, though the in-memory values are already updated.
    preferences.edit()
        .putString("dataset_id", datasetID.toString())
        .putString("endpoint", url.toString())
        .putString("access_key", accessKey.toString())
        .apply()
    Logger.log(
        LoggingBehavior.APP_EVENTS,
        "nh.c",
        " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
        datasetID,
        url,
        "****",
    )
}

/**
 * A centred column with a circular network image, a title and a subtitle.
 */
@Composable
fun HeroHeader(imageUrl: String, title: String, subtitle: String) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = Spacing.X16.value),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NetworkImage(
            url = imageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .size(IconSize.X200.value)
                    .aspectRatio(1f)
                    .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        Spacing.X16.VerticalSpacer()
        AppText(
            text = title,
            style = AppTheme.typography.heading.small,
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
        )
        Spacing.X16.VerticalSpacer()
        AppText(
            text = subtitle,
            style = AppTheme.typography.body.regular.small,
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Turns a `SizeSpec` into Compose size modifiers. `Dp.Infinity` means fill on that axis and
 * `Dp.Unspecified` means leave that axis free.
 */
fun Modifier.size(size: SizeSpec): Modifier {
    val widthIsInfinite = size.width == Dp.Infinity
    // The infinity checks run before the unspecified checks. For example, width Infinity with
    // height 48 gives `fillMaxWidth().height(48)`, and width Infinity with an unspecified height
    // gives `fillMaxWidth().height(Unspecified)`.
    if (widthIsInfinite && size.height == Dp.Infinity) {
        return fillMaxSize()
    }
    if (size.width == Dp.Infinity) {
        return fillMaxWidth().height(size.height)
    }
    if (size.height == Dp.Infinity) {
        return fillMaxHeight().width(size.width)
    }
    if (size.width == Dp.Unspecified) {
        return height(size.height)
    }
    if (size.height == Dp.Unspecified) {
        return width(size.width)
    }
    // Reached only when both sides are finite, giving a fixed width and height.
    return this.size(size.width, size.height)
}

/**
 * A tappable pill with a counter badge and a progress row. An `ActiveGamification` instance gets
 * the active styling, and any other `GamificationData` gets the muted one.
 */
@Composable
fun GamificationPill(
    data: GamificationData,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val isActive = data is ActiveGamification
    val backgroundColor =
        if (isActive) {
            AppTheme.colors.background.surface
        } else {
            AppTheme.colors.neutral.muted.surface
        }
    Row(
        modifier =
            modifier
                .pressEffect()
                .height(Spacing.X32.value)
                .fillMaxWidth()
                .clip(RoundedCornerShape(Radius.X4.value))
                .background(backgroundColor)
                .noRippleClickable(onClick = onClick)
                .padding(
                    start = Spacing.X8.value,
                    top = Spacing.X2.value,
                    end = Spacing.X12.value,
                    bottom = Spacing.X2.value,
                )
                .testTag("viewGamificationPill"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CounterBadge(count = data.count, isActive = isActive)
        Spacing.X8.HorizontalSpacer()
        ProgressItem(data = data, isActive = isActive)
    }
}

/**
 * Delegates to `syncStateDescription`, so both produce the same text.
 */
fun syncStateToString(this_: SyncState): String = this_.syncStateDescription()

fun SyncState.syncStateDescription(): String {
    // Only the size of `activeChannelIds` is printed, not the ids, so the text stays short
    // whatever the number of channels.
    return "SyncState(userId='${this.userId}', activeChannelIds.size=${this.activeChannelIds.size}, lastSyncedAt=${this.lastSyncedAt}, rawLastSyncedAt=${this.rawLastSyncedAt}, markedAllReadAt=${this.markedAllReadAt})"
}

fun elementEntry(
    element: Element,
    origin: Origin,
    label: String? = null,
    extras: Extras? = null,
): ElementEntry = ElementEntry(element, origin, label, extras)

/**
 * Copies `endIndex - startIndex` characters into `destination` from `destinationOffset` on. For
 * example, start 2, end 5 and offset 0 copies characters 2 to 4 into slots 0 to 2.
 */
fun copyChars(
    sequence: CharSequence,
    destination: CharArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int,
) {
    // A `WrappedCharSequence` is unwrapped to its inner text, with the same indices, before
    // copying.
    if (sequence is WrappedCharSequence) {
        copyChars(sequence.text, destination, destinationOffset, startIndex, endIndex)
        return
    }
    var index = startIndex
    var destinationIndex = destinationOffset
    // The indices are not checked here. An empty range copies nothing, and a range past either
    // array throws an index exception.
    while (index < endIndex) {
        destination[destinationIndex] = sequence[index]
        index++
        destinationIndex++
    }
}

fun anchorEntry(
    anchor: Anchor,
    origin: Origin,
): AnchorEntry = AnchorEntry(anchor, origin, null)

/**
 * Null-safe mapping from DTO to component. A null DTO gives a component with empty id, title and
 * subtitle, type and action `NONE`, no options, and null for the other fields.
 */
fun ComponentDto?.toComponent(): DynamicToolComponent {
    // When `fromValue` returns null for a missing or unrecognised string, the type falls back to
    // `NONE`, which `DynamicToolSection` renders as nothing.
    val type = ComponentType.fromValue(this?.type?.value() ?: "") ?: ComponentType.NONE
    val action = ComponentAction.fromValue(this?.action?.value ?: "") ?: ComponentAction.NONE
    return DynamicToolComponent(
        this?.id ?: "",
        this?.title ?: "",
        this?.subtitle ?: "",
        type,
        this?.options?.map { DynamicToolOption(it.id, it.label, it.description) } ?: emptyList(),
        this?.maxLength,
        this?.placeholder,
        this?.text,
        action,
        this?.iconUrl,
        this?.prefill,
        this?.isMultiline,
        this?.isVisible,
    )
}

@Composable
fun InputSection(
    inputText: String,
    extractedText: String,
    placeholder: String,
    maxLength: Int?,
    onViewAction: (DynamicToolsViewActions) -> Unit,
) {
    // The two visibility conditions are opposites, so the metrics card and the input field replace
    // each other. During the animation both may be on screen briefly.
    AnimatedVisibility(visible = extractedText.isNotEmpty()) {
        MetricsCard(text = extractedText, onViewAction = onViewAction)
    }
    AnimatedVisibility(visible = extractedText.isEmpty()) {
        InputField(
            value = inputText,
            placeholder = placeholder,
            maxLength = maxLength,
            onViewAction = onViewAction,
        )
    }
}

/**
 * Returns the smallest `Rect` holding every point, with the maximum x and y as `right` and
 * `bottom`. For an empty list the starting `MAX_VALUE` and `MIN_VALUE` values are returned
 * unchanged.
 */
fun List<Point>.boundingRect(): Rect {
    var minX = Integer.MAX_VALUE
    var maxX = Integer.MIN_VALUE
    var minY = Integer.MAX_VALUE
    var maxY = Integer.MIN_VALUE

    forEach {
        minX = min(minX, it.x)
        maxX = max(maxX, it.x)
        minY = min(minY, it.y)
        maxY = max(maxY, it.y)
    }
    return Rect(minX, minY, maxX, maxY)
}

@Composable
fun LoadingScreen() {
    LoadingIndicator(isFullScreen = true)
}

/**
 * Builds the four corners of a rotated rectangle from a corner point (`zza`, `zzb`), two side
 * lengths (`zzc`, `zzd`) and an angle in degrees (`zze`). Each corner is found by stepping along
 * the rotated sides.
 */
fun computeRotatedCorners(rotatedRect: zzf): List<Point> {
    val sin = Math.sin(Math.toRadians(rotatedRect.zze.toDouble()))
    val cos = Math.cos(Math.toRadians(rotatedRect.zze.toDouble()))
    val first = Point(rotatedRect.zza, rotatedRect.zzb)
    // The first side runs along the angle `(cos, sin)` and the second is perpendicular to it
    // `(-sin, cos)`. For example, angle 0, corner (10,20) and sides 30 and 40 give (10,20),
    // (40,20), (40,60) and (10,60).
    val second =
        Point(
            (rotatedRect.zza + rotatedRect.zzc * cos).toInt(),
            (rotatedRect.zzc * sin + rotatedRect.zzb).toInt(),
        )
    val third =
        Point(
            (second.x - rotatedRect.zzd * sin).toInt(),
            (rotatedRect.zzd * cos + second.y).toInt(),
        )
    val fourth =
        Point(
            third.x - second.x + first.x,
            third.y - second.y + first.y,
        )
    return listOf(first, second, third, fourth)
}

/**
 * A borderless text field on a rounded surface. It reports each edit as `OnInputChanged`, shows a
 * length counter when `maxLength` is set, and shows a paste button while the field is empty.
 */
@Composable
fun InputField(
    value: String,
    placeholder: String,
    maxLength: Int?,
    onViewAction: (DynamicToolsViewActions) -> Unit,
) {
    val textStyle =
        AppTheme.typography.body.bold.small.merge(TextStyle(color = AppTheme.colors.text.primary))
    val clipboardManager = LocalClipboardManager.current
    Column(
        modifier =
            Modifier
                .padding(horizontal = Spacing.X16.value)
                .fillMaxWidth()
                .background(AppTheme.colors.background.surface, RoundedCornerShape(Radius.X4.value))
                .padding(top = Spacing.X8.value, bottom = Spacing.X16.value)
                .testTag("inputContent"),
    ) {
        TextField(
            value = value,
            onValueChange = { onViewAction(DynamicToolsViewActions.OnInputChanged(it)) },
            modifier = Modifier.fillMaxWidth().testTag("inputField"),
            textStyle = textStyle,
            placeholder = {
                AppText(
                    text = placeholder,
                    style = AppTheme.typography.body.bold.small,
                    color = AppTheme.colors.text.secondary,
                )
            },
            supportingText = {
                if (maxLength != null) {
                    AppText(
                        text = "${value.length}/$maxLength",
                        style = AppTheme.typography.body.regular.small,
                        color = AppTheme.colors.text.secondary,
                    )
                }
            },
            colors =
                TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    cursorColor = AppTheme.colors.brand.input.accent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
        )
        // The paste button is shown only while the field is empty and fades out once any text is
        // entered.
        AnimatedVisibility(visible = value.isEmpty()) {
            PasteButton(clipboardManager, onViewAction)
        }
    }
}

/**
 * A selector row with two targets: tapping the row sends `OnSelectorClicked` and tapping the icon
 * sends `OnSelectorIconClicked`, both with the same component id.
 */
@Composable
fun SelectorOption(
    componentId: String,
    index: Int,
    title: String,
    selectedOption: DynamicToolOption?,
    onViewAction: (DynamicToolsViewActions) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .padding(horizontal = Spacing.X16.value)
                .fillMaxWidth()
                .noRippleClickable { onViewAction(DynamicToolsViewActions.OnSelectorClicked(componentId)) }
                .border(1.dp, AppTheme.colors.border.subtle, RoundedCornerShape(Radius.X2.value))
                .background(AppTheme.colors.background.surface, RoundedCornerShape(Radius.X2.value))
                .padding(Spacing.X16.value)
                .testTag("selector$index"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.X8.value),
        ) {
            AppText(
                text = title,
                style = AppTheme.typography.body.regular.large,
                color = AppTheme.colors.text.secondary,
            )
            if (selectedOption != null) {
                AppText(
                    text = selectedOption.label ?: "",
                    style = AppTheme.typography.body.bold.medium,
                    color = AppTheme.colors.text.primary,
                )
            }
        }
        SmallIconButton(
            onClick = { onViewAction(DynamicToolsViewActions.OnSelectorIconClicked(componentId)) },
            icon = PainterIcon(painterResource(2131231059)),
        )
    }
}

/**
 * Two privacy choices, public and private. The one equal to `selected` is highlighted, and tapping
 * either sends `OnVisibilitySelected` with its value.
 */
@Composable
fun PrivacyOptions(
    selected: ProfileVisibility,
    onViewActions: (ProfileEditViewActions) -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = Spacing.X16.value)) {
        PrivacyOption(
            title = stringResource(2132018034),
            subtitle = stringResource(2132018033),
            icon = 2131231079,
            isSelected = selected == ProfileVisibility.PUBLIC,
            option = ProfileVisibility.PUBLIC,
            onViewActions = onViewActions,
        )
        Spacer(Modifier.height(Spacing.X8.value))
        PrivacyOption(
            title = stringResource(2132018032),
            subtitle = stringResource(2132018031),
            icon = 2131231191,
            isSelected = selected == ProfileVisibility.PRIVATE,
            option = ProfileVisibility.PRIVATE,
            onViewActions = onViewActions,
        )
    }
}

/**
 * A bordered card for one visibility option. A selected card gets a 2 dp strong border and an
 * unselected card a 1 dp subtle one.
 */
@Composable
fun PrivacyOption(
    title: String,
    subtitle: String,
    icon: Int,
    isSelected: Boolean,
    option: ProfileVisibility,
    onViewActions: (ProfileEditViewActions) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(Radius.X4.value))
                .border(
                    (if (isSelected) 2 else 1).dp,
                    if (isSelected) AppTheme.colors.border.strong else AppTheme.colors.border.subtle,
                    RoundedCornerShape(Radius.X4.value),
                )
                .noRippleClickable { onViewActions(ProfileEditViewActions.OnVisibilitySelected(option)) }
                .padding(Spacing.X16.value),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            AppText(
                text = title,
                style = AppTheme.typography.body.bold.medium,
                color = AppTheme.colors.text.primary,
            )
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = AppTheme.colors.text.secondary,
            )
        }
        Spacer(Modifier.height(Spacing.X4.value))
        AppText(
            text = subtitle,
            style = AppTheme.typography.body.bold.medium,
            color = AppTheme.colors.text.primary,
        )
    }
}

/**
 * Adds a heading and spacing above `PrivacyOptions` and passes through its selection and callback.
 */
@Composable
fun PrivacySection(
    selected: ProfileVisibility,
    onViewActions: (ProfileEditViewActions) -> Unit,
) {
    Column(modifier = Modifier) {
        Spacer(Modifier.height(Spacing.X16.value))
        AppText(
            text = stringResource(2132018035),
            style = AppTheme.typography.heading.small,
            modifier = Modifier.padding(horizontal = Spacing.X16.value),
            color = AppTheme.colors.text.primary,
        )
        Spacer(Modifier.height(Spacing.X16.value))
        PrivacyOptions(
            selected = selected,
            onViewActions = onViewActions,
        )
    }
}

/**
 * Places the avatar and background editors side by side in equal-width square sections.
 */
@Composable
fun EditFieldSection(
    viewState: ProfileEditViewState,
    onAction: (ProfileEditViewActions) -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = Spacing.X16.value).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.X16.value),
    ) {
        LabeledSection(
            modifier = Modifier.weight(1f),
            title = stringResource(2132017996),
        ) {
            EditAvatarContent(viewState, onAction)
        }
        LabeledSection(
            modifier = Modifier.weight(1f),
            title = stringResource(2132017994),
        ) {
            EditBackgroundContent(viewState, onAction)
        }
    }
}

/**
 * Shows a full status screen built from `enabled` as its success flag, with no close button and no
 * background.
 */
@Composable
fun ChangeEffect(enabled: Boolean) {
    val messageHost = LocalMessageHost.current
    // Keyed on `Unit`, so the message host is hidden once when this enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit) {
        messageHost.hide()
    }
    StatusScreen(
        model = StatusModel(isSuccess = enabled),
        onAction = {},
        showCloseButton = false,
        showBackground = false,
    )
}

/**
 * Lays out the profile-edit page. The back button stays fixed while the header, media editors,
 * profile rows, extra settings and privacy section scroll below it.
 */
@Composable
fun ProfileEditContent(
    viewState: ProfileEditViewState,
    onViewAction: (
            ProfileEditViewActions) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(Spacing.X8.value))
        BackButton(onViewAction)
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(Spacing.X16.value))
            HeaderLabel()
            Spacer(Modifier.height(Spacing.X20.value))
            EditFieldSection(
                viewState = viewState,
                onAction = onViewAction,
            )
            Spacer(Modifier.height(Spacing.X16.value))
            // The main profile rows have a divider between each pair. `additionalItems` follow
            // under their own heading through `SettingsList`.
            viewState.profileItems.forEachIndexed { index, item ->
                ProfileOptionItem(item = item, onClick = onViewAction)
                if (index != viewState.profileItems.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.X16.value),
                        color = AppTheme.colors.border.subtle,
                    )
                }
            }
            SettingsList(items = viewState.additionalItems, onClick = onViewAction)
            PrivacySection(selected = viewState.visibility, onViewActions = onViewAction)
        }
    }
}

/**
 * Connects `ProfileEditContent` to `ProfileEditViewModel` and turns its events into the navigation
 * callbacks passed in by the caller.
 */
@Composable
fun ProfileEditScreen(
    onDismiss: () -> Unit,
    onScreenOpen: (WizardScreen) -> Unit,
) {
    val viewModel: ProfileEditViewModel = hiltViewModel()
    val viewState by viewModel.stateHolder.viewState.collectAsStateWithLifecycle()
    TrackScreen("ProfileEditScreen") { viewModel.onScreenOpened() }
    // `Dismiss` calls `onDismiss`, and `OpenScreen` passes the event's wizard screen to
    // `onScreenOpen`.
    ObserveEvents(viewModel) { event ->
        when (event) {
            is ProfileEditViewEvents.Dismiss -> onDismiss()
            is ProfileEditViewEvents.OpenScreen -> onScreenOpen(event.screen)
        }
    }
    ProfileEditContent(
        viewState = viewState,
        onViewAction = viewModel::onViewAction,
    )
}

/**
 * Base for decoders that need their input as a `ByteBuffer` at position 0 that exposes its whole
 * backing array. Subclasses implement the two-argument `decode` and may override the one-argument
 * entry point.
 */
abstract class BufferDecoder {
    open fun decode(inputBuffer: V3.a_2): r3.B_2? {
        // `!!` throws `NullPointerException` when the input buffer's `e` is null, before any check
        // runs.
        val data = inputBuffer.e!!
        // The condition passed to `u3.k_2.c` requires position 0, an accessible backing array and
        // an array offset of 0, so a subclass can read `data.array()` from index 0 without
        // adjusting for offsets.
        u3.k_2.c(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return decode(inputBuffer, data)
    }

    abstract fun decode(inputBuffer: V3.a_2, data: ByteBuffer): r3.B_2?
}
