/*
 * Suspending event handler that runs the given callback when ChangeGroupNameEvent arrives.
 */
package app.changegroupname

class OnEventSuspend(private val callback: () -> Unit) {
    suspend operator fun invoke(event: ChangeGroupNameEvent) {
        when (event) {
            ChangeGroupNameEvent -> callback()
        }
    }
}
