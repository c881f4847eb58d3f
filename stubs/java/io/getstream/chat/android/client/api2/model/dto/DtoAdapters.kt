// Part of the Stream Chat stand-in (not served by any registry): Moshi adapters for the DTOs the app's
// own generated adapters ask Moshi for (DownstreamMemberDto and the user inside it). Moshi finds them
// by name through @JsonClass(generateAdapter = true). Unknown keys go to extraData.
package io.getstream.chat.android.client.api2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

private val dates = Rfc3339DateJsonAdapter()

private fun Map<String, Any?>.date(key: String): Date? = (this[key] as? String)?.let { dates.fromJsonValue(it) }

private fun Map<String, Any?>.extra(vararg known: String): Map<String, Any> =
    filterKeys { it !in known }.filterValues { it != null }.mapValues { it.value!! }

private fun JsonWriter.date(name: String, value: Date?) {
    name(name)
    if (value == null) nullValue() else value(dates.toJsonValue(value) as String)
}

private fun JsonWriter.extra(extraData: Map<String, Any>, moshi: Moshi) {
    val any = moshi.adapter(Any::class.java)
    for ((key, value) in extraData) {
        name(key)
        any.toJson(this, value)
    }
}

@Suppress("UNCHECKED_CAST")
class DownstreamUserDtoJsonAdapter(private val moshi: Moshi) : JsonAdapter<DownstreamUserDto>() {
    override fun fromJson(reader: JsonReader): DownstreamUserDto? {
        val map = reader.readJsonValue() as? Map<String, Any?> ?: return null
        return fromMap(map, reader)
    }

    internal fun fromMap(map: Map<String, Any?>, reader: JsonReader): DownstreamUserDto = DownstreamUserDto(
        id = map["id"] as? String ?: throw JsonDataException("Required value 'id' missing at ${reader.path}"),
        name = map["name"] as? String,
        image = map["image"] as? String,
        role = map["role"] as? String ?: "user",
        online = map["online"] as? Boolean ?: false,
        createdAt = map.date("created_at"),
        lastActive = map.date("last_active"),
        extraData = map.extra("id", "name", "image", "role", "online", "created_at", "last_active"),
    )

    override fun toJson(writer: JsonWriter, value: DownstreamUserDto?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("id").value(value.id)
        writer.name("name").value(value.name)
        writer.name("image").value(value.image)
        writer.name("role").value(value.role)
        writer.name("online").value(value.online)
        writer.date("created_at", value.createdAt)
        writer.date("last_active", value.lastActive)
        writer.extra(value.extraData, moshi)
        writer.endObject()
    }
}

@Suppress("UNCHECKED_CAST")
class DownstreamMemberDtoJsonAdapter(private val moshi: Moshi) : JsonAdapter<DownstreamMemberDto>() {
    private val users = DownstreamUserDtoJsonAdapter(moshi)

    override fun fromJson(reader: JsonReader): DownstreamMemberDto? {
        val map = reader.readJsonValue() as? Map<String, Any?> ?: return null
        val user = map["user"] as? Map<String, Any?> ?: throw JsonDataException("Required value 'user' missing at ${reader.path}")
        return DownstreamMemberDto(
            user = users.fromMap(user, reader),
            createdAt = map.date("created_at"),
            updatedAt = map.date("updated_at"),
            invited = map["invited"] as? Boolean,
            shadowBanned = map["shadow_banned"] as? Boolean ?: false,
            banned = map["banned"] as? Boolean ?: false,
            channelRole = map["channel_role"] as? String,
            notificationsMuted = map["notifications_muted"] as? Boolean,
            extraData = map.extra("user", "created_at", "updated_at", "invited", "shadow_banned", "banned", "channel_role", "notifications_muted", "user_id"),
        )
    }

    override fun toJson(writer: JsonWriter, value: DownstreamMemberDto?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("user")
        users.toJson(writer, value.user)
        writer.name("user_id").value(value.user.id)
        writer.date("created_at", value.createdAt)
        writer.date("updated_at", value.updatedAt)
        writer.name("invited").value(value.invited)
        writer.name("shadow_banned").value(value.shadowBanned)
        writer.name("banned").value(value.banned)
        writer.name("channel_role").value(value.channelRole)
        writer.name("notifications_muted").value(value.notificationsMuted)
        writer.extra(value.extraData, moshi)
        writer.endObject()
    }
}
