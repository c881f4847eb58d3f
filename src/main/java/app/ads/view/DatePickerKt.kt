/*
 * Shows a date entry made of separate text segments, each segment drawn as a row of fixed
 * character slots. DatePicker checks the date bounds and builds a layout from them and the format
 * spec. It also keeps a DateFieldState for the current selection and opens or closes a text input
 * session as the fields gain or lose focus. DatePickerGrid draws each segment of that layout from
 * the shared state, sends key and focus events back to it, and draws one blinking cursor in the
 * focused segment.
 */
package app.ads.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.dp
import borders.strokeBorder
import components.Label
import dateformat.DateLayoutFactory
import datefield.DateFieldLayout
import app.datefield.DateFieldState
import datefield.DateFormatSpec
import datefield.DateInputHandler
import datefield.DaySegment
import datefield.MonthSegment
import datefield.YearSegment
import dates.fieldValuesOf
import dimens.Radius
import dimens.Spacing
import java.time.LocalDate
import kotlin.jvm.optionals.getOrElse
import strings.stringOf
import theme.appColors
import theme.appStyles
import visibility.opacity

@Composable
fun DatePicker(
    modifier: Modifier,
    enabled: Boolean,
    selectedDate: LocalDate?,
    onDateSelected: (LocalDate) -> Unit,
    selectableDates: DateFormatSpec?,
    minDate: LocalDate = LocalDate.of(1900, 1, 1),
    maxDate: LocalDate = LocalDate.now(),
) {
    // Validate the date range
    require(maxDate >= minDate) { "Max date must be after min date" }
    // A null selection skips the range check, so an empty picker is accepted whatever the bounds
    // are.
    if (selectedDate != null) {
        require(selectedDate >= minDate && selectedDate <= maxDate) {
            "Selected date must be within the allowed range"
        }
    }

    // The factory runs only on the first composition because remember has no keys. Later changes
    // to minDate, maxDate or selectableDates do not rebuild the layout.
    val pickerRange = remember {
        val factory = DateLayoutFactory().apply {
            minDateTime = minDate.atTime(23, 59)
            maxDateTime = maxDate.atTime(23, 59)
        }
        // layoutFor returns a java Optional, and an empty result falls back to the factory's
        // default layout.
        mutableStateOf(factory.layoutFor(selectableDates).getOrElse { factory.defaultLayout() })
    }

    val textInputService = LocalTextInputService.current
    val focusManager = LocalFocusManager.current

    // Holds the open TextInputSession, or null while none is open. It is passed to the grid so a
    // tap can show the keyboard.
    val locale = remember { mutableStateOf<TextInputSession?>(null) }

    // Keyed on selectedDate, so a new selection from the caller builds a fresh state and drops
    // anything typed into the previous one. The onDateSelected lambda stays the one captured here
    // until that happens.
    val gridState = remember(selectedDate) {
        DateFieldState(pickerRange.value, fieldValuesOf(selectedDate), onDateSelected)
    }

    val inputHandler = remember { DateInputHandler(KeyboardActions(), focusManager) }

    // Opens or closes the text input session whenever the focus of the fields changes
    LaunchedEffect(gridState.isFocused) {
        // The previous session is handed back to the handler, and its return value replaces it.
        // Each focus change therefore starts from the session the last one left.
        locale.value = inputHandler.updateSession(gridState, textInputService, locale.value)
    }

    DatePickerGrid(
        modifier = modifier,
        enabled = enabled,
        state = gridState,
        range = pickerRange.value,
        inputSession = locale.value,
    )
}

