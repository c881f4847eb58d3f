/*
 * Groups stand-alone helpers for the referral screen and the chat code. ReferralScreen reads the
 * view-model state and renders ReferralContent, which contains ReferralCodeBox. User actions
 * return to the view model as ReferralEvent values through onEvent, and ReferralEffect values
 * drive navigation, the clipboard, the snackbar and the sheet. The message builders send their
 * text through resolveMessageType, which relies on containsMathMarkup and on a markdown-image
 * pattern. The remaining functions are separate utilities: Ktor request and response conversion,
 * Java reflection type helpers, span replacement, permission checks and JSON parsing.
 */
package app.referral.ui

import analytics.TrackScreenView
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.telephony.TelephonyManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.StringRes
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import app.audio2.PhoneDisplayCallback
import app.audio2.PhoneListener
import app.message.MessageEntity
import app.message.MessageType
import attachments.AttachmentLocals
import button.PrimaryButton
import chat.ChatError
import chat.ChatFailure
import chat.ChatResult
import checks.CheckResult
import checks.OperatorChecks
import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import descriptors.FunctionDescriptor
import dimens.IconSize
import dimens.Radius
import dimens.Spacing
import errors.UiError
import http.HeaderMap
import http.HttpRequestData
import http.HttpResponseData
import image.ImageLoader
import image.ImagePlugin
import image.ImageSource
import image.PainterPlugin
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import java.io.File
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Arrays
import java.util.Objects
import kotlinx.coroutines.launch
import lazylayout.LazyLayoutResult
import lazylayout.LazyMeasuredItem
import loading.LoadingDefaults
import modifiers.noRippleClickable
import results.CheckOutcome
import states.AttachmentState
import telemetry.Device
import text.AppText
import theme.AppTheme
import toggle.AppSwitch
import transport.ChannelBody
import types.ParameterizedTypeImpl

/**
 * Reads the LocalContext composition local, so it can only be called during composition.
 */
@Composable
fun getLocalContext(): Context {
    return LocalContext.current
}

/**
 * Reduces a reflection Type to the Class that erases it. For example, List<String> gives List,
 * List<String>[] gives List[], T gives Object, and "? extends Number" gives Number.
 */
fun getRawClass(type: Type?): Class<*> {
    if (type is Class<*>) {
        return type
    }
    if (type is ParameterizedType) {
        return type.rawType as Class<*>
    }
    if (type is GenericArrayType) {
        // Builds a zero-length array of the erased component class only to obtain that array's
        // class. For example, the component List<String> gives List[].class.
        return java.lang.reflect.Array.newInstance(getRawClass(type.genericComponentType), 0).javaClass
    }
    // A type variable's bounds are not inspected; it always erases to Object here.
    if (type is TypeVariable<*>) {
        return Any::class.java
    }
    if (type !is WildcardType) {
        val typeName = if (type == null) "null" else type.javaClass.name
        throw IllegalArgumentException(
            "Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type $typeName",
        )
    }
    // A wildcard erases through its first upper bound. For "? super Foo" that bound is Object, so
    // the result is Object.
    return getRawClass(type.upperBounds[0])
}

/**
 * Returns true if any one pattern is found anywhere in the string. For example, "area is
 * \\(x^2\\)" matches the inline-paren pattern. The first four patterns have no DOT_MATCHES_ALL, so
 * they only match within one line; the last three cover bracket blocks that span lines.
 */
fun String.containsMathMarkup(): Boolean {
    return listOf(
        Regex("\\\\\\((.*?)\\\\\\)"),
        Regex("\\\\\\[(.*?)\\\\]"),
        Regex("\\\$\\\$(.*?)\\\$\\\$"),
        Regex("\\\$(.*?)\\\$"),
        Regex("\\\\\\[\\n.+\\n.+\\\\]", RegexOption.DOT_MATCHES_ALL),
        Regex("\\\\\\[.+\\n.+\\\\]", RegexOption.DOT_MATCHES_ALL),
        Regex("\\\\\\[\\n.+.+\\\\]", RegexOption.DOT_MATCHES_ALL),
    ).any { it.containsMatchIn(this) }
}

/**
 * Only Text is reinterpreted; every other type is returned unchanged. Math is checked before
 * image, so a markdown image whose URL also contains math delimiters becomes Math.
 */
