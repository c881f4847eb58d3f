/*
 * Converts SharedMessageItemRequest to and from a JSON object keyed prompt and completion, using
 * one nullable String adapter for both. fromJson records which keys it saw in a bit mask. It then
 * calls the plain constructor if both keys were present, or else the Kotlin defaults constructor,
 * which it finds by reflection and caches in constructorRef.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SharedMessageItemRequestJsonAdapter(
    moshi: Moshi
 ) : JsonAdapter<SharedMessageItemRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("prompt", "completion")

    private val stringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(
            kotlin.String::class.java,
            emptySet(),
            "prompt",
        )

    // Cached synthetic defaults constructor, looked up on first use
    @Volatile
    private var constructorRef: Constructor<SharedMessageItemRequest>? = null

    override fun fromJson(reader: JsonReader): SharedMessageItemRequest {
        reader.beginObject()
        var prompt: kotlin.String? = null
        var completion: kotlin.String? = null
        // Every bit starts set. Reading prompt clears bit 0 and reading completion clears bit 1,
        // and any bit still set makes the defaults constructor use that parameter's default.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null still clears the bit, so null replaces the default; if
                    // a key repeats, the last value read is kept.
                    prompt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    completion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: seeing both keys leaves 0xfffffffc, while seeing only prompt leaves 0xfffffffe,
        // so the reflective branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SharedMessageItemRequest(
                prompt = prompt,
                completion = completion,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SharedMessageItemRequest> =
                this.constructorRef ?: SharedMessageItemRequest::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                prompt,
                completion,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SharedMessageItemRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("prompt")
        // A null prompt is either written as null or dropped, depending on the writer's
        // serializeNulls setting.
        stringAdapter.toJson(writer, value.prompt)

        writer.name("completion")
        stringAdapter.toJson(writer, value.completion)

        writer.endObject()
    }

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(SharedMessageItemRequest)"
}
