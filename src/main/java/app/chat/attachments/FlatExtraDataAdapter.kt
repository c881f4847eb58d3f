/*
 * Converts between JSON objects that keep unknown keys at the top level and DTOs that hold those
 * keys in an extraData map. Reading moves undeclared keys into extraData, and writing lifts them
 * back out. The constructor used decides what source and extra hold, and each method casts them to
 * the type it needs.
 */
package app.chat.attachments

import android.content.Context
import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import fetch.Fetcher
import fetch.FetcherFactory
import fetch.FetcherRegistry
import fetchers.FileAndUriFetcher
import io.getstream.chat.android.client.api2.model.dto.ExtraDataDto
import java.io.File
import json.JsonToken
import json.JsonWriter
import kotlin.reflect.KClass
import net.soltezo.proxy.ChannelClass
import net.soltezo.proxy.ChannelHandle

abstract class FlatExtraDataAdapter : FetcherFactory {

    @JvmField
    val source: Any?

    @JvmField
    val extra: Any?

    constructor(channel: ChannelHandle, channelClass: ChannelClass?) {
        this.source = channel
        this.extra = channelClass
    }

    /**
     * Stores a lazily computed list of the class's declared field names, which readFlattened uses
     * to tell real fields from extra keys.
     */
    constructor(kClass: KClass<*>) {
        this.source = kClass
        this.extra = lazy {
            // Fields that are actually part of the data class, we don't want to copy those to extraData
            kClass.java.declaredFields.map { it.name }
        }
    }

    constructor(context: Context?, dataClass: Class<*>?) {
        this.source = context
        this.extra = dataClass
    }

    /**
     * Needs an instance built from a KClass, because it casts extra to Lazy<List<String>>. A JSON
     * null is consumed and returns null.
     */
    fun readFlattened(jsonReader: JsonReader, mapAdapter: JsonAdapter<Any?>, valueAdapter: JsonAdapter<Any?>): Any? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull<Any>()
            return null
        }

        val raw = mapAdapter.fromJson(jsonReader)!! as MutableMap<String, Any?>

        // keys that are not declared fields end up in extraData
        val flattened = mutableMapOf<String, Any?>()

        raw["extraData"]?.let {
            flattened["extraData"] = it
        }

        // Example: with declared fields [id, extraData] and raw {id:1, color:"red"}, flattened
        // becomes {color:"red"}. Raw keeps color and gains extraData = {color:"red"}.
        for ((key, value) in raw) {
            if (key !in (extra as Lazy<List<String>>).value) {
                flattened[key] = value
            }
        }

        raw["extraData"] = flattened

        return valueAdapter.fromJsonValue(raw)!!
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeFlattened(
            jsonWriter: JsonWriter,
            dto: ExtraDataDto?,
            mapAdapter: JsonAdapter<Any?>,
            valueAdapter: JsonAdapter<Any?>
        ) {
            // A null DTO is written as a JSON null.
            if (dto == null) {
                jsonWriter.nullValue()
                return
            }

            val raw = valueAdapter.toJsonValue(dto) as MutableMap<String, Any?>

            // copy internal extraData up one level
            val extraData = raw["extraData"] as Map<String, Any?>
            // The nested map is removed before its entries are merged, so a key named extraData
            // inside it survives. Merged keys overwrite top-level keys of the same name, so {id:1,
            // extraData:{id:2}} is written as {id:2}.
            raw.remove("extraData")
            raw.putAll(extraData)

            mapAdapter.toJson(jsonWriter, raw)
        }
    }

    /**
     * Expects the Context constructor, since source is cast to Context and extra to the data class
     * used to look up the File and Uri fetchers.
     */
    override fun createFetcher(registry: FetcherRegistry): Fetcher<*> {
        val fileFetcherFactory = registry.fetcherFor(File::class.java, extra as Class<*>)
        val uriFetcherFactory = registry.fetcherFor(Uri::class.java, extra as Class<*>)
        return FileAndUriFetcher(source as Context, fileFetcherFactory, uriFetcherFactory, extra as Class<*>)
    }
}
