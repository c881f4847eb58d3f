package feedbackview

/** What the user did with a feedback prompt (app.feedback.OnLiked, OnDisliked, OnDismiss). */
abstract class FeedbackViewAction
