/*
 * Turns the model's current request into a loading state. It copies model.request, fills in
 * target, size resolver, scale and precision where the request left them open, and runs DataLoader
 * with the model's ImageLoader under withContext. The outcome becomes a SuccessState or an
 * ErrorState, with a painter made by the model. The ImageRequest given to invoke is never read,
 * because create drops it.
 */
package image.loading

import android.graphics.drawable.Drawable
import app.callbacks.ChatViewModel2Callback
import app.continuation.Continuation
import app.continuation2.CoroutineSingletons
import coroutine.internal.SuspendLambda
import app.coroutines2.CoroutineBuilders
import app.coroutines2.DispatcherHolder
import app.dispatchers.CoroutineScopeProvider
import app.lambdas.wrappers.SizeHolder
import app.result.ResultKt
import image.loader.DataLoader
import image.loader.ImageLoader
import image.request.ImageRequest
import coil.request.ImageResult
import image.request.ImageResultDrawable
import image.request.ImageResultSuccess
import image.size.Scale
import image.size.SizeMode
import painter.Painter
import kotlin.Unit

class ResultCoroutine(val model: ChatViewModel2, completion: Continuation<*>?) :
    SuspendLambda(2, completion), (ImageRequest, Continuation<Any?>) -> Any? {
    /**
     * Null until the first step stores the model; branch 1 relies on it being set.
     */
    var currentModel: ChatViewModel2? = null
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ResultCoroutine(model, completion)

    override fun invoke(request: ImageRequest, completion: Continuation<Any?>): Any? =
        (create(request, completion) as ResultCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val noPainter: Painter? = null
        val imageLoader: ChatViewModel2
        var result2 = result
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result2)
                imageLoader = model
                val loader = imageLoader.state.getValue() as ImageLoader
                val request = imageLoader.request.getValue() as ImageRequest
                val builder = ImageRequest.newBuilder(request)
                builder.target = ChatViewModel2Callback(imageLoader, 11)
                builder.resolvedLifecycle = null
                builder.resolvedSizeResolver = null
                builder.resolvedScale = null
                // Only a request without its own size resolver gets ChatViewModel2Source; an
                // explicit resolver is kept.
                if (request.defined.sizeResolver == null) {
                    builder.sizeResolver = ChatViewModel2Source(imageLoader)
                    builder.resolvedLifecycle = null
                    builder.resolvedSizeResolver = null
                    builder.resolvedScale = null
                }
                if (request.defined.scale == null) {
                    val m = imageLoader.contentScale
                    val quality = ImageDefaults.DEFAULT_QUALITY
                    // This runs only when the request defines no scale: a contentScale of
                    // SizeHolder.fit or fitInside gives Scale.FIT, and any other gives Scale.FILL.
                    builder.scale = if (m == SizeHolder.fit || m == SizeHolder.fitInside) Scale.FIT else Scale.FILL
                }
                // Any defined precision other than EXACT, including none, becomes INEXACT.
                if (request.defined.precision != SizeMode.EXACT) {
                    builder.precision = SizeMode.INEXACT
                }
                val build2 = builder.build()
                // Stored before suspending, because the local imageLoader is gone when
                // invokeSuspend is resumed in branch 1.
                currentModel = imageLoader
                label = 1
                val dispatcher = DispatcherHolder.defaultDispatcher
                // DataLoader runs with the loader and the rebuilt request; if it suspends, its
                // value arrives later as result in branch 1.
                val r1 = CoroutineBuilders.withContext(
                    CoroutineScopeProvider.dispatcher.immediate(),
                    DataLoader(loader, build2, null),
                    this
                )
                if (r1 === coroutineSuspended) {
                    return coroutineSuspended
                }
                result2 = r1
            }
            1 -> {
                imageLoader = currentModel!!
                ResultKt.throwOnFailure(result2)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val result3 = result2 as ImageResult
        val defaultTransform = ChatViewModel2.DEFAULT_TRANSFORM
        // Success is checked first; any other result must be an ImageResultDrawable, or
        // NoWhenBranchMatchedException is thrown.
        if (result3 is ImageResultSuccess) {
            val result4: ImageResultSuccess = result3
            return SuccessState(imageLoader.toPainter(result4.drawable), result3)
        } else if (result3 !is ImageResultDrawable) {
            throw NoWhenBranchMatchedException()
        } else {
            val drawable: Drawable? = result3.drawable
            // A failed result without a drawable still yields an ErrorState, just with a null
            // painter.
            return ErrorState(if (drawable != null) imageLoader.toPainter(drawable) else noPainter, result3)
        }
    }
}
