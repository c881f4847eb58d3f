/*
 * Event carrying a country code string for a device language update.
 */
package app.auth.events

data class UpdateDeviceLanguage(val countryCode: String) : AuthEvent()
