/*
 * Collects standalone helpers used by the chat screens: theme attribute lookup, slicing subtitle
 * events into timed cue spans, editing annotation type attributes, Compose renderers for messages,
 * HTML content, overlays and toolbars, and suspend wrappers that run repository tasks on the right
 * database dispatcher. The composables read theme and selection state from composition locals, so
 * they must run inside a tree that provides AppTheme, LocalMessageSelection and LocalChatColors.
 * The subtitle pair works together: emitRangeItems finds the first event at or after a start time,
 * emits a partial leading cue, then calls emitSegment for each later event, optionally wrapping
 * around to the earlier ones. The database helpers share one pattern: run the task inline inside
 * an open transaction, otherwise switch to the transaction or query dispatcher first.
 */
package app.chat3

import android.content.Context
import android.graphics.PathMeasure
import android.provider.Settings
import android.util.TypedValue
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.graphics.AndroidPathMeasure
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.withContext
import app.animation.AnimatableState
import app.animation.CancellationBehavior
import app.animation.model.AnimationComposition
import app.chat.ui.LocalAutoTranslationEnabled
import app.chat.ui.LocalChatColors
import app.chat3.toolbar.ToolBarContent
import app.chat3.toolbar.ToolBarType
import app.compose2.BlockStyle
import app.compose2.StyledProps
import app.database.TransactionElement
import app.database.getQueryDispatcher
import app.markdown.MarkdownContent
import app.markdown.TextStyles
import app.repository.ChatRepository
import app.repository.EntityWithRelations
import app.repository.RepositoryListTask
import app.repository.RepositoryTask
import app.tasks.TaggedTask
import app.telemetry.OsInfo
import app.theme.AppTheme
import app.theme.ColorSet
import app.theme.Spacing
import app.theme.TypographyStyle
import app.util.colorToHex
import chat.events.ChannelTruncatedEvent
import chat.events.ChannelUpdatedByUserEvent
import chat.events.ChannelUpdatedEvent
import chat.events.ChatEvent
import chat.events.MessageDeletedEvent
import chat.events.MessageUpdatedEvent
import chat.events.NewMessageEvent
import chat.events.NotificationMessageNewEvent
import chat.events.ReactionDeletedEvent
import chat.events.ReactionNewEvent
import chat.events.ReactionUpdateEvent
import chat.events.mapping.enrichWithCid
import chat.items.ActionChatItem
import chat.items.AudioChatItem
import chat.items.ErrorChatItem
import chat.items.ImageChatItem
import chat.items.LoadingChatItem
import chat.items.SuggestionsChatItem
import chat.items.TextChatItem
import chat.items.actions.ActionChatItemView
import chat.items.media.ImageChatItemView
import chat.list.ui.ChatListMessageItem
import chat.MessageRenderModel
import chat.message.MessageViewActions
import chat.messages.hasAudioOrAttachments
import chat.selection.MessageSelectionState
import chat.selection.SelectionIndicator
import chat.selection.ui.LocalMessageSelection
import chat.selection.ui.SelectionUiState
import media.subtitle.CuesWithTiming
import media.subtitle.Subtitle
import media.subtitle.SubtitleOutputOptions
import media.util.CuesConsumer
import reflect.annotations.Annotations
import reflect.types.AnnotationsTypeAttribute
import reflect.types.TypeAttributes
import reflect.types.annotations
import reflect.types.annotationsAttribute

const val DEFAULT_FLAGS: Int = 0

const val DEFAULT_MODE: Int = 0

/**
 * Resolves a theme attribute or fails loudly: when the context's theme does not define it, an
 * IllegalArgumentException names the component and the resource name of the missing attribute.
 */
fun requireThemeAttribute(
    context: Context,
    resId: Int,
    componentName: String,
): TypedValue {
    // resolveTypedValue follows references, so an attribute that points at another resource still
    // counts as set; getResourceName is only evaluated on the failure path.
    return resolveTypedValue(context, resId)
        ?: throw IllegalArgumentException(
            String.format(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                componentName,
                context.resources.getResourceName(resId),
            )
        )
}

/**
 * Emits timed cue spans from options.startTimeUs onward. It first emits the cues active at the
 * start time, cut to end at the next event, then one span per later event via emitSegment. With
 * outputAllCues it then emits the events before the start and the leading part of the cut span, so
 * the whole timeline is covered in wrapped order.
 */
