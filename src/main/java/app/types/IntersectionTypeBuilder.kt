/*
 * Intersects a list of unwrapped types into one type. An empty list throws IllegalStateException,
 * and a single type is returned as is. With more types, any error type yields an
 * intersection-of-errors error type. Otherwise the result is a plain intersection or, when a
 * flexible type is present, a flexible type whose bounds intersect the lower and upper bounds
 * separately.
 */
package app.types

import app.chat.ui7.ChatError
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeOperations
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

object IntersectionTypeBuilder {
    fun intersectTypes(types: ArrayList<UnwrappedType>): UnwrappedType {
        return when (types.size) {
            0 -> error("Expected some types")
            1 -> types.single()
            else -> {
                var hasErrorType = false
                var hasFlexible = false
                val converted = ArrayList<SimpleType>(types.size)
                for (type in types) {
                    // Scanning continues after an error type is found, so every type is still
                    // converted.
                    hasErrorType = hasErrorType || TypeOperations.isError(type)
                    val simpleType = when(type) {
                        is SimpleType -> type
                        is FlexibleType -> {
                            // The result is not used.
                            ChatError.isDynamic(type)
                            hasFlexible = true
                            // A flexible type contributes its lower bound to the lower
                            // intersection.
                            type.lowerBound
                        }
                    }

                    converted.add(simpleType)
                }

                when {
                    hasErrorType -> ErrorUtils.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, "$types")
                    !hasFlexible -> TypeIntersector.intersectTypes(converted)
                    else -> {
                        val bounds = ArrayList<SimpleType>(types.size)

                        for (t in types) {
                            bounds.add(TypeOperations.upperIfFlexible(t))
                        }

                        // Example: for A and (B..B?) the result is flexible from A & B to A & B?,
                        // since a simple type serves as both of its own bounds.
                        TypeOperations.flexibleType(TypeIntersector.intersectTypes(converted), TypeIntersector.intersectTypes(bounds))
                    }
                }
            }
        }
    }
}
