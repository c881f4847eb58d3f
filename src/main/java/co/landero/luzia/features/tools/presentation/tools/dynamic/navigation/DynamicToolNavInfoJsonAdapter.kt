/*
 * Converts DynamicToolNavInfo to and from a JSON object through delegate adapters built once from
 * the Moshi instance in the constructor. Reading stores each known key in a local, skips unknown
 * keys, and builds the value only after the object closes. A missing required key therefore fails
 * at the end, while a null required value fails at once. Writing emits all five keys in a fixed
 * order.
 */
package co.landero.luzia.features.tools.presentation.tools.dynamic.navigation

import util.FormatUtil

import files.FileInfo

import co.landero.luzia.core.tools.domain.model.DynamicToolConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

@Suppress("unused")
class DynamicToolNavInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DynamicToolNavInfo>() {

    /**
     * selectName returns the index of a matching key in this list or -1, so the order here must
     * match the when branches in fromJson.
     */
    private val options = Options.of(
        "toolId",
        "origin",
        "fileUri",
        "fileInfo",
        "config"
    )

    /**
     * Serves both toolId and origin, since both are non-null strings.
     */
    private val toolIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "toolId")

    private val fileUriAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fileUri")

    private val fileInfoAdapter: JsonAdapter<FileInfo> =
        moshi.adapter(FileInfo::class.java, emptySet(), "fileInfo")

    /**
     * Built from a parameterized List type so each element is read as DynamicToolConfig.
     */
    private val configAdapter: JsonAdapter<List<DynamicToolConfig>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DynamicToolConfig::class.java),
        emptySet(),
        "config"
    )

    override fun fromJson(reader: JsonReader): DynamicToolNavInfo {
        reader.beginObject()

        var toolId: String? = null
        var origin: String? = null
        var fileUri: String? = null
        var fileInfo: FileInfo? = null
        var config: List<DynamicToolConfig>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a required key throws here, and a repeated key overwrites the
                // earlier value.
                0 -> toolId = toolIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("toolId", "toolId", reader)

                1 -> origin = toolIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("origin", "origin", reader)

                // fileUri accepts null, and an absent key also leaves it null.
                2 -> fileUri = fileUriAdapter.fromJson(reader)

                3 -> fileInfo = fileInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fileInfo", "fileInfo", reader)

                4 -> config = configAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("config", "config", reader)
            }
        }

        reader.endObject()

        // Named arguments let the order differ from the declaration. For example, an object with
        // only toolId and origin throws missingProperty for fileInfo.
        return DynamicToolNavInfo(
            toolId = toolId ?: throw Util.missingProperty("toolId", "toolId", reader),
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            fileInfo = fileInfo ?: throw Util.missingProperty("fileInfo", "fileInfo", reader),
            fileUri = fileUri,
            config = config ?: throw Util.missingProperty("config", "config", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DynamicToolNavInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("toolId")
        toolIdAdapter.toJson(writer, value.toolId)
        writer.name("origin")
        toolIdAdapter.toJson(writer, value.origin)
        writer.name("fileUri")
        fileUriAdapter.toJson(writer, value.fileUri)
        writer.name("fileInfo")
        fileInfoAdapter.toJson(writer, value.fileInfo)
        writer.name("config")
        configAdapter.toJson(writer, value.config)
        writer.endObject()
    }

    /**
     * 40 equals the character count of the label passed.
     */
    override fun toString(): String {
        return FormatUtil.build(40, "GeneratedJsonAdapter(DynamicToolNavInfo)")
    }

}
