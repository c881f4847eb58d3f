/*
 * Computes a byte budget as a fraction of available memory. Kind 0 delegates to n_2.a, and every
 * other kind derives the budget from the app's memory class.
 */
package memory

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import com.braze.models.n_2

class MemoryCacheSize(
    @JvmField val memoryFraction: Double,
    @JvmField val source: Any, // n_2 for kind 0, Context otherwise
    @JvmField val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val context = source as n_2
                n_2.a(memoryFraction, context)
            }
            else -> {
                val activity = source as Context
                val availableMemoryMb: Int =
                    try {
                        val activityManager = activity.getSystemService(ActivityManager::class.java)
                        val memoryClass =
                            if ((activity.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                                activityManager.largeMemoryClass
                            } else {
                                activityManager.memoryClass
                            }
                        memoryClass
                    } catch (e: Exception) {
                        // Fall back to 256 MB when the memory class can't be read.
                        256
                    }
                // Megabytes become bytes as a Long so the multiplication cannot overflow Int; for
                // example, 256 MB with fraction 0.25 gives 67108864 bytes.
                val maxMemory = availableMemoryMb * 1024L * 1024L
                (maxMemory * memoryFraction).toLong()
            }
        }
    }

}
