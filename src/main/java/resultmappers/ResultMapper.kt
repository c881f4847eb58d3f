/*
 * Packs several mapper lambdas into one class keyed by kind.
 */
package resultmappers

import app.analytics4.ResponseMapper
import co.landero.luzia.core.sharing.data.model.CreateChannelResponse
import com.slack.eithernet.ApiResult

/**
 * The mappers app.chat.client.ChatRepository chains onto its group calls, chosen by [kind]: odd kinds
 * take the body of a success (created/extended channel -> its stream channel id; a leave -> Unit),
 * even kinds turn a failure into the app's failure outcome.
 */
class ResultMapper(private val kind: Int) : (Any) -> Any {
    /**
     * Each branch casts its input to the type it expects, so a wrong pairing throws
     * ClassCastException. Kinds outside 11 to 16 throw IllegalArgumentException.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        11, 15 -> (p1 as CreateChannelResponse).streamChannelId
        // The leave call's body is discarded; only its success matters.
        13 -> Unit
        12, 14, 16 -> ResponseMapper.toResult(p1 as ApiResult.Failure<*>)
        else -> throw IllegalArgumentException("No result mapper of kind $kind")
    }
}
