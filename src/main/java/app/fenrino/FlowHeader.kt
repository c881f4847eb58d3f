/*
 * A flow screen's header: a title and optional navigation.
 */
package app.fenrino

data class FlowHeader(
    val title: String,
    val navigation: FlowNavigation?,
)
