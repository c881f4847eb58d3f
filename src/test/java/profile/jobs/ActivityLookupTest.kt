/*
 * Checks that findActivity unwraps ContextWrapper layers (two here) down to the Activity, and
 * throws IllegalStateException for the application context.
 */
package profile.jobs

import android.app.Activity
import android.content.ContextWrapper
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.findActivity

@RunWith(RobolectricTestRunner::class)
class ActivityLookupTest {
    @Test
    fun wrappedActivityIsFound() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertSame(activity, findActivity(ContextWrapper(ContextWrapper(activity))))
    }

    @Test(expected = IllegalStateException::class)
    fun applicationContextHasNoActivity() {
        // The application context wraps no Activity.
        findActivity(RuntimeEnvironment.getApplication())
    }
}
