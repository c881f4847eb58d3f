/*
 * Action carrying the chosen intent id, which the view model stores as selectedIntentId.
 */
package app.wizard2

data class OnIntentSelected(
    val intentId: String,
) : DefaultStorage()
