/*
 * Renders a read-only summary of a multi-step flow. It reads the answers held in the shared
 * StepStore, groups them by step id, and lists one clickable row per step of the
 * FlowSummaryUiModel, showing the step's header title, its joined answer and any error. onAdded
 * and onRemoved draw the bottom and top navigation from the same binding. Every callback returns
 * without drawing when the bound value is not a FlowSummaryUiModel, and tapping a row hands the
 * step id and current steps to the model's onNavigateTo.
 */
package app.bestie

import analytics.AnalyticsRouter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import dimens.Dimens
import app.dimens.Sizes
import app.fenrino.FlowStepType
import app.flow2.SharedStore
import app.flow2.StateBinding
import app.flow2.FlowStepView as StateListener
import app.flow2.Step
import app.flow2.StepStore
import theme.AppTheme as ThemeLocals
import app.modifier.appClickable
import androidx.compose.ui.draw.clip
import app.sheets.InfoSheets
import app.text.AppText
import chat.ui.AttachmentDialogs
import flow.ui.model.CompositeHeader
import flow.ui.model.FlowSummaryUiModel

/** Screen for displaying flow summary UI. */
class FlowScreenView(
    private val analytics: AnalyticsRouter,
    private val data: StateBinding,
    private val flowScreenConfig: List<Any>
) : StateListener {

    @Composable
    override fun onAdded() {
        val summaryData = data.value as? FlowSummaryUiModel ?: return
        // The bottom bar keeps the binding's config but takes the summary subtitle as its button
        // text.
        val newBinding = data.config.copy(buttonText = summaryData.extraData.subtitle)
        AttachmentDialogs.NavigationBottom(newBinding)
    }

    @Composable
    override fun onRemoved() {
        val summaryData = data.value as? FlowSummaryUiModel ?: return
        val nav = data.owner
            .let { if (!summaryData.extraData.isEdition) it else it.copy(title = "", skipAction = null) }
        InfoSheets.NavigationTop(nav)
    }

    @Composable
    override fun onChanged() {
        // The cast expects the provided store to be a StepStore; any other type throws
        // ClassCastException here, before the type check on the next line.
        val sharedStore = SharedStore.store.current as StepStore
        val summaryData = data.value as? FlowSummaryUiModel ?: return

        // Keyed on Unit, the analytics event fires once when this content enters composition and
        // is not repeated on recomposition.
        LaunchedEffect(Unit) {
            ToggleEvent(analytics, sharedStore, summaryData)
        }
        val stepsMap = sharedStore.steps
        // mutableMapOf yields a LinkedHashMap, so groups keep the order in which each step id
        // first appears in the store, which the photo lookup depends on; for steps [a:TEXT,
        // b:CAROUSEL, a:SELECTOR] the map is {a=[TEXT, SELECTOR], b=[CAROUSEL]}.
        val stepsMap2 =
            stepsMap.groupByTo(mutableMapOf()) { it.stepId }
        val stepTitles = flowScreenConfig
            .filterIsInstance<Step>()
            .associate {
                // Each step's content id maps to the title of its first CompositeHeader component;
                // casting a missing header gives null, so such steps get an empty title.
                it.content.id to
                    CompositeHeader::class.java
                        .cast(it.content.components.firstOrNull { it is CompositeHeader })
                        ?.title
                        .orEmpty()
            }

        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Dimens.X16.size)) {
            AppText(
                text = summaryData.extraData.title,
                style = ThemeLocals.typography.heading.large,
                modifier = Modifier.padding(horizontal = Dimens.X16.size),
                color = ThemeLocals.colors.text.primary
            )
            Dimens.X24.VerticalSpacer()

            // Photo of the first carousel component, searching the steps from the last one
            val photo = stepsMap2.entries
                .reversed()
                .firstOrNull { entry -> entry.value.any { it.componentType == FlowStepType.CAROUSEL } }
                ?.value
                ?.firstOrNull { it.componentType == FlowStepType.CAROUSEL }
                ?.value
            // With groups a, b, c where a and c hold carousels, reversing picks c and its first
            // carousel value; with no carousel anywhere, both the image and its spacer are
            // skipped.
            if (photo != null) {
                Box(Modifier.padding(horizontal = Dimens.X16.size)) {
                    AsyncImage(
                        photo,
                        null,
                        Modifier.size(Sizes.X100.value).clip(CircleShape).aspectRatio(1f),
                        contentScale = ContentScale.Crop
                    )
                }
                Dimens.X24.VerticalSpacer()
            }

            // Rows follow the order of summaryData.data, not of the store, and ids missing from
            // stepTitles get an empty title.
            summaryData.data.map { it.id }.forEachIndexed { index, stepId ->
                val title = stepTitles[stepId].orEmpty()
                // Only non-empty text and selector answers count, joined with the default ", "
                // separator, so answers "Ann" and "Yes" give "Ann, Yes"; a step with none shows
                // "-".
                val extractedValue =
                    stepsMap2[stepId]
                        ?.filter { it.stepId == stepId && it.componentType in setOf(FlowStepType.TEXT_INPUT, FlowStepType.SELECTOR_BUTTONS, FlowStepType.EXTENDED_SELECTOR_BUTTONS) && it.value.isNotEmpty() }
                        ?.joinToString { it.value }
                        .orEmpty()
                        .ifEmpty { "-" }
                // Only the step's first error message is kept; null means the row is drawn without
                // error styling.
                val errorMessage = stepsMap2[stepId]?.firstOrNull { it.stepId == stepId && it.errorMessage != null }?.errorMessage

                renderItem(stepId, title, extractedValue, errorMessage) { summaryData.onNavigateTo(it, sharedStore.steps) }
                // Dividers go only between rows: with three rows lastIndex is 2, so dividers
                // follow indices 0 and 1.
                if (index < summaryData.data.lastIndex) {
                    HorizontalDivider()
                }
            }
        }
    }

    @Composable
    fun renderItem(stepId: String, title: String, value: String, errorMessage: String?, navigateTo: (String) -> Unit) {
        val hasError = errorMessage != null
        // The whole row is the click target, and navigateTo receives this row's step id.
        Column(
            Modifier.fillMaxWidth()
                .appClickable(onClick = { navigateTo(stepId) })
                .padding(Dimens.X16.size)
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.X16.size),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column the width left beside the trailing icon, and
                // the value is cut to one ellipsized line.
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Dimens.X8.size)) {
                    AppText(
                        text = title,
                        style = ThemeLocals.typography.body.regular.small,
                        color = ThemeLocals.colors.text.secondary
                    )
                    AppText(
                        text = value,
                        style = ThemeLocals.typography.body.regular.medium,
                        color = if (hasError) ThemeLocals.colors.actions.destructive.content else ThemeLocals.colors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The trailing icon takes the destructive tint together with the value text
                // whenever the step has an error.
                Icon(
                    painterResource(2131231041),
                    null,
                    Modifier.size(Dimens.X12.size),
                    tint = if (hasError) ThemeLocals.colors.actions.destructive.content else ThemeLocals.colors.text.secondary
                )
            }
            // The error line with its icon appears below the main row only when a message exists.
            if (errorMessage != null) {
                Dimens.X8.VerticalSpacer()
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.X8.size),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(painterResource(2131231094), null, tint = ThemeLocals.colors.actions.destructive.content)
                    AppText(
                        text = errorMessage,
                        style = ThemeLocals.typography.body.regular.small,
                        color = ThemeLocals.colors.actions.destructive.content
                    )
                }
            }
        }
    }
}
