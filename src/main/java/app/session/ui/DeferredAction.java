/*
 * No-argument callback that holds one target object and a boolean, where the kind decides how the
 * target is used. Kinds 0, 3, 4 and 5 send a screen-creation event carrying the boolean to a view
 * model. Kind 1 computes a boolean from a ChatRepository. Kind 2 and any other kind return the
 * result of a library call on the target.
 */
package app.session.ui;

import allchats.AllChatsViewModel;
import allchats.ScreenCreated;
import app.profile.ui.OnCreate;
import app.profile.ui.ProfileViewModel;
import app.ui7.ChatRepository;
import com.braze.Braze;
import com.braze.storage.b_2;
import app.chat4.ChatViewModel;
import app.chat4.OnCreateEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final boolean flag;
    public final Object target;

    /**
     * The caller must pass a target whose type matches the kind, because invoke casts the target
     * according to kind.
     */
    public DeferredAction(Object object, boolean bl, int n) {
        this.kind = n;
        this.target = object;
        this.flag = bl;
    }

    /**
     * Shortcut for kind 1, where the target is a ChatRepository.
     */
    public DeferredAction(ChatRepository chatRepository, boolean bl) {
        this.kind = 1;
        this.flag = bl;
        this.target = chatRepository;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((ToolsViewModel)this.target).onAction(new OnCreateFromBottomBarEvent(this.flag));
                return Unit.INSTANCE;
            }
            case 1: {
                boolean bl;
                ChatRepository chatRepository;
                // The result is true only when flag is false, the repository is at index 0 and its
                // position is settled; for example, flag false and index 0 with an unsettled
                // position gives false.
                if (!this.flag && (chatRepository = (ChatRepository)this.target).currentIndex() == 0 && chatRepository.position.isSettled()) {
                    bl = true;
                } else {
                    bl = false;
                }
                return bl;
            }
            case 2: {
                return b_2.b(this.target, this.flag);
            }
            case 3: {
                ((AllChatsViewModel)this.target).onAction(new ScreenCreated(this.flag));
                return Unit.INSTANCE;
            }
            case 4: {
                ((ChatViewModel)this.target).onAction(new OnCreateEvent(this.flag));
                return Unit.INSTANCE;
            }
            case 5: {
                ((ProfileViewModel)this.target).onAction(new OnCreate(this.flag));
                return Unit.INSTANCE;
            }
            default: {
                return Braze.C0((Braze)this.target, this.flag);
            }
        }
    }
}
