// Stand-in for CameraX's ML Kit bridge (androidx.camera:camera-mlkit-vision, which no registry here
// serves), with the members the app calls: each frame goes to every detector as a bitmap turned
// upright, and the consumer gets the detectors' values and failures once all have answered.
package androidx.camera.mlkit.vision

import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.interfaces.Detector
import java.util.concurrent.Executor

class MlKitAnalyzer(
    private val detectors: List<Detector<*>>,
    private val targetCoordinateSystem: Int,
    private val executor: Executor,
    private val consumer: Consumer<Result>,
) : ImageAnalysis.Analyzer {

    override fun analyze(imageProxy: ImageProxy) {
        val bitmap = imageProxy.toBitmap()
        val rotation = imageProxy.imageInfo.rotationDegrees
        val timestamp = imageProxy.imageInfo.timestamp
        val tasks = detectors.map { it.process(bitmap, rotation) }
        Tasks.whenAllComplete(tasks).addOnCompleteListener(executor) {
            val values = HashMap<Detector<*>, Any?>()
            val throwables = HashMap<Detector<*>, Throwable?>()
            detectors.zip(tasks).forEach { (detector, task) ->
                if (task.isSuccessful) values[detector] = task.result else throwables[detector] = task.exception
            }
            imageProxy.close()
            consumer.accept(Result(values, throwables, timestamp))
        }
    }

    override fun getDefaultTargetResolution(): Size = Size(480, 360)

    override fun getTargetCoordinateSystem(): Int = targetCoordinateSystem

    class Result(
        private val values: Map<Detector<*>, Any?>,
        private val throwables: Map<Detector<*>, Throwable?>,
        val timestamp: Long,
    ) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getValue(detector: Detector<T>): T? = values[detector] as T?

        fun getThrowable(detector: Detector<*>): Throwable? = throwables[detector]
    }
}