fun MessageType.resolveMessageType(text: String): MessageType {
    when (this) {
        MessageType.Text -> {
            // Plain text may really be math markup or a markdown image
            if (text.containsMathMarkup()) {
                return MessageType.Math
            }
            // matches() requires the whole text to be the image markup. "![image](pic.png)"
            // becomes Image, but "see ![image](pic.png)" stays Text.
            if (Regex("^!\\[image\\]\\(.+\\)\$").matches(text)) {
                return MessageType.Image
            }
        }

        else -> {}
    }
    return this
}

/**
 * Turns an ImageSource into a Painter, then lets each PainterPlugin in the list wrap it.
 */
@Composable
fun rememberImagePainter(
    image: ImageSource,
    imagePlugins: List<ImagePlugin>,
): Painter {
    val resources = getLocalContext().resources!!
    // Loading runs on every recomposition. The painter below is rebuilt only when the loaded
    // drawable or the plugin list changes.
    val drawable = ImageLoader.load(image, resources)
    val painter = remember(drawable, imagePlugins) {
        when (drawable) {
            is BitmapDrawable -> BitmapPainter(drawable.bitmap.asImageBitmap())
            is ColorDrawable -> ColorPainter(Color(drawable.color))
            else -> DrawablePainter(drawable.mutate())
        }
    }
    // The bitmap is made on every composition and passed to every plugin, whatever painter type
    // was chosen.
    val imageBitmap = drawable.toBitmap().asImageBitmap()
    // Each painter plugin wraps the painter before it
    return imagePlugins.filterIsInstance<PainterPlugin>().fold(painter) { current, plugin ->
        plugin.compose(imageBitmap, current)
    }
}

/**
 * Returns the measured item's size along the scroll axis: its height when vertical, its width
 * otherwise. The index must be within layoutResult.items, and the item must be a LazyMeasuredItem,
 * or the cast fails.
 */
fun getItemSize(isVertical: Boolean, layoutResult: LazyLayoutResult, index: Int): Int {
    if (isVertical) {
        return (layoutResult.items[index] as LazyMeasuredItem).height
    }
    return (layoutResult.items[index] as LazyMeasuredItem).width
}

/**
 * Shows the referral code centred in a rounded box. A tap anywhere in the box sends
 * ReferralEvent.CopyCode.
 */
@Composable
fun ReferralCodeBox(
    code: String,
    onEvent: (ReferralEvent) -> Unit,
) {
    val cornerRadius = Radius.X4.value
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .background(AppTheme.colors.surface.background, RoundedCornerShape(cornerRadius))
            .noRippleClickable(onClick = { onEvent(ReferralEvent.CopyCode) })
            .padding(Spacing.X16.value),
    ) {
        val codeRef = createRef()
        AppText(
            text = code,
            style = AppTheme.typography.text.large.bold,
            modifier = Modifier.constrainAs(codeRef) { centerTo(parent) },
            color = AppTheme.colors.text.primary,
        )
    }
}

/**
 * Full-size centred spinner with a caption from textRes.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int = 2132017717,
    isDimmed: Boolean = false,
) {
    // When dimmed, the background is drawn at half alpha, so content behind the indicator stays
    // partly visible.
    val backgroundColor = if (isDimmed) {
        AppTheme.colors.surface.background.copy(alpha = 0.5f)
    } else {
        AppTheme.colors.surface.background
    }
    Column(
        modifier = modifier.fillMaxSize().background(backgroundColor, RectangleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(LoadingDefaults.indicatorSize),
            color = AppTheme.colors.accent.primary,
        )
        Spacer(Modifier.height(LoadingDefaults.spacing))
        AppText(
            text = stringResource(textRes),
            style = AppTheme.typography.text.large.bold,
            color = AppTheme.colors.text.primary,
        )
    }
}

/**
 * Spinner without a caption or background that only fills the available width.
 */
@Composable
fun LoadingSpinner(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = modifier.size(LoadingDefaults.indicatorSize),
            color = AppTheme.colors.accent.primary,
        )
    }
}

/**
 * The title takes all space left over by weight(1f), which pushes the switch to the end of the
 * row. A tap on the row and a tap on the switch both call the same onClick, so the caller toggles
 * the checked state in one place.
 */
