/*
 * Drives the VoiceRecordButton composable inside a Robolectric activity and checks the whole
 * recording path. It grants the record-audio permission, then taps the mic through its semantics
 * click action. It waits until the recording timer reads "0:01", taps stop, and checks three
 * things: the callback received exactly one file, that file sits directly in the cache directory
 * with a fourteen-digit ".mp4" name, and the timer has left the tree. The AudioManager shadow
 * below changes every parameter string before Robolectric's own shadow handles it.
 */
package screens

import android.Manifest
import android.media.AudioManager
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager

/** Robolectric's AudioManager wants a trailing ';' that the platform does not ask for (AudioRecorder sets "input_gain=10"). */
@Implements(AudioManager::class)
class PlatformAudioParameters : ShadowAudioManager() {
    /**
     * Every key-value string gains exactly one ';' before the shadow parses it, so "input_gain=10"
     * reaches it as "input_gain=10;".
     */
    @Implementation
    override fun setParameters(keyValuePairs: String) = super.setParameters("$keyValuePairs;")
}

@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (instrumentedPackages): late in a long run the shared sandbox stops updating Compose.
@Config(application = android.app.Application::class, sdk = [35], shadows = [PlatformAudioParameters::class], instrumentedPackages = ["screens.voice"])
class VoiceRecordButtonTest {
    /**
     * Depth-first, pre-order search of the unmerged semantics tree: a node whose TestTag equals
     * the tag is returned itself, otherwise the first match among its children in order; null when
     * no node carries the tag.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @Test
    fun theMicRecordsIntoTheCacheAndHandsTheFileOnWhenStopped() {
        // setup() runs the activity through create, start, resume and visible, so setContent
        // composes into a live window.
        val a = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The grant is made on the application's shadow before the content exists, so the first
        // tap already finds the permission held.
        shadowOf(a.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val recorded = mutableListOf<File>()
        a.setContent { VoiceRecordButton { recorded += it } }
        // Running the queued main-looper work performs the first composition, so the semantics
        // tree exists before it is read.
        val looper = shadowOf(Looper.getMainLooper()).apply { idle() }
        // The content frame's first child is the ComposeView that setContent added, and its own
        // first child is the Compose root that implements RootForTest.
        val root = (a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Each call asks the owner for a new root node, so every lookup sees the latest
        // composition rather than a snapshot taken before a tap.
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode

        find(tree(), "chatMic")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Null whenever the timer is not shown, which is before recording starts and after it
        // stops; single() requires the node to carry exactly one text.
        fun time() = find(tree(), "chatRecordingTime")?.config?.get(SemanticsProperties.Text)?.single()?.text
        // At most 200 rounds: each one sleeps 50 ms of real time so work on other threads can
        // progress, then advances the main looper's clock by 100 ms so delayed posts run. If the
        // timer never reads "0:01", the assertion below reports the last text seen.
        for (i in 0 until 200) { if (time() == "0:01") break; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        assertEquals("0:01", time())
        find(tree(), "chatMicStop")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the stop's posted work, including the file callback, run before the checks.
        looper.idle()

        assertEquals(a.cacheDir, recorded.single().parentFile)
        // The name must be exactly fourteen digits followed by ".mp4"; any other character or
        // length fails the match.
        assertEquals(true, recorded.single().name.matches(Regex("\\d{14}\\.mp4")))
        assertNull(find(tree(), "chatRecordingTime"))
    }
}
