package app.chat.client

import android.content.Context
import calls.ScopedCall
import chatclient.ClientReleaseTask
import chatclient.ClientShutdownTask
import chatclient.StreamChatClient
import co.landero.luzia.core.sharing.data.model.AddMembersRequest
import co.landero.luzia.core.sharing.data.model.CreateChannelRequest
import co.landero.luzia.core.sharing.data.model.SchoolChannelResponse
import com.squareup.moshi.Moshi
import datastore.AppDataStore
import keyfactory.PreferenceKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import outcomeutils.OutcomeFunctions
import resultmappers.ResultMapper
import securestorage.SecureStorage
import sharingapi.StreamApi
import app.solvilia.SchoolChannel

class ChatRepository(
    val context: Context,
    val secureStorage: SecureStorage,
    val streamApi: StreamApi,
    val luziaDataStore: AppDataStore,
    val moshi: Moshi,
) {

    var chatClient: StreamChatClient? = null

    suspend fun getOrInitChatClient(): StreamChatClient =
        chatClient ?: withContext(Dispatchers.IO) { ChatClientSetup(this@ChatRepository).invoke() }
    suspend fun clearChatClient() {
        // If no client exists yet, one is built here just to be torn down.
        val client = getOrInitChatClient()
        // User-scope work is released before the client scope is shut down, so user tasks finish
        // before their parent scope ends.
        ScopedCall(client.userScope, ClientReleaseTask(client, null)).await()
        ScopedCall(client.clientScope, ClientShutdownTask(client, null)).await()
        // Clearing the cache makes the next getOrInitChatClient build a fresh client.
        chatClient = null
    }

    suspend fun createChannel(isDm: Boolean, userIds: List<String>) =
        streamApi.createChannel(CreateChannelRequest(userIds, isDm)).let {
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

    suspend fun getSchoolChannel(): SchoolChannel? {
        val raw = luziaDataStore.read(schoolChannelDataKey)
        // A missing entry or JSON that parses to null yields null; a missing image becomes an
        // empty string.
        return raw?.let { json ->
            moshi.adapter(SchoolChannelResponse::class.java).fromJson(json)?.let { r ->
                SchoolChannel(
                    streamToken = r.streamToken,
                    channelId = r.channelId,
                    image = r.image ?: "",
                    name = r.name,
                )
            }
        }
    }

    suspend fun containsStoredEntry(entry: String): Boolean {
        val raw = luziaDataStore.read(userAcceptedRejectedKey)
        // Entries are stored as one string joined by "|", so an entry containing "|" would split
        // into several.
        val list = raw?.split("|") ?: emptyList<String>()

        // Membership is an exact match against the split pieces, e.g. "a|b" holds "a" and "b" but
        // not "a|".
        return entry in list
    }

    suspend fun appendStoredEntry(entry: String) {
        val raw = luziaDataStore.read(userAcceptedRejectedKey)
        val list = raw?.split("|") ?: emptyList<String>()
        // Duplicates are not filtered, so appending an entry already present stores it twice.
        val newList = list + entry
        luziaDataStore.write(userAcceptedRejectedKey, newList.joinToString("|"))
    }

    companion object {
        val userAcceptedRejectedKey =
            PreferenceKeys.stringKey("userAcceptedRejected")
        val hasVisitedFriendsTabKey =
            PreferenceKeys.booleanKey("hasVisitedFriendsTabBefore")
        val schoolChannelDataKey =
            PreferenceKeys.stringKey("schoolChannelData")
    }
}
