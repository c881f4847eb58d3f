/*
 * Converts the app properties to and from a structured format element by element, and the indexes
 * 0 to 11 tie the descriptor, the child serializers, serialize and deserialize together. Encoding
 * leaves out any element still at its default unless the format asks for defaults. Decoding fills
 * absent elements with those same defaults, so both sides must agree on every default. Decoding
 * builds through the full constructor, so device fields come from the payload rather than from the
 * current device.
 */
package data.serialization

import java.util.Date
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object KoahAppPropertiesSerializer : GeneratedSerializer<KoahAppProperties> {
    /**
     * Every element is registered as optional, so a payload may omit any key, including the
     * non-null deviceType and createdAt, and the order of the addElement calls sets the indexes
     * used below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.koahlabs.android.internal.KoahAppProperties", this, 12).apply {
        addElement("deviceType", true)
        addElement("appBuild", true)
        addElement("appName", true)
        addElement("appNamespace", true)
        addElement("appVersion", true)
        addElement("deviceManufacturer", true)
        addElement("deviceName", true)
        addElement("osName", true)
        addElement("osVersion", true)
        addElement("isEmulator", true)
        addElement("locale", true)
        addElement("createdAt", true)
    }

    /**
     * Must hold one serializer per element in descriptor order. Only deviceType and createdAt are
     * non-nullable, and they are the two elements that get fallback values instead of null when
     * decoded.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
        String.serializer().nullable,
        Long.serializer()
    )

    /**
     * Opens a structure, writes the chosen elements by index, and closes it with endStructure so
     * the format can finish the object.
     */
    override fun serialize(encoder: Encoder, value: KoahAppProperties) {
        val output = encoder.beginStructure(descriptor)
        // Elements still at their default values are skipped unless the format asks for defaults
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.deviceType != "Mobile") {
            output.encodeStringElement(descriptor, 0, value.deviceType)
        }
        // Nullable fields default to null, so a null appBuild is left out and reads back as null,
        // and the same rule holds for every nullable field that follows.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.appBuild != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.appBuild)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.appName != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.appName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.appNamespace != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.appNamespace)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.appVersion != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.appVersion)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.deviceManufacturer != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.deviceManufacturer)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.deviceName != null) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.deviceName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.osName != null) {
            output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.osName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.osVersion != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.osVersion)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.isEmulator != null) {
            output.encodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), value.isEmulator)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.locale != null) {
            output.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.locale)
        }
        // The default for createdAt is the clock time at this moment, so a stored timestamp is
        // written unless it equals the current millisecond. In that case it is left out, and
        // decoding supplies a fresh current time instead.
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.createdAt != Date().time) {
            output.encodeLongElement(descriptor, 11, value.createdAt)
        }
        output.endStructure(descriptor)
    }

    /**
     * Reads elements in whatever order the input gives them until DECODE_DONE, keeping each one in
     * a nullable local so a missing key can be told apart from a present one.
     */
    override fun deserialize(decoder: Decoder): KoahAppProperties {
        val input = decoder.beginStructure(descriptor)
        var done = false
        var deviceType: String? = null
        var appBuild: String? = null
        var appName: String? = null
        var appNamespace: String? = null
        var appVersion: String? = null
        var deviceManufacturer: String? = null
        var deviceName: String? = null
        var osName: String? = null
        var osVersion: String? = null
        var isEmulator: Boolean? = null
        var locale: String? = null
        var createdAt: Long? = null
        while (!done) {
            // A repeated key overwrites the earlier value, and the nullable decoders receive that
            // earlier value as their old value. An index outside 0 to 11 throws
            // UnknownFieldException.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> { done = true }
                0 -> { deviceType = input.decodeStringElement(descriptor, 0) }
                1 -> { appBuild = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), appBuild) }
                2 -> { appName = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), appName) }
                3 -> { appNamespace = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), appNamespace) }
                4 -> { appVersion = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), appVersion) }
                5 -> { deviceManufacturer = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), deviceManufacturer) }
                6 -> { deviceName = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), deviceName) }
                7 -> { osName = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), osName) }
                8 -> { osVersion = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), osVersion) }
                9 -> { isEmulator = input.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), isEmulator) }
                10 -> { locale = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), locale) }
                11 -> { createdAt = input.decodeLongElement(descriptor, 11) }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // An absent deviceType becomes "Mobile", an absent createdAt becomes the current time, and
        // absent nullable fields stay null. For example, a payload holding only createdAt = 5
        // yields deviceType "Mobile", createdAt 5 and every other field null.
        return KoahAppProperties(
            deviceType = deviceType ?: "Mobile",
            appBuild = appBuild,
            appName = appName,
            appNamespace = appNamespace,
            appVersion = appVersion,
            deviceManufacturer = deviceManufacturer,
            deviceName = deviceName,
            osName = osName,
            osVersion = osVersion,
            isEmulator = isEmulator,
            locale = locale,
            createdAt = createdAt ?: Date().time
        )
    }
}
