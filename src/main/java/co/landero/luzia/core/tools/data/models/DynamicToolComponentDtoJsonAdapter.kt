/*
 * Reads and writes DynamicToolComponentDto as a JSON object with thirteen named properties, each
 * routed through a delegate adapter resolved from the Moshi instance when this adapter is built.
 * fromJson matches keys against a prepared option table and stores each value in a local. It
 * records which properties appeared by clearing bits in an int mask. After the object closes, a
 * mask showing every property present leads to a direct constructor call. Any absence leads to a
 * reflective call on the defaults constructor, which is cached after its first lookup. toJson
 * emits all thirteen names in a fixed order.
 */
package co.landero.luzia.core.tools.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.links.model.LinkAction
import app.links.model.WidgetType

class DynamicToolComponentDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DynamicToolComponentDto>() {
    /**
     * The order here fixes the index that selectName returns, from 0 for "id" to 12 for
     * "enableScroll"; the when branches in fromJson and the mask bits (1 shl index) both depend on
     * it, so inserting a name shifts both.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "subtitle",
        "options",
        "maxLength",
        "placeholder",
        "actionType",
        "action",
        "content",
        "rawHTML",
        "enableFullScreen",
        "enableScroll",
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val typeAdapter: JsonAdapter<WidgetType> = moshi.adapter(
        WidgetType::class.java,
        emptySet(),
        "type",
    )

    /**
     * Typed String? and reused for subtitle, placeholder, action, content and rawHTML, so a JSON
     * null for any of them is accepted and stored as null.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    private val optionsAdapter: JsonAdapter<List<DynamicToolOptionsDto>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DynamicToolOptionsDto::class.java,
        ),
        emptySet(),
        "options",
    )

    /**
     * javaObjectType requests the boxed Integer adapter so that maxLength can be null; the
     * primitive int adapter would reject a JSON null.
     */
    private val maxLengthAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "maxLength",
    )

    private val actionTypeAdapter: JsonAdapter<LinkAction> = moshi.adapter(
        LinkAction::class.java,
        emptySet(),
        "actionType",
    )

    /**
     * Boxed Boolean for the same nullability reason; it is also reused for enableScroll.
     */
    private val enableFullScreenAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "enableFullScreen",
    )

    @Volatile
    private var cachedConstructor: Constructor<DynamicToolComponentDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DynamicToolComponentDto)"

    override fun fromJson(reader: JsonReader): DynamicToolComponentDto {
        // Starts with all 32 bits set; each property read clears bit (1 shl index), so a bit still
        // set later tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        var id: String? = null
        var type: WidgetType? = null
        var title: String? = null
        var subtitle: String? = null
        var options_: List<DynamicToolOptionsDto>? = null
        var maxLength: Int? = null
        var placeholder: String? = null
        var actionType: LinkAction? = null
        var action: String? = null
        var content: String? = null
        var rawHTML: String? = null
        var enableFullScreen: Boolean? = null
        var enableScroll: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a name not in nameOptions and leaves that name unread, which is why
            // skipName runs before skipValue. A key seen twice overwrites the earlier value and
            // clears the same bit again.
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for id throws instead of being stored, because id is non-null
                    // here; an absent id only leaves bit 0 set.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    type = typeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // An explicit JSON null still clears the bit, so the constructor receives null
                    // rather than the parameter's default; only an absent key keeps the default.
                    title = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    subtitle = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    // options is non-null, so "options": null throws, while an empty array is
                    // accepted.
                    options_ = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "options_", "options", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    maxLength = maxLengthAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    placeholder = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    actionType = actionTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    action = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    content = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    rawHTML = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    enableFullScreen = enableFullScreenAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    enableScroll = enableFullScreenAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is -1 with the low 13 bits cleared, meaning all thirteen keys appeared; the
        // casts on id and options hold because their branches reject null. Example: a payload
        // without maxLength leaves 0x20 set, so mask0 is 0xffffe020 and the else branch runs.
        if (mask0 == 0xffffe000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DynamicToolComponentDto(
                id = id as String,
                type = type,
                title = title,
                subtitle = subtitle,
                options = options_ as List<DynamicToolOptionsDto>,
                maxLength = maxLength,
                placeholder = placeholder,
                actionType = actionType,
                action = action,
                content = content,
                rawHTML = rawHTML,
                enableFullScreen = enableFullScreen,
                enableScroll = enableScroll,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (has trailing DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DynamicToolComponentDto> =
                this.cachedConstructor ?: DynamicToolComponentDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    WidgetType::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    LinkAction::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.cachedConstructor = it }
            // Arguments follow the declared parameter order, then mask0 and a null marker; for
            // each bit still set, the constructor ignores the null passed for that parameter and
            // uses its default.
            return localConstructor.newInstance(
                id,
                /* type = */
                type,
                /* title = */
                title,
                /* subtitle = */
                subtitle,
                /* options_ = */
                options_,
                /* maxLength = */
                maxLength,
                /* placeholder = */
                placeholder,
                /* actionType = */
                actionType,
                /* action = */
                action,
                /* content = */
                content,
                /* rawHTML = */
                rawHTML,
                /* enableFullScreen = */
                enableFullScreen,
                /* enableScroll = */
                enableScroll,
                /* mask0 = */
                mask0,
                /* DefaultConstructorMarker = */
                null,
            )
        }
    }

    /**
     * A null DTO is rejected here; callers that want a JSON null wrap this adapter with
     * nullSafe(). Properties are written in the same order as nameOptions, including null ones.
     */
    override fun toJson(writer: JsonWriter, value_: DynamicToolComponentDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        titleAdapter.toJson(writer, value_.subtitle)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.name("maxLength")
        maxLengthAdapter.toJson(writer, value_.maxLength)
        writer.name("placeholder")
        titleAdapter.toJson(writer, value_.placeholder)
        writer.name("actionType")
        actionTypeAdapter.toJson(writer, value_.actionType)
        writer.name("action")
        titleAdapter.toJson(writer, value_.action)
        writer.name("content")
        titleAdapter.toJson(writer, value_.content)
        writer.name("rawHTML")
        titleAdapter.toJson(writer, value_.rawHTML)
        writer.name("enableFullScreen")
        enableFullScreenAdapter.toJson(writer, value_.enableFullScreen)
        writer.name("enableScroll")
        enableFullScreenAdapter.toJson(writer, value_.enableScroll)
        writer.endObject()
    }
}
