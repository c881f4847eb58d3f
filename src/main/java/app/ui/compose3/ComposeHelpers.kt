/*
 * Gathers stateless helpers and composables shared by the chat, onboarding, tools and camera
 * screens into one singleton object. Gson parsers turn JSON objects into event models and wrap
 * every caught accessor failure in a JsonParseException. The composables pass state down as
 * arguments and report actions up through lambdas, so they hold no state between screens. The only
 * mutable state the object shares is the lazily created main-thread handler and the reflection
 * caches for key dispatch before API 28. In that dispatch, dispatchKeyEvent sends an event through
 * the action bar, the dialog key listener, the window's views and the unhandled-key listeners in
 * turn.
 */
package app.ui.compose3

import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.app.LocaleManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.text.Html
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDelegate
import androidx.camera.core.SurfaceRequest
import androidx.camera.viewfinder.compose.MutableCoordinateTransformer
import androidx.camera.viewfinder.compose.Viewfinder
import androidx.camera.viewfinder.core.ImplementationMode
import androidx.camera.viewfinder.core.ViewfinderSurfaceRequest
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.os.HandlerCompat
import androidx.core.os.LocaleListCompat
import androidx.core.view.KeyEventDispatcher
import androidx.core.view.ViewCompat
import androidx.credentials.CredentialManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth.google2.GoogleAuthRepository
import app.auth.GoogleSession
import app.auth.google.GoogleSignInHelper
import app.auth.google.IntentDispatchRunner
import app.auth.LocalWebIntentLauncher
import app.camera.SurfaceSession
import app.camera.ViewfinderArgs
import app.camera.toViewfinderInfo
import app.chat.ChannelConfig
import app.chat.ChatState
import app.chat.ChatStatePluginFactory
import app.chatinput.AddResourcesConfig
import app.chatinput.DefaultAddResources
import app.chatinput.ExtendedAddResources
import app.chatinput.FullAddResources
import app.chatinput.LimitedAddResources
import app.chatinput.RecordIndicatorOffset
import app.chatinput.RecordState
import app.chatinput.ResourceSource
import app.chatinput.SendButtonIcon
import app.chatinput.TaskChipLabel
import app.chatinput.addResourcesMenuContent
import app.chattheme.ChatTheme
import app.design.ActionIconButton
import app.design.AnchoredDropdownMenu
import app.design.AppTheme
import app.design.ButtonIcon
import app.design.ButtonState
import app.design.ChatImageSize
import app.design.ComponentSize
import app.design.PlainText
import app.design.Spacing
import app.design.StyledText
import app.design.noRippleClickable
import app.design.sanitizeText
import app.events.EventSink
import app.form.LocalFormColors
import app.form.LocalFormTypography
import app.form.QuestionPlaceholder
import app.form.QuestionTextField
import app.keyevents.KeyEventTracker
import app.navigation.bottomsheet.ChatsTab
import app.navigation.CustomCharactersTab
import app.navigation.bottomsheet.FriendsTab
import app.navigation.bottomsheet.HomeTab
import app.navigation.MainTab
import app.navigation.bottomsheet.ToolsTab
import app.element.DynamicTool
import app.reorder.DraggableItem
import app.reorder.DraggableItemScope
import app.reorder.ReorderableLazyListState
import app.rum.ApplicationInfo2
import app.rum.CiTest
import app.rum.ConfigurationEvent
import app.rum.ConnectEvent
import app.rum.ContainerViewEvent
import app.rum.LongTaskEvent
import app.steps.ChatViewModel
import app.flow2.NavigationTopData
import app.steps.OnButtonBack
import app.steps.OnConnect
import app.steps.ScreenEvents
import app.steps.Skip
import app.flow2.Step
import app.steps.StepBottomBar
import app.steps.StepContent
import app.steps.StepPage
import app.steps.StepTopBar
import app.tools.ToolComponent
import app.tools.ToolComponentType
import app.tools.ToolDefinition
import app.tools.ToolInputType
import app.tools.ToolOption
import app.update.FlexibleState
import app.wizard.CollectViewModelEvents
import app.wizard.LocalProfileFillWizard
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import co.landero.luzia.core.tools.data.models.DynamicToolComponentDto
import co.landero.luzia.core.tools.data.models.DynamicToolDto
import co.landero.luzia.features.profile.presentation.profilefill.school.ProfileSchoolViewActions
import onboarding.school.ProfileSchoolViewModel
import onboarding.school.ProfileSchoolViewState
import co.landero.luzia.features.profile.presentation.profilefill.school.schoolItems
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import io.getstream.chat.android.client.ChatClient
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope

object ComposeHelpers {

    /** Lazily created handler bound to the main looper. */
    @Volatile
    @JvmField
    var mainHandler: Handler? = null

    @JvmField
    var eventSink: EventSink? = null

    /** Cached reflection results for key dispatch before API 28. */
    @JvmField
    var menuKeyLookupDone = false

    /**
     * Holds the action bar's public onMenuKeyEvent(KeyEvent) once found. It stays null when the
     * lookup failed, and menuKeyLookupDone keeps a failed lookup from being retried.
     */
    @JvmField
    var onMenuKeyEventMethod: Method? = null

    /**
     * Set after the first attempt to find Dialog's key listener field, whether or not the field
     * was found, so later dispatches skip the reflective lookup.
     */
    @JvmField
    var onKeyListenerLookupDone = false

    /**
     * The Dialog key listener field, made accessible when first found; null when this platform
     * build has no such field.
     */
    @JvmField
    var onKeyListenerField: Field? = null

    /**
     * A missing key makes get return null, so the accessor call throws NullPointerException. That
     * exception, an IllegalStateException or a NumberFormatException is rethrown as
     * JsonParseException with the original kept as its cause.
     */
    @JvmStatic
    fun parseCiTest(jsonObject: JsonObject): CiTest {
        try {
            val testExecutionId = jsonObject.get("test_execution_id").asString
            return CiTest(testExecutionId)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type CiTest", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type CiTest", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type CiTest", e)
        }
    }

