package app.query2

import kotlinx.coroutines.flow.FlowCollector
import update.ChannelsUpdate

/** Emits an empty [ChannelsUpdate] in place of the failure. */
internal val emitEmptyChannelsUpdate: suspend FlowCollector<ChannelsUpdate>.(Throwable) -> Unit = {
    emit(ChannelsUpdate(null, null))
}
