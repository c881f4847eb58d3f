/*
 * Packs many unrelated two-argument functions into one Function2 class and picks the body by the
 * kind fixed at construction. Most kinds cast the first argument to k_2, pass it with v_2.K(1) to
 * a screen or content function, and ignore the second argument. Other kinds compare chat modes or
 * items by id, join coroutine context elements into text, index into text, or pick a text style by
 * level. Arguments are cast without checks, so a caller must supply the types its kind expects or
 * get a ClassCastException. Any kind not listed, including negative values and values above 28,
 * falls through to ListScreens.ListPreview.
 */
package profile.pronoun

import P1.Y_2
import T0.k_2
import T0.v_2
import T1.p_2
import T1.t_2
import app.chat.store.ChatRepository
import app.chat.ui7.ChatError
import app.chat.ui7.StreamChatsRoute
import app.chat.ui8.ChatUiUtils
import app.chat3.AttachmentUtils
import app.chat3.PollOptionRow
import app.favorites.FavoriteUiModel
import app.ui.status.StatusContent
import attachments.AttachmentScreens
import avatar.AvatarAction
import chat.message.ChatModel
import chatmode.ChannelMode
import chatmode.ChatMode
import chatmode.ThreadMode
import listing.ListScreens
import m1.q_2
import permission.NotificationPermission
import profile.userdescription.Screen
import rewards.RewardDaoFactory
import shared.SharedScreens
import steps.StepFormatter
import textinput.TextInputUtils
import treescreen.TreeScreenHost
import y2.c_2
import kotlin.coroutines.CoroutineContext

// Each kind selects one of several two-argument functions sharing this class.
class SwitchFunction2(val kind: Int) : Function2<Any?, Any?, Any>
{
	/**
	 * The first argument is discarded; only kind is kept.
	 */
	constructor(ignored: Int, kind: Int) : this(kind)

	override fun invoke(p1: Any?, p2: Any?): Any
	{
		return when (kind)
		{
			0 -> TreeScreenHost.TreeScreen(p1 as k_2, v_2.K(1))
			1 -> TreeScreenHost.TreeScreenContent(p1 as k_2, v_2.K(1))
			2 -> StepFormatter.FormattedStep(p1 as k_2, v_2.K(1))
			3 -> AvatarAction.AvatarActionContent(p1 as k_2, v_2.K(1))
			4 -> NotificationPermission.NotificationPermissionPrompt(p1 as k_2, v_2.K(1))
			5 -> Screen(p1 as k_2, v_2.K(1))
			// Folds context elements into a comma-separated string: an empty accumulator yields
			// just the element's text, while "A" plus element B gives "A, B".
			6 -> { val s = p1 as String; val el = p2 as CoroutineContext.Element; if (s.isEmpty()) el.toString() else s + ", " + el }
			7 -> NotificationPermission.NotificationPermissionContent(p1 as k_2, v_2.K(1))
			8 -> { val index = p1 as Int; val style = p2 as Y_2
				// Picks the text style for the given level; other levels keep the given style
				when (index)
				{
					0 -> Y_2(0L, c_2.D(36), t_2.j, null, null, 0L, 0, 0, 0L, null, 16777209)
					1 -> Y_2(0L, c_2.D(26), t_2.j, null, null, 0L, 0, 0, 0L, null, 16777209)
					// Levels 2, 4 and 5 derive their first value from the given style's b() scaled
					// through q_2.b by a factor, 0.7 here and at level 4, and 0.5 at level 5.
					2 -> Y_2(q_2.b(style.b(), 0.7f), c_2.D(22), t_2.j, null, null, 0L, 0, 0, 0L, null, 16777208)
					3 -> Y_2(0L, c_2.D(20), t_2.j, p_2(1), null, 0L, 0, 0, 0L, null, 16777201)
					4 -> Y_2(q_2.b(style.b(), 0.7f), c_2.D(18), t_2.j, null, null, 0L, 0, 0, 0L, null, 16777208)
					5 -> Y_2(q_2.b(style.b(), 0.5f), 0L, t_2.j, null, null, 0L, 0, 0, 0L, null, 16777210)
					else -> style
				}
			}
			9 -> ChatUiUtils.EmptyState(p1 as k_2, v_2.K(1))
			10 -> StatusContent.PlaceholderIcon(p1 as k_2, v_2.K(1))
			11 -> PollOptionRow.PollOptionRowContent(p1 as k_2, v_2.K(1))
			// Two channel modes always match. A thread mode compares its message id with the other
			// mode's, and that id is null when the other mode is not a thread.
			12 -> { val oldMode = p1 as ChatMode; val newMode = p2 as ChatMode
				when (oldMode)
				{
					is ChannelMode -> newMode is ChannelMode
					is ThreadMode -> oldMode.message.id == (newMode as? ThreadMode)?.message?.id
				}
			}
			// Chat items count as the same when their ids are equal, whatever their other fields.
			13 -> { val item = p1 as ChatModel; val other = p2 as ChatModel; item.id == other.id }
			14 -> SharedScreens.ScreenContent(p1 as k_2, v_2.K(1))
			15 -> SharedScreens.ScreenPreview(p1 as k_2, v_2.K(1))
			// Favorites are matched on messageId alone.
			16 -> { val item = p1 as FavoriteUiModel; val other = p2 as FavoriteUiModel; item.messageId == other.messageId }
			// Ignores both arguments and returns Unit.
			17 -> Unit
			18 -> TextInputUtils.TextInputContent(p1 as k_2, v_2.K(1))
			19 -> ChatError.ChatErrorContent(p1 as k_2, v_2.K(1))
			20 -> ChatError.ChatErrorPreview(p1 as k_2, v_2.K(1))
			// Returns the character at position intVal of the sequence.
			21 -> { val cs = p1 as CharSequence; val intVal = p2 as Int; cs[intVal] }
			// Indexes the repository's text with the given Int.
			22 -> { val repository = p1 as ChatRepository; val intVal = p2 as Int; repository.text[intVal] }
			23 -> AttachmentUtils.AttachmentContent(p1 as k_2, v_2.K(1))
			24 -> StreamChatsRoute(p1 as k_2, v_2.K(1))
			25 -> SharedScreens.ScreenPlaceholder(p1 as k_2, v_2.K(1))
			26 -> AttachmentScreens.AttachmentScreen(p1 as k_2, v_2.K(1))
			27 -> RewardDaoFactory.RewardContent(p1 as k_2, v_2.K(1))
			28 -> ListScreens.ListContent(p1 as k_2, v_2.K(1))
			else -> ListScreens.ListPreview(p1 as k_2, v_2.K(1))
		}
	}
}
