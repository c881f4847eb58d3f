/*
 * First action, carrying the channel cid and current group name.
 */
package app.changegroupname

data class OnCreate(
    val cid: String,
    val name: String,
) : ChangeGroupNameAction()
