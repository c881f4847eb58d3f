/*
 * Builds the chat composer: a bordered column with an optional header, an attachment thumbnail, a
 * text field, and a bottom row holding toolbar actions and a send button that also controls voice
 * recording. chatInputBar owns the typed text and a flag that hides the field while recording.
 * inputBar owns the record state, the press start time and the button's drag offsets. When the
 * input is empty, pressing the button runs flingSettle, whose callbacks change the record state.
 * Each change of that state goes back through onRecordStateChange to chatInputBar and then to the
 * config.
 */
package app.chat.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitDragOrCancellation
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import attachment.Attachment
import button.sendButtonContent
import dimens.Radius
import dimens.Spacing
import image.previewImage
import record.RecordState
import recording.recordingPanel
import theme.AppTheme
import toolbar.toolbarMenuButton
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Vertical drag distance at which flingSettle pins the record state; movement past 1.1 times this
 * is not followed.
 */
val barHeight = 112.dp

@Composable
fun chatInputBar(
    modifier: Modifier,
    text: String = "",
    toolbarExpanded: Boolean,
    config: InputToolbarConfig,
    placeholder: String = stringResource(2132017700),
    additionalActions: @Composable RowScope.() -> Unit = {},
    header: @Composable ColumnScope.() -> Unit = {},
) {
    // Starts empty and takes the value of text only after the effect below runs, so a later change
    // of text overwrites whatever the user typed.
    val inputText = remember { mutableStateOf("") }
    val isRecording = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Keyed on text, so it runs on first composition and when the caller passes a new value, not
    // on user keystrokes.
    LaunchedEffect(text) {
        inputText.value = text
    }
    // Focus is requested only when the flag becomes true; collapsing the toolbar leaves focus
    // unchanged.
    LaunchedEffect(toolbarExpanded) {
        if (toolbarExpanded) focusRequester.requestFocus()
    }
    val attachment = config.attachment
    // Runs on first composition and whenever the attachment name changes, including to or from
    // null, and reports the current unedited text through onTextChange.
    LaunchedEffect(attachment?.name) {
        config.onTextChange(inputText.value)
    }
    // The background comes before the padding, so the surface colour also fills the vertical
    // padding; imePadding comes last and adds the keyboard inset inside it.
    Column(
        modifier = modifier
            .testTag("inputBar")
            .background(AppTheme.colors.background.surface, RectangleShape)
            .fillMaxWidth()
            .padding(vertical = Spacing.X8.size)
            .imePadding()
    ) {
        header()
        attachmentPreview(attachment, config.onRemoveAttachment)
        // animateContentSize smooths the height change when the text field slides out during
        // recording.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.X8.size)
                .border(Spacing.X1.size, AppTheme.colors.border.regular, RoundedCornerShape(Radius.X4.size))
                .animateContentSize()
        ) {
            // The text field is hidden while a voice message is being recorded
            AnimatedVisibility(visible = !isRecording.value) {
                TextField(
                    value = inputText.value,
                    onValueChange = {
                        inputText.value = it
                        config.onTextChange(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    placeholder = { Text(placeholder) },
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Spacing.X8.size)
            ) {
                inputToolbar(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = Spacing.X8.size),
                    additionalActions = additionalActions,
                    config = config,
                )
                // Sending needs both config flags; isInputEmpty decides whether the button acts as
                // a record control, and each record state change also toggles the text field
                // above.
                inputBar(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = config.isEnabled && config.canSend,
                    isInputEmpty = inputText.value.isEmpty(),
                    onSend = { config.onSend(inputText.value) },
                    onVoiceMessage = { config.onVoiceMessage(it) },
                    onRecordStateChange = { state ->
                        isRecording.value = state.isRecording
                        config.onRecordStateChange(state)
                    },
                )
            }
        }
    }
}

