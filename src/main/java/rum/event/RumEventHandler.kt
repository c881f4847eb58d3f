/*
 * Logs errors through the SdkCore logger and hands the RumEvent taken from FeatureRegistry to the
 * current handler, which starts as the no-op consumer.
 */
package rum.event

import app.ui.actions.ArgCallback
import core.SdkCore
import feature.FeatureRegistry
import logging.DataTag
import logging.LogLevel
import logutil.log
import logutil.logTargets
import logutil.withScope
import rumcore.RumEvent
import storage.EventType
import storage.RumDataWriter
import kotlin.jvm.internal.Lambda

internal class RumEventHandler(
    private val sdkCore: SdkCore,
    private val rumDataWriter: RumDataWriter,
    private val eventType: EventType,
    private val eventSource: Function1<*, *>
) {
    /**
     * as? gives null when the registry holds no RumEvent, and reportError then stops after
     * logging.
     */
    private val rumEvent = (FeatureRegistry.get(sdkCore) as? RumEvent)
    private var handler: Any = DEFAULT_HANDLER
    private var pendingHandler: Any = handler

    fun registerRumListener() {
        sdkCore.getFeature("rum")?.let {
            it.withScope(ArgCallback(this, 14))
        }
    }

    fun reportError(exception: Exception?) {
        // USER is always targeted, and TELEMETRY is added only when there is an exception.
        val sync = mutableListOf<DataTag>(DataTag.USER)
        if (exception != null) sync.add(DataTag.TELEMETRY)
        sdkCore.logger.logTargets(LogLevel.ERROR, sync, DayKey.ERROR_MESSAGE, exception)
        val rumEvent = rumEvent ?: return
        val handler = this.handler
        // While the handler is still the default, a warning is logged, but the no-op handler is
        // still invoked afterwards.
        if (handler == DEFAULT_HANDLER) {
            sdkCore.logger.log(
                LogLevel.WARN, DataTag.MAINTAINER, DayKey.MISSING_HANDLER_MESSAGE, null,
                false
            )
        }
        (handler as Function1<RumEvent, Unit>).invoke(rumEvent)
    }

    companion object {
        val DEFAULT_HANDLER: Lambda<Unit> = NoOpEventConsumer
    }
}
