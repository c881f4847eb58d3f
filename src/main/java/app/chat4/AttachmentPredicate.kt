/*
 * Maps one untyped argument to a result, with the branch chosen by the constructor's kind. Each
 * branch casts the argument to the type it expects, so a mismatched argument throws
 * ClassCastException. Branches return a copied ChatDetailViewState, UserProfile or
 * FavoritesViewState, a Boolean test over an attachment list, a channel id, a user label, or Unit.
 * Any kind outside 0 to 28 falls to the last branch and expects a ChatModel.
 */
package app.chat4

import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User
import app.chat.store.AttachmentKinds
import app.chat.store.LinkKinds
import app.favorites.FavoritesViewState
import user.profile.UserProfile
import app.chat.title.ChatTitle
import app.chat.title.ChatTitleFallback
import chat.message.ChatModel
import app.bridge.ActivityResult
import app.image.ErrorMessages
import app.fontscale.FileState

class AttachmentPredicate(
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(viewState: Any?): Any? = when (kind) {
        // A null webSearch stays null; a non-null one is replaced by WebSearchViewState(false,
        // true), whatever its earlier fields were.
        0 -> (viewState as ChatDetailViewState).let { state ->
            state.copy(
                webSearch = state.webSearch?.let {
                    WebSearchViewState(false, true)
                }
            )
        }

        // Kinds 1 and 2 give the same result: every other field is kept and only fileState is
        // reset to FileState.Empty.
        1 -> (viewState as ChatDetailViewState).copy(
            fileState = FileState.Empty
        )

        2 -> (viewState as ChatDetailViewState).copy(
            fileState = FileState.Empty
        )

        3 -> {
            viewState as ChatDetailEvent
            ErrorMessages.code
            Unit
        }

        4 -> (viewState as Channel).id

        5 -> (viewState as Channel).id

        // all() is true for an empty list, so an empty attachment list counts as all images.
        6 -> (viewState as List<Attachment>).all(AttachmentKinds::isImage)

        // any() is false for an empty list, here and in kinds 8, 9 and 13.
        7 -> (viewState as List<Attachment>).any(LinkKinds::isDocument)

        8 -> (viewState as List<Attachment>).any(AttachmentKinds::isGif)

        // A link attachment that is also a GIF does not count, so a list holding only a GIF link
        // yields false.
        9 -> (viewState as List<Attachment>).any {
            LinkKinds.isLink(it) && !AttachmentKinds.isGif(it)
        }

        // This is true when each attachment is either a voice note or an audio file, and also when
        // the list is empty.
        10 -> (viewState as List<Attachment>).all {
            AttachmentKinds.isVoiceNote(it) || AttachmentKinds.isAudioFile(it)
        }

        // Only the first attachment is tested. An empty list gives null, and null == true is
        // false.
        11 -> (viewState as List<Attachment>).firstOrNull()?.let {
            it.type == "file" || AttachmentKinds.isImage(it) ||
                    AttachmentKinds.isVoiceNote(it) || AttachmentKinds.isAudioFile(it) ||
                    AttachmentKinds.isGif(it) || LinkKinds.isLink(it)
        } == true

        12 -> {
            viewState as List<*>
            true
        }

        13 -> (viewState as List<Attachment>).any(LinkKinds::isPoll)

        // A blank name, such as "" or "  ", falls back to the user id.
        14 -> (viewState as User).let {
            if (it.name.isBlank()) it.id else it.name
        }

        // A null URL and an empty URL both take the fallback branch. A null display name gives the
        // fallback an empty string.
        15 -> (viewState as UserProfile).let {
            val i = it.avatarUrl
            it.copy(
                avatar = if (!i.isNullOrEmpty()) {
                    ChatTitle(i)
                } else {
                    // Falls back to the leading character of the display name.
                    ChatTitleFallback(
                        it.displayName?.let { name -> kotlin.text.D_2.A(1, name) } ?: ""
                    )
                }
            )
        }

        // Kinds 16 and 17 set isEditMode on and off and leave the other fields as they are.
        16 -> (viewState as FavoritesViewState).copy(isEditMode = true)

        17 -> (viewState as FavoritesViewState).copy(isEditMode = false)

        18 -> {
            viewState as ActivityResult
            Unit
        }

        19 -> {
            viewState as ActivityResult
            Unit
        }

        20 -> {
            viewState as String
            ErrorMessages.code
            Unit
        }

        21 -> {
            viewState as String
            ErrorMessages.code
            Unit
        }

        22 -> {
            viewState as String
            Unit
        }

        23 -> {
            viewState as ChatModel
            Unit
        }

        24 -> {
            viewState as ChatModel
            Unit
        }

        25 -> {
            viewState as String
            Unit
        }
        26 -> {
            viewState as String
            Unit
        }
        27 -> {
            viewState as String
            Unit
        }
        28 -> {
            viewState as String
            Unit
        }

        else -> {
            viewState as ChatModel
            Unit
        }
    }
}
