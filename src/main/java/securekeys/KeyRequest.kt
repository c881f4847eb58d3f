package securekeys

/** The name of one key as the native key store knows it. */
class KeyRequest(val key: String)
