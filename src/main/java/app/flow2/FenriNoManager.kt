/*
 * Turns a FenriNoModel into one UI binding per step. Every step except the last becomes a Step,
 * with its body components mapped to UI models, and the last step becomes a Summary built from its
 * single SummarySelector. Each binding gets its top bar from createTopData and its bottom bar from
 * createBottomData. The bar actions are callable objects that hold this manager, so they can log
 * through its analytics and pass a UserAction to the caller's callback. createSteps stores its
 * result in steps, and createViewData later hands that list to the summary screen, so createSteps
 * must run before a Summary view is built.
 */
package app.flow2

import analytics.AnalyticsRouter
import app.bestie.FlowScreenView
import app.bestie.FormContent
import app.flow2.StepButtonAction as UiActionRunner
import app.flow2.SummaryOptionAction as ActionDispatcher
import app.fenrino.Button as ButtonItem
import app.fenrino.CarouselItem
import app.fenrino.Carousel as CarouselModel
import app.fenrino.CompositeHeader
import app.fenrino.FenriNoData
import app.fenrino.FenriNoModel
import app.fenrino.ExtendedSelectorButtons
import app.fenrino.FeatureIntro
import app.fenrino.FlowHeader
import app.fenrino.FlowProgress
import app.fenrino.FlowSummaryExtraData
import app.fenrino.Header as HeaderItem
import app.fenrino.Image as ImageItem
import app.fenrino.SelectorButton
import app.fenrino.SelectorButtons
import app.fenrino.SummarySelector
import app.fenrino.TextInput
import app.tools.dynamic.CloseAction
import app.flow2.FlowStepView as StateListener
import components.Enablement
import flow.ui.model.*
import flow.ui.model.CompositeHeader as CompositeHeaderUiModel
import flow.ui.model.FeatureIntro as FeatureIntroUiModel

