/*
 * Serializes Landing as a required destinations element of type LandingDestinations, encoded
 * through Landing.serializers[0], plus an optional boolean, showAInAppReview. serialize writes
 * UserSessionRoutes.write$Self, then destinations, then the flag only when it is true or the
 * format encodes defaults. deserialize reads both in any order and passes a two-bit mask, so the
 * constructor can tell an absent flag from a decoded one.
 */
package usersession.serializers

import Ts.KSerializer
import Vs.SerialDescriptor
import Ws.CompositeDecoder
import Ws.Decoder
import Xs.BooleanSerializer
import Xs.GeneratedSerializer
import Xs.PluginGeneratedSerialDescriptor
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import he.Encoder
import kotlinx.serialization.UnknownFieldException

object LandingSerializer : GeneratedSerializer<Landing> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.Landing", this, 2)
            .apply {
                addElement("destinations", false)
                // true makes showAInAppReview optional, so it may be missing from input and
                // skipped on output.
                addElement("showAInAppReview", true)
            }

    /**
     * Index 0 uses the same Landing.serializers[0] entry as serialize and deserialize, so these
     * must stay aligned.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Landing.serializers[0], BooleanSerializer)

    override fun serialize(
        encoder: Encoder,
        value: Landing,
    ) {
        val output = encoder.beginStructure(descriptor)
        UserSessionRoutes.`write$Self`(value, output, descriptor)
        output.encodeSerializableElement(descriptor, 0, Landing.serializers[0], value.destinations)
        // With defaults not forced, a false flag is skipped and a true flag is written; when the
        // format encodes defaults, both are written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.showAInAppReview) {
            output.encodeBooleanElement(descriptor, 1, value.showAInAppReview)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Landing {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var destinations: LandingDestinations? = null
        // False if the key is absent; bit 2 then stays clear, so the constructor receives the mask
        // 1 when only destinations was read.
        var showAInAppReview = false
        while (true) {
            when (val elementIndex = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // Passes the earlier destinations value, null on the first read, as the
                    // previous value for element 0.
                    destinations = input.decodeSerializableElement(descriptor, 0, Landing.serializers[0], destinations)
                    seen = seen or 1
                }
                1 -> {
                    showAInAppReview = input.decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(descriptor)
        // The seen mask lets the constructor apply defaults and reject missing required fields
        return Landing(seen, destinations, showAInAppReview)
    }
}
