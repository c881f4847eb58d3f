package app.chat.messages

// Returns a factory that runs the query anew on each call.
fun ChatRepository.MessageQuery(personalityId: String, isFavoriteQuery: Boolean): () -> Any = {
    if (isFavoriteQuery) dataSource.getFavoriteMessages(personalityId) else dataSource.getMessages(
        personalityId
    )
}