    /**
     * Both fields are required, and duration is read before start. asLong also accepts numeric
     * strings: "12" gives 12, while "abc" raises NumberFormatException, which is wrapped like the
     * other failures.
     */
    @JvmStatic
    fun parseConnect(jsonObject: JsonObject): ConnectEvent {
        try {
            val duration = jsonObject.get("duration").asLong
            val start = jsonObject.get("start").asLong
            return ConnectEvent(duration, start)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Connect", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Connect", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Connect", e)
        }
    }

    /**
     * Needs a present, primitive "id". Any of the three caught exceptions becomes a
     * JsonParseException naming the Application type.
     */
    @JvmStatic
    fun parseApplicationInfo(jsonObject: JsonObject): ApplicationInfo2 {
        try {
            val id = jsonObject.get("id").asString
            return ApplicationInfo2(id)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Application", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Application", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Application", e)
        }
    }

    /**
     * "count" is read as a Long. A missing key or a non-numeric string ends in a
     * JsonParseException rather than a default of zero.
     */
    @JvmStatic
    fun parseLongTaskEvent(jsonObject: JsonObject): LongTaskEvent {
        try {
            val count = jsonObject.get("count").asLong
            return LongTaskEvent(count)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type LongTask", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type LongTask", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type LongTask", e)
        }
    }

    /** Maps a route name to its main tab, falling back to home. */
    @JvmStatic
    fun tabForRoute(route: String?): MainTab = when (route) {
        "home" -> HomeTab
        "chats" -> ChatsTab
        "tools" -> ToolsTab
        "friends" -> FriendsTab
        "custom_characters" -> CustomCharactersTab
        else -> HomeTab
    }

    /**
     * Double-checked lazy initialisation. The volatile read on the fast path avoids locking once
     * the handler exists, and the re-check inside the lock keeps two racing threads from each
     * creating a handler.
     */
    @JvmStatic
    fun mainThreadHandler(): Handler? {
        // Copying the volatile field to a local means the null check and the return see the same
        // value.
        val handler = mainHandler
        if (handler != null) {
            return handler
        }
        // Locks on the class object, the same monitor a Java static synchronized method on this
        // class would use.
        synchronized(ComposeHelpers::class.java) {
            if (mainHandler == null) {
                // createAsync gives a handler whose messages are asynchronous, so synchronization
                // barriers in the main looper do not hold them back.
                mainHandler = HandlerCompat.createAsync(Looper.getMainLooper())
            }
        }
        return mainHandler
    }

    @JvmStatic
    fun ChatClient.chatState(): ChatState = resolveDependency<ChatStatePluginFactory, ChatState>()

    /**
     * Null id, name and description become empty strings. Components and footer components are
     * mapped one to one in their original order, while the content type stays nullable.
     */
    @JvmStatic
    fun DynamicToolDto.toToolDefinition(): ToolDefinition = ToolDefinition(
        id ?: "",
        name ?: "",
        description ?: "",
        components.map { it.toToolComponent() },
        footerComponents.map { it.toToolComponent() },
        contentMetadata?.type,
    )

    /**
     * Type keys that are unknown or null fall back to NONE instead of failing. A DTO whose type
     * value matches no ToolComponentType key, or has no type at all, yields
     * ToolComponentType.NONE, and the input type is resolved the same way.
     */
    @JvmStatic
    fun DynamicToolComponentDto.toToolComponent(): ToolComponent {
        val typeKey = type?.value
        // Linear scan over all entries. The first entry whose key matches wins, so duplicate keys
        // resolve to the one declared earlier.
        val componentType = ToolComponentType.entries.firstOrNull { it.key == typeKey } ?: ToolComponentType.NONE
        val inputTypeKey = inputType?.value
        val resolvedInputType = ToolInputType.entries.firstOrNull { it.key == inputTypeKey } ?: ToolInputType.NONE
        // Missing texts become empty strings, maxLength becomes 0, isRequired becomes false and
        // isEnabled becomes true. The id and each option id are passed through unchanged.
        return ToolComponent(
            id,
            componentType,
            title ?: "",
            subtitle ?: "",
            options.map { ToolOption(it.id, it.label ?: "", it.value ?: "") },
            maxLength ?: 0,
            placeholder ?: "",
            hint ?: "",
            defaultValue ?: "",
            resolvedInputType,
            value ?: "",
            isRequired ?: false,
            isEnabled ?: true,
        )
    }

    /**
     * Builds one GoogleSignInHelper per composition and ties the web intent launcher's callback
     * registration to the composition's lifetime.
     */
    @Composable
    fun rememberGoogleSignIn(
        googleWebAuthManager: GoogleAuthRepository,
        onSuccess: (GoogleSession) -> Unit = {},
        onFailure: (Throwable) -> Unit = {},
    ): GoogleSignInHelper {
        val context = LocalContext.current
        val webIntentLauncher = LocalWebIntentLauncher.current
        val coroutineScope = rememberCoroutineScope()

        // The CredentialManager is created once for the first context and kept across
        // recompositions.
        val credentialManager = remember { CredentialManager.create(context) }

        // The registration is keyed on the launcher alone. A different launcher from the
        // composition local unregisters the old callback and registers a new one, and leaving the
        // composition unregisters it.
        DisposableEffect(webIntentLauncher) {
            val registration = webIntentLauncher.register(coroutineScope, onSuccess, googleWebAuthManager, onFailure)
            onDispose { registration.unregister() }
        }

        // remember has no keys, so the helper keeps the scope, context, callbacks and launcher it
        // captured in the first composition.
        return remember {
            GoogleSignInHelper(
                scope = coroutineScope,
                context = context,
                googleWebAuthManager = googleWebAuthManager,
                credentialManager = credentialManager,
                intentDispatchRunner = IntentDispatchRunner(webIntentLauncher),
                onFailure = onFailure,
                onSuccess = onSuccess,
            )
        }
    }

