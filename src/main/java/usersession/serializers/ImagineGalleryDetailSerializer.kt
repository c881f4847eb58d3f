/*
 * Serializes and deserializes ImagineGalleryDetailRoute as a structure with one required integer
 * element, index. serialize opens a structure, hands the value and the output to
 * UserSessionRoutes.write$Self, writes index as element 0 and closes the structure. deserialize
 * reads elements until DECODE_DONE and passes a presence mask plus the decoded value to the
 * route's constructor.
 */
package usersession.serializers

import Ts.KSerializer
import Vs.SerialDescriptor
import Ws.CompositeDecoder
import Ws.Decoder
import Xs.GeneratedSerializer
import Xs.IntSerializer
import Xs.PluginGeneratedSerialDescriptor
import co.landero.luzia.core.navigation.usersession.ImagineGalleryDetailRoute
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import he.Encoder
import kotlinx.serialization.UnknownFieldException

object ImagineGalleryDetailSerializer : GeneratedSerializer<ImagineGalleryDetailRoute> {
    /**
     * The element count 1 must match the addElement calls and childSerializers; false marks index
     * as required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.landero.luzia.core.navigation.usersession.UserSessionRoutes.ImagineGalleryDetail", this, 1)
            .apply {
                addElement("index", false)
            }

    /**
     * One entry per element, in element-index order, so IntSerializer describes index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer)

    override fun serialize(
        encoder: Encoder,
        value: ImagineGalleryDetailRoute,
    ) {
        val output = encoder.beginStructure(descriptor)
        // Called with the same output and descriptor before index is written, so whatever it emits
        // comes before element 0.
        UserSessionRoutes.`write$Self`(value, output, descriptor)
        output.encodeIntElement(descriptor, 0, value.index)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ImagineGalleryDetailRoute {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        // Starts at 0; if the input has no index element, 0 reaches the constructor with seen
        // still 0.
        var index = 0
        while (true) {
            when (val elementIndex = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    index = input.decodeIntElement(descriptor, 0)
                    // Assigned rather than OR-ed because bit 1 is the only bit; a repeated index
                    // key just overwrites the earlier value.
                    seen = 1
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(descriptor)
        // The seen mask lets the constructor apply defaults and reject missing required fields
        return ImagineGalleryDetailRoute(seen, index)
    }
}
