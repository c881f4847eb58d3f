package chatconfig

/** The settings of a chat's screen; a tool's chat uses the defaults. */
class ChatConfig
