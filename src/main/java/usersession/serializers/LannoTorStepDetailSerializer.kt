/*
 * Reads and writes a LannoTorStepDetailRoute as a one-element structure whose element 0 is the id
 * string. The descriptor, childSerializers, serialize and deserialize must agree on that index.
 * serialize lets UserSessionRoutes.write$Self write into the open structure, then adds id and
 * closes it. deserialize loops over the decoded indices, keeps the last id read and tracks the
 * seen elements in a bit mask for the constructor.
 */
package usersession.serializers

import co.landero.luzia.core.navigation.usersession.LannoTorStepDetailRoute
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for LannoTorStepDetailRoute, which has a single required string element "id".
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object LannoTorStepDetailSerializer :
  kotlinx.serialization.internal.GeneratedSerializer<LannoTorStepDetailRoute> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

  init {
    // The serial name and element name are what formats see, so changing either changes what is
    // written and what is expected on input.
    val serialDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
        "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.LannoTorStepDetail",
        this,
        1
      ).apply {
        this.addElement("id", false)
      }
    this.descriptor = serialDescriptor
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      kotlinx.serialization.internal.StringSerializer,
    )
  }

  override fun serialize(encoder: Encoder, value: LannoTorStepDetailRoute) {
    val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
    UserSessionRoutes.`write$Self`(
      value,
      compositeEncoder,
      descriptor
    )
    compositeEncoder.encodeStringElement(descriptor, 0, value.id)
    compositeEncoder.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): LannoTorStepDetailRoute {
    var id: String? = null
    val compositeDecoder = decoder.beginStructure(descriptor)
    var readMore = 1
    // Bit mask of the elements that were read.
    var seenMask = 0
    while (readMore != 0) {
      val index = compositeDecoder.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          readMore = 0
        }

        0 -> {
          id = compositeDecoder.decodeStringElement(descriptor, 0)
          // Setting bit 0 tells the constructor that id was present. With no id in the input, the
          // mask stays 0 and id stays null.
          seenMask = seenMask or 1
        }

        else -> {
          throw kotlinx.serialization.UnknownFieldException(index)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    return LannoTorStepDetailRoute(
      id = id,
      seen1 = seenMask,
    )
  }
}