@Composable
fun DatePickerGrid(
    modifier: Modifier,
    enabled: Boolean,
    state: DateFieldState,
    range: DateFieldLayout,
    inputSession: TextInputSession?,
) {
    val shape = RoundedCornerShape(Radius.X2.value)
    // Destructuring relies on the fixed list order of text, border and background colours.
    val (textColor, borderColor, backgroundColor) = if (!enabled) {
        listOf(
            appColors().text.error,
            appColors().status.error.border,
            appColors().status.error.background,
        )
    } else {
        listOf(
            appColors().text.primary,
            appColors().input.border,
            appColors().surface.background,
        )
    }

    // Key events reach the state through this row, so typing works in whichever child inside the
    // focus group holds focus.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .focusGroup()
            .onKeyEvent { state.onKeyEvent(it) },
        horizontalArrangement = Arrangement.spacedBy(Spacing.X12.value),
    ) {
        // Remembered at row level, so every segment shares one alpha value, and only the focused
        // segment draws with it.
        val cursorAlpha = remember { Animatable(1f) }
        // Restarts the cursor blinking whenever the entered text or the focused field changes
        LaunchedEffect(
            state.textOf(DaySegment),
            state.textOf(MonthSegment),
            state.textOf(YearSegment),
            state.focusedSegment,
        ) {
            // Snapping to full opacity first keeps the cursor visible right after each keystroke
            // or focus move. The animation then fades it over 500 ms and back, giving a one-second
            // blink cycle.
            cursorAlpha.snapTo(1f)
            cursorAlpha.animateTo(0f, infiniteRepeatable(tween(500), RepeatMode.Reverse))
        }

        // Segments appear in layout order. A segment with no entry in state.fields draws nothing,
        // and the remaining boxes share the width.
        range.segments.forEachIndexed { _, segment ->
            val field = state.fields[segment]
            if (field != null) {
                // Modifier order matters here. onFocusChanged sits before focusable so that it
                // sees this box's own focus, and weight 1f gives every shown segment an equal
                // width.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .strokeBorder(1, borderColor, shape)
                        .background(backgroundColor, shape)
                        .padding(Spacing.X12.value)
                        .alignByBaseline()
                        .focusRequester(field.focusRequester)
                        .onFocusChanged { state.onFocusChanged(segment, it) }
                        .focusable()
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            enabled = true,
                        ) {
                            // A tap moves focus to this segment. It opens the keyboard only when a
                            // session already exists, so with no session the tap just focuses.
                            field.focusRequester.requestFocus()
                            inputSession?.showSoftwareKeyboard()
                        },
                    contentAlignment = Alignment.BottomStart,
                ) {
                    Row(modifier = Modifier.align(Alignment.Center)) {
                        val text = state.textOf(segment)
                        // One slot per allowed character keeps the segment's width fixed while
                        // digits are typed.
                        for (index in 0 until segment.maxLength) {
                            val character = text.getOrNull(index)
                            val cursorBrush = SolidColor(appColors().accent.primary)
                            val cursorAlphaProvider = { cursorAlpha.value }
                            val segmentText = state.textOf(segment)
                            val isFocused = state.focusedSegment == segment
                            // The cursor goes at the slot after the last typed character and is
                            // capped at the final slot. With maxLength 2, empty text puts it at
                            // slot 0, "1" puts it at slot 1, and "12" keeps it at slot 1.
                            Box(
                                modifier = Modifier
                                    .alignByBaseline()
                                    .drawBehind {
                                        // Draws the blinking cursor at the current input position
                                        if (isFocused &&
                                            index == segmentText.length.coerceAtMost(segment.maxLength - 1)
                                        ) {
                                            drawLine(
                                                brush = cursorBrush,
                                                start = Offset(0f, 0f),
                                                end = Offset(0f, size.height),
                                                strokeWidth = 2.dp.toPx(),
                                                alpha = cursorAlphaProvider(),
                                            )
                                        }
                                    },
                                contentAlignment = Alignment.BottomStart,
                            ) {
                                // The placeholder is always composed and only hidden once a
                                // character exists, so each slot keeps the placeholder's size
                                // under the typed character.
                                Label(
                                    text = stringOf(segment.placeholderRes),
                                    style = appStyles.text.label.small,
                                    modifier = Modifier.opacity(if (character == null) 1f else 0f),
                                    color = textColor,
                                )
                                if (character != null) {
                                    Label(
                                        text = character.toString(),
                                        style = appStyles.text.label.small,
                                        modifier = Modifier.opacity(1f),
                                        color = textColor,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

val spacing = 4.dp
