// Stand-in for Stream Chat's ChatClient (not served by any registry): in-memory, only the members this
// app calls plus connecting users. Every call goes to the InMemoryChatService it was built with.
package io.getstream.chat.android.client

import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.channel.ChannelClient
import io.getstream.chat.android.client.clientstate.UserState
import io.getstream.chat.android.client.internal.ChatServiceException
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.InitializationState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.PollConfig
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.Vote
import io.getstream.result.Result
import io.getstream.chat.android.client.internal.BlockCall
import io.getstream.result.call.Call
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ChatClient(
    val apiKey: String,
    internal val service: InMemoryChatService = InMemoryChatService(),
) {
    /** Connection, initialization and user of this client, observable. */
    class ClientState internal constructor() {
        internal val mutableConnectionState = MutableStateFlow<ConnectionState>(ConnectionState.Offline)
        internal val mutableInitializationState = MutableStateFlow(InitializationState.NOT_INITIALIZED)
        internal val mutableUser = MutableStateFlow<User?>(null)

        val connectionState: StateFlow<ConnectionState> = mutableConnectionState
        val initializationState: StateFlow<InitializationState> = mutableInitializationState
        val user: StateFlow<User?> = mutableUser
        val isOnline: Boolean get() = connectionState.value == ConnectionState.Connected
    }

    val clientState = ClientState()
    private val userState = MutableStateFlow<UserState>(UserState.NotSet)
    private val dependencies = HashMap<Pair<KClass<*>, KClass<*>>, Any>()

    fun getCurrentUser(): User? = userState.value.userOrNull()

    /** Connects [user]; the token must be non-blank (the in-memory service does not check it further). */
    fun connectUser(user: User, token: String): Call<User> = BlockCall {
        if (token.isBlank()) throw ChatServiceException("A token is needed to connect ${user.id}")
        connect(user, anonymous = false)
    }

    fun connectGuestUser(userId: String, username: String): Call<User> = BlockCall {
        connect(User(id = userId, name = username, role = "guest"), anonymous = false)
    }

    fun connectAnonymousUser(): Call<User> = BlockCall {
        connect(User(id = "!anon", role = "anonymous"), anonymous = true)
    }

    private fun connect(user: User, anonymous: Boolean): Result<User> {
        if (userState.value != UserState.NotSet) {
            throw ChatServiceException("User ${getCurrentUser()?.id} is already connected; disconnect first")
        }
        clientState.mutableInitializationState.value = InitializationState.INITIALIZING
        clientState.mutableConnectionState.value = ConnectionState.Connecting
        val stored = service.upsertUser(user)
        service.setOnline(stored.id, true)
        userState.value = if (anonymous) UserState.AnonymousUserSet(stored) else UserState.UserSet(stored)
        clientState.mutableUser.value = service.user(stored.id)
        clientState.mutableConnectionState.value = ConnectionState.Connected
        clientState.mutableInitializationState.value = InitializationState.COMPLETE
        return Result.Success(clientState.mutableUser.value!!)
    }

    fun disconnect(flushPersistence: Boolean): Call<Unit> = BlockCall {
        getCurrentUser()?.let { service.setOnline(it.id, false) }
        userState.value = UserState.NotSet
        clientState.mutableUser.value = null
        clientState.mutableConnectionState.value = ConnectionState.Offline
        if (flushPersistence) clientState.mutableInitializationState.value = InitializationState.NOT_INITIALIZED
        Result.Success(Unit)
    }

    fun channel(cid: String): ChannelClient {
        val (type, id) = splitCid(cid)
        return channel(type, id)
    }

    fun channel(channelType: String, channelId: String): ChannelClient = ChannelClient(channelType, channelId, this)

    fun createChannel(channelType: String, channelId: String, memberIds: List<String>, extraData: Map<String, Any>): Call<Channel> =
        call { me -> service.createChannel(channelType, channelId, me, memberIds, extraData) }

    fun queryChannels(request: QueryChannelsRequest): Call<List<Channel>> = call { me ->
        service.queryChannels(me.id, request.filter, request.querySort, request.offset, request.limit).map { channel ->
            channel.copy(
                messages = channel.messages.takeLast(request.messageLimit),
                members = channel.members.take(maxOf(request.memberLimit, 0)),
            )
        }
    }

    fun getMessage(messageId: String): Call<Message> = call { service.getMessage(messageId) }

    fun updateMessage(message: Message): Call<Message> = call { me -> service.updateMessage(me, message) }

    fun deleteMessage(messageId: String, hard: Boolean = false): Call<Message> =
        call { me -> service.deleteMessage(me.id, messageId, hard) }

    fun sendReaction(reaction: Reaction, enforceUnique: Boolean): Call<Reaction> =
        call { me -> service.sendReaction(me.id, reaction, enforceUnique) }

    fun deleteReaction(messageId: String, reactionType: String): Call<Message> =
        call { me -> service.deleteReaction(me.id, messageId, reactionType) }

    fun createPoll(pollConfig: PollConfig): Call<Poll> = call { me -> service.createPoll(me, pollConfig) }

    fun castPollVote(messageId: String, pollId: String, option: Option): Call<Vote> =
        call { me -> service.getMessage(messageId); service.castVote(me.id, pollId, option.id) }

    fun removePollVote(messageId: String, pollId: String, vote: Vote): Call<Vote> =
        call { me -> service.getMessage(messageId); service.removeVote(me.id, pollId, vote.id) }

    fun closePoll(pollId: String): Call<Poll> = call { me -> service.closePoll(pollId, me.id) }

    /** Blocks [userId] for the connected user; [clientState]'s user then lists them in blockedUserIds. */
    fun blockUser(userId: String): Call<Unit> = call { me -> service.blockUser(me.id, userId); clientState.mutableUser.value = service.user(me.id) }

    fun unblockUser(userId: String): Call<Unit> = call { me -> service.unblockUser(me.id, userId); clientState.mutableUser.value = service.user(me.id) }

    /** Reports [userId] to the moderators (Stream: flagUser). */
    fun flagUser(userId: String, reason: String? = null, customData: Map<String, String> = emptyMap()): Call<io.getstream.chat.android.models.Flag> =
        call { me -> service.flagUser(me.id, userId, reason, customData) }

    fun addDevice(device: Device): Call<Unit> = call { me -> service.addDevice(me.id, device) }

    fun deleteDevice(device: Device): Call<Unit> = call { me -> service.removeDevice(me.id, device.token) }

    /** Makes [value] what [resolveDependency] returns for the plugin type [P] and the type [T]. */
    fun <P : Any, T : Any> registerDependency(pluginType: KClass<P>, type: KClass<T>, value: T) {
        dependencies[pluginType to type] = value
    }

    /** The [T] a plugin of type [P] provides; throws when no plugin registered one. */
    inline fun <reified P : Any, reified T : Any> resolveDependency(): T = resolveDependency(P::class, T::class)

    fun <T : Any> resolveDependency(pluginType: KClass<*>, type: KClass<T>): T =
        type.javaObjectType.cast(dependencies[pluginType to type])
            ?: throw IllegalStateException("No ${pluginType.simpleName} plugin provides ${type.simpleName}")

    /** A call run as the connected user; fails when nobody is connected. */
    internal fun <T : Any> call(block: (User) -> T): Call<T> = BlockCall {
        val me = getCurrentUser() ?: throw ChatServiceException("No user is connected")
        Result.Success(block(me))
    }

    class Builder(private val apiKey: String, private val appContext: android.content.Context? = null) {
        private var service: InMemoryChatService? = null

        fun service(service: InMemoryChatService): Builder = apply { this.service = service }

        /** Like Stream's builder: a blank key is refused before the shared instance is touched. */
        fun build(): ChatClient {
            check(apiKey.isNotBlank()) { "apiKey is not defined in " + Builder::class.java.simpleName }
            return ChatClient(apiKey, service ?: InMemoryChatService()).also { instance = it }
        }
    }

    companion object {
        @Volatile private var instance: ChatClient? = null

        @JvmStatic
        fun instance(): ChatClient = instance
            ?: throw IllegalStateException("ChatClient.Builder::build() must be called before obtaining ChatClient instance")

        @JvmStatic
        val isInitialized: Boolean get() = instance != null

        internal fun splitCid(cid: String): Pair<String, String> {
            val parts = cid.split(':', limit = 2)
            require(parts.size == 2 && parts[0].isNotEmpty() && parts[1].isNotEmpty()) { "cid must be \"type:id\", was \"$cid\"" }
            return parts[0] to parts[1]
        }
    }
}
