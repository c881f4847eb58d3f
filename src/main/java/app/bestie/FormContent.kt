/*
 * Renders one step of a form flow as a scrollable column and saves each answer to the store
 * provided by LocalStore as the user makes it. onChanged reads the step from the StateBinding and
 * hands each component to renderItem, which picks a renderer by the component's model type. Each
 * renderer reads its starting value from the store's saved step entries, keeps it in Compose
 * state, and on each edit or tap writes back through save and reports to the analytics router.
 * onAdded and onRemoved draw the bottom and top navigation, and enabledState controls whether the
 * bottom button is enabled.
 */
package app.bestie

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import components.Enablement
import analytics.AnalyticsRouter
import app.hero.HeroHeaders as ProfileSheets
import app.avatar.AvatarPicker
import app.chipbutton.ChipButtons
import app.chipstate.ChipState
import app.flow2.LocalStore
import app.flow2.StateBinding
import app.flow2.FlowStepView as StateListener
import dimens.Dimens
import app.hero.HeroHeaders
import coil.compose.AsyncImage
import app.sheets.InfoSheets
import app.inputstate.InputState
import androidx.compose.ui.layout.ContentScale
import theme.AppTheme as ThemeLocals
import chat.ui.AttachmentDialogs
import app.text.AppText
import app.inputstate.ComposeScreens
import app.ui.shared.QuickOptionRow
import flow.ui.model.AvatarUiModel
import flow.ui.model.CompositeHeader
import flow.ui.model.FeatureIntro
import flow.ui.model.FlowStepUiModel
import flow.ui.model.ImageUiModel
import flow.ui.model.InputUiModel
import flow.ui.model.MultiChipUiModel
import flow.ui.model.SingleChipUiModel
import flow.ui.model.SingleCommentUiModel
import flow.ui.model.HeaderUiModel
import flow.ui.model.UiModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implements the step listener callbacks over the bound step data, and passes the step's flowType
 * to every renderer as the id used for analytics events.
 */
