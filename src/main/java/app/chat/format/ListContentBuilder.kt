/*
 * Serves as one lambda for two unrelated jobs, picked by kind. Kind 0 handles a popped back stack
 * entry: it marks two flags and hands the entry to the controller. Kind 1 lays out a lazy list as
 * a header, one row per item and an optional footer. Each secondary constructor fixes the kind and
 * packs its arguments into the shared fields.
 */
package app.chat.format

import A4.o_2
import footer.FooterContent
import keylambdas.ListRowLambda
import kotlin.jvm.internal.Ref
import listlambdas.ListItemLambda
import sections.SectionContentType
import sections.SectionItems
import sections.SectionKey
import app.ui7.w_2

/**
 * Either pops a back stack entry (kind 0) or fills a lazy list with sectioned rows (kind 1).
 */
class ListContentBuilder private constructor(
    val kind: Int,
    val items: Any?,
    val showExtra: Boolean,
    val headerContent: Any?,
    val emptyContent: Any?,
    val extraContent: Any?,
) : Function1<Any?, Any?> {

    /**
     * Kind 1 keeps the fields as their names say: the item list, the footer switch and three
     * content lambdas.
     */
    constructor(
        items: List<*>?,
        showExtra: Boolean,
        headerContent: b1.e_2?,
        emptyContent: b1.e_2?,
        extraContent: b1.e_2?,
    ) : this(1, items, showExtra, headerContent, emptyContent, extraContent)

    /**
     * Kind 0 reuses the fields under other names. items holds popped, headerContent holds
     * receivedPop and emptyContent holds the controller. showExtra holds saveState and
     * extraContent holds savedState.
     */
    constructor(
        popped: Ref.BooleanRef?,
        receivedPop: Ref.BooleanRef?,
        controller: o_2?,
        saveState: Boolean,
        savedState: ArrayDeque<*>?,
    ) : this(0, popped, saveState, receivedPop, controller, savedState)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = p1 as x4.m
                (this.items as Ref.BooleanRef).element = true
                (this.headerContent as Ref.BooleanRef).element = true
                (this.emptyContent as o_2).A(entry, this.showExtra, this.extraContent as ArrayDeque<*>)
                return Unit
            }
            else -> {
                val scope = p1 as w_2
                w_2.b(scope, SectionItems.header)
                val key = SectionKey.instance
                val list = this.items as List<*>
                val count = list.size
                val keyLambda = if (key != null) ListItemLambda(16, key, list) else null
                val contentType = ListItemLambda(17, SectionContentType.instance, list)
                val rowContent = ListRowLambda(list, this.headerContent as b1.e_2, this.emptyContent as b1.e_2, 2)
                val listContent = scope as x0.g_2
                listContent.n(count, keyLambda, contentType, b1.e_2(rowContent, true, -632812321))
                // The footer is added after the rows, so it comes last. With showExtra false the
                // list ends at its last row.
                if (showExtra) {
                    val footer = FooterContent(this.extraContent as b1.e_2, 5)
                    w_2.b(listContent, b1.e_2(footer, true, 1152960261))
                }
                return Unit
            }
        }
    }
}
