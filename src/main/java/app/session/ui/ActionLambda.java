/*
 * Composable content callback that draws one of six screens: a tools sheet, an error content
 * wrapper, a text input field, a poll message, a channel header or share chat content. Each
 * constructor fixes kind and spreads its arguments over the same nine fields, so the field names
 * carry no fixed meaning and each kind gives them its own contents. invoke casts each field back
 * to the type its kind needs, and each branch passes its own constant to ComposerUtils.K rather
 * than a stored value.
 */
package app.session.ui;

import Hh.ErrorUnwrapper;
import Jk.TextInputs;
import U1.TextTransform;
import E0.KeyboardHandlers;
import E0.KeyboardConfig;
import P1.TextStyle;
import app.chat3.ChannelComposables;
import app.compose2.StyledProps;
import app.share.ShareScreens;
import chat.messageactions.MessageList;
import compose.Composer;
import compose.ComposerUtils;
import compose.MutableState;
import f1.Modifier2;
import io.getstream.chat.android.models.ConnectionState;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.Poll;
import io.getstream.chat.android.models.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import mr.AttachmentState;
import oh.InfoSheets;
import threads.ChatMode;
import b1.ComposableLambda;

public final class ActionLambda implements Function2 {
    public final int kind;
    public final Object repository;
    public final Object owner;
    public final Object state;
    public final Object target;
    public final Function1 onAction;
    public final Object onSelect;
    public final boolean flag;
    public final Object onChange;
    public final Object onSubmit;

    /**
     * Kind 0: flag and onAction keep their own roles, and the remaining callbacks go into state,
     * target, onSelect, onChange, repository, owner and onSubmit, in the order ToolsSheet later
     * takes them back.
     */
    public ActionLambda(boolean bl, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function1 function12, Function0 function04, Function0 function05, Function2 function2, int n) {
        this.kind = 0;
        this.flag = bl;
        this.onAction = function1;
        this.state = function0;
        this.target = function02;
        this.onSelect = function03;
        this.onChange = function12;
        this.repository = function04;
        this.owner = function05;
        this.onSubmit = function2;
    }

    /**
     * Kind 1: the modifier goes to repository and the MutableState goes to owner, while onSubmit
     * holds the composable lambda that is passed last before the composer to
     * ErrorUnwrapper.Content.
     */
    public ActionLambda(Modifier2 modifier2, MutableState mutableState, Function0 function0, Function0 function02, Function1 function1, Function0 function03, boolean bl, Function1 function13, ComposableLambda composableLambda, int n) {
        this.kind = 1;
        this.repository = modifier2;
        this.owner = mutableState;
        this.state = function0;
        this.target = function02;
        this.onAction = function1;
        this.onSelect = function03;
        this.flag = bl;
        this.onChange = function13;
        this.onSubmit = composableLambda;
    }

    /**
     * Kind 2: the first string is kept in onChange and the second in onSelect, the modifier in
     * state, the text style in target, the transform in repository, the keyboard config in owner
     * and the keyboard handlers in onSubmit.
     */
    public ActionLambda(String string, Function1 function1, Modifier2 modifier2, boolean bl, TextStyle textStyle, String string2, TextTransform textTransform, KeyboardConfig keyboardConfig, KeyboardHandlers keyboardHandlers, int n) {
        this.kind = 2;
        this.onChange = string;
        this.onAction = function1;
        this.state = modifier2;
        this.flag = bl;
        this.target = textStyle;
        this.onSelect = string2;
        this.repository = textTransform;
        this.owner = keyboardConfig;
        this.onSubmit = keyboardHandlers;
    }

    /**
     * Kind 3: message and poll go into state and target, the four Function1 callbacks into
     * onAction, onChange, onSelect and repository, the Function2 into onSubmit, and the attachment
     * state into owner.
     */
    public ActionLambda(Message message, Poll poll, boolean bl, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function2 function2, AttachmentState attachmentState, int n) {
        this.kind = 3;
        this.state = message;
        this.target = poll;
        this.flag = bl;
        this.onAction = function12;
        this.onChange = function13;
        this.onSelect = function14;
        this.repository = function15;
        this.onSubmit = function2;
        this.owner = attachmentState;
    }

