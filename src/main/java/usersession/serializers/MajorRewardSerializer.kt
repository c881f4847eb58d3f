/*
 * Reads and writes MajorReward as a structure with one required string element, rewardId.
 * serialize emits UserSessionRoutes.write$Self and then rewardId. deserialize accepts only element
 * index 0, throws UnknownFieldException for any other index, and hands a one-bit presence mask
 * with the id to the constructor.
 */
package usersession.serializers

import Ts.KSerializer
import Vs.SerialDescriptor
import Ws.CompositeDecoder
import Ws.Decoder
import Xs.GeneratedSerializer
import Xs.PluginGeneratedSerialDescriptor
import Xs.StringSerializer
import co.landero.luzia.core.navigation.usersession.MajorReward
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import he.Encoder
import kotlinx.serialization.UnknownFieldException

object MajorRewardSerializer : GeneratedSerializer<MajorReward> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.MajorReward", this, 1)
            .apply {
                // false means rewardId has no default and must be present.
                addElement("rewardId", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun serialize(
        encoder: Encoder,
        value: MajorReward,
    ) {
        val output = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(value, output, descriptor)
        // Always written, with no shouldEncodeElementDefault check, because the element is
        // required.
        output.encodeStringElement(descriptor, 0, value.rewardId)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MajorReward {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        // Left null when the key is missing, in which case seen is still 0.
        var rewardId: String? = null
        while (true) {
            when (val elementIndex = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    rewardId = input.decodeStringElement(descriptor, 0)
                    // With one element, assigning 1 equals OR-ing bit 1; a second rewardId key
                    // replaces the first.
                    seen = 1
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(descriptor)
        // The seen mask lets the constructor reject missing required fields
        return MajorReward(seen, rewardId)
    }
}