fun Subtitle.emitRangeItems(
    options: SubtitleOutputOptions,
    output: CuesConsumer,
) {
    // -9223372036854775807L marks an unset start time
    val initialKeyIndex = if (options.startTimeUs == -9223372036854775807L) {
        // With no start time, every event from index 0 is emitted and no partial leading span is
        // produced.
        0
    } else {
        // A result of -1 is treated as no event after the start, which puts the index past the
        // last event. Example with event times [0, 2000, 5000]: a start of 3000 yields 2, and a
        // start of 6000 falls back to 3, so the segment loop below emits nothing.
        var idx = getNextEventTimeIndex(options.startTimeUs)
        if (idx == -1) {
            idx = getEventTimeCount()
        }
        // Steps back onto an event that lands exactly on the start time so it is emitted as a full
        // segment; a start of 2000 with times [0, 2000, 5000] moves from 2 to 1.
        if (idx > 0 && getEventTime(idx - 1) == options.startTimeUs) {
            --idx
        }
        idx
    }
    // Records whether a partial leading span was emitted; the wrap-around pass needs it to stop
    // one segment short and to emit the matching earlier part.
    var processedInitialGroup = false
    if (options.startTimeUs != -9223372036854775807L && initialKeyIndex < getEventTimeCount()) {
        val stateSet = getCues(options.startTimeUs)
        val sizeOfStates = getEventTime(initialKeyIndex)
        // Only a start strictly inside an interval with active cues produces a partial span; with
        // start 3000 and times [0, 2000, 5000] it runs from 3000 to 5000, duration 2000. An exact
        // hit on an event time is left to the segment loop.
        if (stateSet.isNotEmpty() && options.startTimeUs < sizeOfStates) {
            processedInitialGroup = true
            output.accept(
                CuesWithTiming(
                    stateSet,
                    options.startTimeUs,
                    sizeOfStates - options.startTimeUs
                )
            )
        }
    }
    // Emits every segment from the start event to the end, in time order.
    for (index in initialKeyIndex until getEventTimeCount()) {
        emitSegment(index, output)
    }
    if (options.outputAllCues) {
        // When a leading span was cut, the event just before the start is not emitted whole here.
        // In the example, initialKeyIndex 2 gives processIndex 1, so only segment 0 (0 to 2000) is
        // emitted in this loop.
        val processIndex = initialKeyIndex - (if (processedInitialGroup) 1 else 0)
        for (index in 0 until processIndex) {
            emitSegment(index, output)
        }
        if (processedInitialGroup) {
            // Emits the part of the cut interval before the start, using the cues active at the
            // start time: in the example it starts at 2000 with duration 3000 - 2000 = 1000.
            val stateSet = getCues(options.startTimeUs)
            val sizeOfStates = getEventTime(processIndex)
            output.accept(
                CuesWithTiming(
                    stateSet,
                    sizeOfStates,
                    options.startTimeUs - getEventTime(processIndex)
                )
            )
        }
    }
}

/**
 * Wraps non-empty annotations as the only attribute of a new TypeAttributes; empty annotations map
 * to the shared TypeAttributes.Empty instance.
 */
fun Annotations.toAnnotations(): TypeAttributes {
    return if (this.isEmpty()) TypeAttributes.Empty else TypeAttributes.create(listOf(AnnotationsTypeAttribute(this)))
}

/**
 * Always throws: builds a null-contract message from a numeric case code and raises it. Codes 7
 * and 10 describe a method that returned null and throw IllegalStateException with a two-argument
 * message; every other code describes a null parameter and throws IllegalArgumentException with
 * three arguments.
 */
fun throwNullArgumentError(i: Int) {
    val format = if (i != 7 && i != 10) {
        "Argument for @NotNull parameter '%s' of %s.%s must not be null"
    } else {
        "@NotNull method %s.%s must not return null"
    }
    // The array length must match the placeholders of the chosen format: two for the return
    // message, three for the parameter message.
    val numberOfArgs = if (i != 7 && i != 10) 3 else 2
    val arguments = arrayOfNulls<String>(numberOfArgs)
    // Slot 0 holds the parameter name, or for codes 7 and 10 the class path, because the return
    // format starts with the class.
    arguments[0] = when (i) {
        1, 3, 18, 20 -> "supertype"
        4 -> "typeCheckingProcedureCallbacks"
        5, 8, 23 -> "parameter"
        6, 9 -> "argument"
        7, 10 -> "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
        11 -> "type1"
        12 -> "type2"
        13 -> "typeParameter"
        14 -> "typeArgument"
        15 -> "typeParameterVariance"
        16 -> "typeArgumentVariance"
        21 -> "subtypeArgumentProjection"
        22 -> "supertypeArgumentProjection"
        else -> "subtype"
    }
    // Slot 1 is the class path for parameter messages and the method name for return messages:
    // getOutType for 7, getInType for 10.
    if (i != 7) {
        arguments[1] =
            if (i != 10) "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure" else "getInType"
    } else {
        arguments[1] = "getOutType"
    }
    // Slot 2 is the method name for parameter messages, and codes 7 and 10 have no third slot.
    // Example: code 5 gives parameter, the class path and getOutType, thrown as
    // IllegalArgumentException.
    when (i) {
        5, 6 -> arguments[2] = "getOutType"
        7, 10 -> {
        }
        8, 9 -> arguments[2] = "getInType"
        11, 12 -> arguments[2] = "equalTypes"
        13, 14, 15, 16 -> arguments[2] = "getEffectiveProjectionKind"
        17, 18 -> arguments[2] = "isSubtypeOf"
        19, 20 -> arguments[2] = "checkSubtypeForTheSameConstructor"
        21, 22, 23 -> arguments[2] = "capture"
        else -> arguments[2] = "findCorrespondingSupertype"
    }
    val errorMessage = java.lang.String.format(format, *arguments)
    when (i) {
        7, 10 -> throw IllegalStateException(errorMessage)
        else -> throw IllegalArgumentException(errorMessage)
    }
}

