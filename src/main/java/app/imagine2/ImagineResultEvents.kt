package app.imagine2

/**
 * What became of the feedback given on a generated image; the screen answers each with its own
 * toast (StatusToaster).
 */
sealed class ActionEvent2 : SessionScreenEvent()

/** A thumbs up was sent. */
data object CompletionRequestData : ActionEvent2()

/** A thumbs down was sent. */
data object ChatRepository : ActionEvent2()
