package app.share

/** What the user does on the share-content sheet; ShareContentViewModel.onAction handles each. */
sealed class ShareContentViewAction
