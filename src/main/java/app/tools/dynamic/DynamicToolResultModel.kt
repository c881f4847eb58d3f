/*
 * Pairs a mapped tool model, possibly null, with its result id.
 */
package app.tools.dynamic

import app.tools.model.DynamicToolModel

data class DynamicToolResultModel(
    val toolModel: DynamicToolModel?,
    val resultId:String
)
