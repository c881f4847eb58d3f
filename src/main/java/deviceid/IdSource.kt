/*
 * An ordered list of the places a device id may come from.
 */
package deviceid

/**
 * Where [DeviceIdProvider] looks for the device id, in the order it tries them.
 */
enum class IdSource {
    DATA_STORE,
    AD_ID,
    SECURE_ID,
    RANDOM_ID,
}