@Composable
fun inputBar(
    modifier: Modifier,
    enabled: Boolean,
    isInputEmpty: Boolean,
    onSend: () -> Unit,
    onVoiceMessage: (Long) -> Unit,
    onRecordStateChange: (RecordState) -> Unit,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        // Pixel offsets written by flingSettle and applied through the offset modifier below; on
        // the axis being dragged they stay at zero or below.
        val offsetX = remember { mutableFloatStateOf(0f) }
        val offsetY = remember { mutableFloatStateOf(0f) }
        // Single record state shared by the panel, the button and the scale animation.
        val recordState = remember { mutableStateOf(RecordState.NONE) }
        // Also fires once on first composition with NONE, so the parent learns the initial state.
        LaunchedEffect(recordState.value) {
            onRecordStateChange(recordState.value)
        }
        // A horizontal drag past half the screen width cancels the recording
        val cancelThreshold = LocalConfiguration.current.screenWidthDp.dp / 2
        // Wall-clock milliseconds of the press or panel start; a voice message duration is
        // measured from it, and 0 marks a reset.
        var pressStartTime by remember { mutableLongStateOf(0L) }
        val transition = updateTransition(recordState.value, label = "Send Button")
        // Springs the button to three times its size while the state reports isRecording, and back
        // to 1 otherwise.
        val scale = transition.animateFloat(transitionSpec = { spring() }) { state ->
            if (state.isRecording) 3f else 1f
        }
        // The first callback reports the elapsed time and clears the state; for example, a start
        // at 10,000 ms and a finish at 13,500 ms gives 3,500. The second callback clears the time
        // and the state, and the third restarts the clock and pins the state.
        recordingPanel(
            Modifier.fillMaxWidth(),
            {
                onVoiceMessage(System.currentTimeMillis() - pressStartTime)
                recordState.value = RecordState.NONE
            },
            {
                pressStartTime = 0L
                recordState.value = RecordState.NONE
            },
            {
                pressStartTime = System.currentTimeMillis()
                recordState.value = RecordState.PINNED
            },
            recordState,
        )
        // Recording is offered only with an empty field and while not already pinned.
        val canRecord = isInputEmpty && recordState.value != RecordState.PINNED
        sendButtonContent(
            Modifier
                .testTag("buttonSend")
                .padding(end = Spacing.X8.size)
                .align(Alignment.BottomEnd),
            Modifier
                .offset { IntOffset(offsetX.floatValue.roundToInt(), offsetY.floatValue.roundToInt()) }
                .then(
                    if (isInputEmpty) {
                        // Attached only while the field is empty, so typing removes the detector
                        // and clearing the field starts a fresh one. Keyed on Unit, so while
                        // attached it keeps the cancelThreshold it captured at start.
                        Modifier.pointerInput(Unit) {
                            awaitEachGesture {
                                val down = awaitFirstDown()
                                // The clock starts at touch-down, before it is known whether the
                                // drag will lock or cancel.
                                pressStartTime = System.currentTimeMillis()
                                // A sideways cancel and a plain release both return the state to
                                // NONE; only a vertical lock pins it.
                                flingSettle(
                                    cancelThreshold,
                                    down,
                                    offsetX,
                                    offsetY,
                                    onFlighting = { recordState.value = RecordState.NONE },
                                    onFlight = { recordState.value = RecordState.PINNED },
                                    onIdle = { recordState.value = RecordState.NONE },
                                )
                            }
                        }
                    } else {
                        Modifier
                    }
                ),
            enabled,
            {
                // The same click sends the text when idle, and otherwise cancels recording and
                // resets the clock.
                if (recordState.value == RecordState.NONE) {
                    onSend()
                } else {
                    pressStartTime = 0L
                    recordState.value = RecordState.NONE
                }
            },
            canRecord,
            recordState,
            scale,
        )
    }
}

