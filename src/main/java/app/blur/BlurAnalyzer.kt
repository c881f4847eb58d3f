/*
 * Runs a sharpness check on every fifth frame of a 30-frame cycle and passes the remaining frames
 * on to the pipeline's analyzer. Each check scales the frame down, computes the variance of a
 * sparse Laplacian, and stores the verdict and its time in the blurry handler. A blurry frame sets
 * the Blurry state and is closed here, before the counter advances, so the next frame is checked
 * again.
 */
package app.blur

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.flow.update

class BlurAnalyzer(val state: BlurPipeline): ImageAnalysis.Analyzer {
    override fun analyze(imageProxy: ImageProxy) {
        val s = state
        val frameCount = s.frameCount
        // frameCount wraps at 30, so the check runs on counts 0, 5, 10, 15, 20 and 25.
        if (frameCount % 5 == 0) {
            val blurryCheck = s.blurryImageHandler
            val currentTime = System.currentTimeMillis()
            val last = blurryCheck.source
            // A result younger than 500 ms is reused instead of measuring the frame again
            val isBlurry = if (last != null && currentTime - last.first < 500L) {
                last.second
            } else run {
                val bmp = imageProxy.toBitmap()
                val resized = if (bmp.width > 250 || bmp.height > 250) {
                    // For a 1000x500 frame the scale is 0.25, giving 250x125 with the aspect ratio
                    // kept.
                    val scale = 250f / maxOf(bmp.width, bmp.height)
                    val matrix = Matrix().apply { postScale(scale, scale) }
                    Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
                } else bmp

                var idx = 0
                // The array is sized above the loop's real sample count, so idx records how many
                // entries were filled.
                val laplacians = IntArray((resized.height / 2) * (resized.width / 2))

                // Samples every second pixel and compares it with neighbours two pixels away,
                // leaving a two-pixel border.
                for (y in 2 until resized.height - 2 step 2) {
                    for (x in 2 until resized.width - 2 step 2) {
                        val center = resized.getPixel(x, y)
                        val top = resized.getPixel(x, y - 2)
                        val bottom = resized.getPixel(x, y + 2)
                        val left = resized.getPixel(x - 2, y)
                        val right = resized.getPixel(x + 2, y)

                        fun lum(c: Int) = (Color.red(c) * 0.299) + (Color.green(c) * 0.587) + (Color.blue(c) * 0.114)
                        // A flat area gives 0; sharp edges give large positive or negative values.
                        val lap = 4 * lum(center).toInt() - lum(top).toInt() - lum(bottom).toInt() - lum(left).toInt() - lum(right).toInt()
                        laplacians[idx++] = lap
                    }
                }

                var sum = 0.0
                var sumSq = 0.0
                for (i in 0 until idx) {
                    val v = laplacians[i]
                    sum += v
                    sumSq += v * v
                }
                val n = idx.toDouble()
                // Variance equals the mean of squares minus the squared mean. With no samples n is
                // 0, the result is NaN, and the comparison below is false.
                val variance = (sumSq / n) - (sum / n).let { it * it }

                val blurry = variance < 50.0
                blurryCheck.source = Pair(currentTime, blurry)

                // Only a scaled copy is recycled separately; otherwise resized and bmp are the
                // same bitmap.
                if (resized != bmp) resized.recycle()
                bmp.recycle()
                blurry
            }

            if (isBlurry) {
                s.blurState.update { BlurStatus.Blurry }
                imageProxy.close()
                return
            }
        }

        s.frameCount = (s.frameCount + 1) % 30

        // The analyzer is created on first access, and the frame is passed to it.
        s.analyzer.value.analyze(imageProxy)

    }
}
