/*
 * Intro step marker with title, subheader and media URL.
 */
package app.fenrino

data class FeatureIntro
    (
    val title: String,
    val subheader: String,
    val mediaUrl : String,
) : FlowMarker()
