/*
 * No-argument callback that passes one fixed value to a stored single-argument function; the
 * variant number chosen at construction decides which value. Most values are singleton events for
 * different screens, such as back clicks, logout, account deletion and toast requests, while two
 * variants pass the String "Mira" instead. Several variant pairs send the same value: 3 and 4, 12
 * and 13, 14 and 15, 19 and 20. Any number outside 0 to 28 goes to the last branch.
 */
package app.home2;

import app.chat.detail.ChatDetailEvent;
import app.changegroupname.ChangeGroupNameEvent;
import app.chat.init.ChatInitEvent;
import app.chat.init.ChatInitEvent2;
import app.chatnav.ChatNav;
import app.connectivity.ConnectivityEvent;
import app.message.actions.FavoriteDialogEvent;
import app.profile3.ProfileEventA;
import app.profile3.ProfileEventB;
import app.profile3.ProfileEventC;
import app.screen.session.ScreenNavEvent;
import app.screen.session.ScreenSessionEvent;
import app.ui6.NewChatEvent;
import app.ui6.NewChatEvent2;
import app.ui6.NewChatEvent3;
import app.ui6.NewChatEvent4;
import chat.navigation.ChatNavigationEvent;
import chat.navigation.ChatNavigationEvent2;
import chat.navigation.ChatNavigationEvent3;
import chats.tab.ChatsTabEvent;
import chats.tab.ChatsTabEvent2;
import groupimage.GroupImageAction;
import groupimage.GroupImageResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationActionRunner implements Function0 {
    public final int $$delegatingConstructors;
    /**
     * Nothing here checks that this function accepts the value its variant sends.
     */
    public final Function1 $navigator;

    /**
     * The variant number comes first here, whereas ActionRunner takes it last.
     */
    public NavigationActionRunner(int i, Function1 function1) {
        this.$$delegatingConstructors = i;
        this.$navigator = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.$$delegatingConstructors) {
            // Variants 0 to 2 send the SettingsEvent, UiState and FavoriteDialogEvent singletons.
            case 0:
                this.$navigator.invoke(SettingsEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.$navigator.invoke(UiState.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.$navigator.invoke(FavoriteDialogEvent.INSTANCE);
                return Unit.INSTANCE;
            // Variants 3 and 4 are the only ones that pass a String instead of an event object, so
            // their receiver must accept a String.
            case 3:
                this.$navigator.invoke("Mira");
                return Unit.INSTANCE;
            case 4:
                this.$navigator.invoke("Mira");
                return Unit.INSTANCE;
            // Variants 5 to 9 send back and navigation events for chat detail, the screen session
            // and the group image flow.
            case 5:
                this.$navigator.invoke(ChatDetailEvent.BackClick.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.$navigator.invoke(ScreenSessionEvent.NavCallback.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.$navigator.invoke(ScreenNavEvent.NavBack.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.$navigator.invoke(GroupImageAction.CreatedClick.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.$navigator.invoke(GroupImageResult.BackClick.INSTANCE);
                return Unit.INSTANCE;
            // Variants 10 to 13 send profile events; 12 and 13 both send AfterLogoutListener.
            case 10:
                this.$navigator.invoke(ProfileEventA.ExitClick.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.$navigator.invoke(ProfileEventB.DeleteAccountRequest.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.$navigator.invoke(ProfileEventC.AfterLogoutListener.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.$navigator.invoke(ProfileEventC.AfterLogoutListener.INSTANCE);
                return Unit.INSTANCE;
            // 14 and 15 both send the change-group-name back click, 16 sends the chat-init back
            // click, and 17 sends GoToNewChat.
            case 14:
                this.$navigator.invoke(ChangeGroupNameEvent.BackClick.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.$navigator.invoke(ChangeGroupNameEvent.BackClick.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.$navigator.invoke(ChatInitEvent.BackClick.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.$navigator.invoke(ChatInitEvent2.GoToNewChat.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.$navigator.invoke(ChatNav.INSTANCE);
                return Unit.INSTANCE;
            // 19 and 20 both send the chats tab's BackClicked.
            case 19:
                this.$navigator.invoke(ChatsTabEvent.BackClicked.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.$navigator.invoke(ChatsTabEvent.BackClicked.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.$navigator.invoke(ChatsTabEvent2.OnShowToast.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                this.$navigator.invoke(ConnectivityEvent.INSTANCE);
                return Unit.INSTANCE;
            // Variants 23 to 26 cover the new-chat events, from the back click to
            // PersonalityClickError.
            case 23:
                this.$navigator.invoke(NewChatEvent.BackClick.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.$navigator.invoke(NewChatEvent2.OnEnterClick.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                this.$navigator.invoke(NewChatEvent3.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                this.$navigator.invoke(NewChatEvent4.PersonalityClickError.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                this.$navigator.invoke(ChatNavigationEvent.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                this.$navigator.invoke(ChatNavigationEvent2.BackClick.INSTANCE);
                return Unit.INSTANCE;
            // Variant 29 and every other number not listed send this back click, so any value
            // outside 0 to 28 ends up here too.
            default:
                this.$navigator.invoke(ChatNavigationEvent3.BackClick.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
