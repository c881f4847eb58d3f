package image.save

import android.content.Context
import app.chat.format.SaveImageHandler
import app.tasks2.DataStoreBuilder
import app.util4.PictureCapture
import app.work.model.ItemAction
import captureconfig.CaptureOptionKeys

class ImageSaverConfig(
    val context: Context,
    val saveImageHandler: SaveImageHandler
) {
    val imageLoader: PictureCapture

    init {
        val builder = DataStoreBuilder(2)
        val options = builder.options
        options.insertOption(CaptureOptionKeys.CAPTURE_MODE, 0)
        options.insertOption(CaptureOptionKeys.FLASH_MODE, 0)
        // Quality must lie in 1..100; the check runs before the option is stored.
        ItemAction.checkInRange(100, 1, 100, "jpegQuality")
        options.insertOption(CaptureOptionKeys.JPEG_QUALITY, 100)
        // Built once per config and reused for every capture.
        imageLoader = builder.build()
    }
}
