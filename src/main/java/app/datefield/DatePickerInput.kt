/*
 * Renders a date entry made of separate digit segments and wires it to a text input session.
 * `DatePickerInput` checks the allowed range and resolves a `DateFormat` once from
 * `selectableDates`, falling back to the resolver's default. It then keeps a `DateFieldState`
 * keyed on `initialDate` and re-syncs the text input session each time the state's completion flag
 * changes. `DateSegmentFields` draws one focusable box per segment in the format's order. Each box
 * holds a placeholder or typed digit per slot and a blinking cursor, and the boxes are joined by
 * "/" separators.
 */
package app.datefield

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.dp
import components.AppText
import dates.toEpochDayOrNull
import formats.DateFormatResolver
import localization.localizedString
import theme.AppTheme
import java.time.LocalDate

// Layout dimensions
val SegmentInset = 4.dp
/**
 * Used as the horizontal padding on both sides of each "/" separator between segments.
 */
val SegmentSpacing = 10.dp

/**
 * Date input split into three segments whose order comes from the resolved format.
 */
@Composable
fun DatePickerInput(
    modifier: Modifier,
    initialDate: LocalDate?,
    onDate: (LocalDate?) -> Unit,
    selectableDates: PlatformExecutor,
    minDate: LocalDate = LocalDate.of(1900, 1, 1),
    maxDate: LocalDate = LocalDate.now(),
) {
    // Equal bounds are accepted. Because `maxDate` defaults to today, a caller passing only a
    // `minDate` later than today fails here with `IllegalArgumentException`.
    require(maxDate >= minDate) { "Max date must be after min date" }
    // A null initial date is allowed, and both range ends are inclusive.
    require(initialDate == null || (initialDate >= minDate && initialDate <= maxDate)) {
        "Selected date must be within the allowed range"
    }

    // The `remember` has no keys, so the format is resolved only on first composition. Later
    // changes to `minDate`, `maxDate` or `selectableDates` are not re-resolved.
    val format by remember {
        val resolver = DateFormatResolver()
        resolver.minDateTime = minDate.atTime(23, 59)
        resolver.maxDateTime = maxDate.atTime(23, 59)
        val resolved = resolver.resolve(selectableDates)
        // `resolve` returns an Optional, and an empty result falls back to the resolver's default
        // format.
        mutableStateOf(if (resolved.isPresent) resolved.get() else resolver.defaultFormat())
    }
    val focusManager = LocalFocusManager.current
    val textInputService = LocalTextInputService.current
    // Stays null until the launched effect stores the result of `syncInput`.
    var inputSession by remember { mutableStateOf<TextInputSession?>(null) }

    // Keyed only on `initialDate`, so a new initial date discards typed digits. `format` and
    // `onDate` are captured when the state is created.
    val state = remember(initialDate) {
        DateFieldState(format, initialDate.toEpochDayOrNull(), onDate)
    }
    // Built once with the focus manager from the first composition.
    val keyboardHandler = remember {
        KeyboardActionHandler(KeyboardActions(), focusManager)
    }

    // Relaunched each time `isCompleted` flips. The previous session is passed in and replaced by
    // whatever `syncInput` returns.
    LaunchedEffect(state.isCompleted) {
        inputSession = state.syncInput(textInputService, keyboardHandler, inputSession)
    }

    DateSegmentFields(
        modifier = modifier,
        state = state,
        format = format,
        inputSession = inputSession,
    )
}

@Composable
fun DateSegmentFields(
    modifier: Modifier,
    state: DateFieldState,
    format: DateFormat,
    inputSession: TextInputSession?,
) {
    // `focusGroup` makes the segments traverse as one group. Key events from whichever segment is
    // focused reach this `onKeyEvent`, and `handleKeyEvent`'s Boolean result decides whether the
    // event is consumed.
    Row(modifier.focusGroup().onKeyEvent { state.handleKeyEvent(it) }) {
        // Cursor blink, restarted whenever a segment's text or the focused segment changes
        val cursorAlpha = remember { Animatable(1f) }
        // Any typed or erased digit, or a focus move, cancels and relaunches this effect, so the
        // blink phase restarts.
        LaunchedEffect(
            state.fieldText(DaySegment),
            state.fieldText(MonthSegment),
            state.fieldText(YearSegment),
            state.focusedField,
        ) {
            // Snapping to full opacity keeps the cursor visible right after input. It then fades
            // to 0 over 500 ms and back, looping forever.
            cursorAlpha.snapTo(1f)
            cursorAlpha.animateTo(0f, infiniteRepeatable(tween(500), RepeatMode.Reverse))
        }
        // A field absent from `state.fields` draws nothing, but its separator is still emitted.
        format.selectedDayList.forEachIndexed { index, field ->
            val segment = state.fields[field]
            if (segment != null) {
                // Clicking focuses this segment and, when a session exists, shows the software
                // keyboard. With `indication = null` no ripple is drawn.
                Box(
                    modifier = Modifier
                        .alignByBaseline()
                        .focusRequester(segment.focusRequester)
                        .onFocusChanged { state.onFieldFocusChanged(field, it.isFocused) }
                        .focusable()
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            onClick = {
                                segment.focusRequester.requestFocus()
                                inputSession?.showSoftwareKeyboard()
                            },
                        ),
                    contentAlignment = Alignment.BottomStart,
                ) {
                    Row {
                        val digits = state.fieldText(field)
                        // One slot is drawn per allowed digit, for example four for a segment
                        // whose `length` is 4.
                        val digitsSlot = field.length

                        repeat(digitsSlot) { slotIndex ->
                            val character = digits.getOrNull(slotIndex)
                            val cursorBrush = SolidColor(AppTheme.colors.accent.primary)
                            // Reading the animated value inside the draw lambda means each blink
                            // frame only redraws and does not recompose.
                            val cursorAlphaValue = { cursorAlpha.value }
                            val currentText = state.fieldText(field)
                            val isFocused = state.focusedField == field
                            Box(
                                modifier = Modifier
                                    .alignByBaseline()
                                    .drawWithContent {
                                        drawContent()
                                        // The cursor sits on the left edge of the first empty
                                        // slot, and only while focused and not full. For a 2-digit
                                        // segment holding "1" it is drawn at slot 1; with "12" it
                                        // is not drawn.
                                        if (isFocused && slotIndex == currentText.length && currentText.length < field.length) {
                                            drawLine(
                                                cursorBrush,
                                                Offset.Zero,
                                                Offset(0f, size.height),
                                                alpha = cursorAlphaValue(),
                                            )
                                        }
                                    },
                                contentAlignment = Alignment.BottomStart,
                            ) {
                                // Placeholder keeps the slot's width and is hidden once a digit is typed
                                AppText(
                                    localizedString(field.labelRes),
                                    AppTheme.typography.body.regular.copy(fontWeight = FontWeight.Bold),
                                    Modifier.alpha(if (character == null) 1f else 0f),
                                    AppTheme.colors.text.primary,
                                )
                                // Drawn in the same `BottomStart` box, over the transparent
                                // placeholder.
                                if (character != null) {
                                    AppText(
                                        character.toString(),
                                        AppTheme.typography.body.regular,
                                        Modifier.alpha(1f),
                                        AppTheme.colors.text.primary,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Emits a separator after every position except the last, so three segments get two
            // slashes.
            if (index < format.selectedDayList.size - 1) {
                AppText(
                    "/",
                    AppTheme.typography.body.regular,
                    Modifier.padding(horizontal = SegmentSpacing).alignByBaseline(),
                    AppTheme.colors.text.primary,
                )
            }
        }
    }
}
