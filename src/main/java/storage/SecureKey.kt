package storage

/** Keys of the secrets the app reads from its secure storage; [key] is the name in the key store. */
enum class SecureKey(val key: String) {
    KEY_AMPLITUDE("KEY_AMPLITUDE"),
    KEY_AMPLITUDE_EXPERIMENT("KEY_AMPLITUDE_EXPERIMENT"),
    KEY_DATADOG_RUM("KEY_DATADOG_RUM"),
    KEY_GOOGLE_WEB_CLIENT_ID("KEY_GOOGLE_WEB_CLIENT_ID"),
    KEY_GET_STREAM_API("KEY_GET_STREAM_API"),
    KEY_GET_STREAM_NOTIFICATION("KEY_GET_STREAM_NOTIFICATION"),
    APPSFLYER_KEY("APPSFLYER_KEY"),
    APPSFLYER_LINK_ID("APPSFLYER_LINK_ID"),
}
