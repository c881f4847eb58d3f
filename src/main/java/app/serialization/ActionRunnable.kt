/*
 * Each instance pairs a captured object with a case number, and invoke casts that object to the
 * type the case needs. Most cases send a fixed action to a view model or call one method and
 * return Unit. Others build and return an object such as a descriptor, a repository, a channel or
 * a pipeline source. Two cases do real work: one decodes a bitmap with sampling, scaling and EXIF
 * orientation, and one decodes a GIF into a movie drawable.
 */
package app.serialization

import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import animation.AnimationCallbackAdapter
import app.camera.CameraViewModel
import app.camera.CaptureAction
import app.chat.ui11.QuoteComposables
import app.chat.ui7.NotificationPermissionViewModel
import app.chat.ui7.RequestAction
import app.compose.screens.ContinueAction
import app.compose.screens.ProfileFillViewModel
import app.coroutines2.CoroutineBuilders
import app.coroutines2.DispatcherHolder
import app.coroutines2.ProcessScope
import app.coroutines2.ScopeHolder
import app.dispatch3.DispatchState
import app.flow.ChatRepository
import app.flow.RepositoryParams
import app.image3.ImageOptionKeys
import app.image3.RenderDefaults
import app.imaging.ExifSource
import app.pipeline2.PipelineSource
import app.profile.privacy.PrivacyAction
import app.profile.privacy.ProfileViewModel
import app.profile.username.ClearUsernameAction
import app.profile.username.ProfileUsernameViewModel
import app.query2.QueryChannelsState
import app.stream.compose.DataStoreUploader
import app.typing.chat.ChannelCid
import app.ui.state.PermissionGate
import app.util3.CloseableUtils
import bitmaps.isHardware
import builders.ColumnIndexes
import channels.SourceReadChannel
import chunks.ChunkSource
import chunks.ChunkWriteLoop
import chunks.ChunkWriter
import co.landero.luzia.ui.service.overlay.OverlayService
import com.braze.IBrazeDeeplinkHandler
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.BrazeWebViewClient
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.ContentCardsFragment
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import content.ContentBody
import descriptors.DescriptorKind
import descriptors.SerialDescriptor
import exif.ExifReader
import files.SourceBuffers
import files.SourceInputStream
import flush.Flusher
import geometry.DragEvent
import image.decode.ClosingDecoder
import image.decode.DecodeResult
import image.decode.ExifData
import image.decode.FailureTrackingSource
import image.decode.ImagePaints
import imagedecode.GifOptionKeys
import imagedecode.GifRequest
import imagedecode.ReuseMode
import java.io.InputStream
import markers.MonitorTag
import movie.MovieDrawable
import numbers.DensityMath
import payload.StreamContent
import pools.BufferPools
import presets.PresetAction
import presets.PresetViewModel
import profile.picture.PicSelectionRequested
import profile.picture.ProfilePicSelectionViewModel
import profile.pronoun.ProfilePronounViewModel
import profile.pronoun.PronounAction
import profile.userdescription.ResetAction
import profile.userdescription.UserDescriptionViewModel
import reorder.DragStartAction
import reorder.PlaybackMonitor
import reorder.ReorderJob
import scheduling.IoScheduler
import size.Precision
import sizing.DecodeSizes
import sources.SourceOpener
import stores.ChannelStore
import streams.InputStreamSource
import ui.density.ElapsedTime
import widget.ContentLayout
import widget.ServiceHolder

