/*
 * Builds the parameter maps for proactive-message analytics. Every map starts from toMap, so the
 * three keys are always present, with null values when no batch is given.
 */
package app.mappers

import analytics.AnalyticsParam
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessages

/** The analytics params of a proactive batch: its id, group and request type. */
class ProactiveMessageEntityMapper {
    fun toMap(messages: ProactiveMessages?): Map<AnalyticsParam, Any?> = mapOf(
        AnalyticsParam.MessageId to messages?.messageId,
        AnalyticsParam.GroupId to messages?.groupId,
        AnalyticsParam.RequestType to messages?.type?.toString(),
    )

    fun closeClickedParams(messages: ProactiveMessages?): Map<AnalyticsParam, Any?> = toMap(messages)

    /**
     * The plus makes a new map with ButtonId added and keeps the three base keys.
     */
    fun actionClickedParams(messages: ProactiveMessages?, buttonId: String): Map<AnalyticsParam, Any?> =
        toMap(messages) + (AnalyticsParam.ButtonId to buttonId)
}
