/*
 * Reads and writes ContentTextDto as a JSON object. fromJson stores each known key in a local and
 * clears one mask bit for each optional key it sees. After the object closes, it checks that
 * content and metadata are present. It then builds the DTO with the primary constructor when all
 * four optional keys appeared, or otherwise through a cached default-arguments constructor that
 * receives the mask. toJson writes the same six keys, so fromJson can read its output back.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ContentTextDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentTextDto>() {

    /**
     * A key's position in this list is the index that selectName returns, so the when branches in
     * fromJson must keep this order.
     */
    private val options: Options = Options.of(
        "content",
        "context",
        "metadata",
        "attachmentId",
        "webSearchDisplayData",
        "webview"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Shared by context and attachmentId; the last argument only names the property in error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "context")

    private val metadataAdapter: JsonAdapter<ContentMetadataDto> =
        moshi.adapter(ContentMetadataDto::class.java, emptySet(), "metadata")

    private val webSearchDisplayDataAdapter: JsonAdapter<WebSearchDataDto?> =
        moshi.adapter(WebSearchDataDto::class.java, emptySet(), "webSearchData")

    private val webviewAdapter: JsonAdapter<WebViewDataDto?> =
        moshi.adapter(WebViewDataDto::class.java, emptySet(), "webviewData")

    /**
     * Looked up on the first read that lacks an optional key and reused afterwards. Volatile makes
     * the stored value visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ContentTextDto>? = null
    override fun fromJson(reader: JsonReader): ContentTextDto {
        // Starts with every bit set. Reading context, attachmentId, webSearchDisplayData or
        // webview clears bit 2, 8, 16 or 32. With all four read, -1 minus 58 gives -59, the value
        // tested after the loop. If only context was read, mask is -3 and the other three bits
        // stay set, so the constructor applies their defaults.
        var mask = -1
        var content: String? = null
        var contextText: String? = null
        var metadata: ContentMetadataDto? = null
        var attachmentId: String? = null
        var webSearchDisplayData: WebSearchDataDto? = null
        var webviewData: WebViewDataDto? = null
        reader.beginObject()

        while (reader.hasNext()) {
            val selectorIndex = reader.selectName(options)
            when (selectorIndex) {
                -1 -> {
                    // An unknown key is dropped together with its value, so extra fields in the
                    // payload do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    content = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here and names the key; an absent key is
                    // reported after the loop instead.
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }

                1 -> {
                    contextText = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit null is kept
                    // rather than replaced by the default.
                    mask = mask and 2.inv()
                }

                2 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    if (metadata == null) {
                        throw Util.unexpectedNull("metadata", "metadata", reader)
                    }
                }

                3 -> {
                    attachmentId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    webSearchDisplayData = webSearchDisplayDataAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    webviewData = webviewAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default value was read, so the primary constructor is enough.
        if (mask == -59) {
            if (content == null) {
                throw Util.missingProperty("content", "content", reader)
            } else {
                if (metadata == null) {
                    throw Util.missingProperty("metadata", "metadata", reader)
                }
                return ContentTextDto(
                    content = content,
                    context = contextText,
                    metadata = metadata,
                    attachmentId = attachmentId,
                    webSearchData = webSearchDisplayData,
                    webviewData = webviewData
                )
            }
        } else {
            // Some defaulted parameters are missing; use the synthetic constructor that applies defaults by mask.
            val constructor =
                constructorRef ?: ContentTextDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    ContentMetadataDto::class.java,
                    String::class.java,
                    WebSearchDataDto::class.java,
                    WebViewDataDto::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // The constructor is looked up and cached before this check, so even a read that lacks
            // content fills constructorRef.
            if (content == null) {
                throw Util.missingProperty("content", "content", reader)
            } else {
                if (metadata == null) {
                    throw Util.missingProperty("metadata", "metadata", reader)
                }
                // Arguments follow the declared parameter order, then the mask, then null for the
                // marker parameter. A set bit makes the constructor ignore the value passed at
                // that position and use the default.
                val result = constructor.newInstance(
                    content,
                    contextText,
                    metadata,
                    attachmentId,
                    webSearchDisplayData,
                    webviewData,
                    mask,
                    null
                )
                return result
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentTextDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("content")
            stringAdapter.toJson(writer, value_.content)
            writer.name("context")
            nullableStringAdapter.toJson(writer, value_.context)
            writer.name("metadata")
            metadataAdapter.toJson(writer, value_.metadata)
            writer.name("attachmentId")
            nullableStringAdapter.toJson(writer, value_.attachmentId)
            // The key webSearchDisplayData differs from the property name webSearchData; it
            // matches the name fromJson selects.
            writer.name("webSearchDisplayData")
            webSearchDisplayDataAdapter.toJson(writer, value_.webSearchData)
            writer.name("webview")
            webviewAdapter.toJson(writer, value_.webviewData)
            writer.endObject()
        }
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ContentTextDto")
            append(')')
        }
}
