/*
 * One-shot event telling the screen to show info for a banner page.
 */
package app.dorrerel

import app.compose.BannerPage

data class ShowInfo(val page: BannerPage) : DorreRelEventBase()
