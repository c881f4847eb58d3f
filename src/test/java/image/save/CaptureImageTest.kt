/*
 * ImageSaverConfig.captureImage returns a flow of CaptureResult; with no camera bound, it emits a
 * single null-uri result and completes. CapturedImageCallback, on success, takes the frame's
 * bitmap, turns it by the frame's rotation degrees, saves it and sends the resulting file uri to
 * its ProducerScope. Frame is a minimal ImageProxy over a plain Bitmap, so the callback runs
 * without camera hardware.
 */
package image.save

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Looper
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.core.net.toFile
import app.chat.format.ImageSaver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CaptureImageTest {

    private val context = RuntimeEnvironment.getApplication()
    private val config = ImageSaverConfig(context, ImageSaver(context))

    @Test
    fun aCaptureWithoutABoundCameraEndsWithNoPicture() {
        val results = mutableListOf<CaptureResult>()
        // Unconfined starts the collection at once on this thread, running up to its first
        // suspension.
        val job = CoroutineScope(Dispatchers.Unconfined).launch {
            config.captureImage(Surface.ROTATION_0, CameraSelector.DEFAULT_BACK_CAMERA).toList(results)
        }
        // Running the main looper's pending work lets the flow reach its end before the job is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(job.isCompleted)
        assertEquals(listOf(CaptureResult(null)), results)
    }

    @Test
    fun aCapturedFrameIsSavedUpright() {
        // Capacity 1 lets the callback's single send go through with no receiver waiting, so
        // tryReceive can read it afterwards.
        val channel = Channel<CaptureResult>(1)
        // A hand-built ProducerScope takes its coroutine context from an unconfined scope and
        // forwards sends to the channel.
        val scope = object : kotlinx.coroutines.channels.ProducerScope<CaptureResult>,
            CoroutineScope by CoroutineScope(Dispatchers.Unconfined),
            kotlinx.coroutines.channels.SendChannel<CaptureResult> by channel {
            override val channel = channel
        }

        // An 8×6 bitmap is reported at 90 degrees of rotation.
        CapturedImageCallback(config, Surface.ROTATION_0, CameraSelector.DEFAULT_BACK_CAMERA, scope)
            .onCaptureSuccess(Frame(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888), rotation = 90))

        val saved = BitmapFactory.decodeFile(channel.tryReceive().getOrThrow().uri!!.toFile().path)
        // Turned a quarter, 8 wide by 6 high becomes 6 wide by 8 high, so the saved file is
        // upright.
        assertEquals(6, saved.width)
        assertEquals(8, saved.height)
    }

    /**
     * Only size, crop rect, bitmap and rotation carry data; the other members return empty values.
     */
    private class Frame(private val bitmap: Bitmap, private val rotation: Int) : ImageProxy {
        override fun close() {}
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
            override fun getRotationDegrees() = rotation
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }
}
