/*
 * A join state carrying a raw deep link string.
 */
package app.models

data class Deeplink(val deeplink: String): JoinState()
