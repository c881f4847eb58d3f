/*
 * Reads and writes CreateImageGenerationResponse, whose variationId has a Kotlin default value.
 * fromJson uses mask0 to record whether the variationId key was seen. If it was, the primary
 * constructor is called directly. If not, Kotlin's synthetic default-argument constructor is
 * looked up once by reflection, cached in constructorRef, and passed the mask so that the default
 * is filled in. The prompt value must be present and non-null on both paths.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalStdlibApi::class)
public class CreateImageGenerationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateImageGenerationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("prompt", "variationId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "prompt")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "variationId")

    /**
     * Marked volatile so that a constructor found on one thread is seen by others. A race between
     * threads only repeats the lookup, which returns an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CreateImageGenerationResponse>? = null

    public override fun fromJson(reader: JsonReader): CreateImageGenerationResponse {
        var prompt: String? = null
        var variationId: String? = null
        // Starts with every bit set. Bit 1 (value 2) stands for variationId, and a set bit tells
        // the default-argument constructor to use that parameter's default. Only parameters that
        // have defaults are checked, so the other set bits are ignored.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt", "prompt", reader)
                1 -> {
                    // Reading the key clears bit 1 even when the value is JSON null, so an
                    // explicit null is kept as given rather than replaced by the default.
                    variationId = nullableStringAdapter.fromJson(reader)
                    // $mask is the bitwise inverse of the expected value-type default flag mask
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with variationId present, mask0 becomes -1 and -3, which is -3, the same as
        // 0xfffffffd, so the plain constructor runs. Without the key, mask0 stays -1 and the
        // reflective path is taken.
        return if (mask0 == 0xfffffffd.toInt()) {
            if (prompt == null) {
                throw Util.missingProperty("prompt", "prompt", reader)
            }
            CreateImageGenerationResponse(
                prompt = prompt,
                variationId = variationId
            )
        } else {
            // The extra Int is the defaults mask, and the DEFAULT_CONSTRUCTOR_MARKER parameter is
            // passed as null, matching the signature of Kotlin's synthetic constructor for default
            // arguments.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                CreateImageGenerationResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
            // The prompt check is repeated here because this branch skips the one above. Any
            // exception thrown by the constructor comes back wrapped in InvocationTargetException.
            localConstructor.newInstance(
                prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
                variationId,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CreateImageGenerationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prompt")
        stringAdapter.toJson(writer, value_.prompt)
        writer.name("variationId")
        nullableStringAdapter.toJson(writer, value_.variationId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("CreateImageGenerationResponse")
                .append(')')
        }
}
