package channel

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.result.contract.ActivityResultContracts
import android.database.MatrixCursor
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.mutableStateOf
import app.gallery.DeleteImageAction
import app.gallery.ShareImagesLauncher
import app.image2.ImagineImage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.ImagineGallery
import co.landero.luzia.core.navigation.usersession.ImagineToolResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The system's media store as a device keeps it: an inserted row's file is RELATIVE_PATH/DISPLAY_NAME in shared
 * storage, whose top folders are the public directories. Its stream goes to Robolectric's resolver directly (the
 * resolver's file descriptors would need java.io opened to Robolectric).
 */
class MediaStoreStandIn : ContentProvider() {
    /**
     * Counts inserts. It is pre-incremented, so the first inserted row gets id 1 and the second
     * gets id 2.
     */
    private var rows = 0L
    /**
     * Returns the collection URI with the new id appended. The also-block registers that URI's
     * output stream, so a later openOutputStream on the returned URI writes into the file.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, ++rows).also {
        // Both RELATIVE_PATH and DISPLAY_NAME must be present. Example: "Pictures/Imagine Studio"
        // splits into the public "Pictures" directory and the subfolder "Imagine Studio".
        val path = values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
        // mkdirs runs before resolve, so the folder already exists when the stream is opened.
        val file = File(Environment.getExternalStoragePublicDirectory(path.substringBefore('/')), path.substringAfter('/'))
            .apply { mkdirs() }.resolve(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        // The supplier opens the file only when a stream is requested, so nothing is created until
        // the caller writes.
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { file.outputStream() }
    }
    override fun onCreate() = true
    /**
     * Only insert is backed. Queries return no cursor, and updates and deletes affect zero rows.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
}

/** A media store whose every picture is its row 1, which it deletes when asked. */
class DeletingMediaStore : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query returns the same one-row cursor with _ID 1, whatever the selection.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.Images.Media._ID)).apply { addRow(arrayOf(1L)) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    /**
     * Reports one deleted row for any URI, so a delete always looks successful.
     */
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 1
}

