/*
 * Screen event with a raw deeplink string, which SessionEventHandler parses as a Uri and opens.
 */
package app.home

data class DeeplinkReceivedEvent(val deeplink: String) : ScreenEvent() {
    override fun toString(): String = "OnDeeplinkReceived(deeplink=$deeplink)"
}
