/*
 * Swipe event carrying the possibly null chat item that was swiped.
 */
package app.swipe

import app.message.ChatView

data class OnSwiped(val data:ChatView?) : SwipeEvent()
