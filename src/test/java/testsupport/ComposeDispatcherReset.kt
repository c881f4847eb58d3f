/*
 * Works around two problems of long Robolectric runs. ComposeDispatcherReset runs outside the
 * sandbox before each test's application state is set up. It keeps the last WindowManagerGlobal of
 * each sandbox's class loader and marks that loader's previous view roots as not added. It then
 * installs ComposeLayoutOnFrame through the loader, cancels every running Recomposer and clears
 * the two scheduled flags of AndroidUiDispatcher.Main. All of this goes through reflection on the
 * sandbox's own classes. ComposeLayoutOnFrame lives inside the sandbox: after snapshot changes it
 * posts one frame that measures and lays out attached roots with pending work.
 */
package testsupport

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test: Robolectric drops the main looper's messages between tests, and a Compose dispatch
 * still waiting then left AndroidUiDispatcher.Main marked as scheduled, so Compose never ran again in that
 * sandbox (the "late Compose tests stop updating" of long runs). The marks are cleared, so the next
 * dispatch runs the waiting work. The tests leave their activities open: the previous test's windows stop
 * laying out and its recomposers are cancelled, so its late work (a reply arriving on another thread) can't
 * measure text in the next test's setup, before it has an ActivityThread. The plugin is loaded outside the
 * sandbox: the sandbox's classes are reached through the main thread's class loader. Then ComposeLayoutOnFrame
 * is installed in the sandbox.
 */
class ComposeDispatcherReset : TestEnvironmentLifecyclePlugin {
    /**
     * Maps a sandbox's class loader to the WindowManagerGlobal seen at its last setup; weak keys
     * let a discarded sandbox's loader be collected.
     */
    private val windows = WeakHashMap<ClassLoader, Any>()

    override fun onSetupApplicationState() {
        // The thread's context loader is the sandbox's; with none there is nothing to reset.
        val loader = Thread.currentThread().contextClassLoader ?: return
        // initialize = false finds the class without running its static initializer.
        val global = Class.forName("android.view.WindowManagerGlobal", false, loader)
        // The first setup in a sandbox has no stored instance, so no roots are touched.
        windows[loader]?.let { previous ->
            val roots = global.getDeclaredField("mRoots").apply { isAccessible = true }.get(previous) as List<*>
            val added = Class.forName("android.view.ViewRootImpl", false, loader).getDeclaredField("mAdded").apply { isAccessible = true }
            // The list is copied inside synchronized(roots) so a concurrent add cannot break the
            // iteration; each copied ViewRootImpl gets mAdded = false.
            synchronized(roots) { roots.toList() }.forEach { added.setBoolean(it, false) }
        }
        // Stored after the cleanup, so the next setup handles the roots this test creates.
        windows[loader] = global.getMethod("getInstance").invoke(null)
        // initialize = true runs the object's static initializer inside the sandbox before install
        // is called. If the class cannot be found through the loader, setup stops here and the
        // dispatcher reset below is skipped as well.
        try { Class.forName(ComposeLayoutOnFrame::class.java.name, true, loader) } catch (e: ClassNotFoundException) { return }
            .getMethod("install").invoke(null)
        // A sandbox without Compose UI classes needs no further reset.
        val type = try { Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher", false, loader) } catch (e: ClassNotFoundException) { return }
        val recomposer = Class.forName("androidx.compose.runtime.Recomposer", false, loader)
        // The static StateFlow is read through the sandbox's StateFlow class, because classes
        // loaded by the plugin's loader are different types from the sandbox's.
        val running = recomposer.getDeclaredField("_runningRecomposers").apply { isAccessible = true }.get(null)
        val value = Class.forName("kotlinx.coroutines.flow.StateFlow", false, loader).getMethod("getValue").invoke(running) as Set<*>
        // this$0 is the outer Recomposer of each RecomposerInfoImpl in the set, and cancel() is
        // called on that Recomposer.
        val owner = Class.forName("androidx.compose.runtime.Recomposer\$RecomposerInfoImpl", false, loader).getDeclaredField("this\$0").apply { isAccessible = true }
        value.forEach { recomposer.getMethod("cancel").invoke(owner.get(it)) }
        // Main is a lazy property, so its delegate field is read; null ends the reset.
        val main = type.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) ?: return
        val lazy = Class.forName("kotlin.Lazy", false, loader)
        // A Main that was never created can have no pending dispatch, and calling getValue would
        // create it.
        if (!(lazy.getMethod("isInitialized").invoke(main) as Boolean)) return
        val context = lazy.getMethod("getValue").invoke(main)
        val key = Class.forName("kotlin.coroutines.ContinuationInterceptor", false, loader).getField("Key").get(null)
        val contextType = Class.forName("kotlin.coroutines.CoroutineContext", false, loader)
        // Main is a CoroutineContext; looking up ContinuationInterceptor.Key in it yields the
        // AndroidUiDispatcher instance that holds the flags.
        val dispatcher = contextType.getMethod("get", Class.forName("kotlin.coroutines.CoroutineContext\$Key", false, loader)).invoke(context, key)
        // With both flags false, the next dispatch posts its work again instead of assuming a post
        // is already waiting.
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            type.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }
}

/**
 * Inside the sandbox: Robolectric draws no window, and Compose lays out a node remeasured inside fixed bounds
 * (a lazy list's new rows) from its draw pass, so such rows waited for some other view's layout request, and in
 * some runs never came. After each snapshot change, the next frame lays out the Compose roots with pending
 * work, as a device's draw would.
 */
@OptIn(ExperimentalComposeUiApi::class)
object ComposeLayoutOnFrame {
    /**
     * Weak references let roots of finished tests be collected. The list is guarded by
     * synchronized(roots) because roots are added where views are created and read inside a frame
     * callback.
     */
    private val roots = mutableListOf<WeakReference<ViewRootForTest>>()
    /**
     * Allows at most one pending post: set when a post is made, cleared when its frame callback
     * runs.
     */
    private val scheduled = AtomicBoolean()
    /**
     * Handle of the current apply observer, kept so a later install can dispose it.
     */
    private var observer: ObserverHandle? = null

    @JvmStatic
    fun install() {
        // Each install drops the previous test's observer, roots and flag. A flag left true by a
        // message the looper dropped would block every later post.
        observer?.dispose()
        synchronized(roots) { roots.clear() }
        scheduled.set(false)
        // Only roots created after install are registered.
        ViewRootForTest.onViewCreatedCallback = { root -> synchronized(roots) { roots += WeakReference(root) } }
        // The observer may run on any thread that applies a snapshot; compareAndSet lets just the
        // first change of a burst post.
        observer = Snapshot.registerApplyObserver { _, _ ->
            if (scheduled.compareAndSet(false, true)) Handler(Looper.getMainLooper()).post {
                // Posted through the main handler so that Choreographer.getInstance(), which is
                // per thread and needs a looper, is taken on the main thread.
                Choreographer.getInstance().postFrameCallback {
                    // Cleared before the layout, so changes applied during it schedule another
                    // frame.
                    scheduled.set(false)
                    // Collected references are dropped; a root is laid out only while attached to
                    // a window and with measure or layout pending.
                    synchronized(roots) { roots.mapNotNull { it.get() } }
                        .forEach { if (it.view.isAttachedToWindow && it.hasPendingMeasureOrLayout) it.measureAndLayoutForTest() }
                }
            }
        }
    }
}
