/*
 * Turns a kind number into one action: each invoke may change the shared state holder and then
 * passes an event object or a value to callback. Kinds 0, 2, 5 and 11 store FALSE first, kind 1
 * stores TRUE, kind 9 stores an empty string, and kinds 4, 6, 7, 8 and 10 only read the state. The
 * cast applied to the state's value differs by kind, so the holder must contain the matching type.
 */
package app.language;

import app.attachment.picker.EditAttachment;
import app.camera.CameraEvent;
import app.camera.source.CameraSource;
import app.changegroupname.OnSubmitAction;
import app.poll.ReactionItem;
import app.screen.session.QueryChangedEvent;
import app.tools.dynamic.DynamicEvent;
import allchats.AllChatsEvent;
import chats.tab.TabEvent;
import io.getstream.chat.android.models.Attachment;

import T0.c0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 to 11 runs the default branch.
     */
    public final int kind;
    public final c0_2 state;
    public final Function1 callback;

    public ActionInvoker(c0_2 mutableState, Function1 function1, int n) {
        this.kind = n;
        this.state = mutableState;
        this.callback = function1;
    }

    /**
     * Both constructors fill the same three fields and only the parameter order differs, so they
     * behave the same.
     */
    public ActionInvoker(Function1 function1, c0_2 mutableState, int n) {
        this.kind = n;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                // Only fires once: the flag is set before the callback runs.
                if (!((Boolean)this.state.getValue()).booleanValue()) {
                    this.state.setValue(Boolean.TRUE);
                    this.callback.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                this.state.setValue(Boolean.FALSE);
                CloseEvent closeEvent = CloseEvent.INSTANCE;
                this.callback.invoke(closeEvent);
                return Unit.INSTANCE;
            }
            case 1: {
                this.state.setValue(Boolean.TRUE);
                DynamicEvent dynamicEvent = DynamicEvent.INSTANCE;
                this.callback.invoke(dynamicEvent);
                return Unit.INSTANCE;
            }
            case 2: {
                this.state.setValue(Boolean.FALSE);
                EditAttachment editAttachment = EditAttachment.INSTANCE;
                this.callback.invoke(editAttachment);
                return Unit.INSTANCE;
            }
            case 3: {
                // Builds an ArrayList from the current list and appends a ReactionItem with empty
                // text and a fresh random UUID string; callback receives the list before
                // state.setValue stores it.
                ArrayList list = CollectionsKt.A0((List)this.state.getValue());
                ReactionItem reactionItem = new ReactionItem("", UUID.randomUUID().toString(), null);
                list.add(reactionItem);
                this.callback.invoke(list);
                this.state.setValue(list);
                return Unit.INSTANCE;
            }
            case 4: {
                // Wraps the current CameraSource in a new CameraEvent; the state is left
                // unchanged.
                CameraEvent cameraEvent = new CameraEvent((CameraSource)this.state.getValue());
                this.callback.invoke(cameraEvent);
                return Unit.INSTANCE;
            }
            case 5: {
                this.state.setValue(Boolean.FALSE);
                AllChatsEvent allChatsEvent = AllChatsEvent.INSTANCE;
                this.callback.invoke(allChatsEvent);
                return Unit.INSTANCE;
            }
            case 6: {
                // Kinds 6, 7 and 8 behave the same: the stored Attachment goes to callback as is,
                // and the state is not cleared.
                Attachment attachment = (Attachment)this.state.getValue();
                this.callback.invoke(attachment);
                return Unit.INSTANCE;
            }
            case 7: {
                Attachment attachment = (Attachment)this.state.getValue();
                this.callback.invoke(attachment);
                return Unit.INSTANCE;
            }
            case 8: {
                Attachment attachment = (Attachment)this.state.getValue();
                this.callback.invoke(attachment);
                return Unit.INSTANCE;
            }
            case 9: {
                // The holder and the emitted QueryChangedEvent both get the empty string, so they
                // agree after a clear.
                this.state.setValue("");
                QueryChangedEvent queryChangedEvent = new QueryChangedEvent("");
                this.callback.invoke(queryChangedEvent);
                return Unit.INSTANCE;
            }
            case 10: {
                // The state must hold a String here, and its current value becomes the
                // OnSubmitAction payload.
                OnSubmitAction onSubmitAction = new OnSubmitAction((String)this.state.getValue());
                this.callback.invoke(onSubmitAction);
                return Unit.INSTANCE;
            }
            // Kind 11 has no body of its own and leaves the switch, so it runs the code below:
            // FALSE is stored, then TabEvent is sent.
            case 11: 
        }
        this.state.setValue(Boolean.FALSE);
        TabEvent tabEvent = TabEvent.INSTANCE;
        this.callback.invoke(tabEvent);
        return Unit.INSTANCE;
    }
}
