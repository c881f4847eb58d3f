package app.swipe

/** What a swipe on a chat row did: started the end action, cancelled it, or completed the swipe. */
sealed class SwipeEvent
