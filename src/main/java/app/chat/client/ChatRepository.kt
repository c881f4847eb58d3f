/*
 * Caches a chat client and wraps the group API calls and a few key-value records.
 * getOrInitChatClient returns the cached client or builds one on the IO dispatcher, and
 * clearChatClient disconnects it and drops the cache. Each channel call maps its outcome through a
 * success mapper and then a failure mapper. The school channel is stored as JSON and parsed with
 * Moshi. Accepted or rejected entries are kept as one "|"-joined string.
 */
package app.chat.client

import android.content.Context
import io.getstream.chat.android.client.ChatClient
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import storage.SecureKey
import co.landero.luzia.core.sharing.data.model.AddMembersRequest
import co.landero.luzia.core.sharing.data.model.BlockUserRequest
import co.landero.luzia.core.sharing.data.model.CreateChannelRequest
import co.landero.luzia.core.sharing.data.model.SchoolChannelResponse
import com.squareup.moshi.Moshi
import app.db.migrations.KeyValueStore as AppDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import outcomeutils.OutcomeFunctions
import resultmappers.ResultMapper
import storage.SecureStorage
import app.sharing.api.GroupApi as StreamApi
import app.solvilia.SchoolChannel

class ChatRepository(
    val context: Context,
    val secureStorage: SecureStorage,
    val streamApi: StreamApi,
    val luziaDataStore: AppDataStore,
    val moshi: Moshi,
) {

    /**
     * The cache is also assigned directly by ChatClientSetup.
     */
    var chatClient: ChatClient? = null

    /**
     * A client is built only when the cache is null, and also stores it before it is returned.
     */
    suspend fun getOrInitChatClient(): ChatClient =
        chatClient ?: withContext(Dispatchers.IO) { ChatClient.Builder(secureStorage.obtainKey(SecureKey.KEY_GET_STREAM_API), context).build().also { chatClient = it } }
    suspend fun clearChatClient() {
        val client = getOrInitChatClient()
        // Disconnecting releases the user and flushes what the client stored for them.
        client.disconnect(true).await()
        // The cache is cleared only after await returns, so if disconnect throws, the old client
        // stays cached.
        chatClient = null
    }

    suspend fun createChannel(isDm: Boolean, userIds: List<String>) =
        streamApi.createChannel(CreateChannelRequest(userIds, isDm)).let {
            // The success mapping is applied first, and the failure mapping then runs on that
            // result.
            OutcomeFunctions.mapFailure(OutcomeFunctions.mapSuccess(it, ResultMapper(11)), ResultMapper(12))
        }

    suspend fun addMembers(streamChannelId: String, userIds: ArrayList<String>) =
        streamApi.addMembers(streamChannelId, AddMembersRequest(userIds)).let {
            OutcomeFunctions.mapFailure(OutcomeFunctions.mapSuccess(it, ResultMapper(15)), ResultMapper(16))
        }

    suspend fun leaveChannel(streamChannelId: String) =
        streamApi.leaveChannel(streamChannelId).let {
            OutcomeFunctions.mapFailure(OutcomeFunctions.mapSuccess(it, ResultMapper(13)), ResultMapper(14))
        }

    suspend fun joinChannel(streamChannelId: String) =
        streamApi.joinChannel(streamChannelId).let {
            // Joining and leaving share the same mapper pair.
            OutcomeFunctions.mapFailure(OutcomeFunctions.mapSuccess(it, ResultMapper(13)), ResultMapper(14))
        }

    /**
     * The API result is returned as is, without the outcome mapping the other calls use.
     */
    suspend fun setUserBlocked(request: BlockUserRequest) = streamApi.blockUser(request)

    suspend fun getSchoolChannel(): SchoolChannel? {
        // A missing entry, or JSON that Moshi parses to null, yields null. A missing image becomes
        // an empty string.
        val raw = luziaDataStore.readEntry(schoolChannelDataKey) as String?
        return raw?.let { json ->
            moshi.adapter(SchoolChannelResponse::class.java).fromJson(json)?.let { r ->
                SchoolChannel(
                    streamChannelId = r.streamChannelId,
                    memberCount = r.memberCount,
                    image = r.image ?: "",
                    name = r.name,
                )
            }
        }
    }

    suspend fun containsStoredEntry(entry: String): Boolean {
        val raw = luziaDataStore.readEntry(userAcceptedRejectedKey) as String?
        val list = raw?.split("|") ?: emptyList<String>()

        return entry in list
    }

    suspend fun appendStoredEntry(entry: String) {
        val raw = luziaDataStore.readEntry(userAcceptedRejectedKey) as String?
        val list = raw?.split("|") ?: emptyList<String>()
        // Duplicates are not checked. Appending "b" to "a|b" stores "a|b|b".
        val newList = list + entry
        luziaDataStore.writeEntry(userAcceptedRejectedKey, newList.joinToString("|"))
    }

    companion object {
        val userAcceptedRejectedKey =
            stringPreferencesKey("userAcceptedRejected")
        val hasVisitedFriendsTabKey =
            booleanPreferencesKey("hasVisitedFriendsTabBefore")
        val schoolChannelDataKey =
            stringPreferencesKey("schoolChannelData")
    }
}
