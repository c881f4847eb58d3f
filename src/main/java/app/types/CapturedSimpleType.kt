/*
 * Represents a captured type as an immutable SimpleType holding a capture status, a
 * NewCapturedTypeConstructor, an optional lower type, attributes and a nullability flag. Every
 * replace, refine or nullability change returns a new instance. It has no type arguments, and its
 * member scope is an error scope of the captured-type kind.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker
import app.chat.ui2.DispatchFunction

class CapturedSimpleType(
    private val captureStatus: CaptureStatus,
    override val constructor: NewCapturedTypeConstructor,
    private val lowerType: UnwrappedType?,
    override val attributes: TypeAttributes = TypeAttributes.Empty,
    private val nullable: Boolean = false,
    private val defaultTypeConstructor: Boolean = false
) : SimpleType(), CapturedTypeMarker {
    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType =
        CapturedSimpleType(captureStatus, constructor, lowerType, newAttributes, nullable, defaultTypeConstructor)

    fun getCaptureStatus(): CaptureStatus = captureStatus

    fun getLowerType(): UnwrappedType? = lowerType

    fun isDefaultTypeConstructor(): Boolean = defaultTypeConstructor

    /**
     * Refines the projection and the lower type through kotlinTypeRefiner. It builds a fresh
     * constructor that gets a DispatchFunction supertypes getter only when the current constructor
     * has a getter.
     */
    override fun refine(kotlinTypeRefiner: SimpleTypeCaster): CapturedSimpleType {
        val newProjection = constructor.projection.refine(kotlinTypeRefiner)
        val refiner = constructor.supertypesGetter?.let { DispatchFunction(8, constructor, kotlinTypeRefiner) }

        val ctor = constructor
        // Keeps refined constructors tied to the first one: when A has no original, B refined from
        // A and C refined from B both name A as original, so all three compare equal.
        val constructorToUse = (ctor.original ?: ctor)

        return CapturedSimpleType(
            captureStatus,
            NewCapturedTypeConstructor(newProjection, refiner, constructorToUse, constructor.typeParameter),
            lowerType?.let { kotlinTypeRefiner.asKotlinType(it).unwrap() },
            attributes,
            nullable
        )
    }

    /**
     * A new error scope is created on every access.
     */
    override val memberScope: MemberScope
        get() = ErrorUtils.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true)

    override val arguments: List<TypeProjection>
        get() = emptyList()

    override val isMarkedNullable: Boolean
        get() = nullable

    override fun refineType(kotlinTypeRefiner: SimpleTypeCaster): UnwrappedType = refine(kotlinTypeRefiner)

    override fun makeNullableAsSpecified(newNullability: Boolean): UnwrappedType =
        CapturedSimpleType(captureStatus, constructor, lowerType, attributes, newNullability)

    override fun replaceNullability(newNullability: Boolean): SimpleType =
        CapturedSimpleType(captureStatus, constructor, lowerType, attributes, newNullability)
}