/**
 * Draws one chat message and, while selection mode is active, slides it right to make room for the
 * selection indicator that fades in at its start. The shift is animated, so entering and leaving
 * selection mode moves the message smoothly.
 */
@Composable
fun renderMessageView(
    model: MessageRenderModel,
    actions: MessageViewActions? = null,
) {
    // The local must hold a MessageSelectionState; any other value fails this cast.
    val selection = LocalMessageSelection.current as MessageSelectionState
    val item = model.item
    val isSelected = selection.isSelected(item)
    val selectionEnabled = selection.isSelectionEnabled()
    val uiState = selection.uiState.value as? SelectionUiState
    // Selection mode needs selection enabled and an active UI state; a missing or differently
    // typed UI state counts as inactive.
    val selectionMode = selectionEnabled && uiState != null && uiState.isActive
    // Converts the X32 spacing to pixels for the current density, because IntOffset works in
    // pixels.
    val selectionOffset = IntOffset(with(LocalDensity.current) { Spacing.X32.size.roundToPx() }, 0)
    // Items that are not selectable stay in place even while selection mode is on.
    val targetOffset = if (!selectionMode || !model.item.isSelectable) IntOffset.Zero else selectionOffset
    val animatedOffset = animateIntOffsetAsState(targetOffset, label = "Selection offset")
    Box(Modifier, contentAlignment = Alignment.CenterStart) {
        AnimatedVisibility(visible = selectionMode) {
            SelectionIndicator(selection, item, isSelected)
        }
        // The lambda form of offset reads the animated value during placement, so animation frames
        // move the content without recomposing it; the test tag includes the item id.
        renderAttachment(
            Modifier.offset { animatedOffset.value }.testTag("messageView" + item.id),
            model,
            actions,
        )
    }
}

/**
 * Shows either a generated HTML page for content or a remote url in a WebView, and routes system
 * back to the WebView history while it can go back. When content is given it takes precedence and
 * url is passed only as the history URL.
 */
