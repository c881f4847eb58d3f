/*
 * Pairs an option's id with its displayed value; used by avatar and chip models.
 */
package flow.ui.model

data class OptionModel(
    val id: String,
    val value: String,
)
