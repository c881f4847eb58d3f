/*
 * Serializes values polymorphic over baseClass, with no annotations. Its descriptor is built
 * lazily in PUBLICATION mode, so it may be initialized concurrently while one result is kept.
 */
package app.serialization

import descriptors.SerialDescriptor
import initializers.DescriptorInitializer
import io.BaseSerializer
import kotlin.reflect.KClass

public class PolymorphicClassSerializer<T : Any>(
    @JvmField val baseClass: KClass<T>
) : BaseSerializer<T>() {
    @JvmField
    val annotations: List<Annotation> = emptyList()
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorInitializer(this, 29))

    override fun getBaseClass(): KClass<T> {
        return baseClass
    }

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
