package app.chat4

/** The composer's web-search toggle, shown while the web-search flag is on. */
data class WebSearchState(val enabled: Boolean = false)
