/*
 * Gathers view model, search, list and settings state and hands it to the message entity mapper,
 * which builds the result for one message. Feedback is attached only when the quote and tuTd
 * manager conditions all hold; otherwise it is null.
 */
package app.chat7

internal suspend fun sendMessageCoroutine(
    viewModel: ChatViewModel,
    chat: SearchViewState,
    conversation: ChatListViewState,
    settings: AppSettings,
    quote: ChatMetadata?,
    message: MessageEntity
): Any {
    val mapper = viewModel.messageEntityMapper
    val query = chat.query
    val highlight = conversation.highLightMessageId
    val onResend = viewModel::onResend
    val onShowBugReport = ViewActionDispatcher(viewModel, 18)
    val showQualityRating = settings.qualityRatingDisabled == false
    val tuTd = viewModel.tuTdFeedbackManager
    val onFeedbackAction = ViewActionDispatcher(viewModel, 19)

    val quoted = quote?.messageId == message.messageId
    val count = quote?.count ?: 0L
    // Feedback needs the quote to name this message with a count of at least 2; a count of 1, or a
    // null quote read as 0, gives null.
    val feedback = if (quoted && count >= 2L) {
        val hashtag = message.requestId.orEmpty()

        if (tuTd.isEnabled && message.isAi && message.timeStamp > tuTd.sinceTimestamp) {
            val current = tuTd.currentFeedback.value
            // The current state is kept only when its hash equals this message's request id; a
            // kept state gets a fixed lambda, otherwise a dispatcher bound to the manager and
            // hash.
            val state = current?.state.takeIf { current?.messageHash == hashtag }
            MessageFeedback(
                messageHash = hashtag,
                state = state,
                onFeedback = if (state != null) ComposeLambda(27) else LambdaDispatcher(tuTd, hashtag, onFeedbackAction, 22)
            )
        } else null
    } else {
        null
    }

    return mapper.sendMessage(
        message = message,
        query = query,
        highLightMessageId = highlight,
        messagesEventProcessor = viewModel.eventProcessor,
        enableMessagingActions = conversation.enableMessagingActions,
        enableFavoriteActions = conversation.enableFavoriteActions,
        ttsEnabled = conversation.enableTextToSpeech,
        onResend = onResend,
        onShowBugReport = onShowBugReport,
        killerEater = feedback,
        shouldShowQualityRating = showQualityRating
    )
}
