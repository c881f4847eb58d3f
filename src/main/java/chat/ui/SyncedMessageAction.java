/*
 * Runs a message action that depends on whether the message has finished syncing. When its sync
 * status is COMPLETED, the stored style function is called with the holder, the message, the boxed
 * index, the enabled flag, the downloader, the interceptor, the reaction style and a false flag.
 * Any other status sends the message to the onNotSynced callback instead, and both paths return
 * Unit.
 */
package chat.ui;

import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.SyncStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import holders.MessageHolder;
import styles.MessageStyle;
import downloads.AttachmentDownloader;
import callbacks.DownloadRequestInterceptor;
import reactions.ReactionStyle;

public final class SyncedMessageAction implements Function0 {

    public  final Message message;
    public  final DownloadRequestInterceptor interceptor;
    public  final int index; public  final AttachmentDownloader downloader;
    public  final MessageHolder holder;
    public  final boolean enabled; public  final ReactionStyle reactionStyle;
    public  final Function1 onNotSynced;
    public final MessageStyle style;

    public SyncedMessageAction(Message message, MessageStyle style, MessageHolder holder, int index, boolean enabled, AttachmentDownloader downloader, DownloadRequestInterceptor interceptor, ReactionStyle reactionStyle, Function1 onNotSynced) {
        this.message = message;
        this.style = style;
        this.holder = holder;
        this.index = index;
        this.enabled = enabled;
        this.downloader = downloader;
        this.interceptor = interceptor;
        this.reactionStyle=reactionStyle;
        this.onNotSynced=onNotSynced;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Message message = this.message;

        // The status is compared by identity with the enum constant, so a null status takes the
        // else branch.
        if (message.getSyncStatus() == SyncStatus.COMPLETED) {
            Integer i = this.index;
            // The enabled field is passed in the fourth position, and the eighth argument is
            // always false.
            Boolean areAttachmentsEqual = this.enabled;
            Boolean arePollEqual = Boolean.FALSE;
            this.style.invoke(holder, message, i, areAttachmentsEqual, downloader, interceptor, reactionStyle, arePollEqual);
        } else {
            onNotSynced.invoke(message);
        }
        return Unit.INSTANCE;
    }
}
