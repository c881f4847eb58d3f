/*
 * Feeds bitmap-backed frames to BlurAnalyzer and reads the verdict from the shared BlurPipeline
 * state.
 */
package app.blur

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import app.featureflags.FeatureFlagResolver
import kotlinx.coroutines.Dispatchers
import media.MediaFileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The camera's blur check: a frame without edges is blurry and stops there; a recent verdict is reused. */
@RunWith(RobolectricTestRunner::class)
class BlurAnalyzerTest {
    /**
     * A frame backed by a bitmap: toBitmap returns it, the crop covers all of it, there are no
     * planes or media image, and close only records that it happened.
     */
    private class Frame(private val bitmap: Bitmap) : ImageProxy {
        var closed = false
        override fun close() { closed = true }
        override fun getCropRect() = Rect(0, 0, bitmap.width, bitmap.height)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = 0
        override fun getHeight() = bitmap.height
        override fun getWidth() = bitmap.width
        override fun getPlanes() = emptyArray<ImageProxy.PlaneProxy>()
        override fun getImage() = null
        override fun toBitmap() = bitmap
        override fun getImageInfo() = object : ImageInfo {
            override fun getTagBundle() = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }

    /**
     * A 40 by 40 ARGB_8888 bitmap whose pixel at (x, y) gets color(x, y).
     */
    private fun bitmap(color: (Int, Int) -> Int) = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply {
        for (y in 0 until 40) for (x in 0 until 40) setPixel(x, y, color(x, y))
    }

    @Test
    fun aFlatFrameIsBlurryAndARecentVerdictIsReused() {
        val flags = FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined)
        val pipeline = BlurPipeline(flags, BlurryImageHandler())
        val flat = Frame(bitmap { _, _ -> Color.GRAY })
        BlurAnalyzer(pipeline).analyze(flat)
        assertEquals(BlurStatus.Blurry, pipeline.stateFlow.value)
        // The frame is closed after analysis, and the handler's source pair is recorded with true
        // as its second value.
        assertTrue(flat.closed && pipeline.blurryImageHandler.source!!.second)

        // Within 500 ms of that verdict a sharp frame (a checkerboard of 2-pixel squares) is not measured.
        pipeline.blurState.value = BlurStatus.Initial
        // Worked example: the parity of x / 2 + y / 2 makes (0,0) and (1,1) black and (2,0) white,
        // so the colour flips every two pixels.
        val sharp = Frame(bitmap { x, y -> if ((x / 2 + y / 2) % 2 == 0) Color.BLACK else Color.WHITE })
        BlurAnalyzer(pipeline).analyze(sharp)
        // The state was reset to Initial, so this Blurry comes from the second call reusing the
        // first verdict; the test relies on both calls falling within 500 ms.
        assertEquals(BlurStatus.Blurry, pipeline.stateFlow.value)
        // Frames are closed even when they are not measured.
        assertTrue(sharp.closed)
    }
}
