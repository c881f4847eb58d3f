/*
 * Builds, on each invoke, one of the chat client's dependencies chosen by an integer, taking
 * everything else it needs from a ChatModule. Most branches read other dependencies through the
 * value of their LazyLock holders, so building one kind can cause others to be resolved first. For
 * example, the fallback branch needs the request and event mappers, and building a request mapper
 * needs the model mapper. Container fields are cast to the types each branch expects, so a
 * container holding anything else fails with ClassCastException. Kinds 0 to 13 each have their own
 * branch, and any other value builds the combined mapping.
 */
package app.messaging

import android.content.Context
import android.net.ConnectivityManager
import app.chat.api.RetrofitChatApi
import app.chat.api.wrapped.ConfiguredChatApi
import app.chat.api.wrapped.DistinctChatApi
import app.chat.api.wrapped.ScopedChatApi
import app.chat.client.CdnApi
import app.chat.client.ClientConfig
import app.chat.defaults.ClientDefaults
import app.chat.files.CdnClient
import app.chat.files.FileTransfer
import app.chat.functions.ConfigFunction
import app.chat.lifecycle.LifecycleWatcher
import app.chat.mapping.EventMapper
import app.chat.mapping.ModelMapper
import app.chat.mapping.RequestMapper
import app.chat.mapping.combined.CombinedMapping
import app.chat.module.ChatModule
import app.chat.push.MessageListDefaults
import app.chat.push.PushNotifier
import app.chat.scope.ClientScope
import app.chat.socket.ChatSocket
import app.chat.socket.SocketFactory
import app.chat.transform.Transformers
import app.chat.user.CurrentUserFetcher
import app.identity.StateHolder
import app.logging.LogTags
import app.network2.NetworkTracker
import app.notifications3.NotificationHelper
import chat.state.ClientStateHolder
import app.util.LazyLock
import credential.provider.CredentialProviderFactory
import io.getstream.chat.android.client.api2.endpoint.ChannelApi
import io.getstream.chat.android.client.api2.endpoint.ConfigApi
import io.getstream.chat.android.client.api2.endpoint.DeviceApi
import io.getstream.chat.android.client.api2.endpoint.FileDownloadApi
import io.getstream.chat.android.client.api2.endpoint.GeneralApi
import io.getstream.chat.android.client.api2.endpoint.GuestApi
import io.getstream.chat.android.client.api2.endpoint.MessageApi
import io.getstream.chat.android.client.api2.endpoint.ModerationApi
import io.getstream.chat.android.client.api2.endpoint.OpenGraphApi
import io.getstream.chat.android.client.api2.endpoint.PollsApi
import io.getstream.chat.android.client.api2.endpoint.ThreadsApi
import io.getstream.chat.android.client.api2.endpoint.UserApi
import io.getstream.chat.android.client.api2.endpoint.VideoCallApi
import io.getstream.chat.android.models.ChannelTransformer
import io.getstream.chat.android.models.MessageTransformer
import io.getstream.chat.android.models.UserTransformer
import kotlin.jvm.functions.Function0

// Creates one of the chat module's dependencies, chosen by [kind].
class ServiceFactory(val container: ChatModule, val kind: Int) : Function0<Any?> {

