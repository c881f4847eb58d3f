/*
 * Holds one evaluated variant: a nullable string value and an untyped payload.
 */
package app.featureflags2

data class VariantData(
    val value: String?,
    val payload: Any?
)
