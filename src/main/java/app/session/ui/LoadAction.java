/*
 * No-argument callback with three separate jobs chosen by kind, each filling six Object fields in
 * its own way. Kind 0 passes a KeyedRefreshTask and a scope to CoroutineBuilders.x, reports an
 * upcoming-popup event and clears a state. Kind 1 returns the result of a channel query. Kind 2
 * starts an attachment download with two wrapped callbacks. Only kind 1 returns something other
 * than Unit.
 */
package app.session.ui;

import Es.CoroutineBuilders;
import Es.CoroutineScope;
import Nl.ChannelListSource;
import Mh.PinnedSession;
import Nn.DownloadRequestInterceptor;
import media.MediaItemSource;
import R8.ActionFunctionReference;
import android.content.Context;
import app.personality.ToolEntity;
import compose.MutableState;
import io.getstream.chat.android.models.Attachment;
import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.querysort.QuerySortByField;
import kotlin.Unit;
import kotlin.collections.N_2;
import kotlin.jvm.functions.Function0;
import np.AttachmentDownloader;
import yh.TreeScreenHost;

public final class LoadAction implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object subject;
    public final Object entity;
    public final Object handler;
    public final Object key;
    public final Object holder;

    /**
     * Kind 0: the scope goes in receiver, the UI state in subject, the tool in entity, the media
     * source in handler, the string in key, and the state to clear in holder.
     */
    public LoadAction(CoroutineScope coroutineScope, ToolsUiState toolsUiState, ToolEntity toolEntity, MediaItemSource mediaItemSource, String string, MutableState mutableState) {
        this.kind = 0;
        this.receiver = coroutineScope;
        this.subject = toolsUiState;
        this.entity = toolEntity;
        this.handler = mediaItemSource;
        this.key = string;
        this.holder = mutableState;
    }

    /**
     * Kind 1: the first string goes to key and the second to subject, and invoke passes them back
     * to queryChannels in that order.
     */
    public LoadAction(ChannelListSource channelListSource, String string, String string2, FilterObject filterObject, QuerySortByField querySortByField, N_2 n_2) {
        this.kind = 1;
        this.receiver = channelListSource;
        this.key = string;
        this.subject = string2;
        this.entity = filterObject;
        this.handler = querySortByField;
        this.holder = n_2;
    }

    /**
     * Kind 2: the downloader is kept in handler and the interceptor in key.
     */
    public LoadAction(Context context, Attachment attachment, PinnedSession pinnedSession, MutableState mutableState, AttachmentDownloader attachmentDownloader, DownloadRequestInterceptor downloadRequestInterceptor) {
        this.kind = 2;
        this.receiver = context;
        this.subject = attachment;
        this.entity = pinnedSession;
        this.holder = mutableState;
        this.handler = attachmentDownloader;
        this.key = downloadRequestInterceptor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The task is built and handed over before the event is sent and the state is set
                // to null.
                KeyedRefreshTask task = new KeyedRefreshTask((MediaItemSource)this.handler, (String)this.key);
                CoroutineBuilders.x((CoroutineScope)this.receiver, null, null, task, 3);
                ((ToolsUiState)this.subject).onAction.invoke(new NotifyUpcomingPopup((ToolEntity)this.entity));
                ((MutableState)this.holder).setValue(null);
                return Unit.INSTANCE;
            }
            case 1: {
                // The query result is returned unchanged, so callers of this kind get it rather
                // than Unit.
                return ((ChannelListSource)this.receiver).client.queryChannels((String)this.key, (String)this.subject, (FilterObject)this.entity, (QuerySortByField)this.handler, (N_2)this.holder);
            }
            default: {
                // The downloader and the interceptor are each wrapped in an
                // ActionFunctionReference, and the two wrappers differ only in their target and
                // int argument.
                ActionFunctionReference onDownload = new ActionFunctionReference((AttachmentDownloader)this.handler, 26);
                ActionFunctionReference onIntercept = new ActionFunctionReference((DownloadRequestInterceptor)this.key, 27);
                TreeScreenHost.startDownload((Context)this.receiver, (Attachment)this.subject, (PinnedSession)this.entity, (MutableState)this.holder, onDownload, onIntercept);
                return Unit.INSTANCE;
            }
        }
    }
}