    /**
     * Kind 4: chat mode, connection state, user and message list go into onChange, repository,
     * owner and onSubmit, and the two trailing Function0 values go to target and onSelect.
     */
    public ActionLambda(Function0 function0, Function1 function1, ChatMode chatMode, ConnectionState connectionState, User user, MessageList messageList, boolean bl, Function0 function02, Function0 function03, int n) {
        this.kind = 4;
        this.state = function0;
        this.onAction = function1;
        this.onChange = chatMode;
        this.repository = connectionState;
        this.owner = user;
        this.onSubmit = messageList;
        this.flag = bl;
        this.target = function02;
        this.onSelect = function03;
    }

    /**
     * Kind 5: the two strings go to state and target, the styled props to onSelect, and the five
     * Function1 callbacks to onAction, onChange, repository, owner and onSubmit.
     */
    public ActionLambda(String string, boolean bl, String string2, StyledProps styledProps, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int n) {
        this.kind = 5;
        this.state = string;
        this.flag = bl;
        this.target = string2;
        this.onSelect = styledProps;
        this.onAction = function1;
        this.onChange = function12;
        this.repository = function13;
        this.owner = function14;
        this.onSubmit = function15;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        switch (this.kind) {
            case 0: {
                // Kinds 0, 3 and 5 all pass the constant 1 here, while kinds 1, 2 and 4 each use
                // their own constant.
                int n = ComposerUtils.K(1);
                InfoSheets.ToolsSheet(this.flag, this.onAction, (Function0)this.state, (Function0)this.target, (Function0)this.onSelect, (Function1)this.onChange, (Function0)this.repository, (Function0)this.owner, (Function2)this.onSubmit, composer, n);
                return Unit.INSTANCE;
            }
            case 1: {
                int n = ComposerUtils.K(113273905);
                // onSubmit is cast back to the lambda type that the kind-1 constructor stored
                // there.
                ComposableLambda composableLambda = (ComposableLambda)this.onSubmit;
                ErrorUnwrapper.Content((Modifier2)this.repository, (MutableState)this.owner, (Function0)this.state, (Function0)this.target, this.onAction, (Function0)this.onSelect, this.flag, (Function1)this.onChange, composableLambda, composer, n);
                return Unit.INSTANCE;
            }
            case 2: {
                int n = ComposerUtils.K(385);
                // The argument order differs from the field order: onChange supplies the text and
                // state supplies the modifier, mirroring the kind-2 constructor.
                TextInputs.InputField((String)this.onChange, this.onAction, (Modifier2)this.state, this.flag, (TextStyle)this.target, (String)this.onSelect, (TextTransform)this.repository, (KeyboardConfig)this.owner, (KeyboardHandlers)this.onSubmit, composer, n);
                return Unit.INSTANCE;
            }
            case 3: {
                int n = ComposerUtils.K(1);
                ChannelComposables.PollMessage((Message)this.state, (Poll)this.target, this.flag, this.onAction, (Function1)this.onChange, (Function1)this.onSelect, (Function1)this.repository, (Function2)this.onSubmit, (AttachmentState)this.owner, composer, n);
                return Unit.INSTANCE;
            }
            case 4: {
                int n = ComposerUtils.K(262145);
                ChannelComposables.ChannelHeader((Function0)this.state, this.onAction, (ChatMode)this.onChange, (ConnectionState)this.repository, (User)this.owner, (MessageList)this.onSubmit, this.flag, (Function0)this.target, (Function0)this.onSelect, composer, n);
                return Unit.INSTANCE;
            }
            // Only objects built by the kind-5 constructor reach this branch, because the
            // constructors set kinds 0 to 5 only.
            default: {
                int n = ComposerUtils.K(1);
                ShareScreens.ShareChatContent((String)this.state, this.flag, (String)this.target, (StyledProps)this.onSelect, this.onAction, (Function1)this.onChange, (Function1)this.repository, (Function1)this.owner, (Function1)this.onSubmit, composer, n);
                return Unit.INSTANCE;
            }
        }
    }
}
