package app.analytics.screens

import events.AnalyticsEvent

/** The custom-bestie access point was tapped. */
data object LannoTorAccessPointClicked : AnalyticsEvent("custom_bestie_access_point_tap")
