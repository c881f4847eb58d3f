/*
 * Shows one of two layouts picked by mode: a single full-width button, or a scrollable card where
 * the user chooses one SchoolOption reason and may type free text for the last one. The chosen
 * option and the typed text are held in remembered Compose state inside Content, so they survive
 * recomposition but reset when the card leaves the composition. The close icon and the single
 * button both call onClick. Only the confirm button calls onSelect, and it rebuilds
 * OtherSpecifyReason with the typed text, so nothing is reported while the user is still choosing.
 */
package app.language

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import app.ui.button.PrimaryButton
import app.ui.common.VerticalSpacer
import app.ui.common.localizedStringResource
import app.ui.icon.AppIconButton
import app.ui.icon.CloseIcon
import app.ui.modifier.clipToShape
import app.ui.text.AppText
import app.ui.textfield.SearchTextField
import app.ui.theme.AppTheme
import app.ui.toggle.ToggleRow
import app.ui.tokens.CornerRadius
import app.ui.tokens.Spacing
import onboarding.school.AddSchoolLater
import onboarding.school.NoNeedToConnect
import onboarding.school.NotSchoolStudent
import onboarding.school.OtherSpecifyReason
import onboarding.school.SchoolNotFound
import onboarding.school.SchoolOption

/**
 * Holds only the mode and the two callbacks; every piece of UI state lives in Content's remember
 * blocks, not in this class.
 */
class LanguagePickerContent(
    private val mode: Int,
    private val onSelect: (SchoolOption) -> Unit,
    private val onClick:()-> Unit
) {

    /**
     * The opt-in is needed because WindowInsets.isImeVisible is an experimental layout API.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Content() {
        // Only mode 0 gives the lone button; any other value, negative ones included, gives the
        // picker card.
        when (mode) {
            0 -> PrimaryButton(
                onClick = onClick,
                text = localizedStringResource(2132018005),
                modifier = Modifier.fillMaxWidth(),
            )
            else -> {
                // Remembered at Content level, not inside the text field's branch, so the typed
                // text is kept while another row is selected and shows again when the free-text
                // row is picked back.
                var reasonText by remember { mutableStateOf("") }
                // Null means nothing has been chosen yet, which keeps the confirm button disabled.
                var selected by remember { mutableStateOf<SchoolOption?>(null) }
                // The fixed answers come in random order; the free-text answer always stays last.
                val options = remember {
                    // The shuffle runs once because of remember, so recomposition keeps the same
                    // order. The empty OtherSpecifyReason is only a row marker; its text is never
                    // sent.
                    listOf(
                        AddSchoolLater,
                        NotSchoolStudent,
                        NoNeedToConnect,
                        SchoolNotFound,
                    ).shuffled() + OtherSpecifyReason("")
                }
                val scrollState = rememberScrollState()
                val imeVisible = WindowInsets.isImeVisible

                // Keep the text field in view while the keyboard is shown.
                LaunchedEffect(imeVisible) {
                    if (imeVisible) {
                        // maxValue is the bottom of the card, where the text field and confirm
                        // button sit. The effect runs again only when imeVisible changes, and it
                        // does nothing when the keyboard hides.
                        scrollState.animateScrollTo(scrollState.maxValue)
                    }
                }

                // The clip comes before background so the rectangular fill is cut to the rounded
                // corners. verticalScroll comes before padding so the padding scrolls along with
                // the content.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clipToShape(RoundedCornerShape(CornerRadius.X5.size))
                        .background(AppTheme.colors.backgroundPrimary, RectangleShape)
                        .verticalScroll(scrollState)
                        .padding(Spacing.X16.size),
                ) {
                    // Aligning the Box to End puts the close button at the right edge; it calls
                    // the same onClick as the mode-0 button.
                    Box(modifier = Modifier.align(Alignment.End)) {
                        AppIconButton(
                            onClick = onClick,
                            modifier = Modifier.wrapContentSize(),
                        ) {
                            CloseIcon()
                        }
                    }
                    Column {
                        AppText(
                            text = localizedStringResource(2132018234),
                            style = AppTheme.typography.titleLarge,
                            color = AppTheme.colors.textPrimary,
                        )
                        AppText(
                            text = localizedStringResource(2132018227),
                            style = AppTheme.typography.bodyMedium,
                            color = AppTheme.colors.textSecondary,
                        )
                    }
                    VerticalSpacer(Modifier.height(Spacing.X24.size))
                    options.forEach { opt ->
                        val isSelected = opt == selected
                        // A tap only updates selected. Tapping the row that is already selected
                        // changes nothing, so the user cannot clear a choice.
                        ToggleRow(
                            leadingIcon = null,
                            text = localizedStringResource(opt.stringResId),
                            selected = isSelected,
                            onClick = {
                                selected = opt
                            },
                        )
                        // The FocusRequester is remembered inside this branch, so each time the
                        // field reappears a new one is created.
                        if (opt is OtherSpecifyReason && isSelected) {
                            val focusRequester = remember { FocusRequester() }
                            SearchTextField(
                                onValueChange = { reasonText = it },
                                value = reasonText,
                                focusRequester = focusRequester,
                            )
                        }
                        // A spacer follows every row, the last one too, so the 8-unit spacer below
                        // adds to it before the confirm button.
                        VerticalSpacer(Modifier.height(Spacing.X16.size))
                    }
                    VerticalSpacer(Modifier.height(Spacing.X8.size))
                    // let skips a null selection, though enabled already blocks that case. The
                    // typed text may still be empty when it is passed on.
                    PrimaryButton(
                        onClick = {
                            selected?.let { option ->
                                onSelect(if (option is OtherSpecifyReason) OtherSpecifyReason(reasonText) else option)
                            }
                        },
                        text = localizedStringResource(2132018233),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = selected != null,
                    )
                }
            }
        }
    }
}
