/*
 * Packs several unrelated helpers into one class, and the constructor used decides what the four
 * shared fields mean. The helpers are a serial task runner (lock object, queue, running flag), a
 * subscriber that falls back to a second source when the first completes empty, editors for two
 * disk caches, a custom-tabs VIEW intent builder, a clickable text chip, a user record and a
 * Y-axis rotation helper. Most methods cast those fields to the types their constructor stored, so
 * calling one on an instance built by a different constructor throws ClassCastException.
 */
package app.ui

import android.app.ActivityOptions
import android.content.Intent
import android.opengl.Matrix
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cache.CacheEntry
import cache.LruDiskCache
import com.google.android.material.datepicker.c_2
import customtabs.ActivityOptionsEditor
import customtabs.ActivityOptionsMaker
import customtabs.CustomTabsClient
import customtabs.Locales
import dimens.Spacing
import app.dispatch2.DispatchTask
import diskcache.JournalDiskCache
import diskcache.JournalEntry
import disposables.Disposable
import fsutil.FileSystemUtils
import intents.LaunchRequest
import modifiers.clickableItem
import modifiers.clipToShape
import paths.FilePath
import reactive.Subscriber
import sensors.SensorState
import serial.SerialDisposable
import shapes.ChipShape
import sources.Subscription
import tasks.QueuedTask
import app.ui.snackbar.TextComponent
import theme.AppTheme
import typography.TextAppearance
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/**
 * Multi-purpose holder: what [primary], [secondary], [tertiary] and [flag] hold
 * depends on the constructor that was used.
 */
public class DiskCacheEditor : Subscriber {

    /**
     * Main payload, depending on constructor: lock object, downstream subscriber, cache entry,
     * intent, chip title or user id.
     */
    @JvmField
    val primary: Any

    @JvmField
    val secondary: Any?

    @JvmField
    var tertiary: Any? = null

    /**
     * Its meaning varies by constructor: a task is running, no item has arrived yet, the editor is
     * closed, instant apps are enabled, the chip is selected, or the user is anonymous.
     */
    @JvmField
    var flag: Boolean = false

    constructor(callbackInvoker: CallbackInvoker) {
        this.primary = callbackInvoker
        this.secondary = ReentrantLock()
        this.tertiary = ArrayList<Any?>()
    }

    /**
     * Kind 2 stores two 16-float arrays plus sensor state, and kind 7 a VIEW intent with flag
     * true. Any other value stores the lock object, queue and AtomicReference that execute and
     * runNext rely on.
     */
    constructor(kind: Int) {
        when (kind) {
            2 -> {
                this.primary = FloatArray(16)
                this.secondary = FloatArray(16)
                this.tertiary = SensorState()
            }
            7 -> {
                this.primary = Intent("android.intent.action.VIEW")
                this.secondary = c_2(19)
                this.flag = true
            }
            else -> {
                this.primary = Any()
                this.secondary = ArrayDeque<Any?>()
                this.tertiary = AtomicReference<Any?>()
            }
        }
    }

    constructor(
        userId: String,
        userToken: String,
        userName: String,
        isAnonymous: Boolean
    ) {
        this.primary = userId
        this.secondary = userToken
        this.tertiary = userName
        this.flag = isAnonymous
    }

    constructor(
        title: String,
        action: () -> Unit,
        selected: Boolean,
        mask: Int
    ) {
        // The style comes from the default theme, not the current one. A mask of 9 forces flag
        // false, while a mask of 1 keeps the passed selected value.
        val textStyle = AppTheme.Default.palette.textStyles.body
        this.primary = title
        this.secondary = action
        this.tertiary = textStyle
        // bit 8 of the mask means "use the default selection state"
        this.flag = if ((mask and 8) != 0) false else selected
    }

    /**
     * These getters cast to String, so they only work on instances from the
     * three-string-and-boolean constructor.
     */
    val userId: String get() = primary as String

    val userName: String get() = tertiary as String

    val userToken: String get() = secondary as String

    val isAnonymous: Boolean get() = flag

    /**
     * True only when id, token and name are all non-empty; an empty token alone makes it false.
     */
    val isValid: Boolean
        get() = (primary as String).length > 0 && (secondary as String).length > 0 && (tertiary as String).length > 0

