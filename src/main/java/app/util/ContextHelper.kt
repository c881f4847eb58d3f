package app.util

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import app.audio2.AudioLog
import app.audio2.TimeUtil
import codec.AdapterRequest
import codec.MediaAdapter
import codec.PlaybackMonitor
import component.ActionEvent2
import component.ChatViewModel4
import component.ClockHolder
import component.DelayProvider
import documents.ChatRepository
import documents.DocumentFactory
import documents.DocumentType
import documents.FactoryConfig
import editing.EditMode
import factory.DateRange
import factory.ProviderFactory
import fonts.PaintCache
import fonts.RetryAction
import formatting.VariationFormatter
import java.io.IOException
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import keys.YearKey
import loading.LoadingState
import loading.NamedThreadFactory
import loading.ToggleEvent
import media.Bundle2
import media.TrackTypes
import permissions.PermissionStatusChecks
import playback.AsyncAdapterFactory
import playback.ItemAction
import retry.RetryPolicy
import scope.ProviderCache
import state.StateHolder
import state.ViewModelFactory
import typeface.FontLoader
import variation.FontVariationUtil

class ContextHelper : PlaybackMonitor, LoadingState, ChatRepository {

    @JvmField
    val type: Int

    @JvmField
    var context: Context? = null

    constructor() {
        type = 4
    }

    // Stores the given context unchanged; the flag only selects this constructor.
    constructor(context: Context, type: Int, keepAsIs: Boolean) {
        this.type = type
        this.context = context
    }

