package app.screen.session

class KeyedRefresh(
    val owner: ScreenViewModel,
) : suspend (String) -> Unit {
    override suspend fun invoke(input: String) {
        // Passes the input string unchanged to the owner's search.
        owner.loadChannels(input)
    }
}