class FormContent(val analytics: AnalyticsRouter, val data: StateBinding) :
    StateListener {
    /**
     * Starts as true and is read only in onAdded, so any later value is shown on the bottom
     * navigation button at its next recomposition.
     */
    val enabledState = MutableStateFlow(true)

    /**
     * Collecting the flow as state makes the bottom navigation recompose whenever enabledState
     * changes, and it passes a copy of the bound config with only buttonEnabled overridden.
     */
    @Composable
    override fun onAdded() {
        val enabled by enabledState.collectAsState()
        AttachmentDialogs.NavigationBottom(
            data.config.copy(buttonEnabled = if (enabled) Enablement.ENABLED else Enablement.DISABLED),
        )
    }

    /**
     * Draws the top navigation for the binding's owner and nothing else.
     */
    @Composable
    override fun onRemoved() {
        InfoSheets.NavigationTop(data.owner)
    }

    /**
     * Draws nothing unless the bound value is a FlowStepUiModel; any other value, including null,
     * leaves the area empty.
     */
    @Composable
    override fun onChanged() {
        val provider = LocalFocusManager.current
        val step = data.value as? FlowStepUiModel
        if (step != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = Dimens.X16.size)
                    // Tapping outside an input clears its focus
                    .pointerInput(Unit) { detectTapGestures(onTap = { provider.clearFocus() }) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // Every step other than "s0" can be edited (the manager's steps have no parent step)
                val isEditable = step.id != "s0"
                // One spacer goes before the first component and one after each, so a step with
                // three components has four spacers.
                Dimens.X24.Spacer()
                step.components.forEach { item ->
                    renderItem(step.id, step.flowType, item, isEditable)
                    Dimens.X24.Spacer()
                }
            }
        }
    }

    /**
     * Draws nothing when the model has no options, so the title and description only appear
     * together with the picker.
     */
    @Composable
    fun renderTextInput(stepId: String, item: AvatarUiModel, id: String, isEditable: Boolean) {
        if (item.options.isNotEmpty()) {
            val provider = LocalFocusManager.current
            val flowRepo = LocalStore.current

            // A remember with no keys reads the store only on first composition, so later store
            // writes for this component are not read again here; with no saved entry the initial
            // id is an empty string.
            val previousSelected = remember {
                val selected =
                    flowRepo.steps.filter { it.stepId == stepId }
                        .find { it.componentId == item.avatarId }
                selected?.valueId ?: ""
            }
            AppText(
                text = item.title,
                modifier = Modifier.padding(horizontal = Dimens.X16.size),
                style = ThemeLocals.typography.heading.small,
                color = ThemeLocals.colors.text.primary,
                textAlign = TextAlign.Center,
            )
            Dimens.X8.Spacer()
            AppText(
                text = item.description,
                modifier = Modifier.padding(horizontal = Dimens.X16.size),
                style = ThemeLocals.typography.body.regular.medium,
                color = ThemeLocals.colors.text.secondary,
                textAlign = TextAlign.Center,
            )
            // Each pick clears text focus before saving, and the saved value is the chosen avatar
            // id under this component's avatarId.
            AvatarPicker.Content(
                null,
                items = item.options,
                initialId = previousSelected,
                onAvatarSelected = { avatarId ->
                    provider.clearFocus()
                    flowRepo.save(stepId, item.avatarId, avatarId, isEditable)
                    analytics.trackSelection(id, item.avatarId)
                },
            )
        }
    }

    /**
     * Shows the saved text for this input and replaces the held entry with whatever save returns
     * on every keystroke.
     */
    @Composable
    fun renderDropdownField(stepId: String, item: InputUiModel, id: String, isEditable: Boolean) {
        val data = LocalStore.current

        // Holds the first saved entry matching this step and input, or null, which leads to an
        // empty value and an empty error text below.
        val value = remember {
            mutableStateOf(data.steps.filter { it.stepId == stepId }.firstOrNull { it.componentId == item.inputId })
        }
        // Error state comes from the stored entry's error message only once; an entry with message
        // "Too short" starts as ERROR, and the first edit switches it to FILLED for as long as
        // this stays composed.
        val isError = remember { mutableStateOf(!value.value?.errorMessage.isNullOrEmpty()) }
        ComposeScreens.Dropdown(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minHeight = if (item.maxLines > 1) MultilineInputMinHeight else Dp.Unspecified)
                .padding(horizontal = Dimens.X16.size)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        analytics.trackFocus(id, item.inputId)
                    }
                },
            value = value.value?.value ?: "",
            label = item.hint,
            indices = value.value?.errorMessage ?: "",
            maxLines = item.maxLines,
            max = item.maxLength,
            state = if (isError.value) InputState.ERROR else InputState.FILLED,
            onValueChange = { text ->
                isError.value = false
                value.value = data.save(stepId, item.inputId, text, isEditable)
            },
        )
    }

    /**
     * Keeps the selected option ids in a state list and saves them as one comma-joined string,
     * capped at the model's maxSelection.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun renderSection(stepId: String, item: MultiChipUiModel, id: String, isEditable: Boolean) {
        val provider = LocalStore.current
        val chipHost = LocalFocusManager.current
        val selectedIds = remember { mutableStateListOf<String>() }
        // Kept equal to selectedIds.size by every change below, and compared with maxSelection
        // before adding.
        var selectedCount by remember { mutableStateOf(0) }
        // Restores the saved selection (its comma-joined ids) whenever the step or the component changes
        LaunchedEffect(stepId, item.multiChipId) {
            // Entries are flattened and empty pieces dropped, so a saved "a,b" gives [a, b] and a
            // saved "" gives an empty selection.
            val saved = provider.steps
                .filter { it.stepId == stepId && it.componentId == item.multiChipId }
                .flatMap { it.valueId.split(",") }.filter { it.isNotEmpty() }
            selectedIds.clear()
            selectedIds.addAll(saved)
            selectedCount = selectedIds.size
        }
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.X16.size),
            horizontalArrangement = Arrangement.spacedBy(Dimens.X8.size),
            maxItemsInEachRow = 4,
        ) {
            item.options.forEach { option ->
                val isSelected = option.id in selectedIds
                ChipButtons.TextButton(
                    null,
                    option.value,
                    if (isSelected) ChipState.SELECTED else ChipState.ENABLED,
                    false,
                ) {
                    chipHost.clearFocus()
                    // Deselecting is always allowed; selecting is skipped once the cap is reached,
                    // so with maxSelection 2 and two chips on, tapping a third changes nothing but
                    // still saves the same string and sends the analytics event.
                    if (isSelected) {
                        selectedIds.remove(option.id)
                        selectedCount--
                    } else if (selectedCount < item.maxSelection) {
                        selectedIds.add(option.id)
                        selectedCount++
                    }
                    // The joined string follows tap order, not option order: tapping b then a
                    // saves "b,a".
                    provider.save(stepId, item.multiChipId, selectedIds.joinToString(","), isEditable)
                    analytics.trackSelection(id, item.multiChipId)
                }
            }
        }
    }

    /**
     * Chooses a renderer from the model's runtime type; a model matching none of these branches
     * draws nothing, and only the input renderers receive the step id and editability.
     */
    @Composable
    fun renderItem(stepId: String, id: String, item: UiModel, isEditable: Boolean) {
        when (item) {
            is SingleChipUiModel -> {
                // The input renderers take the model before the analytics id, the reverse of this
                // method's own parameter order.
                renderChoiceGroup(stepId, item, id, isEditable)
            }

            is InputUiModel -> {
                renderDropdownField(stepId, item, id, isEditable)
            }

            is SingleCommentUiModel -> {
                renderOptionList(stepId, item, id, isEditable)
            }

            is MultiChipUiModel -> {
                renderSection(stepId, item, id, isEditable)
            }

            is AvatarUiModel -> {
                renderTextInput(stepId, item, id, isEditable)
            }

            is CompositeHeader -> {
                ProfileSheets.CompositeHeader(
                    title = item.title,
                    subTitle = item.description,
                )
            }

            is HeaderUiModel -> {
                AppText(
                    text = item.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.X16.size),
                    style = ThemeLocals.typography.heading.small,
                    color = ThemeLocals.colors.text.primary,
                    textAlign = TextAlign.Center,
                )
            }

            is FeatureIntro -> {
                HeroHeaders.HeroHeader(
                    url = item.imageUrl,
                    title = item.title,
                    subtitle = item.subtitle,
                )
            }

            is ImageUiModel -> {
                // The image is fixed to a square at X256 height, with the picture fit inside
                // without cropping.
                AsyncImage(
                    model = item.url,
                    contentDescription = null,
                    modifier = Modifier
                        .height(Dimens.X256.size)
                        .aspectRatio(1f)
                        .padding(horizontal = Dimens.X16.size),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }

    /**
     * Single choice in a horizontally scrolling row: tapping a chip selects it and saves its id,
     * and tapping the selected chip again saves the same id, so there is no way to clear the
     * choice here.
     */
    @Composable
    fun renderChoiceGroup(stepId: String, item: SingleChipUiModel, id: String, isEditable: Boolean) {
        val provider = LocalFocusManager.current
        val data = LocalStore.current

        // Get the currently selected ID from the repository (if any)
        val group = remember {
            val selected =
                data.steps.filter { it.stepId == stepId }.find { it.componentId == item.singleChipId }
            mutableStateOf(selected?.valueId ?: "")
        }

        // Label for the group
        AppText(
            text = item.title,
            modifier = Modifier.padding(horizontal = Dimens.X16.size),
            style = ThemeLocals.typography.body.regular.small,
            color = ThemeLocals.colors.text.primary,
            textAlign = TextAlign.Center,
        )

        Dimens.X8.Spacer()
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = Dimens.X16.size),
            horizontalArrangement = Arrangement.spacedBy(Dimens.X8.size),
        ) {
            item.options.forEach { option ->
                val isSelected = group.value == option.id

                ChipButtons.TextButton(
                    null,
                    option.value,
                    if (isSelected) ChipState.SELECTED else ChipState.ENABLED,
                    false,
                ) {
                    provider.clearFocus()
                    // Local state is updated before saving so the highlight moves at once, without
                    // waiting for the store to be read again.
                    group.value = option.id
                    data.save(stepId, item.singleChipId, option.id, isEditable)
                    analytics.trackSelection(id, item.singleChipId)
                }
            }
        }
    }

    /**
     * Same single-choice rule as renderChoiceGroup, but each option is a full-width row stacked
     * vertically, with its title and description shown.
     */
    @Composable
    fun renderOptionList(stepId: String, item: SingleCommentUiModel, componentId: String, isEditable: Boolean) {
        val chipHost = LocalFocusManager.current
        val data = LocalStore.current

        // Tracks the ID of the currently selected option in this group.
        val previousSelected = remember {
            val selected =
                data.steps.filter { it.stepId == stepId }.find { it.componentId == item.singleCommentId }
            mutableStateOf(selected?.valueId ?: "")
        }

        // A spacer follows every row, the last one included, before renderItem's own spacer after
        // the component.
        item.options.forEach { option ->
            val isSelected = previousSelected.value == option.id
            QuickOptionRow.Content(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.X32.size),
                value = option.description,
                text = option.title,
                icon = null,
                state = if (isSelected) ChipState.SELECTED else ChipState.ENABLED,
            ) {
                chipHost.clearFocus()
                // The analytics event uses componentId, which holds the flowType passed down from
                // onChanged, together with this component's singleCommentId.
                previousSelected.value = option.id
                data.save(stepId, item.singleCommentId, option.id, isEditable)
                analytics.trackSelection(componentId, item.singleCommentId)
            }
            Dimens.X8.Spacer()
        }
    }
}
