/*
 * Casts a KotlinTypeMarker to KotlinType, throwing ClassCastException for any other marker; one
 * shared instance sits in the companion.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

class SimpleTypeCaster {
    companion object {
        val instance = SimpleTypeCaster()
    }

    fun asKotlinType(type: KotlinTypeMarker): KotlinType = type as KotlinType
}
