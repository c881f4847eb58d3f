/*
 * Loads one image for this producer and sends the outcome to its channel. The request is rebuilt
 * with a mapper tied to this producer, loaded through the holder's loader, and the render result
 * is turned into a load-state success or failure.
 */
package app.compose3

import android.content.Context
import app.image3.RenderBuilder
import app.image3.RenderConfig
import app.image3.RenderError
import app.image3.RenderSuccess
import app.loadstate.DataSource
import app.loadstate.LoadFailure
import app.loadstate.LoadSuccess
import app.loadstate.LoaderHolder
import app.support.WebSearchMapper
import app.producer.ChannelProducer
import app.producer.CompletionRequestData
import widget.DefaultLoader

internal suspend fun CompletionRequestData.fetchImage(
	request: RenderConfig,
	context: Context,
	loaderHolder: LoaderHolder,
) {
	val builder = RenderBuilder(request, context)
	builder.mapper = WebSearchMapper(this, 21)
	val builtConfig = builder.build()
	// This cast fails if the loader is not a DefaultLoader. The send below likewise casts the
	// receiver to ChannelProducer.
	val loader = loaderHolder.loader as DefaultLoader
	val holder = loader.load(builtConfig)
	val result = when (holder) {
		is RenderSuccess -> {
			// The first two sources both count as memory.
			val dataSource = when (holder.dataSource.ordinal) {
				0 -> DataSource.MEMORY
				1 -> DataSource.MEMORY
				// Ordinal 2 maps to DISK and 3 to NETWORK, and any higher ordinal throws.
				2 -> DataSource.DISK
				3 -> DataSource.NETWORK
				else -> throw NoWhenBranchMatchedException()
			}
			LoadSuccess(holder.image, dataSource)
		}
		is RenderError -> LoadFailure(holder.image, holder.throwable)
	}
	(this as ChannelProducer).channel.send(result)
}
