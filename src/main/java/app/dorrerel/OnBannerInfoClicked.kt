/*
 * Action carrying the banner page whose info control was tapped.
 */
package app.dorrerel

import app.compose.BannerPage

data class OnBannerInfoClicked(val page: BannerPage) : DorreRelAction()