@Composable
fun attachmentPreview(
    attachment: Attachment?,
    onRemove: () -> Unit,
) {
    // Without an attachment nothing is laid out, so the column reserves no space.
    if (attachment != null) {
        Box(
            modifier = Modifier
                .padding(Spacing.X8.size)
                .size(Spacing.X56.size)
                .clip(RoundedCornerShape(Radius.X3.size))
        ) {
            previewImage(attachment.model, attachment.name, Modifier.fillMaxSize())
            // clickable comes before the inner padding, so the whole 20 dp circle is tappable
            // while the icon is drawn 2 dp inset.
            Icon(
                painter = painterResource(2131231048),
                contentDescription = stringResource(2132017302),
                modifier = Modifier
                    .padding(Spacing.X4.size)
                    .size(Spacing.X20.size)
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
                    .background(AppTheme.colors.background.surface, RectangleShape)
                    .clickable(onClick = onRemove)
                    .padding(Spacing.X2.size),
                tint = AppTheme.colors.icon.secondary,
            )
        }
    }
}

@Composable
fun inputToolbar(
    modifier: Modifier,
    additionalActions: @Composable RowScope.() -> Unit,
    config: InputToolbarConfig,
) {
    Row(
        modifier = modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In Hidden mode both the menu button and its trailing spacer are skipped, leaving only
        // the caller's actions.
        if (config.toolbarMode != ToolbarMode.Hidden) {
            toolbarMenuButton(null, config.toolbarMenu) {
                Text(config.toolbarMode.toString())
            }
            Spacing.X8.spacer()
        }
        additionalActions()
    }
}

/**
 * Tracks the drag that follows [down]: dragging up past [barHeight] calls [onFlight],
 * dragging sideways past [cancelThreshold] calls [onFlighting], and releasing
 * without either calls [onIdle]. The offsets are reset to zero afterwards.
 */
suspend fun AwaitPointerEventScope.flingSettle(
    cancelThreshold: Dp,
    down: PointerInputChange,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>,
    onFlighting: () -> Unit,
    onFlight: () -> Unit,
    onIdle: () -> Unit,
) {
    // Returns null if the pointer lifts or the gesture is consumed before touch slop is passed;
    // otherwise the offsets start at the movement beyond the slop.
    var change = awaitTouchSlopOrCancellation(down.id) { slopChange, overSlop ->
        slopChange.consume()
        offsetX.value = overSlop.x
        offsetY.value = overSlop.y
    }
    var handled = false
    while (change != null && change.pressed && !handled) {
        change = awaitDragOrCancellation(change.id)
        if (change != null && change.pressed) {
            // Stored offsets are clamped to zero or below and the other axis is zeroed. As a
            // result, only leftward and upward movement accumulates across events, and switching
            // axis discards the progress made on the other axis.
            val drag = Offset(offsetX.value, offsetY.value) + change.positionChange()
            val absX = abs(drag.x)
            val absY = abs(drag.y)
            // Recomputed on every event from the current density; at density 2, barHeight gives
            // 224 px and a lock limit of 246.4 px.
            val lockThreshold = barHeight.toPx()
            val cancelThresholdPx = cancelThreshold.toPx()
            val lockLimit = lockThreshold * 1.1f
            val cancelLimit = 1.1f * cancelThresholdPx
            // The larger axis picks the branch, and a tie counts as horizontal.
            if (absY > absX) {
                // Past the limit nothing is consumed or updated, so a single jump beyond it is
                // dropped and tracking continues from the previous offset.
                if (absY <= lockLimit) {
                    change.consume()
                    offsetX.value = 0f
                    offsetY.value = drag.y.coerceAtMost(0f)
                    // Compares the absolute value: at density 2, a stored offset of -150 px plus a
                    // move of -80 px gives an absY of 230, which is above 224 and within 246.4, so
                    // the lock fires.
                    if (absY > lockThreshold) {
                        onFlight()
                        handled = true
                    }
                }
            } else if (absX <= cancelLimit) {
                change.consume()
                offsetX.value = drag.x.coerceAtMost(0f)
                offsetY.value = 0f
                // Fires only between the threshold and 1.1 times it; inputBar passes half the
                // screen width as the threshold.
                if (absX > cancelThresholdPx) {
                    onFlighting()
                    handled = true
                }
            }
        }
    }
    // The button snaps back however the loop ended; onFlight or onFlighting have already run
    // inside the loop.
    offsetX.value = 0f
    offsetY.value = 0f
    // Covers release, cancellation, and failure to pass touch slop.
    if (!handled) {
        onIdle()
    }
}