    /**
     * Passes straight through to Activity.requestPermissions. The platform later delivers the
     * outcome to the activity's onRequestPermissionsResult with the same requestCode.
     */
    @JvmStatic
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        requestCode: Int,
    ) {
        activity.requestPermissions(permissions, requestCode)
    }

    @JvmStatic
    fun ChatClient.channelConfig(scope: CoroutineScope): ChannelConfig = ChannelConfig(this, scope)

    /**
     * Every state other than INFLEXIBLE counts as flexible, including any other enum value.
     */
    @JvmStatic
    fun FlexibleState.isFlexible(): Boolean = this != FlexibleState.INFLEXIBLE

    /**
     * The platform returns true when the user has denied the permission before but has not asked
     * to stop being prompted.
     */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        activity.shouldShowRequestPermissionRationale(permission)

    /**
     * Masking drops the sign extension: byte -1 (bits 0xFF) becomes 255 instead of -1, and 0x7F
     * stays 127.
     */
    @JvmStatic
    fun toUnsignedInt(value: Byte): Int = value.toInt() and 0xff

    /**
     * Applies the given language tag as the app locale; a bare language such as "es"
     * is expanded to "es-ES".
     */
    @JvmStatic
    fun Context.setAppLocale(countryCode: String) {
        // An empty code leaves the current locale untouched.
        if (countryCode.isEmpty()) return

        // Only a hyphen decides the form. "pt-BR" passes through unchanged, "es" becomes "es-ES"
        // and "fr" becomes "fr-FR".
        val tag = if (countryCode.contains("-")) countryCode else "$countryCode-${countryCode.uppercase()}"

        // From API 33 the system LocaleManager stores the per-app locale, so the AppCompat call
        // and the default-locale change below are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val localeManager = getSystemService(LocaleManager::class.java)
            localeManager.applicationLocales = LocaleList.forLanguageTags(tag)
            return
        }
        // Older versions go through AppCompat, which applies the list to its activities. The JVM
        // default locale is then set as well, so Locale.getDefault() based formatting matches.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
        val parts = tag.split("-")
        // Only the first two parts are used: "pt-BR" gives Locale("pt", "BR").
        if (parts.size >= 2) {
            Locale.setDefault(Locale(parts[0], parts[1]))
        } else {
            Locale.setDefault(Locale(parts[0]))
        }
    }

    /**
     * Shows the add-resources icon button and, after a click, a dropdown anchored under it with
     * the button's width.
     */
    @Composable
    fun addResourcesButton(
        isEnabled: Boolean,
        addResourcesConfig: AddResourcesConfig,
        onButtonClicked: () -> Unit,
        onAddResources: (ResourceSource) -> Unit,
    ) {
        // Menu visibility, anchor offset and button width live in remembered state so they survive
        // recomposition. Width and offset are refreshed from layout callbacks each time the button
        // is measured or placed.
        var showOptions by remember { mutableStateOf(false) }
        var menuOffset by remember { mutableStateOf(DpOffset(0.dp, 0.dp)) }
        var buttonWidth by remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current

        // The caller's click callback runs first, then the menu is shown. The offset puts the
        // menu's top at the button's measured height: a 96 px tall button at density 2 gives a 48
        // dp vertical offset.
        ActionIconButton(
            onClick = {
                onButtonClicked()
                showOptions = true
            },
            icon = ButtonIcon(painterResource(2131231214)),
            modifier = Modifier
                .onSizeChanged { buttonWidth = with(density) { it.width.toDp() } }
                .onGloballyPositioned { coordinates ->
                    menuOffset = with(density) { DpOffset(0.dp, coordinates.size.height.toDp()) }
                }
                .testTag("buttonAddResources"),
            enabled = isEnabled,
        )

        if (showOptions) {
            // Default and Limited configs show the reduced option list, while Extended and Full
            // show every option. The when has no else branch, so a new AddResourcesConfig subtype
            // must be listed here before this compiles.
            val showAllOptions = when (addResourcesConfig) {
                DefaultAddResources, LimitedAddResources -> false
                ExtendedAddResources, FullAddResources -> true
            }

            // expanded is fixed to true because the menu is only composed while showOptions is
            // set, and dismissing clears the flag to remove it. Each source lambda forwards a
            // ResourceSource to onAddResources, and the last lambda only hides the menu.
            AnchoredDropdownMenu(
                expanded = true,
                offset = menuOffset,
                width = buttonWidth,
                onDismissRequest = { showOptions = false },
                content = addResourcesMenuContent(
                    showAllOptions,
                    { onAddResources(ResourceSource.CAMERA) },
                    { onAddResources(ResourceSource.GALLERY) },
                    { onAddResources(ResourceSource.FILES) },
                    { showOptions = false },
                ),
            )
        }
    }

    /**
     * Bridges a CameraX SurfaceRequest to the viewfinder composable. Nothing is drawn until the
     * request reports its first transformation info.
     */
    @Composable
    fun CameraViewfinder(
        surfaceRequest: SurfaceRequest,
        modifier: Modifier,
        implementationMode: ImplementationMode = ImplementationMode.EXTERNAL,
        coordinateTransformer: MutableCoordinateTransformer?,
        alignment: Alignment = Alignment.Center,
        contentScale: ContentScale = ContentScale.Crop,
    ) {
        // rememberUpdatedState lets the long-lived listener below read the latest implementation
        // mode without restarting produceState when only the mode changes.
        val currentImplementationMode by rememberUpdatedState(implementationMode)
        // produceState restarts when surfaceRequest changes. Each transformation update replaces
        // the args, and awaitDispose removes the listener when the request changes or the
        // composable leaves.
        val viewfinderArgs by produceState<ViewfinderArgs?>(initialValue = null, surfaceRequest) {
            // Executor(Runnable::run) runs the listener directly on whichever thread the request
            // invokes it from, with no hop to another thread.
            surfaceRequest.setTransformationInfoListener(Executor(Runnable::run)) { transformationInfo ->
                value = ViewfinderArgs(surfaceRequest, currentImplementationMode, transformationInfo.toViewfinderInfo())
            }
            awaitDispose { surfaceRequest.clearTransformationInfoListener() }
        }

        // A local copy lets the delegated state be smart-cast to non-null.
        val args = viewfinderArgs
        if (args != null) {
            val request = args.surfaceRequest
            val mode = args.implementationMode
            // The viewfinder request is rebuilt only when the camera request or the mode changes.
            // Transformation updates alone therefore reuse the same surface request.
            val viewfinderSurfaceRequest = remember(request, mode) {
                // The id joins a fixed prefix with the request's hash code in hex: a hash of 255
                // gives "CXSurfaceRequest-ff".
                ViewfinderSurfaceRequest(
                    request.resolution.width,
                    request.resolution.height,
                    mode,
                    "CXSurfaceRequest-" + "%x".format(surfaceRequest.hashCode()),
                )
            }
            // One SurfaceSession per camera request. The DisposableEffect closes it when the
            // request changes or the composable leaves, so an old session is not left open.
            val surfaceSession = remember(request) { SurfaceSession(request) }
            DisposableEffect(surfaceSession) {
                onDispose { surfaceSession.close() }
            }
            // The caller's modifier is extended with fillMaxSize, so the viewfinder fills the
            // space it is given. onInit hands the viewfinder's init scope to the session.
            Viewfinder(
                surfaceRequest = viewfinderSurfaceRequest,
                transformationInfo = args.transformationInfo,
                modifier = modifier.fillMaxSize(),
                coordinateTransformer = coordinateTransformer,
                onInit = { surfaceSession.attach(this) },
            )
        }
    }

    /**
     * Wraps a step page in a full-screen scaffold inset for the system bars, passing the
     * scaffold's inner padding on to StepPage.
     */
    @Composable
    fun pageScaffold(screenModel: NavigationTopData) {
        Scaffold(
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            containerColor = AppTheme.palette.surface.background,
        ) { paddingValues ->
            StepPage(screenModel, paddingValues)
        }
    }

    /** Runs [content] with ripples turned off. */
    @Composable
    fun withoutRipple(content: @Composable () -> Unit) {
        // A null ripple configuration turns ripples off for every material component anywhere
        // inside content, not only the outermost one.
        CompositionLocalProvider(LocalRippleConfiguration provides null, content = content)
    }

    /**
     * Finds the step whose content id matches stepId in the view model's flow and shows it with a
     * back-action top bar and a skip bottom bar. With no match nothing is drawn and the caller
     * receives OnConnect.
     */
    @Composable
    fun stepScreen(
        stepId: String,
        onViewActions: (ScreenEvents) -> Unit,
    ) {
        val viewModel: ChatViewModel = hiltViewModel()
        val flow = viewModel.flow
        // Only Step entries whose content is a StepContent are considered, and the first match
        // wins when ids repeat.
        val step = flow.steps.filterIsInstance<Step>().firstOrNull {
            val stepContent = it.stepContent
            stepContent is StepContent && stepContent.id == stepId
        }

        if (step != null) {
            // The top bar has an empty title and only the back action set. Its other slots are
            // null.
            val top = StepTopBar("", { onViewActions(OnButtonBack) }, null, null, null)
            // The bottom bar's primary label comes from a string resource and reports Skip when
            // pressed.
            val bottom = StepBottomBar(
                null,
                stringResource(2132018547),
                ButtonState.ENABLED,
                { onViewActions(Skip) },
            )
            // copy keeps the step's content but replaces both bars, and createSteps turns that
            // step into the model the scaffold renders.
            pageScaffold(screenModel = flow.createSteps(step.copy(top = top, bottom = bottom)))
        } else {
            onViewActions(OnConnect)
        }
    }

    /**
     * Thin wrapper over HorizontalPager that fixes reverseLayout to false and key to null, so
     * pages are identified by their index.
     */
    @Composable
    fun pagerLayout(
        state: PagerState,
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(0.dp),
        pageSize: PageSize = PageSize.Fill,
        beyondViewportPageCount: Int = 0,
        pageSpacing: Dp = 0.dp,
        verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
        flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = state),
        userScrollEnabled: Boolean = true,
        pageNestedScrollConnection: NestedScrollConnection =
            PagerDefaults.pageNestedScrollConnection(state, Orientation.Horizontal),
        snapPosition: SnapPosition = SnapPosition.Start,
        overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
        pageContent: @Composable PagerScope.(page: Int) -> Unit,
    ) {
        HorizontalPager(
            state = state,
            modifier = modifier,
            contentPadding = contentPadding,
            pageSize = pageSize,
            beyondViewportPageCount = beyondViewportPageCount,
            pageSpacing = pageSpacing,
            verticalAlignment = verticalAlignment,
            flingBehavior = flingBehavior,
            userScrollEnabled = userScrollEnabled,
            reverseLayout = false,
            key = null,
            pageNestedScrollConnection = pageNestedScrollConnection,
            snapPosition = snapPosition,
            overscrollEffect = overscrollEffect,
            pageContent = pageContent,
        )
    }

    /**
     * Same as pagerLayout but always keeps zero pages composed beyond the viewport and supplies a
     * freshly remembered overscroll effect.
     */
    @Composable
    fun defaultPagerLayout(
        state: PagerState,
        modifier: Modifier,
        contentPadding: PaddingValues = PaddingValues(0.dp),
        pageSize: PageSize = PageSize.Fill,
        pageSpacing: Dp = 0.dp,
        verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
        flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = state),
        userScrollEnabled: Boolean = true,
        pageNestedScrollConnection: NestedScrollConnection =
            PagerDefaults.pageNestedScrollConnection(state, Orientation.Horizontal),
        snapPosition: SnapPosition = SnapPosition.Start,
        pageContent: @Composable PagerScope.(page: Int) -> Unit,
    ) {
        // Arguments are positional, so their order must stay in step with pagerLayout's parameter
        // list. Swapping two Dp or Int parameters there would still compile.
        pagerLayout(
            state,
            modifier,
            contentPadding,
            pageSize,
            0,
            pageSpacing,
            verticalAlignment,
            flingBehavior,
            userScrollEnabled,
            pageNestedScrollConnection,
            snapPosition,
            rememberOverscrollEffect(),
            pageContent,
        )
    }

    /**
     * Shows a spinner of the given size while loading, and the caller's content otherwise. The two
     * are never shown together.
     */
    @Composable
    fun loadingIndicator(
        size: Dp,
        color: Color,
        isLoading: Boolean,
        onNotLoading: @Composable () -> Unit,
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(size),
                color = color,
            )
        } else {
            onNotLoading()
        }
    }

    /**
     * The default label is read from a string resource during composition, so it follows the
     * current locale.
     */
    @Composable
    fun questionField(
        modifier: Modifier = Modifier,
        label: String = stringResource(2132018400),
        question: String,
        onQuestionChanged: (String) -> Unit,
    ) {
        // The 16 dp padding on all sides is added after the caller's modifier, inside any size or
        // background the caller set.
        Column(
            modifier = modifier.padding(16.dp),
        ) {
            Text(
                text = label,
                modifier = Modifier.padding(bottom = 8.dp),
                color = LocalFormColors.current.textPrimary,
                fontSize = 16.sp,
                style = LocalFormTypography.current.body,
            )

            QuestionTextField(
                value = question,
                onValueChange = onQuestionChanged,
                placeholder = QuestionPlaceholder,
            )
        }
    }

    @Composable
    fun ScreenScaffold(
        modifier: Modifier = Modifier,
        viewState: ProfileSchoolViewState,
        onViewActions: (ProfileSchoolViewActions) -> Unit,
    ) {
        // The controller can be null, which is why the effect below uses a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current
        val listState = rememberLazyListState()

        // Hide the keyboard whenever scrolling starts or stops.
        LaunchedEffect(listState.isScrollInProgress) {
            // Keyed on isScrollInProgress, the effect runs once on first composition and again at
            // each change of that flag.
            keyboardController?.hide()
        }

        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .padding(vertical = Spacing.X16.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(Spacing.X12.dp),
        ) {
            // schoolItems adds the list's items from the current view state and forwards item
            // actions to onViewActions.
            schoolItems(viewState, onViewActions)
        }
    }

    /**
     * Connects the school profile view model to the surrounding profile-fill wizard. Button state
     * flows up to the wizard, the shown screen flows down to the view model, and one-off events
     * are forwarded.
     */
    @Composable
    fun wizardScreen(currentScreen: WizardScreen) {
        val viewModel: ProfileSchoolViewModel = hiltViewModel()
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
        // resumes with the latest state.
        val viewState by viewModel.store.state.collectAsStateWithLifecycle()
        val wizard = LocalProfileFillWizard.current

        // Runs on first composition and whenever the button state changes, so the wizard's button
        // always mirrors the view state.
        LaunchedEffect(viewState.buttonState) {
            wizard.updateButton(viewState.buttonState)
        }

        // Tells the view model once for each distinct screen value, not on every recomposition.
        LaunchedEffect(currentScreen) {
            viewModel.onScreenShown(currentScreen)
        }

        // Each one-off view model event is passed on to the wizard unchanged.
        CollectViewModelEvents(viewModel) { event ->
            wizard.onEvent(event)
        }

        ScreenScaffold(
            viewState = viewState,
            onViewActions = viewModel::onViewAction,
        )
    }

    /**
     * Wraps DraggableItem so the dragged item follows the drag offset and the previously dragged
     * item keeps its own offset. Every other item uses the list's placement animation.
     */
    @Composable
    fun LazyItemScope.lazyAnimatedItem(
        state: ReorderableLazyListState,
        key: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        animateItemModifier: Modifier = Modifier.animateItem(),
        content: @Composable DraggableItemScope.(isDragging: Boolean) -> Unit,
    ) {
        // The orientation picks the axis on which the drag offset is applied.
        val orientation by derivedStateOf { state.orientation }
        // isItemDragging returns observable state, so this item recomposes when its dragging
        // status flips.
        val isDragging by state.isItemDragging(key)

        // The dragged item, and the one that was dragged last, are drawn above the others.
        val itemModifier = if (isDragging) {
            // Only the offset on the list's axis is applied. In a vertical list a drag offset of
            // (5, 40) moves the item 40 px down and ignores the 5.
            Modifier.zIndex(1f).then(
                when (orientation) {
                    Orientation.Vertical -> Modifier.graphicsLayer { translationY = state.draggingItemOffset.y }
                    Orientation.Horizontal -> Modifier.graphicsLayer { translationX = state.draggingItemOffset.x }
                }
            )
        } else if (key == state.previousDraggingItemKey) {
            // While this key is still the previous dragging key, the item uses
            // previousDraggingItemOffset instead of the live drag offset.
            Modifier.zIndex(1f).then(
                when (orientation) {
                    Orientation.Vertical -> Modifier.graphicsLayer { translationY = state.previousDraggingItemOffset.y }
                    Orientation.Horizontal -> Modifier.graphicsLayer { translationX = state.previousDraggingItemOffset.x }
                }
            )
        } else {
            // Placement animation applies only to items that are neither dragged nor previously
            // dragged.
            animateItemModifier
        }

        // itemModifier is chained after the caller's modifier, so the z-index and translation wrap
        // whatever the caller set.
        DraggableItem(state, key, modifier.then(itemModifier), enabled, isDragging, content)
    }

    /** Renders simple HTML markup (bold, italic, underline, colour) as styled text. */
    @Composable
    fun htmlText(
        modifier: Modifier,
        text: String,
    ) {
        // Parsing is remembered per text. Legacy mode separates block-level elements with blank
        // lines.
        val spanned = remember(text) { Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) }

        // Span offsets are reused as they are, so sanitizeText must keep the length and character
        // positions of the parsed string. Otherwise styles land on the wrong characters or fall
        // outside the text.
        val annotated = remember(spanned) {
            val builder = AnnotatedString.Builder()
            builder.append(sanitizeText(spanned.toString()))

            // Asking for Any returns every span. Only the kinds handled below are styled, and all
            // others, such as links or size spans, are dropped.
            spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                when (span) {
                    is StyleSpan -> when (span.style) {
                        Typeface.BOLD -> builder.addStyle(
                            SpanStyle(fontWeight = FontWeight.Bold),
                            start,
                            end,
                        )

                        Typeface.ITALIC -> builder.addStyle(
                            SpanStyle(fontStyle = FontStyle.Italic),
                            start,
                            end,
                        )

                        // A BOLD_ITALIC style gets both weight and style. Any other style value,
                        // such as NORMAL, adds nothing.
                        Typeface.BOLD_ITALIC -> builder.addStyle(
                            SpanStyle(
                                fontWeight = FontWeight.Bold,
                                fontStyle = FontStyle.Italic,
                            ),
                            start,
                            end,
                        )
                    }

                    is UnderlineSpan -> builder.addStyle(
                        SpanStyle(textDecoration = TextDecoration.Underline),
                        start,
                        end,
                    )

                    is ForegroundColorSpan -> builder.addStyle(
                        SpanStyle(color = Color(span.foregroundColor)),
                        start,
                        end,
                    )
                }
            }
            // Styles that overlap are merged by the AnnotatedString, so nested bold and colour
            // both apply.
            builder.toAnnotatedString()
        }

        // Colour spans override the primary content colour only over their own ranges.
        StyledText(annotated, AppTheme.typography.bodyMedium, modifier, AppTheme.palette.content.primary)
    }

    /**
     * Draws one selectable tool row. The whole row and the radio button both report the tool
     * through onSelect, and the radio is checked when selectedId equals the tool's id.
     */
    @Composable
    fun toolRows(
        tool: DynamicTool,
        selectedId: String?,
        onSelect: (DynamicTool) -> Unit,
    ) {
        // The click modifier comes before padding, so the padded margin is clickable too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { onSelect(tool) }
                .padding(horizontal = Spacing.X16.dp, vertical = Spacing.X8.dp),
            horizontalArrangement = Arrangement.spacedBy(Spacing.X8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.X4.dp),
            ) {
                // The name may carry HTML styling, while the description goes through sanitizeText
                // and is shown as plain text.
                htmlText(
                    modifier = Modifier.fillMaxWidth(),
                    text = tool.name,
                )

                PlainText(
                    sanitizeText(tool.description),
                    AppTheme.typography.bodySmall,
                    Modifier.fillMaxWidth(),
                    AppTheme.palette.content.secondary,
                )
            }

            // Selected and unselected colours are the same accent, so only the radio's inner dot
            // tells the two states apart.
            RadioButton(
                selected = selectedId == tool.id,
                onClick = { onSelect(tool) },
                colors = RadioButtonDefaults.colors(
                    selectedColor = AppTheme.palette.accent.primary,
                    unselectedColor = AppTheme.palette.accent.primary,
                ),
            )
        }
    }

    /**
     * Stacks an optional recording indicator above a circular send button whose size follows the
     * scale state.
     */
    @Composable
    fun sendButton(
        modifier: Modifier,
        iconModifier: Modifier,
        isEnabled: Boolean,
        onClick: () -> Unit,
        isAudioMode: Boolean,
        recordState: MutableState<RecordState>,
        scale: State<Float>,
    ) {
        Box(
            modifier = modifier,
        ) {
            // The indicator exists only while recording and is lifted RecordIndicatorOffset above
            // the button's position.
            if (recordState.value.isRecording) {
                Icon(
                    painter = painterResource(2131231191),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(x = 0.dp, y = -RecordIndicatorOffset)
                        .clip(CircleShape)
                        .size(ComponentSize.X40.dp)
                        .background(AppTheme.palette.accent.primaryContainer, RectangleShape)
                        .padding(Spacing.X8.dp),
                    tint = AppTheme.palette.accent.primary,
                )
            }

            // Only the background reflects the enabled flag. The icon colour stays onPrimary in
            // both states.
            val backgroundColor = if (isEnabled) {
                AppTheme.palette.accent.primary
            } else {
                AppTheme.palette.accent.disabled
            }
            val iconColor = AppTheme.palette.accent.onPrimary

            // scale is read inside the graphicsLayer block, so a change redraws the layer without
            // recomposing the button.
            IconButton(
                onClick = onClick,
                modifier = iconModifier
                    .graphicsLayer {
                        scaleX = scale.value
                        scaleY = scale.value
                    }
                    .clip(CircleShape)
                    .size(ComponentSize.X40.dp)
                    .background(backgroundColor, RectangleShape)
                    .testTag("buttonSend"),
                enabled = isEnabled,
            ) {
                // The icon receives the same scale state, so it can react to it separately from
                // the layer scaling.
                SendButtonIcon(isAudioMode, scale, iconColor)
            }
        }
    }

    /**
     * The click passes the isActive value captured in the latest composition. No state is kept
     * here.
     */
    @Composable
    fun tasksButton(
        isActive: Boolean,
        isEnabled: Boolean,
        onTasksClick: (Boolean) -> Unit,
    ) {
        ActionIconButton(
            onClick = { onTasksClick(isActive) },
            icon = ButtonIcon(painterResource(2131231246)),
            modifier = Modifier.testTag("buttonTasks"),
            enabled = isEnabled,
        )
    }

    @Composable
    fun toolRow(
        name: String,
        iconUrl: String,
        onTasksClick: () -> Unit,
    ) {
        val titleColor = if (AppTheme.isDark) {
            AppTheme.palette.accent.onSurface
        } else {
            AppTheme.palette.accent.onSurface
        }

        // A pill-shaped chip that wraps its content, padded by Spacing.X8 horizontally and
        // Spacing.X6 vertically.
        Button(
            onClick = onTasksClick,
            modifier = Modifier.wrapContentSize(),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(containerColor = AppTheme.palette.button.container),
            contentPadding = PaddingValues(Spacing.X8.dp, Spacing.X6.dp, Spacing.X8.dp, Spacing.X6.dp),
        ) {
            TaskChipLabel(iconUrl, name, titleColor)
        }
    }

    /**
     * Returns exactly three keys. user_type is "logged" or "unlogged", and mapOf keeps insertion
     * order when the map is iterated.
     */
    @JvmStatic
    fun buildAnalyticsParams(
        origin: String,
        responseStyleId: String,
        isLogged: Boolean,
    ): Map<String, String> = mapOf(
        "origin" to origin,
        "user_type" to if (isLogged) "logged" else "unlogged",
        "response_style" to responseStyleId,
    )

    /**
     * Rounds up before truncating: 2.1 gives 3 and -2.1 gives -2. By Kotlin's Float.toInt rules
     * NaN gives 0 and out-of-range values clamp to Int bounds.
     */
    @JvmStatic
    fun ceilToInt(x: Float): Int = ceil(x).toInt()

    /** Narrows [value] to a byte, rejecting anything outside 0..255. */
    @JvmStatic
    fun checkedCastToByte(value: Long): Byte {
        // The arithmetic shift keeps the sign, so negative inputs give -1 and fail. 255 shr 8 is 0
        // and passes, while 256 shr 8 is 1 and fails.
        require(value shr 8 == 0L) { "out of range: $value" }
        // Values from 128 to 255 wrap to negative bytes, so 200 becomes -56. toUnsignedInt turns
        // them back.
        return value.toByte()
    }

    /**
     * Small images get the larger padding pair and large images the smaller one. The when has no
     * else branch, so every ChatImageSize value needs its own case.
     */
    @Composable
    fun paddingForSize(size: ChatImageSize): PaddingValues = when (size) {
        ChatImageSize.SMALL -> PaddingValues(Spacing.X16.dp, Spacing.X8.dp, Spacing.X16.dp, Spacing.X8.dp)

        ChatImageSize.LARGE -> PaddingValues(Spacing.X12.dp, Spacing.X6.dp, Spacing.X12.dp, Spacing.X6.dp)
    }

    /**
     * Builds the ChatTheme's shape set. topBar leaves its bottom-end corner square, channelHeader
     * leaves its bottom-start corner square, and most other rounded shapes share the 16 dp radius.
     */
    @JvmStatic
    fun defaultPadding(): ChatTheme {
        val radius = 16.dp
        return ChatTheme(
            root = CircleShape,
            topBar = RoundedCornerShape(topStart = radius, topEnd = radius, bottomStart = radius),
            channelHeader = RoundedCornerShape(topStart = radius, topEnd = radius, bottomEnd = radius),
            line1 = RoundedCornerShape(24.dp),
            line2 = RoundedCornerShape(radius),
            rateSection = RoundedCornerShape(8.dp),
            input = RoundedCornerShape(topStart = radius, topEnd = radius),
            streamingMessage = RoundedCornerShape(radius),
            pausedUi = RoundedCornerShape(topEnd = 14.dp),
            retryButton = RectangleShape,
            sendingMessage = RoundedCornerShape(4.dp),
            jumpToPresent = RoundedCornerShape(radius),
        )
    }

    /** Pre-dispatch of unhandled key events before API 28; returns true when a captured view claims the key. */
    @JvmStatic
    fun dispatchBeforeCallback(view: View, event: KeyEvent): Boolean {
        // From API 28 the platform delivers unhandled key events to listeners itself, so this path
        // only runs on older versions.
        if (Build.VERSION.SDK_INT >= 28) {
            return false
        }
        // Per-view tracker that holds the last pre-dispatched event and the map of captured keys.
        val tracker = KeyEventTracker.forView(view)
        val lastEvent = tracker.lastPreDispatchedEvent
        // Each event object is handled once. A second call with the same instance skips the block
        // and returns false.
        if (lastEvent == null || lastEvent.get() !== event) {
            // The weak reference lets the event be collected while the identity check still works.
            tracker.lastPreDispatchedEvent = WeakReference(event)
            // Created lazily. It maps a key code to the view that captured that key.
            var capturedKeys = tracker.capturedKeys
            if (capturedKeys == null) {
                capturedKeys = SparseArray()
                tracker.capturedKeys = capturedKeys
            }
            var reference: WeakReference<View>? = null
            // On key up the capture is taken and removed, which ends it. On other actions it
            // stays, so the matching up still reaches the same view.
            if (event.action == KeyEvent.ACTION_UP) {
                val index = capturedKeys.indexOfKey(event.keyCode)
                if (index >= 0) {
                    reference = capturedKeys.valueAt(index)
                    capturedKeys.removeAt(index)
                }
            }
            if (reference == null) {
                // For down and repeat events the capture is read without being removed.
                reference = capturedKeys.get(event.keyCode)
            }
            if (reference != null) {
                val target = reference.get()
                // A collected or detached view gets no listener calls, but the event still counts
                // as handled.
                if (target != null && target.isAttachedToWindow) {
                    @Suppress("UNCHECKED_CAST")
                    val listeners = target.getTag(2131362544) as ArrayList<Any>?
                    if (listeners != null) {
                        // Listeners are tried from the most recently added back to the first,
                        // stopping at the first that consumes the event.
                        var last = listeners.size - 1
                        while (last >= 0) {
                            val listener = listeners[last] as ViewCompat.OnUnhandledKeyEventListenerCompat
                            if (listener.onUnhandledKeyEvent(target, event)) {
                                break
                            }
                            last--
                        }
                    }
                }
                // Returns true whenever a capture existed, whether or not any listener consumed
                // the event.
                return true
            }
        }
        return false
    }

    /**
     * Routes a key event the way the window would before API 28, so unhandled-key listeners get
     * their turn. From API 28 on it hands the event straight to the component.
     */
    @JvmStatic
    fun dispatchKeyEvent(
        component: KeyEventDispatcher.Component?,
        root: View?,
        callback: Window.Callback?,
        event: KeyEvent,
    ): Boolean {
        // With no component there is nowhere to dispatch, and the event is reported as unhandled.
        if (component == null) {
            return false
        }
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 28) {
            return component.superDispatchKeyEvent(event)
        }
        // For an activity the order is: user interaction, action bar menu key, window views,
        // unhandled-key listeners, then the activity's own key callbacks.
        if (callback is Activity) {
            // Called for every key, as the platform activity dispatch does, so inactivity timers
            // and similar hooks see key input.
            callback.onUserInteraction()
            val window = callback.window
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                val actionBar: ActionBar? = callback.actionBar
                if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    // The reflective lookup runs once. If the action bar has no public
                    // onMenuKeyEvent(KeyEvent), the method stays null and the menu key falls
                    // through.
                    if (!menuKeyLookupDone) {
                        try {
                            onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                        } catch (e: NoSuchMethodException) {
                        }
                        menuKeyLookupDone = true
                    }
                    val method = onMenuKeyEventMethod
                    // A null return, an inaccessible method or an exception thrown inside the
                    // method all count as not handled.
                    val handled = try {
                        if (method != null) {
                            val result = method.invoke(actionBar, event)
                            if (result != null) result as Boolean else false
                        } else {
                            false
                        }
                    } catch (e: IllegalAccessException) {
                        false
                    } catch (e: InvocationTargetException) {
                        false
                    }
                    if (handled) {
                        return true
                    }
                }
            }
            // The window's view hierarchy gets the event before any unhandled-key listener.
            if (window.superDispatchKeyEvent(event)) {
                return true
            }
            val decorView = window.decorView
            // The tracker reports true when a listener consumed the event, and unhandled is its
            // negation.
            val unhandled = if (Build.VERSION.SDK_INT < 28) {
                !KeyEventTracker.forView(decorView).dispatch(decorView, event)
            } else {
                true
            }
            if (!unhandled) {
                return true
            }
            // KeyEvent.dispatch calls the activity's onKeyDown or onKeyUp with the decor view's
            // dispatcher state, which tracks down/up pairs and long presses.
            return event.dispatch(callback, decorView?.keyDispatcherState, callback)
        }
        // Dialogs follow the activity order, but their key listener comes first in place of the
        // action bar step.
        if (callback is Dialog) {
            // mOnKeyListener is a private Dialog field found by reflection once. If it is missing,
            // the listener step is skipped.
            if (!onKeyListenerLookupDone) {
                try {
                    val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                    onKeyListenerField = field
                    field.isAccessible = true
                } catch (e: NoSuchFieldException) {
                }
                onKeyListenerLookupDone = true
            }
            val field = onKeyListenerField
            val listener = if (field != null) {
                try {
                    field.get(callback) as DialogInterface.OnKeyListener?
                } catch (e: IllegalAccessException) {
                    null
                }
            } else {
                null
            }
            // A listener that consumes the key stops dispatch before the window sees it.
            if (listener != null && listener.onKey(callback, event.keyCode, event)) {
                return true
            }
            // The dialog's window is taken as non-null here, and !! throws if it is not.
            val window = callback.window!!
            if (window.superDispatchKeyEvent(event)) {
                return true
            }
            val decorView = window.decorView
            val unhandled = if (Build.VERSION.SDK_INT < 28) {
                !KeyEventTracker.forView(decorView).dispatch(decorView, event)
            } else {
                true
            }
            if (!unhandled) {
                return true
            }
            return event.dispatch(callback, decorView?.keyDispatcherState, callback)
        }
        // For any other callback, the root view's unhandled-key listeners are tried before the
        // component's default dispatch.
        if (root != null) {
            val handled = if (sdkInt >= 28) false else KeyEventTracker.forView(root).dispatch(root, event)
            if (handled) {
                return true
            }
        }
        // The final fallback for every non-activity, non-dialog case, including a null root.
        return component.superDispatchKeyEvent(event)
    }

    /**
     * Needs a present, primitive "id". Failures are wrapped as JsonParseException naming the
     * ContainerView type.
     */
    @JvmStatic
    fun parseContainerView(jsonObject: JsonObject): ContainerViewEvent {
        try {
            val id = jsonObject.get("id").asString
            return ContainerViewEvent(id)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type ContainerView", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type ContainerView", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type ContainerView", e)
        }
    }

    /**
     * session_sample_rate is required, while session_replay_sample_rate may be absent: the safe
     * call gives null for a missing key instead of throwing.
     */
    @JvmStatic
    fun parseConfiguration(jsonObject: JsonObject): ConfigurationEvent {
        try {
            // asNumber keeps the parsed Number without converting it, so integer and decimal rates
            // both pass through.
            val sessionSampleRate = jsonObject.get("session_sample_rate").asNumber
            val sessionReplaySampleRate = jsonObject.get("session_replay_sample_rate")?.asNumber
            return ConfigurationEvent(sessionSampleRate, sessionReplaySampleRate)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Configuration", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Configuration", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Configuration", e)
        }
    }
}
