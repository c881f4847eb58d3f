package com.braze.communication

import org.json.JSONObject

/** Response code, headers and JSON body of an HTTP request. */
internal data class HttpConnectorResult(
    // Mandatory
    val responseCode: Int,
    // Optional
    val responseHeaders: Map<String, List<String>> = emptyMap(),
    // Optional
    val jsonResponse: JSONObject? = null,
)