@Composable
fun renderHtmlWebView(
    modifier: Modifier,
    content: String?,
    url: String?,
    baseUrl: String?,
    onWebViewCreated: (WebView) -> Unit = {},
    webViewClient: WebViewClient = remember { WebViewClient() },
    webChromeClient: WebChromeClient = remember { WebChromeClient() },
    javaScriptEnabled: Boolean = true,
    domStorageEnabled: Boolean = true,
    allowFileAccess: Boolean = true,
    scrollEnabled: Boolean,
    hideNavigationUI: Boolean = true,
) {
    // A null baseUrl falls back to a fixed origin for resolving relative links in the generated
    // page.
    val normalizedBaseUrl = baseUrl ?: "https://assistant.example"
    val webViewState = remember { mutableStateOf<WebView?>(null) }
    val backgroundArgb = AppTheme.colors.surface.primary.toArgb()
    // The page inlines theme colours as hex, so the body text, background and mark highlight
    // follow the current theme; content is placed inside the body as HTML.
    val htmlContent: String? = if (content == null) {
        null
    } else {
        val backgroundColor = colorToHex(backgroundArgb)
        val textColor = colorToHex(AppTheme.colors.content.secondary.toArgb())
        val highlightColor = colorToHex((AppTheme.colors.highlight.value as ColorSet).secondary.toArgb())
        // With scrolling disabled, overflow is hidden both in the body CSS and in the inline body
        // style.
        val inlineHideScript = if (!scrollEnabled) "overflow: hidden;" else ""
        val bodyExtraStyle = if (!scrollEnabled) "; overflow: hidden" else ""
        """
       <!DOCTYPE html>
       <html>
       <head>
         <meta name="viewport" content="width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no">
         <style>
           @font-face {
             font-family: 'Plus Jakarta Regular';
             src: url(file:///android_asset/plus_jakarta_regular.ttf);
             font-weight: 400;
             font-style: normal
           }

           body {
             margin: 0;
             padding: 0;
             font-family: 'Plus Jakarta Regular', 'Helvetica Neue', sans-serif;
             font-size: 17px;
             color: $textColor;
             background-color: $backgroundColor;
             $inlineHideScript
             line-height: 1.2;
             word-wrap: break-word;
             overflow-wrap: break-word;
           }
           
           mark {
             background-color: $highlightColor;
             color: $textColor
           }
           
           /* Markdown elements styling */
           h1, h2, h3, h4, h5, h6 {
             color: inherit;
             margin: 1em 0 0.5em 0;
             font-weight: 600;
             line-height: 1.2;
             font-family: 'Plus Jakarta Regular', 'Helvetica Neue', sans-serif;
           }
            
           h1 { font-size: 1.8em; font-weight: 700; }
           h2 { font-size: 1.5em; font-weight: 700; }
           h3 { font-size: 1.3em; font-weight: 600; }
           h4 { font-size: 1.1em; font-weight: 600; }
           h5 { font-size: 1em; font-weight: 600; }
           h6 { font-size: 0.9em; font-weight: 600; }
           
           p {
             margin: 0.8em 0;
             line-height: 1.2;
             font-family: 'Plus Jakarta Regular', 'Helvetica Neue', sans-serif;
           }
           
           strong, b {
             font-weight: 600;
             font-family: 'Plus Jakarta Regular', 'Helvetica Neue', sans-serif;
           }
           
           em, i {
             font-style: italic;
             font-family: 'Plus Jakarta Regular', 'Helvetica Neue', sans-serif;
           }
           
           /* Code blocks */
           pre {
             padding: 12px;
             border-radius: 6px;
             font-family: 'SF Mono', Monaco, 'Cascadia Code', 'Roboto Mono', Consolas, 'Courier New', monospace;
             font-size: 14px;
             background-color: rgba(128, 128, 128, 0.1);
             overflow-x: auto;
             white-space: pre-wrap;
             margin: 1em 0;
             line-height: 1.2;
           }
           
           code {
             font-family: 'SF Mono', Monaco, 'Cascadia Code', 'Roboto Mono', Consolas, 'Courier New', monospace;
             font-size: 0.9em;
             background-color: rgba(128, 128, 128, 0.1);
             padding: 2px 4px;
             border-radius: 3px;
           }
           
           /* Lists */
           ul, ol {
             margin: 0.8em 0;
             padding-left: 1.5em;
             font-family: 'Plus Jakarta Regular', 'Helvetica Neue', sans-serif;
           }
           
           li {
             margin: 0.3em 0;
             font-family: 'Plus Jakarta Regular', 'Helvetica Neue', sans-serif;
           }
           
           /* Blockquotes */
           blockquote {
             margin: 1em 0;
             padding: 0 1em;
             border-left: 3px solid rgba(128, 128, 128, 0.3);
             color: $textColor;
             font-family: 'Plus Jakarta Regular', 'Helvetica Neue', sans-serif;
             font-style: italic;
           }
           
           /* Links */
           a {
             color: #007AFF;
             text-decoration: none;
             font-family: 'Plus Jakarta Regular', 'Helvetica Neue', sans-serif;
           }
           
           a:hover {
             text-decoration: underline;
           }
           
           /* Tables */
           table {
             border-collapse: collapse;
             width: 100%;
             margin: 1em 0;
             font-family: 'Plus Jakarta Regular', 'Helvetica Neue', sans-serif;
           }
           
           th, td {
             border: 1px solid rgba(128, 128, 128, 0.3);
             padding: 8px 12px;
             text-align: left;
             font-family: 'Plus Jakarta Regular', 'Helvetica Neue', sans-serif;
           }
           
           th {
             background-color: rgba(128, 128, 128, 0.1);
             font-weight: 600;
           }
           
           /* Responsive adjustments */
           @media (max-width: 480px) {
             body {
               font-size: 16px;
               padding: 6px;
             }
             
             h1 { font-size: 1.6em; }
             h2 { font-size: 1.4em; }
             h3 { font-size: 1.2em; }
           }
         </style>
       </head>
       <body style="padding:0$bodyExtraStyle">
         <div id="content" style="padding:0">
           <p>$content</p>
         </div>
       </body>
    </html>
    """.trimIndent()
    }
    // Read during composition; setting the WebView state in the factory triggers a recomposition,
    // but later history changes are only seen on the next recomposition.
    val canGoBack = webViewState.value?.canGoBack() ?: false
    BackHandler(enabled = canGoBack) { webViewState.value?.goBack() }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // Clients and settings are applied once at creation; the clients are also
                // reapplied in update, so new instances passed on recomposition take effect.
                this.webViewClient = webViewClient
                this.webChromeClient = webChromeClient
                settings.javaScriptEnabled = javaScriptEnabled
                settings.domStorageEnabled = domStorageEnabled
                settings.allowFileAccess = allowFileAccess
                if (hideNavigationUI) {
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false
                }
                // Uses the same surface colour as the generated page body.
                setBackgroundColor(backgroundArgb)
                onWebViewCreated(this)
                // Stored so the back handler and disposal can reach the created view.
                webViewState.value = this
            }
        },
        modifier = modifier,
        update = { webView ->
            webView.webViewClient = webViewClient
            webView.webChromeClient = webChromeClient
            if (htmlContent != null) {
                // update runs after creation and again on recomposition, so the content is loaded
                // each time; the url argument becomes the history entry for the loaded data.
                webView.loadDataWithBaseURL(normalizedBaseUrl, htmlContent, "text/html", "UTF-8", url)
            } else if (url != null) {
                webView.loadUrl(url)
            }
        },
    )
    // Keyed on Unit, so the WebView is destroyed only when this composable leaves the composition.
    DisposableEffect(Unit) {
        onDispose { webViewState.value?.destroy() }
    }
}

