package app.functions

import app.models.JoinState

/** Receives what an AppsFlyer link resolved to (AppsFlyerInitializer's deep link subscription). */
typealias DeepLinkHandler = (JoinState) -> Unit
