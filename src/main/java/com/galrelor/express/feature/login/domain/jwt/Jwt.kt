/*
 * Splits a JWT on dots and base64url-decodes the first two segments. Gson then parses them into a
 * string-to-string header map and a typed payload. No signature is checked, and decode returns
 * null when either part fails to parse.
 */
package com.galrelor.express.feature.login.domain.jwt

import android.util.Base64
import com.google.gson.reflect.TypeToken
import com.galrelor.android.util.SafeGson

internal data class Jwt<out Payload : JwtPayload>(
    val headers: Map<String, String>,
    val payload: Payload
) {
    companion object {
        private const val DELIMITER = "."

        @JvmStatic
        fun <Payload : JwtPayload> decode(jwt: String, payloadClass: Class<Payload>): Jwt<Payload>? {
            val headersMapToken = object : TypeToken<Map<String, String>>() {}
            val headers = SafeGson.fromJson<Map<String, String>>(jwtHeader(jwt), headersMapToken.type)
            val payload: Payload? = SafeGson.fromJson(jwtPayload(jwt), payloadClass)
            return if (headers != null && payload != null) {
                Jwt(headers, payload)
            } else null
        }

        private fun jwtHeader(jwt: String): String {
            // Splitting any string yields at least one segment, so this guard always passes. Input
            // with no dots is decoded whole as the header.
            val segments = jwtSplit(jwt).takeIf(List<String>::isNotEmpty)
            return segments?.get(HEADER_INDEX)?.decodeBase64() ?: ""
        }

        private fun jwtPayload(jwt: String): String {
            // The payload needs at least two segments. For example, "a.b" yields b decoded, while
            // "a" yields an empty string.
            val segments = jwtSplit(jwt).takeIf { it.size > PAYLOAD_INDEX }
            return segments?.get(PAYLOAD_INDEX)?.decodeBase64() ?: ""
        }

        private fun jwtSplit(jwt: String): List<String> = jwt.split(DELIMITER)

        private fun String.decodeBase64(): String {
            // Maps base64url '-' and '_' back to '+' and '/' before standard decoding; malformed
            // input makes Base64.decode throw.
            return String(Base64.decode(replace('-', '+').replace('_', '/'), Base64.NO_WRAP), Charsets.UTF_8)
        }

        private const val HEADER_INDEX = 0
        private const val PAYLOAD_INDEX = 1
    }
}