/**
 * Builds an autofill content type carrying this string as its only hint.
 */
fun String.createContentTypes(): AndroidContentType {
    val availableFormats = setOf(this)
    return AndroidContentType(availableFormats)
}

/**
 * Dispatches a message item to the view for its concrete type, passing along the model's style;
 * action items render only when actions are supplied and otherwise produce nothing.
 */
@Composable
fun renderAttachment(
    modifier: Modifier,
    model: MessageRenderModel,
    actions: MessageViewActions?,
) {
    val attachment = model.item
    when (attachment) {
        is TextChatItem -> TextChatItemView(modifier, attachment, model.style)
        is ImageChatItem -> ImageChatItemView(modifier, attachment, model.style)
        is AudioChatItem -> AudioChatItemView(modifier, attachment, model.style)
        is LoadingChatItem -> LoadingChatItemView(modifier, attachment, model.style)
        is ErrorChatItem -> ErrorChatItemView(modifier, attachment, model.style)
        is SuggestionsChatItem -> SuggestionsChatItemView(modifier, attachment, model.style)
        is ActionChatItem -> {
            if (actions != null) {
                ActionChatItemView(modifier, attachment, actions)
            }
        }
    }
}

/**
 * Renders markdown text with link taps handled by a LinkUriHandler built from onLinkClicked,
 * supplied to MarkdownContent through LocalUriHandler.
 */
@Composable
fun renderMarkdownText(
    modifier: Modifier = Modifier,
    text: String,
    style: StyledProps,
    onLinkClicked: (String) -> Unit,
) {
    val context = LocalContext.current
    // Keyed on context and callback, so a new callback instance replaces the handler instead of
    // the old lambda staying captured.
    val uriHandler = remember(context, onLinkClicked) { LinkUriHandler(onLinkClicked) }
    CompositionLocalProvider(LocalUriHandler provides uriHandler) {
        MarkdownContent(modifier, style, text)
    }
}

/**
 * Shows a translation label only when auto-translation is on and the translated text would
 * actually differ from the original.
 */
@Composable
fun showTranslationIfNeeded(messageItem: ChatListMessageItem) {
    if (!LocalAutoTranslationEnabled.current) return
    // A user without a language gets an empty code, which still takes part in the checks below.
    val userLanguage = messageItem.currentUser?.language ?: ""
    val message = messageItem.message
    val originalLanguage = message.originalLanguage
    // Giphy commands and messages with audio or attachments never get the label.
    val isGiphy = message.command == "giphy"
    val isAudioOrAttachments = hasAudioOrAttachments(message)
    // An empty translation falls back to the original text and then fails the inequality check.
    // Example: user language de, original en, no German translation: translatedText equals
    // message.text, so shouldTranslate is false.
    val translatedText = message.getTranslation(userLanguage).ifEmpty { message.text }
    val shouldTranslate = !isGiphy && !isAudioOrAttachments &&
        userLanguage != originalLanguage &&
        translatedText != message.text
    if (shouldTranslate) {
        TranslationLabel(userLanguage, null)
    }
}

/**
 * Wraps a platform PathMeasure in the Compose AndroidPathMeasure adapter.
 */
fun createPathMeasure(): AndroidPathMeasure {
    val pathMeasure = PathMeasure()
    return AndroidPathMeasure(pathMeasure)
}

/**
 * Full-screen overlay: a background layer dismisses on tap, a card on top holds the content, and
 * system back calls onBackPressed while this is composed.
 */
@Composable
fun renderOverlayContainerFull(
    modifier: Modifier,
    shape: Shape,
    backgroundColor: Color,
    onBackPressed: () -> Unit,
    rightContent: @Composable () -> Unit,
    subPageContent: @Composable () -> Unit,
) {
    // Taps anywhere outside the card reach this clickable and dismiss; the null interaction source
    // and indication mean no ripple is drawn.
    Box(
        Modifier
            .background(backgroundColor, RectangleShape)
            .fillMaxSize()
            .clickable(interactionSource = null, indication = null, onClick = onBackPressed)
    ) {
        // Clicks on the card are consumed so they do not reach the background
        Card(
            modifier = modifier.clickable(interactionSource = null, indication = null) { },
            shape = shape,
            colors = CardDefaults.cardColors(containerColor = LocalChatColors.current.overlayBackground),
        ) {
            // Card content is laid out as a column, so rightContent sits above subPageContent.
            rightContent()
            subPageContent()
        }
    }
    // Enabled unconditionally, so back is intercepted for as long as the overlay is shown.
    BackHandler(true, onBackPressed)
}