class FenriNoManager(
    val analytics: AnalyticsRouter
) {
    // hold the latest steps for view creation
    var steps: List<StateBinding> = emptyList()

    /**
     * Builds the bottom bar: a progress percentage, the label of the first footer button, and an
     * action wrapping that button. The button is always reported as enabled.
     */
    fun createBottomData(
        flowType: String,
        stepId: String,
        flowProgress: FlowProgress?,
        footerItems: List<FenriNoData?>,
        onAction: (UserAction) -> Unit,
    ): NavigationBottomData {

        // The division is done on integers before conversion, so current=1 and total=3 gives 33f
        // rather than 33.33. A total of zero, or a null flowProgress, yields null progress instead
        // of dividing by zero.
        val currentProgress = flowProgress?.let {
            if (it.total == 0) null else (it.current * 100 / it.total).toFloat()
        }

        // Only the first ButtonItem in the footer counts. With none, the label is empty and the
        // action receives a null button.
        val buttonItem = footerItems.filterIsInstance<ButtonItem>().firstOrNull()
        val buttonText = buttonItem?.title.orEmpty()

        return NavigationBottomData(
            progress = currentProgress,
            buttonText = buttonText,
            buttonEnabled = Enablement.ENABLED,
            buttonAction = UiActionRunner(
                action = buttonItem,
                manager = this,
                flowType = flowType,
                onAction = onAction,
                stepId = stepId
            )
        )
    }


    /**
     * Maps the model's steps by position and returns the bindings. It also keeps them in steps for
     * createViewData.
     */
    fun createSteps(
        flowType: String,
        flowModel: FenriNoModel?,
        extraData: FlowSummaryExtraData,
        onViewAction: (UserAction) -> Unit,
    ): List<StateBinding> {
        // A null model returns an empty list and leaves the previously stored steps as they were.
        if (flowModel == null) return emptyList()

        // The last index is always the summary. With 3 steps, indices 0 and 1 become Step and
        // index 2 becomes Summary. A model with a single step therefore yields only a Summary.
        steps = flowModel.steps
            .mapIndexed { index, step ->
                when {

                    // SUMMARY STEP
                    index >= flowModel.steps.lastIndex -> {
                        // isFirst is false here, so the summary can show a back action but never a
                        // close action.
                        val top = createTopData(
                            flowType = flowType,
                            stepId = step.stepId,
                            header = step.header,
                            isFirst = false,
                            onAction = onViewAction
                        )

                        val bottom = createBottomData(
                            flowType = flowType,
                            stepId = step.stepId,
                            flowProgress = step.progress,
                            footerItems = step.footer,
                            onAction = onViewAction,
                        )

                        // single() throws if the summary body holds no SummarySelector or more
                        // than one.
                        val summary: FlowSummaryUiModel = step.body
                            .filterIsInstance<SummarySelector>()
                            .map { component ->
                                FlowSummaryUiModel(
                                    flowType = flowType,
                                    data = component.items,
                                    extraData = extraData,
                                    onNavigateTo = ActionDispatcher(this, flowType, onViewAction)
                                )
                            }
                            .single()

                        Summary(
                            top = top,
                            bottom = bottom,
                            content = summary,
                        )
                    }
                    // REGULAR FLOW_V2_STEP
                    else -> {
                        // Only index 0 counts as first. On that step an enabled back control turns
                        // into a close action in createTopData.
                        val top = createTopData(
                            flowType = flowType,
                            stepId = step.stepId,
                            header = step.header,
                            isFirst = index == 0,
                            onAction = onViewAction
                        )

                        val bottom = createBottomData(
                            flowType = flowType,
                            stepId = step.stepId,
                            flowProgress = step.progress,
                            footerItems = step.footer,
                            onAction = onViewAction,
                        )

                        // Body order is kept, and SummarySelector and ButtonItem components are
                        // dropped. A TextInput gets 10 lines when the step body has exactly two
                        // components, and 1 line otherwise.
                        val stepContent = step.body.mapNotNull { component ->
                            when (component) {
                                is CarouselModel -> AvatarUiModel(
                                    avatarId = component.id,
                                    options = component.items
                                        .filterIsInstance<CarouselItem>()
                                        .map { OptionModel(it.id, it.imageUrl) },
                                    title = component.title,
                                    description = component.description
                                )

                                is CompositeHeader -> CompositeHeaderUiModel(
                                    title = component.title,
                                    description = component.subTitle
                                )

                                is ExtendedSelectorButtons -> SingleCommentUiModel(
                                    singleCommentId = component.id,
                                    options = component.items
                                        .filterIsInstance<SelectorButton>()
                                        .map {
                                            CommentUiModel(
                                                id = it.id,
                                                title = it.title,
                                                description = it.subtitle.orEmpty()
                                            )
                                        },
                                )

                                is HeaderItem -> HeaderUiModel(title = component.content)
                                is ImageItem -> ImageUiModel(url = component.url)

                                is SelectorButtons -> {
                                    // Items that are not SelectorButton are ignored. Each option
                                    // keeps the button id and uses its title as the value.
                                    val options = component.items
                                        .filterIsInstance<SelectorButton>()
                                        .map {
                                            OptionModel(
                                                id = it.id,
                                                value = it.title
                                            )
                                        }

                                    // a titled selector is single choice, an untitled one multiple choice
                                    if (component.title.isNotEmpty())
                                        // A non-empty title makes a single-choice chip set. An
                                        // empty title makes a multi-choice set capped by
                                        // maxSelections.
                                        SingleChipUiModel(
                                            singleChipId = component.id,
                                            title = component.title,
                                            options = options,
                                        )
                                    else
                                        MultiChipUiModel(
                                            multiChipId = component.id,
                                            maxSelection = component.maxSelections,
                                            options = options
                                        )
                                }

                                is FeatureIntro -> FeatureIntroUiModel(
                                    title = component.title,
                                    subtitle = component.subheader,
                                    imageUrl = component.mediaUrl
                                )

                                is TextInput -> InputUiModel(
                                    maxLength = component.maxLength,
                                    maxLines = if (step.body.size == 2) 10 else 1,
                                    inputId = component.id,
                                    hint = component.placeholder
                                )
                                is SummarySelector, is ButtonItem -> null
                            }
                        }

                        Step(
                            top = top,
                            bottom = bottom,
                            content = FlowStepUiModel(flowType, step.stepId, stepContent)
                        )
                    }
                }
            }

        return steps
    }


    /**
     * A Step becomes a FormContent. A Summary becomes a FlowScreenView that also receives the full
     * step list.
     */
    fun createViewData(data: StateBinding): StateListener {
        return when (data) {
            is Step -> {
                FormContent(
                    analytics = analytics,
                    data = data

                )
            }

            is Summary -> {
                // flowScreenConfig is the list stored by the most recent createSteps call, not
                // necessarily the call that produced data.
                FlowScreenView(
                    analytics = analytics,
                    data = data,
                    flowScreenConfig = steps
                )
            }
            // Step and Summary are the only kinds of StateBinding.
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Builds the top bar from the header's navigation flags. A null header or null navigation
     * gives an empty title and no actions at all.
     */
    fun createTopData(
        flowType: String,
        stepId: String,
        header: FlowHeader?,
        isFirst: Boolean,
        onAction: (UserAction) -> Unit
    ): NavigationTopData {
        val navigation = header?.navigation

        // Back appears only on a step that is not first and has backEnabled. Skip and cancel
        // depend only on their own flags, whatever the step's position.
        return NavigationTopData(
            title = header?.title.orEmpty(),
            backAction = if (!isFirst && navigation?.backEnabled == true)
                StepAction(this, stepId, flowType, onAction, StepAction.StepActionKind.BACK)
            else
                null,
            closeAction = if (isFirst && navigation?.backEnabled == true)
                {
                    // On the first step, backEnabled yields a close action instead of a back
                    // action.
                    CloseAction(this,  flowType, onAction)
                }
            else
                null,
            skipAction = if (navigation?.skipEnabled == true)
                StepAction(this,stepId, flowType, onAction, StepAction.StepActionKind.SKIP)
            else
                null,
            cancelAction = if (navigation?.cancelEnabled == true)
                StepAction(this,stepId, flowType, onAction, StepAction.StepActionKind.CANCEL)
            else
                null,
        )
    }
}
