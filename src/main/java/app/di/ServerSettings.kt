/*
 * Each getter runs on every access, so a system property set after start-up takes effect at the
 * next read. @JvmStatic makes them plain static getters for Java callers.
 */
package app.di

/**
 * Base URLs of the servers the app calls. Each is the production address unless the system
 * property of the same name is set, so a run can point the app at servers on this machine
 * (for example -Dluzia.api.baseUrl=http://127.0.0.1:8080/api/v4.0/).
 */
object ServerSettings {
    @JvmStatic
    val apiBaseUrl: String
        get() = System.getProperty("luzia.api.baseUrl") ?: "https://api.app.example/api/v4.0/"

    @JvmStatic
    val messagingBaseUrl: String
        get() = System.getProperty("luzia.messaging.baseUrl") ?: "https://messaging.app.example/api/v1.0/"

    @JvmStatic
    val googleOAuthBaseUrl: String
        get() = System.getProperty("luzia.googleOAuth.baseUrl") ?: "https://www.googleapis.com/oauth2/v1/"
}
