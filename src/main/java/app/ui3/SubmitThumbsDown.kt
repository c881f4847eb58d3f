/*
 * Sends negative feedback for the loaded tool result, then logs analytics and emits
 * FeedbackSentEvent. The steps run in order, so if the submit throws, neither the analytics nor
 * the event happens.
 */
package app.ui3

import app.ai.tools.Feedback
import app.ai.tools.FeedbackButton
import app.ai.tools.FeedbackGroup
import app.ai.tools.FeedbackSource
import app.ai.tools.FeedbackType
import app.ai.tools.UserFeedback
import app.analytics.tools.ToolAnalytics
import app.feedback.FeedbackNegative

class SubmitThumbsDown(val viewModel: DynamicToolViewModel) {
    suspend fun invoke() {
        val vm = viewModel
        val feedbackType = FeedbackType.PRR
        // Feedback uses resultContent and the tool id from the view model; the source gets a null
        // id when toolInfo is unset.
        vm.feedbackRepository.submitFeedback(
            Feedback(
                FeedbackButton.THUMBS_DOWN,
                vm.resultContent,
                feedbackType,
                FeedbackSource(vm.toolInfo?.toolId),
                UserFeedback.KO,
                FeedbackGroup.DYNAMIC_TOOL_PRR
            )
        )
        // Analytics is logged only when toolInfo is set.
        vm.toolInfo?.let { info ->
            val params = ToolAnalytics.params(info.toolId, info.origin)
            vm.analytics.trackAction(FeedbackNegative(), params)
        }
        vm.emitEvent(FeedbackSentEvent)
    }
}
