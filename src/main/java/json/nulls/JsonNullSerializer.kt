/*
 * Writes JsonNull as a null literal and reads it back, with a descriptor of the primitive NULL
 * kind.
 */
package json.nulls

import app.serialization.KSerializer
import builders.buildSerialDescriptor
import app.functions.SwitchFunction
import decoding.Decoder
import descriptors.PrimitiveKind
import descriptors.SerialDescriptor
import encoding.Encoder
import kotlinx.serialization.json.internal.JsonDecodingException
import validation.verify

public object JsonNullSerializer : KSerializer<JsonNull> {
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor(
            "kotlinx.serialization.json.JsonNull",
            PrimitiveKind.NULL,
            emptyArray(),
            SwitchFunction(17)
        )

    override fun serialize(encoder: Encoder, value: JsonNull) {
        // verify runs on each side before any value is encoded or decoded.
        encoder.verify()
        encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): JsonNull {
        verify(decoder)
        // decodeNotNullMark returns true for any input that is not null, so everything except a
        // null literal is rejected.
        if (decoder.decodeNotNullMark()) throw JsonDecodingException("Expected 'null' literal", 0)
        return JsonNull
    }
}