    constructor(context: Context, type: Int) {
        this.type = type
        // Types 3 and 7 keep the application context instead of the given one; every other type
        // keeps the context as passed.
        when (type) {
            3 -> this.context = context.applicationContext
            7 -> this.context = context.applicationContext
            else -> this.context = context
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(request: AdapterRequest): MediaAdapter {

        // Below API 23 MediaCodec is used in synchronous mode
        if (TimeUtil.sdkInt < 23) {
            return RetryPolicy(3).createAdapter(request)
        }

        // From API 23 to 30 the asynchronous adapter is chosen only on API 28 or later and only
        // when the package manager reports the feature; a null context also falls back to the
        // synchronous adapter.
        if (TimeUtil.sdkInt < 31) {
            // Before API 31 asynchronous mode is only used on Amazon TV devices from API 28
            if (TimeUtil.sdkInt < 28 || context?.packageManager?.hasSystemFeature(
                    "com.amazon.hardware.tv_screen") != true) {
                return RetryPolicy(3).createAdapter(request)
            }
        }

        // The cast assumes the request format is a Bundle2 and throws ClassCastException
        // otherwise.
        val trackType = TrackTypes.ofMimeType((request.format as Bundle2).mimeType)
        AudioLog.info(
            "DMCodecAdapterFactory",
            "Creating an asynchronous MediaCodec adapter for track type " + TimeUtil.trackTypeName(trackType)
        )
        return AsyncAdapterFactory(trackType).createAdapter(request)
    }

    override fun initialize(action: ItemAction) {
        // Loading runs on a single background thread
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 0)
        // With a core size of 0 and a maximum of 1, at most one thread runs the queued work, and
        // it ends after 15 idle seconds.
        val threadPoolExecutor = ThreadPoolExecutor(
            0 /* We don't keep any threads around indefinitely */,
            1,
            15L /* Threads will be kept around for this many seconds before being terminated */,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            threadFactory
        )
        // Letting core threads time out means no thread outlives the 15 second idle period.
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // The executor is handed to the task along with the action.
        threadPoolExecutor.execute(
            ToggleEvent(this,
                action,
                threadPoolExecutor,
                0
            )
        )
    }

    /**
     * Throws IllegalStateException when no context has been set.
     */
    fun buildComponent(): ChatViewModel4 {
        val context = context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        return ChatViewModel4().apply {
            this.sharedProvider = ProviderCache.cached(ClockHolder.instance)
            // contextFactory is the base for every derived provider below, so it is assigned
            // before they are built.
            val contextFactory = ProviderFactory(context, 3)
            this.contextFactory = contextFactory
            val wrappedContextFactory = ProviderFactory(contextFactory, 0)
            this.contextScopedProvider = ProviderCache.cached(DateRange(contextFactory, wrappedContextFactory, 0))
            this.derivedFactory = ProviderFactory(this.contextFactory, 2)
            val sourceProvider = ProviderCache.cached(ProviderFactory(this.contextFactory, 1))
            this.storeProvider = ProviderCache.cached(DateRange(this.derivedFactory, sourceProvider, 1))
            val delayProvider = DelayProvider(1)
            val event = ActionEvent2(this.contextFactory, this.storeProvider, delayProvider, 1)
            val editMode = EditMode(
                this.sharedProvider,
                this.contextScopedProvider,
                event,
                this.storeProvider,
                this.storeProvider
            )
            val viewModelFactory = ViewModelFactory(
                this.contextFactory,
                this.contextScopedProvider,
                this.storeProvider,
                event,
                this.sharedProvider,
                this.storeProvider,
                this.storeProvider
            )
            val stateHolder = StateHolder(this.sharedProvider, this.storeProvider, event, this.storeProvider)
            this.rootProvider = ProviderCache.cached(ActionEvent2(editMode, viewModelFactory, stateHolder, 0))
        }
    }

    /**
     * Types 9 and 10 pick variants 0 and 1; every other type, including the default type 4, picks
     * variant 2.
     */
    override fun createFactory(config: FactoryConfig): DocumentType = when (type) {
        9 -> DocumentFactory(context, 0)
        10 -> DocumentFactory(context, 1)
        else -> DocumentFactory(context, 2)
    }

    companion object {
        @JvmStatic
        fun getIconResId(type: YearKey, active: Boolean): Int? {
            // The result depends on the enum's ordinal, so reordering YearKey changes the mapping;
            // ordinal 0 and any ordinal above 4 give null.
            return when (type.ordinal) {
                1 -> if (active) R.drawable.diagram_2 else R.drawable.diagram
                2 -> if (active) R.drawable.map_marker_circle else R.drawable.house_marker
                3 -> if (active) R.drawable.short_text else R.drawable.article
                4 -> if (active) R.drawable.sparkle else R.drawable.spark1e
                else -> null
            }
        }
    }

    fun getFormattedString(resId: Int, vararg args: Any?): String {
        // Throws NullPointerException when no context has been set.
        return context!!.getString(resId, *args)
    }

    fun createTypeface(webSource: RetryAction?): Typeface? {
        if (webSource is RetryAction) {
            val resId = webSource.resId
            val context = context!!
            // A restricted context skips loading, and the non-null assertion that follows then
            // throws.
            val loaded = if (context.isRestricted) {
                null
            } else {
                FontLoader.loadFont(context, resId, TypedValue(), 0, null, false, false)
            }
            val typeface = loaded!!
            val settings = webSource.variationSettings.settings
            // With no variation settings the loaded typeface is returned as is and no Paint is
            // touched.
            if (settings.isEmpty()) {
                return typeface
            }
            // A cached Paint applies the variation settings to the loaded typeface
            val paintCache = PaintCache.paint
            // The Paint comes from a shared cache and is created and stored only on first use, so
            // later calls reuse the same instance.
            var paint = paintCache.get() as Paint?
            if (paint == null) {
                paint = Paint()
                paintCache.set(paint)
            }
            // The previous variation settings are cleared before the new typeface is set, so
            // settings from an earlier call are not applied to this typeface.
            paint.fontVariationSettings = null
            paint.typeface = typeface
            val density = PermissionStatusChecks.density(context)
            paint.fontVariationSettings = FontVariationUtil.join(
                settings,
                null,
                VariationFormatter(density),
                31
            )
            // The returned typeface is the one the Paint derived after the variation settings were
            // applied, not the loaded one.
            return paint.typeface
        }
        return null
    }

}
