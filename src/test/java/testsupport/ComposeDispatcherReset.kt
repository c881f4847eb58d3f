package testsupport

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test: Robolectric drops the main looper's messages between tests, and a Compose dispatch
 * still waiting then left AndroidUiDispatcher.Main marked as scheduled, so Compose never ran again in that
 * sandbox (the "late Compose tests stop updating" of long runs). The marks are cleared, so the next
 * dispatch runs the waiting work. The plugin is loaded outside the sandbox: the sandbox's classes are reached
 * through the main thread's class loader.
 */
class ComposeDispatcherReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val loader = Thread.currentThread().contextClassLoader ?: return
        val type = try { Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher", false, loader) } catch (e: ClassNotFoundException) { return }
        val main = type.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) ?: return
        val lazy = Class.forName("kotlin.Lazy", false, loader)
        if (!(lazy.getMethod("isInitialized").invoke(main) as Boolean)) return
        val context = lazy.getMethod("getValue").invoke(main)
        val key = Class.forName("kotlin.coroutines.ContinuationInterceptor", false, loader).getField("Key").get(null)
        val contextType = Class.forName("kotlin.coroutines.CoroutineContext", false, loader)
        val dispatcher = contextType.getMethod("get", Class.forName("kotlin.coroutines.CoroutineContext\$Key", false, loader)).invoke(context, key)
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            type.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }
}
