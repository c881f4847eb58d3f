/*
 * One function object does one of four unrelated jobs, chosen by variant. Variant 0 maps a user
 * profile onto profile screen state, 1 forwards to a Braze JavaScript interface helper, 2 fills a
 * lazy grid, and anything else handles a channel list action. Each branch casts first, second,
 * third and the argument to the types it expects. A slot filled with the wrong type therefore
 * fails with a ClassCastException only when the object is invoked.
 */
package app.externaluser

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import chat.navigation.OnOptionClicked
import app.language.BasicInformation
import app.language.MessageMode
import app.language.ProfileAccess
import app.language.ProfileScreenViewState
import app.language.SchoolInformation
import app.language.SocialMetricsInformation
import app.profile.background.DefaultBackgrounds
import app.pronouns.mapPronouns
import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import io.getstream.chat.android.compose.state.channels.list.ChannelAction
import io.getstream.chat.android.compose.state.channels.list.DeleteConversation
import io.getstream.chat.android.compose.state.channels.list.LeaveGroup
import io.getstream.chat.android.compose.state.channels.list.MuteChannel
import io.getstream.chat.android.compose.state.channels.list.UnmuteChannel
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import kotlinx.coroutines.CoroutineScope
import user.profile.ProfileVisibility
import user.profile.UserProfile

class ChannelActionHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
    val variant: Int,
) : (Any?) -> Any? {

    /**
     * Grid variant: gifts become the items, avatar becomes the optional header, channelConfig
     * renders each item, and onUserBlocked decides whether the header is added.
     */
    constructor(
        onUserBlocked: Boolean,
        gifts: List<*>,
        avatar: @Composable () -> Unit,
        channelConfig: @Composable (Any?) -> Unit,
    ) : this(gifts, avatar, channelConfig, onUserBlocked, 2)

    /**
     * Channel-action variant: onImageAdded goes into third and runs after a leave or delete only
     * when onCreateChat is true.
     */
    constructor(
        onChannelClicked: (OnOptionClicked) -> Unit,
        chatRepo: ChannelListViewModel,
        onCreateChat: Boolean,
        onImageAdded: () -> Unit,
    ) : this(onChannelClicked, chatRepo, onImageAdded, onCreateChat, 3)

    /**
     * Variants other than 0, 1 or 2 all fall into the channel-action branch.
     */
    override fun invoke(p1: Any?): Any? = when (variant) {
        0 -> {
            val state = p1 as ProfileScreenViewState
            val user = first as UserProfile

            // Messaging is offered only when the flag is set, the profile is public, the viewer
            // has not blocked the user and second holds a non-null scope.
            val canMessage = flag &&
                    user.privacy == ProfileVisibility.PUBLIC &&
                    !user.blockedByMe &&
                    second as CoroutineScope? != null

            state.copy(
                displayName = user.displayName.orEmpty(),
                avatarState = user.avatarState,
                bannerImageUrl = user.backgroundUrl ?: DefaultBackgrounds.urls[0],
                basicInfo = user.username?.let { BasicInformation(it, mapPronouns(user.pronouns)) },
                school = SchoolInformation(user.schoolName, true),
                socialMetrics = user.schoolMates?.let {
                    SocialMetricsInformation(
                        user.dorreRel ?: 0,
                        it.toInt(),
                    )
                },
                ctaButton = if (canMessage) MessageMode.MESSAGE else null,
                countryName = user.countryName,
                hideProfileReason = third as ProfileAccess?,
            )
        }
        1 -> UserJavascriptInterfaceBase.f(
            first as UserJavascriptInterfaceBase,
            second as String,
            third as String,
            flag,
            p1 as BrazeUser,
        )
        2 -> {
            val scope = p1 as LazyGridScope
            if (flag) {
                val header = second as @Composable () -> Unit
                scope.item { header() }
            }
            val list = first as List<Any?>
            val itemContent = third as @Composable (Any?) -> Unit
            scope.items(list) { item -> itemContent(item) }
            // Returns Unit explicitly so the branch yields a value for the Any? result.
            Unit
        }
        else -> {
            val event = p1 as ChannelAction
            val onChannelClicked = first as (OnOptionClicked) -> Unit
            val chatRepo = second as ChannelListViewModel
            // Mute, unmute and leave report an option click before acting, delete does not, and
            // other actions go straight to the view model.
            when (event) {
                is MuteChannel -> {
                    onChannelClicked(OnOptionClicked("mute"))
                    chatRepo.muteChannel(event.channel)
                }

                is UnmuteChannel -> {
                    onChannelClicked(OnOptionClicked("unmute"))
                    chatRepo.unmuteChannel(event.channel)
                }

                is LeaveGroup -> {
                    onChannelClicked(OnOptionClicked("leave"))
                    chatRepo.leaveGroup(event.channel)
                    if (flag) (third as () -> Unit)()
                }

                is DeleteConversation -> {
                    chatRepo.deleteConversation(event.channel)
                    if (flag) (third as () -> Unit)()
                }

                else -> chatRepo.performChannelAction(event)
            }
            Unit
        }
    }
}
