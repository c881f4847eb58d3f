/*
 * Builds the chat client, registers it as StreamChatClient.instance and stores it on the
 * repository. The API key and the notification key are read from secure storage. The builder is
 * then loaded with notification settings, a handler, two plugin factories and the NOTHING log
 * level, and it is checked. A ClientConfig is derived from the builder's host, and a ChatModule
 * supplies the lazily created services that go into the StreamChatClient constructor. The
 * builder's fields must be set before the config and the module are made, because both read them
 * back. The logger and the toggle store are installed at most once per process.
 */
package app.chat.client

import android.util.Log
import androidx.lifecycle.Q_2
import androidx.lifecycle.b_2
import attachmenthelper.AttachmentHelper
import chatclient.BuilderInitTask
import chatclient.ClientBuilder
import chatclient.StreamChatClient
import chatlog.ChatLogSink
import chatlog.LogLevel
import chatlog.LoggerConfig
import chatmodule.ChatModule
import clientapi.ChatApiHolder
import clientapi.RequestDispatcher
import clientcore.ClientConfig
import configcallbacks.ConfigCallback
import configurableplugin.ConfigurablePluginFactory
import defaultproviders.DefaultFactoryProvider
import device.DeviceInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AndroidLogSink
import logging.CompositeLogSink
import logging.LogPriority
import logging.LogRegistry
import notificationconfig.NotificationSettings
import pluginconfig.PluginFactoryConfig
import pluginfactories.ContextPluginFactory
import providers.FactoryProvider
import push.PushDeviceGenerator
import repositorycallbacks.RepositoryCallback
import scopes.ChatScope
import securestorage.SecureStorageKey
import shared.SharedFunctions
import theme.IndexedFunction
import toggles.ToggleStore
import transforms.FunctionWrapper
import transforms.ScopedFunction
import uploads.AttachmentUploadScheduler

class ChatClientSetup(val repository: ChatRepository) {
    /**
     * Both getters read through to the repository on every access, so they always reflect its
     * current context and storage.
     */
    private val context
        get() = repository.context
    private val secureStorage
        get() = repository.secureStorage

