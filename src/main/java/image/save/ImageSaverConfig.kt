/*
 * Holds the context and image handler used for saving. It builds one ImageCapture at construction,
 * setting the capture and flash mode options and a JPEG quality of 100.
 */
package image.save

import android.content.Context
import app.chat.format.ImageSaver as SaveImageHandler
import androidx.camera.core.ImageCapture
import androidx.core.util.Preconditions
import androidx.camera.core.impl.ImageCaptureConfig

class ImageSaverConfig(
    val context: Context,
    val saveImageHandler: SaveImageHandler
) {
    val imageLoader: ImageCapture

    init {
        val builder = ImageCapture.Builder()
        val options = builder.mutableConfig
        options.insertOption(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE, 0)
        options.insertOption(ImageCaptureConfig.OPTION_FLASH_MODE, 0)
        // The check covers the constant 100 against 1..100, so it always passes.
        Preconditions.checkArgumentInRange(100, 1, 100, "jpegQuality")
        options.insertOption(ImageCaptureConfig.OPTION_JPEG_COMPRESSION_QUALITY, 100)
        imageLoader = builder.build()
    }
}
