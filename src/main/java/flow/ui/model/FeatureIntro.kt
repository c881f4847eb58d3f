/*
 * Carries an intro's title, subtitle and image URL under the fixed id "no_id".
 */
package flow.ui.model

data class FeatureIntro(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
) : UiModel("no_id")
