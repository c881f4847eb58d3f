/*
 * Reads and writes AdContentDto, where every field is optional and has a default. fromJson tracks
 * which keys appeared in a bit mask. It then picks between the plain constructor and the defaults
 * constructor, which it finds by reflection and caches. toJson always writes all six keys in
 * declaration order.
 */
package co.landero.luzia.foundation.messages.data.model

import util.FormatUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

@Suppress("unused")
class AdContentDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdContentDto>() {
    /**
     * Index positions here map to the when branches and to mask bits 0x1 through 0x20.
     */
    private val options: Options = Options.of(
        "response",
        "description",
        "advertiser",
        "title",
        "body",
        "confidence",
    )

    /**
     * One adapter is shared by all six fields, since each is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "response"
        )

    /**
     * Volatile so a constructor stored by one thread is seen by others; concurrent first calls may
     * each look it up and store it.
     */
    @Volatile
    private var cachedConstructor: Constructor<AdContentDto>? = null
    override fun fromJson(reader: JsonReader): AdContentDto {
        // Starts with all bits set. Each key read clears its bit, and a set bit later tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1
        var response: String? = null
        var description: String? = null
        var advertiser: String? = null
        var title: String? = null
        var body: String? = null
        var confidence: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    response = stringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is passed as given
                    // rather than taken from the default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    advertiser = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    body = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    confidence = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has only the low six bits cleared, meaning every key appeared. For example,
        // with only title and body present, bits 0x8 and 0x10 clear, mask0 is 0xffffffe7, and the
        // reflective path runs.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AdContentDto(
                response = response,
                description = description,
                advertiser = advertiser,
                title = title,
                body = body,
                confidence = confidence
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.cachedConstructor
                ?: AdContentDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            // The arguments are the six values, the mask, and null for the marker parameter,
            // matching the looked-up signature.
            return localConstructor.newInstance(
                response,
                description,
                advertiser,
                title,
                body,
                confidence,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdContentDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        stringAdapter.toJson(writer, value.response)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("advertiser")
        stringAdapter.toJson(writer, value.advertiser)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("confidence")
        stringAdapter.toJson(writer, value.confidence)
        writer.endObject()
    }

    /**
     * 34 equals the character count of the label passed.
     */
    override fun toString(): String = FormatUtil.build(34, "GeneratedJsonAdapter(AdContentDto)")
}
