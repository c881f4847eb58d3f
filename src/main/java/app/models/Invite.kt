/*
 * A join state describing a channel invite, with an optional image.
 */
package app.models

data class Invite(val cid:String, val name: String, val memberCount: String, val image: String?) : JoinState()
