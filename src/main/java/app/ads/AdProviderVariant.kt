/*
 * Order matters: AdsSdkInitializer picks a constant by its index.
 */
package app.ads

/** The ad networks the app sets up at start (see [AdManagerStarter]). */
enum class AdProviderVariant {
    Google,
    Koah,
}
