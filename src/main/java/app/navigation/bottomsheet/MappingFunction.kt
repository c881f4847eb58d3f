/*
 * A single Function1 whose behaviour is fixed by caseIndex at construction. Each invoke casts its
 * argument to the type that case expects and returns that case's result. The cases cover unrelated
 * conversions: DTO-to-model mapping, rewriting regex matches into HTML, sorting and filtering chat
 * messages, and reading channel read state. Any index outside 0 to 28 falls to the last branch. An
 * argument of the wrong type throws ClassCastException.
 */
package app.navigation.bottomsheet

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.PopUpToBuilder
import app.camera.CameraItem
import app.fenrino.FenriNoModel
import app.fenrino.FlowHeader
import app.fenrino.FlowNavigation
import app.fenrino.FlowProgress
import app.fenrino.FlowStep
import app.fenrino.mapping.toFlowMarker
import app.session.ui.SortingComparator
import app.theme.ColorTokens
import app.util.Payload
import co.landero.luzia.fenrino.data.models.AvailableDynamicFlowsDTO
import co.landero.luzia.fenrino.data.models.FenriNoDTO
import io.getstream.chat.android.models.ChannelUserRead
import io.getstream.chat.android.models.Message
import kotlin.text.MatchResult

internal class MappingFunction(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(caseIndex) {
                0 -> run {
                    (p1 as PopUpToBuilder).a = true
                    Unit
                }
                // Only narrows the type and returns the same object.
                1 -> p1 as Payload
                2 -> run {
                    val dto = p1 as FenriNoDTO
                    // Steps keep their DTO order. Absent progress, header or header navigation
                    // stay null. Body and footer components for which toFlowMarker returns null
                    // are dropped, so those lists can be shorter than the DTO's.
                    FenriNoModel(
                        flowId = dto.flowId,
                        flowVersion = dto.flowVersion,
                        steps = dto.steps.map { stepDTO ->
                            FlowStep(
                                stepId = stepDTO.stepId,
                                progress = stepDTO.progress?.let {
                                    FlowProgress(
                                        current = it.current,
                                        total = it.total
                                    )
                                },
                                header = stepDTO.header?.let { header ->
                                    FlowHeader(
                                        title = header.title,
                                        navigation = header.navigation?.let { nav ->
                                            FlowNavigation(
                                                backEnabled = nav.backEnabled,
                                                skipEnabled = nav.skipEnabled,
                                                cancelEnabled = nav.cancelEnabled
                                            )
                                        }
                                    )
                                },
                                body = stepDTO.body.mapNotNull { component ->
                                    toFlowMarker(component)
                                },
                                footer = stepDTO.footer.mapNotNull { component ->
                                    toFlowMarker(component)
                                }
                            )
                        }
                    )
                }
                3 -> run {
                    val dto = p1 as AvailableDynamicFlowsDTO
                    // Keeps only the ids, in the same order as availableFlows.
                    dto.availableFlows.map { it.flowId }
                }
                4 -> run {
                    // Turns the matched marker text into an HTML list. Each opening marker becomes
                    // <li> and each closing marker becomes </li>. Whitespace before every <li> is
                    // then removed, so "@@UNORDERED_LIST_ITEM@@a@@/UNORDERED_LIST_ITEM@@
                    // @@UNORDERED_LIST_ITEM@@b@@/UNORDERED_LIST_ITEM@@" yields
                    // "<ul><li>a</li><li>b</li></ul>".
                    val anchorMarker = "@@UNORDERED_LIST_ITEM@@"
                    val anchorClosingMarker = "@@/UNORDERED_LIST_ITEM@@"
                    "<ul>" +
                        (p1 as MatchResult).value
                            .replace(anchorMarker, "<li>")
                            .replace(anchorClosingMarker, "</li>")
                            .replace("\\s*<li>".toRegex(), "<li>") +
                    "</ul>"
                }
                5 -> run {
                    // Same rewrite as case 4, with the ordered markers and an <ol> wrapper.
                    val anchorMarker = "@@ORDERED_LIST_ITEM@@"
                    val anchorClosingMarker = "@@/ORDERED_LIST_ITEM@@"
                    "<ol>" +
                        (p1 as MatchResult).value
                            .replace(anchorMarker, "<li>")
                            .replace(anchorClosingMarker, "</li>")
                            .replace("\\s*<li>".toRegex(), "<li>") +
                    "</ol>"
                }
                6 -> run {
                    val match = p1 as MatchResult
                    // Needs a regex with at least two groups, or groupValues throws. For groups
                    // "X" and "  y " the result is "X\n<p>y</p>". A blank second group yields just
                    // "X".
                    match.groupValues[1].let {
                        val text = match.groupValues[2].trim()
                        if (text.isNotEmpty()) {
                            it + "\n<p>" + text + "</p>"
                        } else {
                            it
                        }
                    }
                }
                7 -> run {
                    val anchor = "&"
                    // Yields "?" when the match contains "&" (case-sensitive), otherwise an empty
                    // string.
                    if ((p1 as MatchResult).value.contains(anchor, false)) {
                        "?"
                    } else {
                        ""
                    }
                }
                // Halves the value, so 3.0f becomes 1.5f.
                8 -> (p1 as Float).run { times(0.5f) }
                // This and the other cast-only cases check the argument's type and return a
                // constant. A value of another type makes invoke throw ClassCastException.
                9 -> run {
                    p1 as C1.s0_2
                    Unit
                }
                10 -> run {
                    p1 as fm.m
                    true
                }
                // Cases 11, 12 and 17 sort the map's values into a new list. Each uses a different
                // SortingComparator argument; the map itself is left unchanged.
                11 -> (p1 as MutableMap<*, *>).values.sortedWith(SortingComparator(16))
                12 -> (p1 as MutableMap<*, *>).values.sortedWith(SortingComparator(17))
                // Returns the map's values collection unsorted.
                13 -> (p1 as MutableMap<*, *>).values
                14 -> run {
                    p1 as Message
                    true
                }
                15 -> (p1 as List<*>).sortedWith(SortingComparator(18))
                // True for messages without a parentId, and for replies that have showInChannel
                // set.
                16 -> (p1 as Message).let { it.parentId == null || it.showInChannel }
                17 -> (p1 as MutableMap<*, *>).values.sortedWith(SortingComparator(15))
                18 -> (p1 as ChannelUserRead?)?.lastRead
                // A null read state counts as zero unread messages.
                19 -> (p1 as ChannelUserRead?)?.unreadMessages ?: 0
                20 -> (p1 as Collection<*>).sortedWith(SortingComparator(13))
                21 -> run {
                    val plugin = p1 as Vp.c_2
                    aq.k_2.a
                    plugin.e.f(gq.g_2.i, C4.m(3, null, 3))
                    val phase = hq.f_2.g
                    val pipeline = plugin.f
                    pipeline.f(phase, aq.j_2(plugin, null))
                    pipeline.f(phase, C4.m(3, null, 4))
                    Unit
                }
                22 -> {
                    p1 as Zp.b_2
                    Unit
                }
                23 -> Unit
                24 -> run {
                    p1 as Vp.e_2
                    Unit
                }
                25 -> run {
                    p1 as l1.c_2
                    Unit
                }
                26 -> run {
                    p1 as Vt.A_2
                    true
                }
                27 -> run {
                    (p1 as CameraItem).copy(border = ColorTokens)
                }
                28 -> run {
                    p1 as GraphicsLayerScope
                    p1.i(3.0f)
                    p1.k(3.0f)
                    Unit
                }
                else -> run {
                    p1 as SemanticsPropertyReceiver
                    M1.v_2.g(p1, 0)
                    Unit
                }
        }
    }
}
