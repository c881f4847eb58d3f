/*
 * Serves as the type constructor of a captured type. Its supertypes are computed lazily from an
 * optional getter, and its identity is tied to the original constructor. It has no declaration
 * descriptor or parameters, is not denotable, and takes its built-ins from the projection's type.
 */
package app.types

import kotlin.jvm.functions.Function0
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import app.chat.ui11.QuoteComposables

class NewCapturedTypeConstructor(
    override val projection: TypeProjection,
    var supertypesGetter: Function0<List<KotlinType>?>? = null,
    val original: NewCapturedTypeConstructor? = null,
    val typeParameter: TypeParameterDescriptor? = null
) : CapturedTypeConstructor {
    /**
     * PUBLICATION mode may run the getter on several threads at once but keeps the first value.
     * The getter is read on first access, so a later change to supertypesGetter is ignored.
     */
    private val lazySupertypes = lazy(LazyThreadSafetyMode.PUBLICATION) {
        val providerFn = supertypesGetter;
        providerFn?.invoke()
    }

    /**
     * Wraps a fixed supertype list in a ListSupplier that serves as the supertypes getter.
     */
    constructor(projection: TypeProjection, supertypes: ArrayList<UnwrappedType>) : this(projection, ListSupplier(0, supertypes), null, null)

    override fun getBuiltIns(): KotlinBuiltIns = QuoteComposables.builtInsOf(projection.type)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so an instance of a subclass never equals this one.
        if (other?.javaClass != NewCapturedTypeConstructor::class.java) return false

        val that = other as NewCapturedTypeConstructor
        return (original ?: this) === (that.original ?: that)
    }

    override fun getDeclarationDescriptor(): ClassifierDescriptor? = null
    override fun getParameters(): List<TypeParameterDescriptor> = emptyList()
    override fun getSupertypes(): Collection<KotlinType> {
        val supertypes = lazySupertypes.getValue()
        return supertypes ?: emptyList()
    }
    override fun isDenotable(): Boolean = false
    /**
     * Hashes the original when present, matching equals, which compares originals by identity.
     */
    override fun hashCode(): Int = original?.hashCode() ?: super.hashCode()
    override fun toString(): String = "CapturedType($projection)"
}
