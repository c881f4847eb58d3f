/*
 * Hand-written kotlinx.serialization serializer for KoahAd, shaped like plugin output. The
 * descriptor fixes nine elements with indexes 0 to 8, and childSerializers, the decode branches
 * and the encode calls must all use that same index order. deserialize reads elements in whatever
 * order the format yields them, tracks which ones arrived in a bit mask, and rejects input lacking
 * adType or options. serialize always writes those two and writes each nullable field only when it
 * is non-null or the encoder asks for defaults.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object KoahAdSerializer : GeneratedSerializer<KoahAd> {
    /**
     * The element names are the wire keys, and optional ones may be missing on input. Renaming or
     * reordering an entry here changes both the format and the indexes used below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.koahlabs.android.KoahAd", this, 9).apply {
        addElement("adText", isOptional = true)
        addElement("adExternalId", isOptional = true)
        addElement("adType", isOptional = false)
        addElement("adLink", isOptional = true)
        addElement("adCta", isOptional = true)
        addElement("advertiser", isOptional = true)
        addElement("product", isOptional = true)
        addElement("options", isOptional = false)
        addElement("queryExternalId", isOptional = true)
    }

    /**
     * One serializer per element in descriptor order; only indexes 2 and 7 are non-nullable,
     * matching the two required properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        KoahAdvertiserSerializer.nullable,
        KoahProductSerializer.nullable,
        KoahOptionsSerializer,
        StringSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): KoahAd {
        val descriptor = descriptor
        // Every local starts as null, so absent optional keys end up null, the same as the KoahAd
        // defaults.
        var adText: String? = null
        var adExternalId: String? = null
        var adType: String? = null
        var adLink: String? = null
        var adCta: String? = null
        var advertiser: KoahAdvertiser? = null
        var product: KoahProduct? = null
        var options: KoahOptions? = null
        var queryExternalId: String? = null

        // Bit i is set when element i is read. For example, input with only adType and options
        // gives 0x84 (bit 2 = 4, bit 7 = 128), while adType alone gives 0x04.
        var bitmask = 0

        var isLoop = true
        val composite = decoder.beginStructure(descriptor)
        while (isLoop) {
            // -1 ends the loop, and any index outside 0..8 throws UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    // The current value is handed to the decoder as the previous value in case the
                    // key repeats.
                    adText = composite.decodeNullableSerializableElement<String>(
                        descriptor,
                        0,
                        StringSerializer,
                        adText
                    )
                    bitmask = bitmask or (1 shl 0)
                }

                1 -> {
                    adExternalId = composite.decodeNullableSerializableElement<String>(
                        descriptor,
                        1,
                        StringSerializer,
                        adExternalId
                    )
                    bitmask = bitmask or (1 shl 1)
                }

                2 -> {
                    // adType uses the non-null string decoder, unlike the nullable text fields
                    // around it.
                    adType = composite.decodeStringElement(
                        descriptor,
                        2
                    )
                    bitmask = bitmask or (1 shl 2)
                }

                3 -> {
                    adLink = composite.decodeNullableSerializableElement<String>(
                        descriptor,
                        3,
                        StringSerializer,
                        adLink
                    )
                    bitmask = bitmask or (1 shl 3)
                }

                4 -> {
                    adCta = composite.decodeNullableSerializableElement<String>(
                        descriptor,
                        4,
                        StringSerializer,
                        adCta
                    )
                    bitmask = bitmask or (1 shl 4)
                }

                5 -> {
                    advertiser = composite.decodeNullableSerializableElement<KoahAdvertiser>(
                        descriptor,
                        5,
                        KoahAdvertiserSerializer,
                        advertiser
                    )
                    bitmask = bitmask or (1 shl 5)
                }

                6 -> {
                    product = composite.decodeNullableSerializableElement<KoahProduct>(
                        descriptor,
                        6,
                        KoahProductSerializer,
                        product
                    )
                    bitmask = bitmask or (1 shl 6)
                }

                7 -> {
                    // options is decoded without a nullable wrapper, so once bit 7 is set the
                    // value is non-null.
                    options = composite.decodeSerializableElement<KoahOptions>(
                        descriptor,
                        7,
                        KoahOptionsSerializer,
                        options
                    )
                    bitmask = bitmask or (1 shl 7)
                }

                8 -> {
                    queryExternalId = composite.decodeNullableSerializableElement<String>(
                        descriptor,
                        8,
                        StringSerializer,
                        queryExternalId
                    )
                    bitmask = bitmask or (1 shl 8)
                }

                -1 -> isLoop = false
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the object once -1 is seen; this happens before the required-field check.
        composite.endStructure(descriptor)

        // adType and options are required
        if ((bitmask and 0x84) != 0x84) {
            // Receives both masks so the thrown exception can name whichever required field is
            // absent.
            throwMissingFieldException(bitmask, 0x84, descriptor)
        }

        // The !! operators hold because the mask check guarantees bits 2 and 7, and both of those
        // elements were decoded as non-null values.
        return KoahAd(
            adText = adText,
            adExternalId = adExternalId,
            adType = adType!!,
            adLink = adLink,
            adCta = adCta,
            advertiser = advertiser,
            product = product,
            options = options!!,
            queryExternalId = queryExternalId,
        )
    }

    override fun serialize(encoder: Encoder, value: KoahAd) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // A null optional field is left out unless the encoder writes defaults; a non-null one is
        // always written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.adText != null) composite.encodeNullableSerializableElement(
            descriptor,
            0,
            StringSerializer,
            value.adText
        )
        if (composite.shouldEncodeElementDefault(
                descriptor,
                1
            ) || value.adExternalId != null
        ) composite.encodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer,
            value.adExternalId
        )
        // adType is required, so it is written unconditionally.
        composite.encodeStringElement(
            descriptor,
            2,
            value.adType
        )
        if (composite.shouldEncodeElementDefault(
                descriptor,
                3
            ) || value.adLink != null
        ) composite.encodeNullableSerializableElement(
            descriptor,
            3,
            StringSerializer,
            value.adLink
        )
        if (composite.shouldEncodeElementDefault(
                descriptor,
                4
            ) || value.adCta != null
        ) composite.encodeNullableSerializableElement(
            descriptor,
            4,
            StringSerializer,
            value.adCta
        )
        if (composite.shouldEncodeElementDefault(
                descriptor,
                5
            ) || value.advertiser != null
        ) composite.encodeNullableSerializableElement(
            descriptor,
            5,
            KoahAdvertiserSerializer,
            value.advertiser
        )
        if (composite.shouldEncodeElementDefault(
                descriptor,
                6
            ) || value.product != null
        ) composite.encodeNullableSerializableElement(
            descriptor,
            6,
            KoahProductSerializer,
            value.product
        )
        // options is likewise always written, with its own serializer.
        composite.encodeSerializableElement(
            descriptor,
            7,
            KoahOptionsSerializer,
            value.options
        )
        // Same omit-when-null rule as the fields before it, so a round trip restores missing keys
        // as null.
        if (composite.shouldEncodeElementDefault(
                descriptor,
                8
            ) || value.queryExternalId != null
        ) composite.encodeNullableSerializableElement(
            descriptor,
            8,
            StringSerializer,
            value.queryExternalId
        )

        // Closes the object after all nine indexes have been considered.
        composite.endStructure(descriptor)
    }

    override fun ensureInitialized() {

    }
}
