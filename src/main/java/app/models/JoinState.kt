package app.models

/** What an incoming AppsFlyer link resolved to: a plain app deeplink or a group invite. */
sealed class JoinState
