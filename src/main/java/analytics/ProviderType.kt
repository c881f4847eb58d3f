/*
 * Lists tracker kinds; ALL is a wildcard target, not one tracker.
 */
package analytics

/**
 * The analytics providers a tracker stands for; [ALL] in an event's targets sends it to every
 * tracker.
 */
enum class ProviderType {
    ALL,
    AMPLITUDE,
    APPSFLYER,
    BRAZE,
    FACEBOOK,
    FIREBASE,
}
