/*
 * Immutable screen snapshot: loading flag, group name and its cid.
 */
package app.changegroupname

import app.challenges.StateBase

data class ChangeGroupNameViewState(
    val isLoading: Boolean,
    val name: String,
    val cid: String,
) : StateBase