    /**
     * Each branch constructs a new object, except kind 10, which returns the current user ID, and
     * kind 1 with push disabled, which returns MessageListDefaults.
     */
    override fun invoke(): Any? {
        val container = this.container
        when (this.kind) {
            // Kind 0: the socket factory combines a parser from the container with the state
            // holder and the credential provider factory.
            0 -> {
                val parser = container.parser()
                val stateHolder = container.stateHolder as StateHolder
                val credentialProviderFactory = container.credentialProviderFactory as CredentialProviderFactory
                return SocketFactory(parser, stateHolder, credentialProviderFactory)
            }
            1 -> {
                val notificationHelper = container.notificationHelper as NotificationHelper
                val notificationConfig = (container.config as ClientConfig).notificationConfig
                // Kind 1: a PushNotifier is built only when push notifications are enabled in the
                // client config; otherwise MessageListDefaults is returned and the context is
                // never read.
                if (notificationConfig.pushNotificationsEnabled) {
                    val context = container.context as Context
                    return PushNotifier(notificationHelper, notificationConfig, context)
                }
                return MessageListDefaults
            }
            // Kind 2 assembles the whole HTTP API. It resolves the three mappers and the CDN
            // client first, then creates one Retrofit service for each endpoint interface.
            2 -> {
                val config = container.config as ClientConfig
                val modelMapper = (container.modelMapper as LazyLock<*>).value as ModelMapper
                val requestMapper = (container.requestMapper as LazyLock<*>).value as RequestMapper
                val eventMapper = (container.eventMapper as LazyLock<*>).value as EventMapper
                val cdnClient = (container.cdnClient as LazyLock<*>).value as CdnClient
                val apiConfig = container.config as ClientConfig
                // Every endpoint uses the same base URL and config, but each asks
                // container.parser() again and passes what ChatModule.requiresAuth returns for its
                // own interface. Authentication is therefore decided per endpoint class, not once
                // for all of them.
                val userApi = container.buildRetrofit(
                    apiConfig.baseUrl, apiConfig, container.parser(), ChatModule.requiresAuth(UserApi::class.java)
                ).create(UserApi::class.java) as UserApi
                val guestParser = container.parser()
                val guestAuth = ChatModule.requiresAuth(GuestApi::class.java)
                val guestApi = container.buildRetrofit(apiConfig.baseUrl, apiConfig, guestParser, guestAuth)
                    .create(GuestApi::class.java) as GuestApi
                val messageParser = container.parser()
                val messageAuth = ChatModule.requiresAuth(MessageApi::class.java)
                val messageApi = container.buildRetrofit(apiConfig.baseUrl, apiConfig, messageParser, messageAuth)
                    .create(MessageApi::class.java) as MessageApi
                val channelParser = container.parser()
                val channelAuth = ChatModule.requiresAuth(ChannelApi::class.java)
                val channelApi = container.buildRetrofit(apiConfig.baseUrl, apiConfig, channelParser, channelAuth)
                    .create(ChannelApi::class.java) as ChannelApi
                val deviceParser = container.parser()
                val deviceAuth = ChatModule.requiresAuth(DeviceApi::class.java)
                val deviceApi = container.buildRetrofit(apiConfig.baseUrl, apiConfig, deviceParser, deviceAuth)
                    .create(DeviceApi::class.java) as DeviceApi
                val moderationParser = container.parser()
                val moderationAuth = ChatModule.requiresAuth(ModerationApi::class.java)
                val moderationApi = container.buildRetrofit(apiConfig.baseUrl, apiConfig, moderationParser, moderationAuth)
                    .create(ModerationApi::class.java) as ModerationApi
                val generalParser = container.parser()
                val generalAuth = ChatModule.requiresAuth(GeneralApi::class.java)
                val generalApi = container.buildRetrofit(apiConfig.baseUrl, apiConfig, generalParser, generalAuth)
                    .create(GeneralApi::class.java) as GeneralApi
                val configParser = container.parser()
                val configAuth = ChatModule.requiresAuth(ConfigApi::class.java)
                val configApi = container.buildRetrofit(apiConfig.baseUrl, apiConfig, configParser, configAuth)
                    .create(ConfigApi::class.java) as ConfigApi
                val videoCallParser = container.parser()
                val videoCallAuth = ChatModule.requiresAuth(VideoCallApi::class.java)
                val videoCallApi = container.buildRetrofit(apiConfig.baseUrl, apiConfig, videoCallParser, videoCallAuth)
                    .create(VideoCallApi::class.java) as VideoCallApi
                val fileDownloadParser = container.parser()
                val fileDownloadAuth = ChatModule.requiresAuth(FileDownloadApi::class.java)
                val fileDownloadApi = container.buildRetrofit(apiConfig.baseUrl, apiConfig, fileDownloadParser, fileDownloadAuth)
                    .create(FileDownloadApi::class.java) as FileDownloadApi
                val openGraphParser = container.parser()
                val openGraphAuth = ChatModule.requiresAuth(OpenGraphApi::class.java)
                val openGraphApi = container.buildRetrofit(apiConfig.baseUrl, apiConfig, openGraphParser, openGraphAuth)
                    .create(OpenGraphApi::class.java) as OpenGraphApi
                val threadsParser = container.parser()
                val threadsAuth = ChatModule.requiresAuth(ThreadsApi::class.java)
                val threadsApi = container.buildRetrofit(apiConfig.baseUrl, apiConfig, threadsParser, threadsAuth)
                    .create(ThreadsApi::class.java) as ThreadsApi
                val pollsParser = container.parser()
                val pollsAuth = ChatModule.requiresAuth(PollsApi::class.java)
                val pollsApi = container.buildRetrofit(apiConfig.baseUrl, apiConfig, pollsParser, pollsAuth)
                    .create(PollsApi::class.java) as PollsApi
                val scope = container.scope as ClientScope
                val fileTransfer = container.fileTransfer as FileTransfer
                // The arguments must follow RetrofitChatApi's parameter order exactly; the client
                // scope fills the last two positions.
                val retrofitApi = RetrofitChatApi(
                    modelMapper, requestMapper, eventMapper, cdnClient, fileTransfer, userApi, guestApi, messageApi,
                    channelApi, deviceApi, moderationApi, generalApi, configApi, videoCallApi, fileDownloadApi,
                    openGraphApi, threadsApi, pollsApi, scope, scope
                )
                // The calls are wrapped from the inside out. The Retrofit API goes into
                // ScopedChatApi, that goes into ConfiguredChatApi with a ConfigFunction built from
                // the config and 20, and the result goes into DistinctChatApi, which is what
                // callers receive.
                val scopedApi = ScopedChatApi(scope, retrofitApi)
                val configFunction = ConfigFunction(config, 20)
                val configuredApi = ConfiguredChatApi(scopedApi, configFunction)
                return DistinctChatApi(scope, configuredApi)
            }
            // Kind 3: the chat socket needs the socket factory, lifecycle watcher and network
            // tracker resolved, plus the API key and socket URL from the config; the key comes
            // before the URL in the constructor.
            3 -> {
                val config = container.config as ClientConfig
                val socketFactory = (container.socketFactory as LazyLock<*>).value as SocketFactory
                val lifecycleWatcher = (container.lifecycleWatcher as LazyLock<*>).value as LifecycleWatcher
                val networkTracker = (container.networkTracker as LazyLock<*>).value as NetworkTracker
                val scope = container.scope as ClientScope
                val socketUrl = config.socketUrl
                val apiKey = config.apiKey
                val stateHolder = container.stateHolder as StateHolder
                return ChatSocket(apiKey, socketUrl, stateHolder, socketFactory, scope, lifecycleWatcher, networkTracker)
            }
            4 -> {
                val config = container.config as ClientConfig
                // Kind 4: the CDN client gets its own Retrofit service built on cdnBaseUrl rather
                // than the base URL used by kind 2, with whatever requiresAuth returns for CdnApi.
                val cdnApi = container.buildRetrofit(
                    config.cdnBaseUrl, config, container.parser(), ChatModule.requiresAuth(CdnApi::class.java)
                ).create(CdnApi::class.java) as CdnApi
                return CdnClient(cdnApi)
            }
            5 -> {
                // Kind 5: the lifecycle watcher pairs the client scope with the container's
                // lifecycle.
                val scope = container.scope as ClientScope
                val lifecycle = container.lifecycle as androidx.lifecycle.u_2
                return LifecycleWatcher(scope, lifecycle)
            }
            6 -> {
                // Kind 6: the user ID provider must itself be a ServiceFactory or the cast throws.
                // The model mapper gets the channel transformer and the outgoing message and user
                // transformers, which are the counterparts of the incoming ones used by kind 12.
                val userIdProvider = container.userIdProvider as ServiceFactory
                val transformers = container.transformers as Transformers
                val channelTransformer = transformers.channelTransformer as ChannelTransformer
                val messageTransformer = transformers.outgoingMessageTransformer as MessageTransformer
                val userTransformer = transformers.outgoingUserTransformer as UserTransformer
                return ModelMapper(userIdProvider, channelTransformer, messageTransformer, userTransformer)
            }
            7 -> {
                val scope = container.scope as ClientScope
                // Kind 7: connectivity is the system service name under which Android returns the
                // ConnectivityManager, read here from the container's context.
                val connectivityManager =
                    (container.context as Context).getSystemService("connectivity") as ConnectivityManager
                return NetworkTracker(scope, connectivityManager)
            }
            8 -> {
                val networkTracker = (container.networkTracker as LazyLock<*>).value as NetworkTracker
                // Kind 8: the client state holder is built on the resolved network tracker.
                return ClientStateHolder(networkTracker)
            }
            9 -> {
                // Resolves the fetcher's dependencies so they are created, then builds the fetcher.
                val networkTracker = (container.networkTracker as LazyLock<*>).value as NetworkTracker
                val socketFactory = (container.socketFactory as LazyLock<*>).value as SocketFactory
                val config = container.config as ClientConfig
                val fetcher = CurrentUserFetcher()
                // The fetcher is registered under the Chat:CurrentUserFetcher tag before it is
                // returned.
                LogTags.assign(fetcher, "Chat:CurrentUserFetcher")
                return fetcher
            }
            10 -> {
                val scope = container.scope as ClientScope
                // Kind 10: returns the current user's ID as it stands when invoke runs, so later
                // calls can return a different ID; the nullable cast lets a null ID pass through.
                return scope.currentUser().userId.value as String?
            }
            11 -> {
                // Kind 11: fresh default values that need nothing from the container.
                return ClientDefaults()
            }
            12 -> {
                // Kind 12: events are mapped with the incoming message and user transformers.
                val transformers = container.transformers as Transformers
                val messageTransformer = transformers.incomingMessageTransformer as MessageTransformer
                val userTransformer = transformers.incomingUserTransformer as UserTransformer
                return EventMapper(messageTransformer, userTransformer)
            }
            13 -> {
                // Kind 13: the request mapper depends only on the resolved model mapper.
                val modelMapper = (container.modelMapper as LazyLock<*>).value as ModelMapper
                return RequestMapper(modelMapper)
            }
            else -> {
                // Any other kind, such as 14 or -1, combines the resolved request and event
                // mappers. There is no error branch, so an unexpected kind yields a
                // CombinedMapping without complaint.
                val requestMapper = (container.requestMapper as LazyLock<*>).value as RequestMapper
                val eventMapper = (container.eventMapper as LazyLock<*>).value as EventMapper
                return CombinedMapping(requestMapper, eventMapper)
            }
        }
    }

}