@Composable
fun ToggleRow(
    modifier: Modifier = Modifier,
    title: String,
    checked: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.noRippleClickable(onClick = onClick).height(Spacing.X48.value),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = title,
            style = AppTheme.typography.text.medium.bold,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.text.primary,
        )
        AppSwitch(
            checked = checked,
            onClick = onClick,
        )
    }
}

/**
 * Renders a message's attachments with the first attachment factory that accepts them; if none
 * accepts, nothing is drawn.
 */
@Composable
fun MessageAttachments(
    message: Message,
    currentUser: User?,
    onLongItemClick: (Message) -> Unit,
    modifier: Modifier = Modifier,
    onPreviewResult: (Any?) -> Unit = {},
) {
    val attachments = message.attachments
    // The first attachment picks the factory; primary factories win over the fallback ones
    val factory = if (attachments.isNotEmpty()) {
        // Only the first attachment is offered to canHandle, so the first attachment alone decides
        // which factory draws the whole list.
        AttachmentLocals.primaryFactories.current.firstOrNull { it.canHandle(message.attachments.take(1)) }
            ?: AttachmentLocals.fallbackFactories.current.firstOrNull { it.canHandle(message.attachments.take(1)) }
    } else {
        null
    }
    // The second argument is true only when a current user is present and their id equals the
    // message author's id; a null currentUser gives false.
    val attachmentState = AttachmentState(
        message,
        message.user.id == currentUser?.id,
        onLongItemClick,
        onPreviewResult,
    )
    factory?.content?.invoke(modifier, attachmentState)
}

/**
 * Lays out the referral card. Copying is reached through ReferralCodeBox and sharing through the
 * button; both report back only through onEvent.
 */
