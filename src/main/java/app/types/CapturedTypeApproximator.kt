/*
 * Rewrites captured types and nullable intersection types. approximate unwraps a KotlinType and
 * sends a simple type, or each bound of a flexible type, through approximateCapturedType. It then
 * reattaches any enhancement after passing it through a TransformFunction. approximateCapturedType
 * turns a CapturedTypeConstructorImpl into a CapturedSimpleType with status FOR_SUBTYPING. It
 * pushes nullability into the members of a nullable intersection and returns other types
 * unchanged.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorImpl
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeOperations
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import transforms.TransformFunction
import app.chat.ui11.QuoteComposables

class CapturedTypeApproximator {
    companion object {
        val instance = CapturedTypeApproximator()

        fun approximateCapturedType(type: SimpleType): SimpleType {
            val constructor = type.constructor
            if (constructor is CapturedTypeConstructorImpl) {
                // Only an in-projection yields a lower type: a type captured from in String has
                // lower type String, while out or invariant projections give null.
                val projection = (constructor.projection).takeIf { it.getProjectionKind() == Variance.IN_VARIANCE }
                val lowerType = projection?.type?.unwrap()
                // The new constructor is made once and stored on the captured constructor, so
                // repeated calls share it and their results compare equal.
                if (constructor.newTypeConstructor == null) {
                    val types = constructor.supertypes
                    val newTypes = ArrayList<UnwrappedType>(types.size)
                    types.forEach { newTypes.add(it.unwrap()) }

                    val capturedType = constructor.projection

                    constructor.newTypeConstructor = NewCapturedTypeConstructor(capturedType, newTypes)
                }

                val kind = CaptureStatus.FOR_SUBTYPING

                val newCapturedTypeConstructor = constructor.newTypeConstructor!!

                return CapturedSimpleType(kind, newCapturedTypeConstructor, lowerType, type.attributes, type.isMarkedNullable)
            }

            if (constructor is IntersectionTypeConstructor && type.isMarkedNullable) {
                val newSupertypes = ArrayList<KotlinType>(constructor.intersectedTypes.size)
                var changed = false

                for (supertype in constructor.intersectedTypes) {
                    // Nullability moves from the intersection onto each member and onto the
                    // alternative type, and a new IntersectionTypeConstructor is built from them.
                    newSupertypes.add(QuoteComposables.makeNullable(supertype)).also { changed = true }
                }

                if (changed) {
                    val approximatedAlternativeType = constructor.alternativeType?.let(QuoteComposables::makeNullable)
                    return IntersectionTypeConstructor(newSupertypes).apply { alternativeType = approximatedAlternativeType }.createType()
                }

                return constructor.createType()
            }

            return type
        }
    }

    fun approximate(type: KotlinTypeMarker): UnwrappedType {
        // Throws IllegalArgumentException for any marker that is not a KotlinType.
        require(type is KotlinType)

        val unwrapped = type.unwrap()
        val approximated = when (unwrapped) {
            is SimpleType -> approximateCapturedType(unwrapped)
            is FlexibleType -> {
                val lowerResult = approximateCapturedType(unwrapped.lowerBound)
                val upperResult = approximateCapturedType(unwrapped.upperBound)

                // Identity checks return the original flexible type when neither bound changed, so
                // no new type is built.
                if (lowerResult === unwrapped.lowerBound && upperResult === unwrapped.upperBound) unwrapped else TypeOperations.flexibleType(lowerResult, upperResult)
            }
        }

        val transformFunction = TransformFunction(1, this, 1)

        // A null enhancement stays null; otherwise it is transformed and cast back to KotlinType.
        return TypeOperations.wrapEnhancement(approximated, TypeOperations.getEnhancement(unwrapped)?.let { type ->
            transformFunction.invoke(type) as KotlinType
        })
    }
}