    /**
     * flag starts true to mean no item has arrived yet, and the SerialDisposable holds the
     * disposable of whichever source is currently subscribed.
     */
    constructor(
        subscriber: Subscriber,
        subscription: Subscription
    ) {
        this.primary = subscriber
        this.secondary = subscription
        this.flag = true
        this.tertiary = SerialDisposable()
    }

    /**
     * Any item clears flag, so a later completion is forwarded downstream instead of triggering
     * the fallback.
     */
    override fun onNext(item: Any) {
        if (flag)
            flag = false

        (primary as Subscriber).onNext(item)
    }

    override fun onError(error: Throwable) {
        (primary as Subscriber).onError(error)
    }

    /**
     * On the first completion without any item, switches to the fallback [Subscription].
     */
    override fun onComplete() {
        // Clearing flag before subscribing means the fallback is tried at most once; if it also
        // completes empty, that second onComplete goes downstream.
        if (this.flag) {
            this.flag = false
            (secondary as Subscription).subscribe(this)
            return
        }
        (primary as Subscriber).onComplete()
    }

    /**
     * Each new upstream disposable replaces the one previously held, so only the latest source's
     * is kept.
     */
    override fun onItem(newDisposable: Disposable) {
        (tertiary as SerialDisposable).replace(newDisposable)
    }

    /**
     * With a null client the intent has no package or session extra; buildIntent later stores a
     * null session binder so the key is present anyway.
     */
    constructor(customTabsClient: CustomTabsClient?) {
        val intent = Intent("android.intent.action.VIEW")
        this.primary = intent
        this.secondary = c_2(19)
        this.flag = true

        if (customTabsClient != null) {
            intent.setPackage(customTabsClient.componentName.packageName)
            val callback = customTabsClient.callback
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", callback)
            intent.putExtras(bundle)
        }
    }

    /**
     * Two written-flag slots, so file accepts only index 0 or 1.
     */
    constructor(cache: LruDiskCache, entry: CacheEntry) {
        this.tertiary = cache
        this.primary = entry
        this.secondary = BooleanArray(2)
    }

