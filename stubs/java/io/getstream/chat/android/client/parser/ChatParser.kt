// Stand-in for Stream Chat's ChatParser (not served by any registry): turns HTTP bodies into models
// and failed responses into errors.
package io.getstream.chat.android.client.parser

import io.getstream.result.Error

interface ChatParser {
    fun <T : Any> fromJson(raw: String, clazz: Class<T>): T

    fun toError(okHttpResponse: okhttp3.Response): Error
}