// Runs one of several deferred actions, selected by type, against the captured value.
public class ActionRunnable(
    @JvmField val value: Any?,
    @JvmField val type: Int
) : Function0<Any?> {

    /**
     * Always selects case 5, with the monitor as the captured value.
     */
    constructor(monitor: PlaybackMonitor, tag: MonitorTag) : this(monitor, 5)

    /**
     * The value must match the type the chosen case casts to, otherwise a ClassCastException is
     * thrown. Any type outside 0 to 28 falls to the final branch.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                // Builds a structure descriptor with no element descriptors, and its defaults come
                // from the captured value.
                ColumnIndexes.buildDescriptor(
                    "co.landero.luzia.core.navigation.usersession.UserSessionRoutes",
                    DescriptorKind.STRUCTURE,
                    arrayOf<SerialDescriptor>(),
                    DefaultStorage(value as MessageListDefaults, 0)
                )
            }

            1 -> {
                // Cases 1, 4, 6, 9, 14, 18, 19, 27 and 28 all send a single fixed action object to
                // the captured view model and return Unit.
                val action = PicSelectionRequested

                (value as ProfilePicSelectionViewModel).onAction(action)
                Unit
            }

            2 -> {
                // Reads the overlay's initial value before the overlay is shown.
                val initialValue = OverlayService.initialValue
                (value as OverlayService).showOverlay()
                Unit
            }

            3 -> UriAction.d(value as ResolveInfo)

            4 -> {
                val action = PrivacyAction

                (value as ProfileViewModel).onAction(action)
                Unit
            }

            5 -> {
                // Resets the drag state. The current item's offset is read first, because the
                // state it depends on is cleared further down.
                val displayable = (value as PlaybackMonitor).state
                val itemBounds = displayable.currentItem()
                val offset = if (itemBounds != null) ElapsedTime(itemBounds.offset()) else null
                val selectionEffect = displayable.currentItem()

                val itemKey = selectionEffect?.index()
                val selectionEffectPoint = displayable.effectRecord
                // Only when an item index exists is the pending effect value pushed into
                // displayState and a drag-start job launched with the current dragged offset. The
                // effect is read here, before it is nulled below.
                if (itemKey != null) {
                    val accentColor = selectionEffectPoint.value

                    displayable.displayState.value = accentColor
                    val count = displayable.draggedOffset()

                    CoroutineBuilders.start(displayable.scope, null, null, DragStartAction(displayable, count, null), 3)
                }
                val playbackInfo = DragEvent(0L)

                displayable.dragEvent.value = playbackInfo
                selectionEffectPoint.value = null

                // The offset is restored to the item's captured offset, or 0 when no item was
                // present.
                val millis = if (offset != null) offset.millis else 0L

                val target = ElapsedTime(millis)

                displayable.offset.value = target

                val controller = displayable.controller
                // The reorder job runs on the controller's scope. The reorder and hover targets
                // are cleared after it is launched.
                CoroutineBuilders.start(controller.scope, null, null, ReorderJob(controller, null), 3)

                displayable.reorderTarget.value = null

                displayable.hoverTarget.value = null
                Unit
            }

            6 -> {
                val action = CaptureAction

                (value as CameraViewModel).handleAction(action)
                Unit
            }

            7 -> {
                (value as PermissionGate).request()
                Unit
            }

            8 -> {
                // The first decode pass reads only the image bounds. It reads from peek(), so the
                // buffered bytes stay available for the EXIF read and the real decode.
                val options = BitmapFactory.Options()
                val decoder = value as ClosingDecoder
                val source = decoder.source.getBufferedSource()
                // BitmapFactory can swallow read errors, so the wrapper records them and they are
                // rethrown after each pass.
                val trackingSource = FailureTrackingSource(source)
                val buffered = SourceBuffers.buffer(trackingSource)
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(SourceInputStream(buffered.peek()), null, options)
                trackingSource.exception?.let { throw it }
                options.inJustDecodeBounds = false
                val paint = ImagePaints.paint
                val outMimeType = options.outMimeType
                // EXIF orientation is read only for JPEG, WebP, HEIC and HEIF. Any other type, or
                // an unknown type, gets ExifData.NONE.
                val exifData = if (outMimeType != null && (outMimeType == "image/jpeg"
                            || outMimeType == "image/webp"
                            || outMimeType == "image/heic"
                            || outMimeType == "image/heif")
                ) {
                    val supported = ExifReader.isSupported
                    val reader = ExifReader(ExifSource(SourceInputStream(buffered.peek()), 1))
                    val flipped = reader.isFlipped()
                    val rotation = reader.rotationDegrees()
                    ExifData(flipped, rotation)
                } else {
                    ExifData.NONE
                }
                trackingSource.exception?.let { throw it }
                options.inMutable = false
                val renderOptions = decoder.options
                if (ImageOptionKeys.colorSpace(renderOptions) != null) {
                    options.inPreferredColorSpace =
                        ContentLayout.getExtra(renderOptions, ImageOptionKeys.colorSpaceKey) as ColorSpace
                }
                options.inPremultiplied = ContentLayout.getExtra(renderOptions, ImageOptionKeys.premultipliedKey) as Boolean
                var config = ContentLayout.getExtra(renderOptions, ImageOptionKeys.bitmapConfigKey) as Bitmap.Config?
                val rotation = exifData.rotationDegrees
                val flipped = exifData.isFlipped
                // A flipped or rotated image is redrawn through a Canvas into a new bitmap of the
                // decoded config. For that reason a missing or hardware config is replaced by
                // ARGB_8888.
                if ((flipped || rotation > 0) && (config == null || config.isHardware)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is chosen only when it is allowed, the config is ARGB_8888 and the
                // source is JPEG, a format that has no alpha channel.
                if (ContentLayout.getExtra(renderOptions, ImageOptionKeys.allowRgb565Key) as Boolean
                    && config == Bitmap.Config.ARGB_8888
                    && options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                val config1 = Bitmap.Config.RGBA_F16
                // An RGBA_F16 source keeps F16 unless a hardware config was requested.
                options.inPreferredConfig =
                    if (outConfig == config1 && config != Bitmap.Config.HARDWARE) config1 else config
                val outWidth = options.outWidth
                if (outWidth > 0 && options.outHeight > 0) {
                    val outHeight = options.outHeight
                    // For a 90 or 270 degree rotation, width and height are swapped so the target
                    // size is computed in the final orientation.
                    val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                    val sizeOverride = ContentLayout.getExtra(renderOptions, RenderDefaults.sizeKey)
                    val scale = renderOptions.scale
                    val packed = DecodeSizes.computeTargetSize(srcWidth, srcHeight, renderOptions.size, scale, sizeOverride)
                    // The target size comes back packed as one long, with the width in the high 32
                    // bits and the height in the low 32 bits.
                    val dstWidth = (packed shr 32).toInt()
                    val dstHeight = (packed and 0xffffffffL).toInt()
                    // Example: a 4000x3000 source with a 1000x1000 target gives samples of
                    // highestOneBit(4) = 4 and highestOneBit(3) = 2. Ordinal 0 takes the smaller,
                    // 2, and ordinal 1 takes the larger, 4.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale.ordinal) {
                        0 -> Math.min(widthSample, heightSample)
                        1 -> Math.max(widthSample, heightSample)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // When the source is smaller than the target, highestOneBit of 0 returns 0, so
                    // the sample size is raised to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // Continuing the example with sample 2: widthScale = 1000/2000 = 0.5 and
                    // heightScale = 1000/1500 ≈ 0.667. Ordinal 0 takes the max, so both sides
                    // reach the target (about 1333x1000). Ordinal 1 takes the min, so both sides
                    // stay within it.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    var scaleFactor = when (scale.ordinal) {
                        0 -> Math.max(widthScale, heightScale)
                        1 -> Math.min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // INEXACT precision never upscales.
                    if (renderOptions.precision == Precision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        // BitmapFactory scales by inTargetDensity/inDensity. Setting one side to
                        // Int.MAX_VALUE gives the ratio the most precision, so 0.667 becomes MAX *
                        // 0.667 over MAX.
                        if (scaleFactor > 1.0) {
                            options.inDensity = DensityMath.round(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = DensityMath.round(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    // When the bounds are unknown, the image is decoded at full size with no
                    // scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // If decoding throws, the buffered source is closed with that error attached and
                // the error is rethrown. If it succeeds, the source is closed right after.
                val decoded: Bitmap? = try {
                    BitmapFactory.decodeStream(SourceInputStream(buffered), null, options)
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        CloseableUtils.closeWithCause(buffered, e)
                    }
                }
                buffered.close()
                trackingSource.exception?.let { throw it }
                var bitmap = decoded
                    ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                val context = renderOptions.context
                // The bitmap is tagged with the screen's density so drawables do not scale it a
                // second time.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (flipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    // The image is first mirrored, then rotated about its center. The rotated
                    // bounds are mapped so a translation can bring their top-left corner back to
                    // the origin.
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    val left = rect.left
                    if (left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-left, -rect.top)
                    }
                    // For 90 and 270 degree rotations the new bitmap swaps width and height. The
                    // original bitmap is recycled once it has been drawn.
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, ImagePaints.paint)
                    bitmap.recycle()
                    bitmap = transformed
                }
                val resources = context.resources
                val image = ContentLayout.asImage(BitmapDrawable(resources, bitmap))
                // The result is flagged as sampled when it was subsampled or density scaled.
                val sampled = options.inSampleSize > 1 || options.inScaled
                DecodeResult(image, sampled)
            }

            9 -> {
                val action = PronounAction

                (value as ProfilePronounViewModel).onAction(action)
                Unit
            }

            10 -> {
                val params = value as RepositoryParams
                ChatRepository(
                    params.channelCid,
                    params.sorter,
                    params.filter,
                    params.limit,
                    params.pageSize,
                    params.page,
                    params.uploader
                )
            }

            11 -> {
                val request = value as GifRequest

                val cm = request.source
                // The source is closed whether decoding fails or succeeds. A failure is passed
                // along as the close cause and then rethrown.
                val rockKnob = SourceOpener.open(cm, true)
                val movie = try {
                    Movie.decodeStream(rockKnob.getBufferedSource().inputStream())
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        QuoteComposables.closeResourceSafely(rockKnob, e)
                    }
                }
                QuoteComposables.closeResourceSafely(rockKnob, null)

                // A null movie, or one with no positive width or height, is treated as a failed
                // decode.
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw IllegalStateException("Failed to decode GIF.")
                }

                val opaque = movie.isOpaque()

                val options = request.options

                val isOpaque = opaque
                // An opaque GIF may use RGB_565 when that is allowed. A hardware config falls back
                // to ARGB_8888, and otherwise the configured bitmap config is used.
                val config1 = if (isOpaque && ContentLayout.getExtra(options, ImageOptionKeys.allowRgb565Key) as Boolean) {
                    Bitmap.Config.RGB_565
                } else if (ImageOptionKeys.getBitmapConfig(options).isHardware) {
                    Bitmap.Config.ARGB_8888
                } else {
                    ContentLayout.getExtra(options, ImageOptionKeys.bitmapConfigKey) as Bitmap.Config
                }

                val drawable = MovieDrawable(movie, config1, options.scale)
                val repeatKey = GifOptionKeys.repeatCountKey

                // A repeat count of -2 keeps the drawable's default. Any other value must be -1 or
                // greater and is applied; for example, -3 fails the require.
                if ((ContentLayout.getExtra(options, repeatKey) as Number).toInt() != -2) {
                    val intValue = (ContentLayout.getExtra(options, repeatKey) as Number).toInt()
                    require(intValue >= -1) { "Invalid repeatCount: $intValue" }
                    drawable.repeatCount = intValue
                }
                val onStart = ContentLayout.getExtra(options, GifOptionKeys.startCallbackKey) as Function0<*>?
                val onEnd = ContentLayout.getExtra(options, GifOptionKeys.endCallbackKey) as Function0<*>?

                if (onStart != null || onEnd != null) {
                    drawable.callbacks.add(AnimationCallbackAdapter(onStart, onEnd))
                }
                if (ContentLayout.getExtra(options, GifOptionKeys.transformKey) != null) throw ClassCastException()

                // The drawable is reset to no transform and not started, then invalidated so it
                // redraws.
                drawable.transform = null
                drawable.reuse = ReuseMode.UNCHANGED
                drawable.started = false
                drawable.invalidateSelf()

                DecodeResult(ContentLayout.asImage(drawable), false)
            }

            12 -> (value as ChannelCid).toKey()

            13 -> {
                val option = value as ContentBody

                val content = option as StreamContent
                // Kind 0 carries a ready channel as its body. Any other kind carries an
                // InputStream, which is wrapped in a read channel on the IO scheduler.
                val channel: io.ktor.utils.io.p_2 = when (content.kind) {
                    0 -> content.body as io.ktor.utils.io.p_2
                    else -> {
                        val stream = content.body as InputStream
                        val defaultDispatcher = DispatcherHolder.defaultDispatcher
                        val ioContext = IoScheduler.instance
                        val pool = BufferPools.shared
                        SourceReadChannel(InputStreamSource(stream), ioContext)
                    }
                }
                channel
            }

            14 -> {
                val action = PresetAction

                (value as PresetViewModel).onAction(action)
                Unit
            }

            15 -> {
                val state = value as QueryChannelsState
                val uploader = state.channelsWatcher
                // Without a channels watcher, an uploader is built over the chat client's storage.
                // Its store must be a ChannelStore to feed the pipeline source alongside the
                // channels map flow.
                val activeUploader = if (uploader == null) {
                    val cidKey = ChannelCid.companionKey
                    val chatClient = CloseableUtils.getChatClientInstance()
                    DataStoreUploader(chatClient.storage)
                } else {
                    uploader
                }
                PipelineSource(
                    state.channelsMapStateFlow,
                    (activeUploader.store as ChannelStore)
                )
            }

            16 -> {
                (value as ScopeHolder).finish()
                Unit
            }

            17 -> (value as ChunkSource).read()

            18 -> {
                val action = ResetAction

                (value as UserDescriptionViewModel).onViewAction(action)
                Unit
            }

            19 -> {
                val action = ClearUsernameAction

                (value as ProfileUsernameViewModel).onAction(action)
                Unit
            }

            20 -> BrazeDeeplinkHandler.a(value as IBrazeDeeplinkHandler)

            21 -> BrazeWebViewClient.f(value as BrazeWebViewClient)

            22 -> ContentCardsFragment.j(value as ContentCardsUpdatedEvent)

            23 -> BrazeInAppMessageManager.h0(value as Int?)

            24 -> DefaultInAppMessageViewWrapper.b(value as DefaultInAppMessageViewWrapper)

            25 -> {
                // The write loop is created for the writer and its source, and is passed to the
                // helper with the process-wide scope and the main dispatcher.
                val chunkWriter = value as ChunkWriter

                val scope = ProcessScope.instance
                val dispatcher = DispatcherHolder.mainDispatcher
                val source = chunkWriter.source

                io.ktor.utils.io.K_2.d(scope, dispatcher, ChunkWriteLoop(source, chunkWriter, null), 2)
            }

            26 -> {
                (value as Flusher).flush()
                Unit
            }

            27 -> {
                val action = RequestAction

                (value as NotificationPermissionViewModel).onAction(action)
                Unit
            }

            28 -> {
                val action = ContinueAction
                (value as ProfileFillViewModel).onAction(action)
                Unit
            }

            else -> (value as ServiceHolder).service.lazyState.value as DispatchState
        }
    }
}