@Composable
fun ReferralContent(
    modifier: Modifier,
    state: ReferralViewState,
    model: ReferralModel,
    onEvent: (ReferralEvent) -> Unit,
) {
    val spacing = Spacing.X16.value
    Box(
        modifier = modifier.fillMaxWidth().padding(spacing),
    ) {
        val cornerRadius = Radius.X4.value
        // In dark theme the card uses the accent container colour, otherwise the surface container
        // colour.
        val containerColor = if (AppTheme.isDarkTheme) {
            AppTheme.colors.accent.container
        } else {
            AppTheme.colors.surface.container
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("referralContainer")
                .clip(RoundedCornerShape(cornerRadius))
                .background(containerColor, RoundedCornerShape(cornerRadius))
                .padding(spacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Illustration
            Icon(
                painter = painterResource(2131231266),
                contentDescription = null,
                modifier = Modifier.size(IconSize.X128.value),
                tint = Color.Unspecified,
            )
            Spacer(Modifier.height(spacing))
            // Title
            AppText(
                text = stringResource(2132018099),
                style = AppTheme.typography.text.large.bold,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(spacing))
            // Description
            AppText(
                text = stringResource(2132018100),
                style = AppTheme.typography.text.medium.regular,
                color = AppTheme.colors.text.secondary,
            )
            Spacer(Modifier.height(Spacing.X24.value))
            // Referral code display & copy
            ReferralCodeBox(code = state.code, onEvent = onEvent)
            Spacer(Modifier.height(spacing))
            // Share button
            PrimaryButton(
                onClick = { onEvent(ReferralEvent.Share) },
                text = stringResource(2132018106),
                modifier = Modifier.fillMaxWidth(),
                icon = painterResource(2131231232),
                iconContentDescription = stringResource(2132018106),
            )
        }
    }
}

/**
 * Entry composable for the referral screen; it wires the view model's state, events and one-off
 * effects to Compose UI.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReferralScreen(onNavigateBack: () -> Unit) {
    val viewModel = hiltViewModel<ReferralViewModel>()
    // collectAsState recomposes the screen on every new state emitted by the store.
    val state = viewModel.store.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val clipboardManager = LocalClipboardManager.current
    // The lambda calls viewModel.onScreenViewed for the screen name "ReferralScreen".
    TrackScreenView("ReferralScreen", null) { viewModel.onScreenViewed() }
    androidx.work.D_2.n(viewModel) { effect: ReferralEffect ->
        when (effect) {
            // onNavigateBack is called only here, so the top bar's back press has to pass through
            // the view model as an event first.
            ReferralEffect.NavigateBack -> onNavigateBack()
            is ReferralEffect.CopyCode -> {
                clipboardManager.setText(AnnotatedString(effect.code))
                // The snackbar is suspending, so it runs in the composition's coroutine scope. The
                // message text comes from the resource id carried by the effect.
                scope.launch { snackbarHostState.showSnackbar(context.getString(effect.messageRes)) }
            }

            ReferralEffect.HideSheet -> {
                scope.launch { sheetState.hide() }
            }
        }
    }
    // The nested-scroll connection lets the pinned top bar react to the content's scrolling. The
    // Scaffold's inner padding is passed on so the content does not sit under the top bar.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            ReferralTopBar(
                scrollBehavior = scrollBehavior,
                onBack = { viewModel.onEvent(ReferralEvent.NavigateBack) },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AppTheme.colors.surface.background,
    ) { padding ->
        ReferralContent(
            modifier = Modifier.padding(padding),
            state = state.value,
            model = ReferralModel,
            onEvent = viewModel::onEvent,
        )
    }
}

/**
 * Copies the URL, method and headers of an HttpRequestData into a new Ktor builder; no body is set
 * here.
 */
suspend fun buildRequest(request: HttpRequestData): HttpRequestBuilder {
    val builder = HttpRequestBuilder()
    builder.url.takeFrom(request.url)
    // HttpMethod.parse accepts any method string, so an unknown verb still gives a method value
    // instead of failing.
    builder.method = HttpMethod.parse(request.method)
    // appendAll keeps every value of a repeated header instead of keeping only the last one.
    for ((key, values) in request.headers.values) {
        builder.headers.appendAll(key, values)
    }
    return builder
}

/**
 * Wraps a Ktor response as HttpResponseData, keeping status, timing, headers and a streaming body.
 */
suspend fun toResponse(response: HttpResponse): HttpResponseData {
    val statusCode = response.status.value
    val requestTime = response.requestTime.timestamp
    val responseTime = response.responseTime.timestamp
    val headerValues = LinkedHashMap<String, List<String>>()
    for ((key, values) in response.headers.entries()) {
        // Header names are lowercased. If two names differ only in case, such as "ETag" and
        // "etag", the later entry replaces the earlier one in the map.
        headerValues[key.lowercase()] = values.toList()
    }
    val headers = HeaderMap(headerValues.toMap())
    // The body is passed on as a channel without being read, so the caller consumes the stream.
    val channel = response.bodyAsChannel()
    return HttpResponseData(statusCode, requestTime, responseTime, headers, ChannelBody(channel), response)
}

/**
 * Sets span on [start, end) with exclusive-exclusive flags.
 */
fun applySpan(
    builder: SpannableStringBuilder,
    span: Any,
    start: Int,
    end: Int,
) {
    // Drop an identical span of the same type on the same range before setting the new one
    for (existing in builder.getSpans(start, end, span.javaClass)) {
        // Only a span of the same class with exactly this range and these flags is removed. For
        // example, a new bold span on 0..5 replaces an old bold span on 0..5, but an old bold span
        // on 0..3 stays.
        if (builder.getSpanStart(existing) == start &&
            builder.getSpanEnd(existing) == end &&
            builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ) {
            builder.removeSpan(existing)
        }
    }
    builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * Builds an outgoing MessageEntity; the type is first refined from the content by
 * resolveMessageType.
 */
fun createMessage(
    personalityId: String,
    type: MessageType,
    content: String,
    contentInjection: String?,
    webSearchData: String?,
    webViewData: String?,
): MessageEntity {
    var text = content
    val resolvedType = type.resolveMessageType(content)
    var imageUrl: String? = null
    if (resolvedType == MessageType.Image) {
        // A markdown image carries only its URL; the text stays empty
        imageUrl = Regex("^!\\[image\\]\\((.+)\\)\$").find(content)?.groupValues?.getOrNull(1)
        text = ""
    }
    // The arguments are positional, so their order must match MessageEntity's constructor. The
    // creation time is taken from the wall clock when the message is built.
    return MessageEntity(
        0L,
        personalityId,
        text,
        imageUrl,
        true,
        true,
        false,
        resolvedType,
        null,
        System.currentTimeMillis(),
        null,
        null,
        null,
        false,
        false,
        null,
        contentInjection,
        webSearchData,
        webViewData,
    )
}

/**
 * Creates a text message from this string.
 */
fun String.createTextMessage(
    personalityId: String,
    webSearchData: String? = null,
    webViewData: String? = null,
): MessageEntity {
    // Sends no content injection, and math or image markup in the text can still change the type.
    return createMessage(personalityId, MessageType.Text, this, null, webSearchData, webViewData)
}

/**
 * Only an Unauthorized ChatError on a ChatFailure becomes a UiError; any other result, success
 * included, gives null.
 */
fun ChatResult.toUiError(): UiError? {
    val failure = this as? ChatFailure
    if (failure != null) {
        when (failure.error as ChatError) {
            ChatError.Unauthorized -> return UiError.Unauthorized
            else -> {}
        }
    }
    return null
}

/**
 * Marks the copy as not sent, gives it the stored id, and keeps the error's message for display.
 */
fun MessageEntity.withError(id: Long, error: ChatError): MessageEntity {
    return copy(
        id = id,
        isSent = false,
        errorMessage = error.message,
    )
}

/**
 * Clears any earlier error together with setting the sent flag, so a completed message never keeps
 * a stale error.
 */
fun MessageEntity.markComplete(): MessageEntity {
    return copy(
        isSent = true,
        errorMessage = null,
    )
}

/**
 * Gives the copy its stored id while keeping it marked as not sent, as before completion.
 */
fun MessageEntity.withId(id: Long): MessageEntity {
    return copy(
        id = id,
        isSent = false,
    )
}

/**
 * Creates a message from this string, pointing at [file] when one is given.
 */
fun String.createFileMessage(
    personalityId: String,
    type: MessageType = MessageType.Text,
    file: File? = null,
): MessageEntity {
    // The type is resolved from the text even when a file is attached.
    val resolvedType = type.resolveMessageType(this)
    val fileUri = file?.let { Uri.fromFile(it) }?.toString()
    return MessageEntity(
        0L,
        personalityId,
        this,
        fileUri,
        false,
        true,
        false,
        resolvedType,
        null,
        System.currentTimeMillis(),
        null,
        null,
        null,
        false,
        false,
        null,
        null,
        null,
        null,
    )
}

/**
 * Applies the first rule in OperatorChecks.checks whose name filters accept the function. Every
 * non-null filter of a rule (exact name, regex on the name string, set of names) must pass.
 */
fun checkFunctionDescriptor(functionDescriptor: FunctionDescriptor): CheckOutcome {
    for (rule in OperatorChecks.checks) {
        val name = rule.name
        if (name != null && functionDescriptor.name != name) {
            continue
        }
        val regex = rule.regex
        if (regex != null && !regex.matches(functionDescriptor.name.asString())) {
            continue
        }
        val names = rule.names
        if (names != null && !names.contains(functionDescriptor.name)) {
            continue
        }
        // The first rule whose name fits decides the result
        for (check in rule.checks) {
            val error = check.validate(functionDescriptor)
            if (error != null) {
                return CheckResult(error)
            }
        }
        val error = rule.additionalCheck(functionDescriptor)
        if (error != null) {
            return CheckResult(error)
        }
        return CheckResult.SUCCESS
    }
    // Reached only when no rule's filters accept the function's name.
    return CheckResult.ILLEGAL_NAME
}

/**
 * Throws with the class's canonical name, for example "com.example.Foo must be set", when value is
 * null; otherwise it does nothing.
 */
fun checkNotNullField(
    classField: Class<*>,
    value: Any?,
) {
    if (value == null) {
        throw IllegalStateException(classField.canonicalName + " must be set")
    }
}

/**
 * Returns PERMISSION_DENIED, PERMISSION_GRANTED, or -2. The permission must be granted first, and
 * then its app op, if any, must also be allowed.
 */
fun Context.checkPermissionOp(permission: String): Int {
    val pid = android.os.Process.myPid()
    val uid = android.os.Process.myUid()
    var packageName: String? = this.packageName
    if (checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
        return PackageManager.PERMISSION_DENIED
    }
    // Permissions that have no app op are granted once the plain permission check passes.
    val op = AppOpsManager.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED
    if (packageName == null) {
        // Without a package name, the first package sharing this uid is used; a uid with no
        // packages counts as denied.
        val packagesForUid = packageManager.getPackagesForUid(uid)
        if (packagesForUid == null || packagesForUid.isEmpty()) {
            return PackageManager.PERMISSION_DENIED
        }
        packageName = packagesForUid[0]
    }
    val currentUid = android.os.Process.myUid()
    val currentPackageName = this.packageName
    val mode: Int
    if (currentUid == uid && Objects.equals(currentPackageName, packageName)) {
        // From API 29 both the calling uid and this app's uid with its op package name are
        // checked, and both must return MODE_ALLOWED. A missing AppOpsManager counts as
        // MODE_IGNORED, which leads to -2.
        if (Build.VERSION.SDK_INT >= 29) {
            val appOpsManager = getSystemService(AppOpsManager::class.java)
            val callingUid = Binder.getCallingUid()
            var result = if (appOpsManager == null) {
                AppOpsManager.MODE_IGNORED
            } else {
                appOpsManager.checkOpNoThrow(op, callingUid, packageName)
            }
            if (result == AppOpsManager.MODE_ALLOWED) {
                result = if (appOpsManager != null) {
                    appOpsManager.checkOpNoThrow(op, uid, opPackageName)
                } else {
                    AppOpsManager.MODE_IGNORED
                }
            }
            mode = result
        } else {
            // Before API 29 the op is noted as a proxy operation for the package instead of only
            // being checked.
            mode = getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
        }
    } else {
        mode = getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
    }
    // -2: the permission is granted but its app op is not allowed
    return if (mode != AppOpsManager.MODE_ALLOWED) -2 else PackageManager.PERMISSION_GRANTED
}

/**
 * Creates a PhoneDisplayCallback for the listener and hands it to TelephonyManager on the main
 * executor.
 */
fun registerPhoneListener(context: Context, listener: PhoneListener) {
    try {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val callback = PhoneDisplayCallback(listener)
        telephonyManager.registerTelephonyCallback(context.mainExecutor, callback)
        telephonyManager.unregisterTelephonyCallback(callback)
    } catch (e: RuntimeException) {
        PhoneListener.updateNetworkType(listener, 5)
    }
}

/**
 * Compares reflection types by structure rather than by object identity, so types from different
 * sources can compare equal.
 */
fun typesEqual(a: Type?, b: Type?): Boolean {
    if (a === b) {
        return true
    }
    if (a is Class<*>) {
        if (b is GenericArrayType) {
            // An array class and a generic array type are equal when their components are;
            // String[].class equals a GenericArrayType of String. A non-array class has a null
            // component, so it never matches a generic array.
            return typesEqual(a.componentType, b.genericComponentType)
        }
        return a == b
    }
    if (a is ParameterizedType) {
        if (b !is ParameterizedType) {
            return false
        }
        // ParameterizedTypeImpl exposes its own argument array, read directly instead of through
        // actualTypeArguments.
        val argumentsA = if (a is ParameterizedTypeImpl) a.typeArguments else a.actualTypeArguments
        val argumentsB = if (b is ParameterizedTypeImpl) b.typeArguments else b.actualTypeArguments
        return typesEqual(a.ownerType, b.ownerType) &&
            a.rawType == b.rawType &&
            Arrays.equals(argumentsA, argumentsB)
    }
    if (a is GenericArrayType) {
        if (b is Class<*>) {
            return typesEqual(b.componentType, a.genericComponentType)
        }
        if (b !is GenericArrayType) {
            return false
        }
        return typesEqual(a.genericComponentType, b.genericComponentType)
    }
    if (a is WildcardType) {
        if (b !is WildcardType) {
            return false
        }
        // Wildcards are equal only when both their upper and lower bound arrays are equal element
        // by element.
        return Arrays.equals(a.upperBounds, b.upperBounds) && Arrays.equals(a.lowerBounds, b.lowerBounds)
    }
    if (a is TypeVariable<*>) {
        if (b !is TypeVariable<*>) {
            return false
        }
        // Two type variables are equal when declared by the same generic declaration under the
        // same name.
        if (a.genericDeclaration === b.genericDeclaration && a.name == b.name) {
            return true
        }
    }
    return false
}

/**
 * Reads the three optional string fields of a Device; an absent key leaves its field null.
 */
fun parseDevice(jsonObject: JsonObject): Device {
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

/**
 * Abstract base that subclasses complete with create and test; onResult does nothing unless
 * overridden.
 */
abstract class ReferralUiHelpers {
    abstract fun create(): Any?

    open fun onResult(result: Any?) {
    }

    abstract fun test(value: Any?): Boolean

    companion object {
        const val APP_FLAGS: Int = 0

        @JvmField
        var debugEnabled: Boolean = false
    }
}
