// Stand-in for Stream Chat's UI common channel extensions (not served by any registry): whether a
// channel is a one-to-one chat of the current user.
package io.getstream.chat.android.ui.common.utils.extensions

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User

/** A distinct channel (made from its members' ids) of two members, one of them [currentUser]. */
fun Channel.isOneToOne(currentUser: User?): Boolean =
    isDistinct() && members.size == 2 && members.any { it.user.id == currentUser?.id }

/** A channel whose id the server made from its members' ids. */
fun Channel.isDistinct(): Boolean = cid.contains("!members")
