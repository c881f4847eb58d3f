/*
 * Builds a per-user state plugin by wiring the shared chat client, its repository and global state
 * into one object graph. createPlugin first creates a fresh scope, an event hub and a querying
 * flag. It then builds a request context, a state binding, a sync engine and a channel pipeline,
 * and every one of them shares that scope, hub and repository. Construction order matters because
 * the engine takes the binding and the pipeline takes the engine's sync state. resolveDependency
 * exposes only the config.
 */
package chat.state.plugin

import android.content.Context
import binding.StateBinding
import client.ClientHandle
import app.util3.CloseableUtils
import app.coroutines2.CoroutineBuilders
import app.chat.ReferenceDispatcher
import events.EventHub
import app.continuation3.FlowBuilders
import io.getstream.chat.android.models.User
import kotlin.reflect.KClass
import app.contentcards.SwitchLambda
import app.callbacks.DispatchListener
import logging.LogLevel
import logsupport.LoggerDelegates
import pipeline.ChannelPipeline
import pluginbase.Plugin
import pluginconfig.PluginConfig
import pluginfactory.PluginFactory
import policies.TimeoutPolicy
import requests.StateRequestContext
import app.feature2.SharingRepository
import stateplugin.StatePlugin
import sync.StateEngine

public class StreamStatePluginFactory(
    internal val config: PluginConfig,
    internal val appContext: Context,
) : PluginFactory {

    /**
     * Each log call reads this holder's value and checks the level filter first, so the message
     * string is built only when that level is loggable.
     */
    private val stateHolder = LoggerDelegates.taggedLogger(this, "Chat:StatePluginFactory")

    override fun createPlugin(user: User): Plugin {
        val getLogger = stateHolder.value
        if (getLogger.filter.isLoggable(LogLevel.DEBUG, getLogger.tag)) {
            getLogger.delegate.log(LogLevel.DEBUG, getLogger.tag, "[get] user.id: ${user.id}", null)
        }
        val dispatcherProvider = ScopeContextProvider()
        val dispatcher = ClientHandle.defaultConfig
        // Each call creates a new scope, and every component below receives this same scope
        // object.
        val fcmDispatcher = CloseableUtils.getChatClientInstance().createScope(SwitchLambda(dispatcherProvider, 2))
        val eventHub = EventHub()
        val createLogger = stateHolder.value
        if (createLogger.filter.isLoggable(LogLevel.VERBOSE, createLogger.tag)) {
            createLogger.delegate.log(LogLevel.VERBOSE, createLogger.tag, "[createStatePlugin] user.id: ${user.id}", null)
        }
        val client = CloseableUtils.getChatClientInstance()
        val clientState = client.repository()
        val globalState = client.globalState
        val userFlow = globalState.user
        val latestUsers = clientState.observeUsers()
        // The request context's job comes from the new scope's coroutine context, so it is tied to
        // that scope.
        val job = CoroutineBuilders.jobOf(fcmDispatcher.coroutineContext)
        val pluginConfig = config
        val clock = pluginConfig.now
        val requestContext = StateRequestContext(userFlow, latestUsers, job, clock, fcmDispatcher)
        // This flag starts as true, and the same flow instance is passed both to the binding and
        // to the returned plugin.
        val isQueryingFree = FlowBuilders.stateFlowOf(true)
        val userPresence = pluginConfig.userPresence
        val bindingClock = pluginConfig.now
        val stateBinding = StateBinding(requestContext, globalState, eventHub, userPresence, clientState, client, fcmDispatcher, isQueryingFree, bindingClock)
        // The binding is stored on the client before the engine and pipeline are built, and both
        // of them also receive it directly.
        client.stateBinding = stateBinding
        val userId = user.id
        val timeoutPolicy = TimeoutPolicy(29)
        val engineUserPresence = pluginConfig.userPresence
        val syncThreshold = pluginConfig.syncMaxThreshold
        val engine = StateEngine(userId, client, globalState, eventHub, clientState, stateBinding, requestContext, engineUserPresence, syncThreshold, timeoutPolicy, fcmDispatcher)
        // The engine's sync state is read once here and handed to the pipeline.
        val engineState = engine.syncState()
        val referenceDispatcher = ReferenceDispatcher(engine)
        val pipelineUserId = user.id
        val clientLambda = SwitchLambda(client, 1)
        val channelPipeline = ChannelPipeline(pipelineUserId, clientLambda, stateBinding, requestContext, globalState, eventHub, clientState, referenceDispatcher, engineState, fcmDispatcher)
        // The push listener is installed only when the config enables it; otherwise the client's
        // existing listener is left unchanged.
        if (pluginConfig.pushListenerEnabled) {
            client.pushNotificationReceivedListener = DispatchListener(this, 18)
        }
        val sharingRepository = SharingRepository(fcmDispatcher, stateBinding, globalState, clientState)
        return StatePlugin(
            sharingRepository,
            stateBinding,
            clientState,
            globalState,
            requestContext,
            engine,
            channelPipeline,
            eventHub,
            isQueryingFree,
            pluginConfig,
        )
    }

    /**
     * Only PluginConfig can be resolved, and it returns this factory's own config; any other class
     * yields null, so the unchecked cast runs only when klass is PluginConfig::class.
     */
    override fun <T : Any> resolveDependency(klass: KClass<T>): T? =
        if (klass == PluginConfig::class) config as T else null
}
