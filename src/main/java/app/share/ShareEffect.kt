package app.share

/** One-off effect ShareContentViewModel emits to the share-content sheet. */
abstract class ShareEffect
