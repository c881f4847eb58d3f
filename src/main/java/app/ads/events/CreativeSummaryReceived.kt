/*
 * Builds a creative_summary event; a null summary is sent as an empty string, and a null
 * showSummary throws.
 */
package app.ads.events

import app.tasks.LegacyMigrator as Event

data class CreativeSummaryReceived(
    val creativeSummary: String?,
    val showSummary: Boolean?
) :
    Event("creative_summary", components = mapOf("creative_summary" to (creativeSummary?:""), "show_summary" to showSummary!!))