    suspend operator fun invoke(): StreamChatClient {
        val nothingLevel = LogLevel.NOTHING
        val contextPluginFactory = ContextPluginFactory(context)
        val notificationKey = secureStorage.read(SecureStorageKey.KEY_GET_STREAM_NOTIFICATION)
        val configurablePluginFactory = ConfigurablePluginFactory(PluginFactoryConfig(), context)
        val pushDeviceGenerators = listOf(PushDeviceGenerator(notificationKey, context))
        // The same settings object goes to the handler and to builder.notificationConfig, so the
        // handler and the client config share one configuration.
        val notificationConfig = NotificationSettings(true, pushDeviceGenerators, ConfigCallback(6), 74)
        val apiKey = secureStorage.read(SecureStorageKey.KEY_GET_STREAM_API)
        val builder = ClientBuilder(apiKey, context)
        val handler = SharedFunctions.createNotificationsHandler(
            context,
            notificationConfig,
            RepositoryCallback(repository, 5),
            248,
        )
        // These assignments must come before the key check and the ClientConfig below, which read
        // notificationConfig and logLevel from the builder.
        builder.notificationConfig = notificationConfig
        builder.notificationsHandler = handler
        builder.pluginFactories.addAll(arrayOf(contextPluginFactory, configurablePluginFactory))
        builder.logLevel = nothingLevel
        // A zero-length API key stops setup with IllegalStateException before any scope, module or
        // client is created.
        if (builder.apiKey.length == 0) {
            throw IllegalStateException("apiKey is not defined in " + ClientBuilder::class.java.simpleName)
        }
        // Re-initialising only logs an error; the new client still replaces the old instance
        // further down.
        if (StreamChatClient.instance != null) {
            Log.e(
                "Chat",
                "[ERROR] You have just re-initialized ChatClient, old configuration has been overridden [ERROR]",
            )
        }
        // The test is a plain substring match. A host containing "localhost" selects http and ws,
        // and any other host selects https and wss.
        val isLocalhost = builder.host.contains("localhost")
        val httpScheme = if (isLocalhost) "http" else "https"
        val wsScheme = if (isLocalhost) "ws" else "wss"
        val lifecycle = Q_2.i.f
        // The first two endpoint pieces use the HTTP scheme and the third uses the WebSocket
        // scheme, all from the same host.
        val config = ClientConfig(
            builder.apiKey,
            androidx.datastore.preferences.protobuf.d_2.k(httpScheme, "://", builder.host, "/"),
            androidx.datastore.preferences.protobuf.d_2.k(httpScheme, "://", builder.host, "/"),
            androidx.datastore.preferences.protobuf.d_2.k(wsScheme, "://", builder.host, "/"),
            builder.warmUp,
            LoggerConfig(builder.logLevel),
            builder.distinctCalls,
            builder.notificationConfig,
        )
        // Install the log sinks once, unless logging is switched off.
        if (!LogRegistry.installed) {
            val level = builder.logLevel
            // Sinks are registered only when the builder's level differs from NOTHING. In that
            // case the validator is set before the logger.
            if (level != nothingLevel) {
                val validator = b_2(level)
                LogRegistry.validator = validator
                val logger = CompositeLogSink(arrayOf(AndroidLogSink(1), ChatLogSink()))
                if (LogRegistry.installed) {
                    val currentValidator = LogRegistry.validator
                    if (currentValidator.isLoggable(LogPriority.ERROR, "StreamLog")) {
                        LogRegistry.logger.log(
                            LogPriority.ERROR,
                            "StreamLog",
                            "The logger " + LogRegistry.logger +
                                " is already installed but you've tried to install a new logger: " + logger,
                            null,
                        )
                    }
                }
                // Setting the flag makes every later setup skip the whole install block.
                LogRegistry.installed = true
                LogRegistry.logger = logger
            }
        }
        // Prepare the toggle storage on first use.
        if (ToggleStore.instance == null) {
            val appContext = builder.appContext
            appContext.getSharedPreferences("toggle_storage", 0)!!
            // The store is created only while the instance is null, so later setups reuse the
            // first one.
            ToggleStore.instance = ToggleStore(16)
        }
        val clientScope = ChatScope()
        // userScope is constructed with clientScope, and both are passed on to the module and to
        // the client.
        val userScope = ChatScope(clientScope)
        @Suppress("UNCHECKED_CAST")
        val initTask = BuilderInitTask(builder, null) as suspend CoroutineScope.() -> Unit
        // launch does not wait, so the init task may still be running when the client is returned.
        clientScope.launch(block = initTask)
        val appContext = builder.appContext
        // The fallback is used only if builder.notificationsHandler is null; it was assigned
        // earlier in this method.
        val notificationsHandler = builder.notificationsHandler
            ?: SharedFunctions.createNotificationsHandler(appContext, builder.notificationConfig, null, 252)
        val module = ChatModule(
            appContext,
            clientScope,
            userScope,
            config,
            notificationsHandler,
            builder.apiModelTransformers,
            builder.fileTransformer,
            builder.tokenManager,
            lifecycle,
        )
        val chatApi = module.chatApiLazy.value
        val chatApiHolder = ChatApiHolder()
        chatApiHolder.chatApi = chatApi
        val scopedFunction = ScopedFunction(FunctionWrapper(IndexedFunction(13)), userScope)
        val clientChatApi = module.chatApiLazy.value
        val chatSocket = module.chatSocketLazy.value
        val chatNotifications = module.notificationsLazy.value
        val tokenManager = builder.tokenManager
        val deviceInfo = DeviceInfoProvider(builder.appContext)
        // This cast throws ClassCastException if the module's dispatcher is not a
        // RequestDispatcher.
        val requestDispatcher = module.requestDispatcher as RequestDispatcher
        val toggleStore = builder.toggleStore
        val clientState = module.clientStateLazy.value
        val pluginFactories = builder.pluginFactories
        // The first plugin factory that implements FactoryProvider is used. If neither of the two
        // added factories does, DefaultFactoryProvider.INSTANCE is used.
        val factoryProvider =
            pluginFactories.filterIsInstance<FactoryProvider>().firstOrNull() ?: DefaultFactoryProvider.INSTANCE
        val attachmentHelper = AttachmentHelper(module.attachmentStoreLazy.value)
        val component = module.componentLazy.value
        val client = StreamChatClient(
            config,
            clientChatApi,
            chatSocket,
            chatNotifications,
            tokenManager,
            deviceInfo,
            requestDispatcher,
            clientScope,
            userScope,
            toggleStore,
            chatApiHolder,
            clientState,
            pluginFactories,
            attachmentHelper,
            component,
            factoryProvider,
            scopedFunction,
        )
        // The scheduler needs client.attachmentHelper, so it can only be made after the client
        // exists; it is then attached through a property.
        val uploadScheduler = AttachmentUploadScheduler(
            builder.appContext,
            builder.uploadNetworkType,
            client.attachmentHelper,
            clientScope,
        )
        client.uploadScheduler = uploadScheduler
        // The same client object is published both globally and on the repository, so later calls
        // to getOrInitChatClient return it instead of building another.
        StreamChatClient.instance = client
        repository.chatClient = client
        return client
    }
}