/**
 * Lays the toolbar content over a vertical fade of the quaternary surface colour, transparent at
 * the top and opaque at the bottom; the Surface itself is transparent so only the gradient shows.
 */
@Composable
fun renderToolBar(
    toolBarType: ToolBarType,
) {
    // toolBarType.modifier must be a Modifier; the toolbar always spans the full width and takes
    // the height of its content.
    val toolBarModifier = (toolBarType.modifier as Modifier).fillMaxWidth().wrapContentHeight()
    // verticalGradient spreads the three stops evenly, so the colour reaches 88% alpha halfway
    // down and full opacity at the bottom.
    val gradientColors = arrayOf(
        AppTheme.colors.surface.quaternary.copy(alpha = 0f),       // 0%
        AppTheme.colors.surface.quaternary.copy(alpha = 0.88f),    // 88%
        AppTheme.colors.surface.quaternary.copy(alpha = 1f)        // 100%
    )
    Surface(
        modifier = toolBarModifier.background(Brush.verticalGradient(listOf(*gradientColors))),
        color = Color.Transparent,
    ) {
        ToolBarContent(toolBarType)
    }
}

/**
 * Any character outside ASCII counts, letter or not, so "€5" returns true, while "123!" and an
 * empty string return false.
 */
fun String.containsLetters(): Boolean {
    for (char in this) {
        if (char.code >= 128 || char.isLetter()) return true
    }
    return false
}

/**
 * Starts playing composition on a remembered AnimatableState and returns that state for drawing;
 * the run restarts whenever the composition, effective speed or iteration count changes.
 */
@Composable
fun rememberAnimationState(
    composition: AnimationComposition,
    iterations: Int = 1,
): AnimatableState {
    val speed = 1f
    // Iterations must be at least 1; zero or negative values throw IllegalArgumentException.
    require(iterations > 0) { "Iterations must be a positive number ($iterations)." }
    require(speed.isFinite()) { "Speed must be a finite number. It is $speed." }
    val animationState = remember { AnimatableState() }
    val wasPlaying = remember { mutableStateOf(true) }
    val context = LocalContext.current
    // Divides by the system animator duration scale (1 when unset), so a scale of 0.5 plays at
    // speed 2 and a scale of 2 at speed 0.5.
    val actualSpeed = speed / Settings.Global.getFloat(
        context.contentResolver,
        Settings.Global.ANIMATOR_DURATION_SCALE,
        1f
    )
    // The constant true and null keys never change, so only the other three keys restart the
    // effect; a restart cancels the previous coroutine.
    LaunchedEffect(composition, true, null, actualSpeed, iterations) {
        // wasPlaying starts true and is set back to true after each run, so every launch animates.
        if (wasPlaying.value) {
            animationState.animate(
                composition = composition,
                iterations = iterations,
                speed = actualSpeed,
                cancellationBehavior = CancellationBehavior.Immediately,
            )
        }
        wasPlaying.value = true
    }
    return animationState
}

/**
 * Instantiates a ViewModel through its no-argument constructor; a missing, abstract or
 * inaccessible constructor is rethrown as RuntimeException naming the class, while an exception
 * thrown by the constructor itself propagates as InvocationTargetException.
 */
