package app.chat.messaging

import analytics.Screen

/** The friends (group chats) tab of the landing screen, tracked when the user opens it. */
data object GroupsChatsScreen : Screen("groups_chats", emptyMap())
