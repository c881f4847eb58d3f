/*
 * Hand-written serializer for KoahAdvertiser with three optional nullable string elements, indexed
 * 0 to 2 in the descriptor, in childSerializers and in both methods. Decoding accepts the keys in
 * any order and leaves any missing one null, so an empty object yields an advertiser with all
 * fields null. Encoding writes a field only when it is non-null or the encoder asks for defaults.
 */
package app.ads3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object KoahAdvertiserSerializer : GeneratedSerializer<KoahAdvertiser> {
    /**
     * Every element is optional, so no required-field check follows decoding.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.koahlabs.android.KoahAdvertiser", this, 3).apply {
            addElement("rootDomain", isOptional = true)
            addElement("iconUrl", isOptional = true)

            addElement("name", isOptional = true)
        }

    override fun ensureInitialized() {

    }

    /**
     * Three nullable string serializers, in the descriptor's element order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): KoahAdvertiser {
        val descriptor = descriptor
        var rootDomain: String? = null
        var iconUrl: String? = null
        var name: String? = null

        // Bits 0 to 2 record which keys were read; with no required fields, the mask is never
        // checked.
        var bitmask = 0

        var isLoop = true
        val composite = decoder.beginStructure(descriptor)
        while (isLoop) {
            // -1 ends the loop, and an index beyond 2 throws UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    // The current value goes in as the previous value for a repeated key.
                    rootDomain = composite.decodeNullableSerializableElement<String>(
                        descriptor,
                        0,
                        StringSerializer,
                        rootDomain
                    )
                    bitmask = bitmask or (1 shl 0)
                }

                1 -> {
                    iconUrl = composite.decodeNullableSerializableElement<String>(
                        descriptor,
                        1,
                        StringSerializer,
                        iconUrl
                    )
                    bitmask = bitmask or (1 shl 1)
                }

                2 -> {
                    name = composite.decodeNullableSerializableElement<String>(
                        descriptor,
                        2,
                        StringSerializer,
                        name
                    )
                    bitmask = bitmask or (1 shl 2)
                }

                -1 -> isLoop = false
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the object before construction; a missing key keeps its null default.
        composite.endStructure(descriptor)

        return KoahAdvertiser(
            rootDomain = rootDomain,
            iconUrl = iconUrl,
            name = name,
        )
    }

    override fun serialize(encoder: Encoder, value: KoahAdvertiser) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // A null field is dropped from output unless defaults are encoded. For example, under an
        // encoder that skips defaults, an advertiser with only a name writes just the name key.
        if (composite.shouldEncodeElementDefault(
                descriptor,
                0
            ) || value.rootDomain != null
        ) composite.encodeNullableSerializableElement(
            descriptor,
            0,
            StringSerializer,
            value.rootDomain
        )
        if (composite.shouldEncodeElementDefault(
                descriptor,
                1
            ) || value.iconUrl != null
        ) composite.encodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer,
            value.iconUrl
        )
        if (composite.shouldEncodeElementDefault(
                descriptor,
                2
            ) || value.name != null
        ) composite.encodeNullableSerializableElement(
            descriptor,
            2,
            StringSerializer,
            value.name
        )

        // Closes the object after the three optional elements.
        composite.endStructure(descriptor)
    }
}
