/*
 * Sends positive feedback for the loaded tool result, then logs analytics and emits
 * FeedbackSentEvent. Because the steps are sequential, a submit that throws skips both later
 * steps.
 */
package app.ui3

import app.ai.tools.Feedback
import app.ai.tools.FeedbackButton
import app.ai.tools.FeedbackGroup
import app.ai.tools.FeedbackSource
import app.ai.tools.FeedbackType
import app.ai.tools.UserFeedback
import app.analytics.tools.ToolAnalytics
import app.feedback.FeedbackBravo

class SubmitThumbsUp(val viewModel: DynamicToolViewModel) {

    suspend fun invoke() {
        val vm = viewModel
        val feedbackType = FeedbackType.PRR
        // resultContent may still be empty and the source id null if no result or navigation info
        // was loaded.
        vm.feedbackRepository.submitFeedback(
            Feedback(
                FeedbackButton.THUMBS_UP,
                vm.resultContent,
                feedbackType,
                FeedbackSource(vm.toolInfo?.toolId),
                UserFeedback.OK,
                FeedbackGroup.DYNAMIC_TOOL_PRR
            )
        )
        // The analytics action is skipped when toolInfo is null.
        vm.toolInfo?.let { info ->
            val props = ToolAnalytics.params(info.toolId, info.origin)
            vm.analytics.trackAction(FeedbackBravo(), props)
        }
        vm.emitEvent(FeedbackSentEvent)
    }
}