/** A gallery picture opens the ImagineGalleryDetail route, which shows that picture of the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ImagineGalleryDetailRouteTest {
    /**
     * Collects matches depth-first, the node before its children, so the result keeps on-screen
     * tree order. It searches the unmerged tree, so tags on nested nodes are found too.
     */
    private fun tagged(n: SemanticsNode, tag: String): List<SemanticsNode> =
        (if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) listOf(n) else emptyList()) + n.children.flatMap { tagged(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    /**
     * Built on first access. setup runs create, start and resume, and the idle lets the first
     * composition settle. This is safe because looper is initialised at construction, before any
     * test reads activity.
     */
    private val activity by lazy { Robolectric.buildActivity(RouteHostActivity::class.java).setup().get().also { looper.idle() } }
    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * Up to 200 rounds, each sleeping 50 ms of real time and advancing the main looper by 100 ms.
     * After about 10 s it returns silently and leaves the caller's assertion to fail.
     */
    private fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
    private fun find(tag: String): List<SemanticsNode> {
        // The content view's first child is the ComposeView, and that view's first child is the
        // RootForTest that owns the semantics tree.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // On timeout the second collection below returns an empty list.
        await { tagged(root.semanticsOwner.unmergedRootSemanticsNode, tag).isNotEmpty() }
        return tagged(root.semanticsOwner.unmergedRootSemanticsNode, tag)
    }

    /** Opens the gallery and taps its picture at [index]: the pictures listed, then the one the detail shows. */
    private fun listedAndOpened(index: Int): Pair<List<String>, String?> {
        // The gallery lists the pictures in shared storage. Each one carries the galleryImage tag,
        // and its content description is its file name.
        activity.navController.navigate(ImagineGallery)
        val listed = find("galleryImage")
        // If the index is out of range, getOrNull gives null and nothing is clicked, so the detail
        // lookup waits out its timeout and yields null.
        listed.getOrNull(index)?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
        looper.idle()
        // single() requires exactly one description per listed node. singleOrNull gives null when
        // there is no detail image or when there is more than one.
        return listed.map { it.config[SemanticsProperties.ContentDescription].single() } to
            find("galleryDetailImage").singleOrNull()?.config?.get(SemanticsProperties.ContentDescription)?.single()
    }

    @Test
    fun tappedPictureOpensInTheDetail() {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Imagine Studio").apply { mkdirs() }
        // Modification times are 1 000, 3 000 and 2 000 ms. Newest first, the list is new, mid,
        // old, so index 1 opens mid.jpg.
        listOf("old.jpg" to 1_000L, "new.jpg" to 3_000L, "mid.jpg" to 2_000L).forEach { (name, time) ->
            File(folder, name).apply { writeBytes(byteArrayOf(1, 2, 3)); setLastModified(time) }
        }
        assertEquals(listOf("new.jpg", "mid.jpg", "old.jpg") to "mid.jpg", listedAndOpened(1))
    }

    /** Imagine's Save writes the picture (a JPEG) where the gallery reads: it is listed and opens in the detail. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // coil decodes with ImageDecoder, which only native graphics runs
    fun aPictureSavedFromImagineIsListedAndOpens() {
        // Registering under MediaStore.AUTHORITY routes the resolver's inserts into
        // MediaStoreStandIn.
        Robolectric.buildContentProvider(MediaStoreStandIn::class.java).create(MediaStore.AUTHORITY)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) // shared storage, as on a device
        val graph = activity.application.let { (it as RouteTestApp).generatedComponent() as AppComponent }
        // runCatching ignores any failure to create the guest session.
        runBlocking { runCatching { graph.sessionRepository().createGuestSession(0) } }
        activity.navController.navigate(ImagineToolResult("image_creation", "a red fox"))
        // single() requires exactly one Save control on the result screen.
        find("imagineSave").single().config[SemanticsActions.OnClick].action!!.invoke()
        // Waits until any toast appears, and only then checks its text.
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast())

        val (listed, opened) = listedAndOpened(0)
        // A one-element list equal to the opened name proves that only the saved picture is listed
        // and that it is the one the detail shows.
        assertEquals(listOf(opened), listed)
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Imagine Studio/$opened").readBytes()
        // Passing the options to decodeByteArray fills outMimeType and outWidth from the saved
        // bytes.
        val picture = BitmapFactory.Options().also { BitmapFactory.decodeByteArray(saved, 0, saved.size, it) }
        assertEquals("image/jpeg" to 256, picture.outMimeType to picture.outWidth)
    }

    /** Sharing pictures reads and saves them on a background thread; the main one only opens the share sheet. */
    @Test
    fun sharingDecodesAndSavesThePicturesOffTheMainThread() {
        val onMain = mutableListOf<String>()
        // Records a step only when it runs on the main looper. The list is synchronized because it
        // is read from the test thread.
        fun ran(step: String) { if (Looper.myLooper() == Looper.getMainLooper()) synchronized(onMain) { onMain += step } }
        // Each picture is a real 8×8 PNG in filesDir.
        val pictures = listOf("a.png", "b.png").map { name ->
            File(activity.filesDir, name).outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // A File subclass that logs "decode" whenever its path is read, so any read of the
            // picture on the main thread is recorded.
            ImagineImage(name, object : File(activity.filesDir, name) { override fun getPath() = super.getPath().also { ran("decode") } }, null, 1, "", null)
        }
        // Logs "save" whenever the cache folder is looked up on the main thread.
        val context = object : ContextWrapper(activity) { override fun getCacheDir() = super.getCacheDir().also { ran("save") } }
        val launcher = activity.activityResultRegistry.register("share", ActivityResultContracts.StartActivityForResult()) {}
        // FileProvider keeps each authority's roots for the process: an earlier test's cache folder is not this one's.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Starts on Dispatchers.Main, so any work the launcher does before leaving the main thread
        // shows up in onMain.
        val share = CoroutineScope(Dispatchers.Main).launch { ShareImagesLauncher(ArrayList(pictures), Ref.BooleanRef(), ArrayList(), launcher, context).launch() }
        await { share.isCompleted }
        // Empty means neither getPath nor getCacheDir ran on the main looper.
        assertEquals(emptyList<String>(), onMain)
        // The started share intent carries one stream URI for each of the two pictures.
        assertEquals(2, shadowOf(activity).nextStartedActivityForResult.intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.size)
    }

    /** Deleting a picture takes only that one off the detail's list; the others stay. */
    @Test
    fun deletingAPictureTakesOnlyItOffTheList() {
        Robolectric.buildContentProvider(DeletingMediaStore::class.java).create(MediaStore.AUTHORITY)
        // Three images, each backed by a one-byte file, held in observable state that the action
        // edits.
        val images = mutableStateOf(listOf("a.jpg", "b.jpg", "c.jpg").map { name ->
            ImagineImage(name, File(activity.filesDir, name).apply { writeBytes(byteArrayOf(1)) }, null, 1, "", null)
        }.toMutableList())
        // The launcher is passed in an ObjectRef holder, as DeleteImageAction's constructor takes
        // it.
        val launcher = Ref.ObjectRef<ActivityResultLauncher<IntentSenderRequest>>().apply {
            element = activity.activityResultRegistry.register("delete", ActivityResultContracts.StartIntentSenderForResult()) {}
        }
        // The action is built with index 1 (b.jpg) and invoked at once. The store reports the
        // delete as done.
        DeleteImageAction(1, activity.contentResolver, launcher, activity, {}, images, mutableStateOf(false),
            mutableStateOf(false), mutableStateOf(true))()
        // Only b.jpg is removed, and a.jpg and c.jpg keep their order.
        assertEquals(listOf("a.jpg", "c.jpg"), images.value.map { it.name })
    }
}
