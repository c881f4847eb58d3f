/*
 * ImageSaverConfig builds its ImageCapture use case for maximum quality with automatic flash.
 * ImageSaver.saveBitmap writes a bitmap into a given file and returns that file's uri.
 */
package image.save

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.camera.core.ImageCapture
import androidx.core.net.toFile
import app.chat.format.ImageSaver
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageSaverConfigTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theCameraCapturesAtBestQualityWithAutomaticFlash() {
        val capture = ImageSaverConfig(context, ImageSaver(context)).imageLoader

        assertEquals(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY, capture.captureMode)
        assertEquals(ImageCapture.FLASH_MODE_AUTO, capture.flashMode)
    }

    @Test
    fun aSavedPictureIsWrittenOverTheGivenFileAndReadableAgain() {
        val file = File.createTempFile("IMG_", ".jpg", context.cacheDir)
        val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)

        val uri = ImageSaver.saveBitmap(bitmap, file)

        // The uri points at the same file that was passed in, not a new one.
        assertEquals(file, uri.toFile())
        val decoded = BitmapFactory.decodeFile(file.path)
        assertEquals(8, decoded.width)
        // The decoded picture keeps its 8×6 size, since no rotation is applied on this path.
        assertEquals(6, decoded.height)
    }
}
