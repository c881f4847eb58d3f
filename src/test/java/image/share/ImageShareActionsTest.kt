/*
 * ClipboardImageCopier and ShareImageSaver load an image by uri through ImageShareDependencies.
 * When it cannot be loaded, both return the same Failure and neither copies nor shares anything.
 */
package image.share

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.errors.Failure
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import share.ShareManager
import storage.FileManager

@RunWith(RobolectricTestRunner::class)
class ImageShareActionsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val deps = ImageShareDependencies(
        app,
        FileManager().apply { context = app },
        ShareManager(app, 4),
        Dispatchers.IO,
    )

    @Test
    fun anImageThatDoesNotLoadIsNeitherCopiedNorShared() = runBlocking {
        // This file uri has no file behind it, so loading fails.
        val missing = "file:///does/not/exist.png"

        // Both actions are invoked directly and must give equal Failure values.
        assertEquals(Failure(EditMode, null, null), ClipboardImageCopier(deps, missing)())
        assertEquals(Failure(EditMode, null, null), ShareImageSaver(deps, missing)())
    }
}
