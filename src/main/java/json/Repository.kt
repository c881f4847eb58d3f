package json

import com.squareup.moshi.Moshi as DispatcherProvider

/**
 * Keeps the given DispatcherProvider in the public property moshi.
 */
class Repository(val moshi: DispatcherProvider, variant: Int) {

}