    constructor(cache: JournalDiskCache, entry: JournalEntry) {
        this.tertiary = cache
        this.primary = entry
        // A readable entry gets no written-flag array, which is why dirtyFile marks slot 0 only
        // when the entry is not readable.
        this.secondary = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * Takes the next queued task under the lock but dispatches it after releasing the lock. An
     * empty queue clears flag so the next execute dispatches directly.
     */
    fun runNext() {
        val task = synchronized(primary) {
            val queue = secondary as ArrayDeque<*>
            if (queue.isEmpty()) {
                flag = false
                return
            }
            queue.remove() as QueuedTask
        }
        dispatch(task.runnable, task.executor)
    }

    /**
     * Runs [runnable] on [executor] now, or queues it while another task is running.
     */
    fun execute(runnable: Runnable, executor: Executor) {
        // flag true means a task is in flight, so new work waits in FIFO order; otherwise the
        // caller claims the running slot and dispatches at once.
        synchronized(primary) {
            if (flag) {
                @Suppress("UNCHECKED_CAST")
                (secondary as ArrayDeque<QueuedTask>).add(QueuedTask(runnable, executor))
                return
            }
            flag = true
        }
        dispatch(runnable, executor)
    }

    /**
     * Completes the edit if this editor is still the entry's current one, then closes the editor.
     */
    fun finish(success: Boolean) {
        // flag marks this editor closed, so a second finish or any later file call throws.
        val cache = tertiary as LruDiskCache

        synchronized(cache.lock) {
            if (flag)
                throw IllegalStateException("editor is closed")

            // If another editor has replaced this one, nothing is committed, but this editor is
            // still marked closed.
            if ((primary as CacheEntry).currentEditor == this)
                LruDiskCache.completeEdit(cache, this, success)

            flag = true
        }
    }

    /**
     * Marks the slot written before creating the dirty file; index 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    fun file(index: Int): FilePath {
        val cache = tertiary as LruDiskCache

        synchronized(cache.lock) {
            if (flag)
                throw IllegalStateException("editor is closed")

            (secondary as BooleanArray)[index] = true
            val file = (primary as CacheEntry).dirtyFiles[index]
            FileSystemUtils.createFile(cache.fileSystem, file, false)
            return file
        }
    }

    @Throws(IOException::class)
    fun abort() {
        // Passes false to the journal cache's completeEdit, the failure path.
        JournalDiskCache.completeEdit(tertiary as JournalDiskCache, this, false)
    }

    fun dirtyFile(): File {
        // Locks on the cache instance itself, unlike the LruDiskCache methods, which lock on
        // cache.lock.
        synchronized(tertiary as JournalDiskCache) {
            val entry = primary as JournalEntry
            // Only the entry's current editor may write; a replaced editor gets
            // IllegalStateException.
            if (entry.currentEditor !== this)
                throw IllegalStateException()

            if (!entry.readable)
                (secondary as BooleanArray)[0] = true

            val file = entry.dirtyFiles[0]
            // Recreates the cache directory if it is missing before handing back the file.
            if (!(tertiary as JournalDiskCache).directory.exists())
                (tertiary as JournalDiskCache).directory.mkdirs()
            return file
        }
    }

    fun dispatch(
        runnable: Runnable,
        executor: Executor
    ) {
        val taskRunner = DispatchTask(7, this, runnable)
        try {
            // On rejection, runNext either dispatches the next queued task or clears flag, so
            // pending work is not left waiting behind a task that never ran.
            executor.execute(taskRunner)
        } catch (ignore: RejectedExecutionException) {
            runNext()
        }
    }

    fun buildIntent(): LaunchRequest {
        val intent = primary as Intent
        // Ensures the session key exists even without a client by storing a null binder.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(bundle)
        }

        // Both VIEW-intent constructors set flag true, so instant apps are enabled.
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", flag)
        intent.putExtras(Bundle())
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)

        val sdk = Build.VERSION.SDK_INT
        val languageTags = Locales.defaultLocaleTag()
        // A header is added only when a locale tag exists and the caller set no Accept-Language.
        // An existing headers bundle is reused so other headers survive.
        if (!TextUtils.isEmpty(languageTags)) {
            val headers = if (intent.hasExtra("com.android.browser.headers")) {
                intent.getBundleExtra("com.android.browser.headers")!!
            } else Bundle()

            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", languageTags)
                intent.putExtra("com.android.browser.headers", headers)
            }
        }

        // From SDK 34 the options are created once and cached in tertiary. Neither VIEW-intent
        // constructor sets tertiary, so below 34 the request carries a null options bundle.
        if (sdk >= 34) {
            if (tertiary == null)
                tertiary = ActivityOptionsMaker.make()
            ActivityOptionsEditor.setOption(tertiary as ActivityOptions, false)
        }

        val options = tertiary as ActivityOptions?
        val optionsBundle = options?.toBundle()
        return LaunchRequest(14, intent, optionsBundle, false)
    }

    @Composable
    fun Content() {
        val selected = flag
        // Both branches share shape, click handler and padding; only the selected chip gets the
        // palette background.
        val myModifier = if (selected) {
            Modifier
                .clipToShape(ChipShape)
                .background(AppTheme.current.palette.main, ChipShape)
                .clickableItem(onClick = { (secondary as Function0<*>).invoke() })
                .padding(Spacing.X12.size)
        } else {
            Modifier
                .clipToShape(ChipShape)
                .clickableItem(onClick = { (secondary as Function0<*>).invoke() })
                .padding(Spacing.X12.size)
        }
        // Text and background colors swap: contrast foreground when selected, palette main
        // otherwise.
        val color = if (selected) {
            AppTheme.current.contrast.foreground
        } else {
            AppTheme.current.palette.main
        }
        TextComponent(
            value = primary as String,
            modifier = myModifier,
            color = color,
            style = tertiary as TextAppearance
        )
    }

    companion object {

        /**
         * Sets [result] to a rotation about the Y axis taken from elements 8 and 10 of [gravity].
         */
        @JvmStatic
        public fun computeRotationMatrix(result: FloatArray, gravity: FloatArray) {
            Matrix.setIdentityM(result, 0)

            // Android matrices are column-major, so slots 0, 2, 8 and 10 form the X-Z block. With
            // gravity[8]=3 and gravity[10]=4, norm is 5 and result gets 0.8 at slots 0 and 10, 0.6
            // at slot 2 and -0.6 at slot 8.
            val norm = Math.sqrt((gravity[8] * gravity[8] + gravity[10] * gravity[10]).toDouble()).toFloat()
            val p = gravity[10] / norm
            result[0] = p

            val c = gravity[8] / norm
            result[2] = c
            result[8] = -c
            result[10] = p
        }
    }
}
