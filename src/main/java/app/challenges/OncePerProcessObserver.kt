package app.challenges

import android.os.Process
import androidx.compose.runtime.State
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.Holder

// Invokes the callback only once per process for the key; the flag lives in the holder's saved state.
internal class OncePerProcessObserver(
    private val key: String,
    private val store: Holder?,
    private val provider: State<Function0<Unit>>,
) : DefaultLifecycleObserver {

    /**
     * The process id in the key makes a flag restored in a new process miss, so the callback runs
     * again there.
     */
    override fun onCreate(
        lifecycleOwner: LifecycleOwner
    ) {
        val obj = Process.myPid()
        val uniqueKey = "${obj}_$key"
        val hasKey = store?.savedStateHandle?.get<Boolean>(uniqueKey)

        // Without a holder the flag is never stored, so the callback runs on every create.
        if (hasKey != true) {
            provider.value.invoke()
            store?.savedStateHandle?.set(uniqueKey, true)
        }
    }
}