fun createViewModel(modelClass: Class<out ViewModel>): ViewModel {
    try {
        return modelClass.getDeclaredConstructor().newInstance()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
}

/**
 * Runs two repository tasks in order, the second only after the first has completed.
 */
suspend fun runDatabaseTask(repository: ChatRepository) {
    val firstTask = RepositoryTask(repository, 1)
    val firstDb = repository.db
    // Already inside an open transaction, the task runs inline in the caller's context.
    if (firstDb.isOpenInternal && firstDb.inTransaction()) {
        firstTask.call()
    } else {
        // Otherwise it prefers the transaction dispatcher carried in the coroutine context and
        // falls back to the database's query dispatcher.
        val dispatcher = coroutineContext[TransactionElement.Key]?.transactionDispatcher ?: getQueryDispatcher(firstDb)
        withContext(dispatcher) { firstTask.call() }
    }

    val secondTask = RepositoryTask(repository, 0)
    val secondDb = repository.db
    // Same dispatch rule as above, checked again for the second task.
    if (secondDb.isOpenInternal && secondDb.inTransaction()) {
        secondTask.call()
    } else {
        val dispatcher = coroutineContext[TransactionElement.Key]?.transactionDispatcher ?: getQueryDispatcher(secondDb)
        withContext(dispatcher) { secondTask.call() }
    }
}

/**
 * Encodes the characters from fromIndex up to toIndex with this encoder's charset. A whole-string
 * range skips the substring copy; otherwise the range is cut out first, so indices follow
 * substring rules and out-of-range values throw.
 */
fun CharsetEncoder.encodeToBytes(
    str: String,
    fromIndex: Int,
    toIndex: Int,
): ByteArray {
    val buffer: ByteBuffer
    if (str != null) {
        if (fromIndex == 0 && toIndex == str.length) {
            return str.toByteArray(charset())
        }
        return str.substring(fromIndex, toIndex).toByteArray(charset())
    } else {
        buffer = encode(CharBuffer.wrap(str, fromIndex, toIndex))
    }

    val array: ByteArray?
    val isDirectEncodingSafe =
        buffer.hasArray() && buffer.arrayOffset() == 0 && buffer.array().size == buffer.remaining()

    // The backing array is returned as is only when it starts at offset 0 and holds exactly the
    // remaining bytes; otherwise, for example a 16-byte array holding 5 encoded bytes, those 5
    // bytes are copied into a fresh array.
    if (isDirectEncodingSafe) {
        array = buffer.array()
    } else {
        val newArray = ByteArray(buffer.remaining())
        buffer.get(newArray)
        array = newArray
    }
    return array
}

/**
 * Returns a copy of each message-carrying event with its message passed through enrichWithCid
 * using the event's own cid; channel events may carry no message, in which case null is kept. All
 * other events are returned as the same instance.
 */
fun ChatEvent.withResolvedMessage(): ChatEvent = when (this) {
    is NewMessageEvent -> copy(message = message.enrichWithCid(cid))
    is MessageDeletedEvent -> copy(message = message.enrichWithCid(cid))
    is MessageUpdatedEvent -> copy(message = message.enrichWithCid(cid))
    is ReactionNewEvent -> copy(message = message.enrichWithCid(cid))
    is ReactionUpdateEvent -> copy(message = message.enrichWithCid(cid))
    is ReactionDeletedEvent -> copy(message = message.enrichWithCid(cid))
    is ChannelUpdatedEvent -> copy(message = message?.enrichWithCid(cid))
    is ChannelTruncatedEvent -> copy(message = message?.enrichWithCid(cid))
    is ChannelUpdatedByUserEvent -> copy(message = message?.enrichWithCid(cid))
    is NotificationMessageNewEvent -> copy(message = message.enrichWithCid(cid))
    else -> this
}

/**
 * Reads build, name and version as strings, with absent keys giving null fields; failures of the
 * three caught kinds are rethrown as JsonParseException with the original as cause.
 */
fun parseBuildInfo(jsonObject: JsonObject): OsInfo {
    try {
        return OsInfo(
            build = jsonObject.get("build")?.asString,
            name = jsonObject.get("name")?.asString,
            version = jsonObject.get("version")?.asString
        )
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    }
}

/**
 * Only AndroidContentType instances are supported, and any other ContentType fails the cast; the
 * hints are copied into a new array.
 */
fun ContentType.toStringArray(): Array<String> {
    return (this as AndroidContentType).androidAutofillHints.toTypedArray()
}

/**
 * Returns the charset's canonical name.
 */
fun Charset.charsetName(): String {
    return name()
}

/**
 * Inserts the entities of all items through one list task, then every item's relations in one
 * combined call. Example: two items with 3 and 0 relations insert 2 entities, then 3 relations.
 */
suspend fun saveItemsSuspend(
    repository: ChatRepository,
    items: ArrayList<EntityWithRelations>,
) {
    val messageIds = items.map { it.entity }
    val insertTask = RepositoryListTask(repository, messageIds, 0)
    val database = repository.db
    // Same dispatch rule as the other helpers: inline inside an open transaction, else on the
    // transaction or query dispatcher.
    if (database.isOpenInternal && database.inTransaction()) {
        insertTask.call()
    } else {
        val dispatcher = coroutineContext[TransactionElement.Key]?.transactionDispatcher ?: getQueryDispatcher(database)
        withContext(dispatcher) { insertTask.call() }
    }

    val syncStateIds = items.flatMap { it.relations }

    // Relations are inserted after the task returns and outside the dispatcher switch, in the
    // caller's coroutine context.
    repository.insertRelations(syncStateIds)
}

/**
 * Single-item form of saveItemsSuspend: the entity goes through a TaggedTask under the same
 * dispatch rule, then its relations are inserted.
 */
suspend fun saveItemSuspend(
    repository: ChatRepository,
    item: EntityWithRelations,
) {
    val entity = item.entity
    val insertTask = TaggedTask(10, repository, entity, false)
    val database = repository.db
    if (database.isOpenInternal && database.inTransaction()) {
        insertTask.call()
    } else {
        val dispatcher = coroutineContext[TransactionElement.Key]?.transactionDispatcher ?: getQueryDispatcher(database)
        withContext(dispatcher) { insertTask.call() }
    }
    val syncStateIds = item.relations
    repository.insertRelations(syncStateIds)
}

/**
 * Emits the cues active from event index up to the next event as one span. The last event has no
 * following time, so cues there throw IllegalStateException; an empty cue list emits nothing.
 */
fun Subtitle.emitSegment(
    index: Int,
    tileConsumer: CuesConsumer,
) {
    val start = getEventTime(index)
    val stateSet = getCues(start)
    if (stateSet.isNotEmpty()) {
        if (index == getEventTimeCount() - 1) {
            throw IllegalStateException()
        }
        // Equal neighbouring times give zero length and the span is skipped, e.g. times [0, 1000,
        // 1000] at index 1.
        val valueSize = getEventTime(index + 1) - getEventTime(index)
        if (valueSize > 0) {
            tileConsumer.accept(
                CuesWithTiming(
                    stateSet,
                    start,
                    valueSize
                )
            )
        }
    }
}

/**
 * Builds the chat markdown style from the theme: paragraph text as the base, body text in italics,
 * a highlight background for code and accent-coloured underlined links.
 */
@Composable
fun rememberChatTextStyle(): StyledProps {
    val surfaceColors = AppTheme.colors.surface
    val typography = AppTheme.typography
    val baseStyle = (typography.paragraph as TypographyStyle).style
    val italicStyle = (typography.body as TypographyStyle).style.copy(fontStyle = FontStyle.Italic)
    val accentColors = AppTheme.colors.accent
    val highlightColors = AppTheme.colors.highlight.value as ColorSet
    // Remembered without keys, so the values captured on first composition are kept even if the
    // theme changes later.
    val appTextStyle = remember {
        val codeStyle = SpanStyle(background = highlightColors.secondary)
        val linkStyle = SpanStyle(color = accentColors.primary, textDecoration = TextDecoration.Underline)
        val linkStyles = TextLinkStyles(style = linkStyle)
        val textStyles = TextStyles(baseStyle.toSpanStyle(), italicStyle.toSpanStyle(), codeStyle, linkStyles)
        val blockStyle = BlockStyle(6.sp, 3.sp, 6.sp, FixedColor(surfaceColors.primary))
        StyledProps(blockStyle, textStyles)
    }
    return appTextStyle
}

/**
 * Returns attributes whose annotations attribute is replaced by newAnnotations, or removed when
 * newAnnotations is empty; the same instance comes back when the annotations are already
 * identical.
 */
fun TypeAttributes.withAnnotations(newAnnotations: Annotations): TypeAttributes {
    if (annotations === newAnnotations) return this

    var result = this

    // Drop the current annotations attribute before adding the new one
    val existing = annotationsAttribute
    if (existing != null) {
        result = if (!isEmpty()) {
            // Filtering out the existing attribute rebuilds the attributes only if something was
            // actually removed; otherwise this is kept.
            val remaining = arrayMap.filter { it != existing }
            if (remaining.size != arrayMap.size) TypeAttributes.create(remaining) else this
        } else {
            this
        }
    }

    // Empty new annotations skip the insert, leaving the result with only the old attribute
    // dropped.
    if (newAnnotations.iterator().hasNext() || !newAnnotations.isEmpty()) {
        val element = AnnotationsTypeAttribute(newAnnotations)
        // The qualified class name is the key whose id locates the annotations slot in arrayMap.
        val key = Reflection.getOrCreateKotlinClass(AnnotationsTypeAttribute::class.java).qualifiedName!!

        // Adds only when that slot is free; an empty result gets a single-element TypeAttributes
        // directly.
        if (result.arrayMap[TypeAttributes.getId(key)] == null) {
            if (result.isEmpty()) {
                return TypeAttributes(listOf(element))
            } else {
                return TypeAttributes.create(result.toList() + element)
            }
        }
    }

    return result
}

/**
 * Looks the attribute up in the context's theme, following references to their final value;
 * returns null when the theme does not define it.
 */
fun resolveTypedValue(context: Context, resId: Int): TypedValue? {
    val value = TypedValue()
    return if (context.theme.resolveAttribute(resId, value, true)) {
        value
    } else {
        null
    }
}

/**
 * Reads a theme attribute as a boolean: only when it resolves with type 18 is its data used,
 * nonzero meaning true; an unresolved attribute or any other type yields defaultValue.
 */
fun resolveBooleanAttribute(
    context: Context,
    attr: Int,
    defaultValue: Boolean,
): Boolean {
    val tv = resolveTypedValue(context, attr)
    return if (tv != null && tv.type == 18) {
        tv.data != 0
    } else {
        defaultValue
    }
}
