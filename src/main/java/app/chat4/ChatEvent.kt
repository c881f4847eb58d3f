package app.chat4

/** An input the user sends from the chat composer (text with an optional image, or a recording). */
interface ChatEvent
