/*
 * Reads and writes OAuthTokenResponse as a JSON object with Moshi. fromJson walks the object's
 * keys, matches each against options by index, keeps the value in a nullable local, and builds the
 * response once the object ends. Every field but expires_in is required: an explicit JSON null
 * throws unexpectedNull at once, while a missing key throws missingProperty after the loop. toJson
 * writes all six keys in a fixed order.
 */
package com.galrelor.android.api.authv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OAuthTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OAuthTokenResponse>() {
    /**
     * Indices 0 to 5 of these names are the branches in fromJson, so the order here and there must
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("refresh_token", "access_token",
            "expires_in", "token_type", "scope", "id_token")

    /**
     * Shared by all five String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "refreshToken")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "expiresIn")

    override fun toString(): String = "GeneratedJsonAdapter(OAuthTokenResponse)"

    override fun fromJson(reader: JsonReader): OAuthTokenResponse {
        // Throws if the next token is not the start of an object.
        reader.beginObject()
        var refreshToken: String? = null
        var accessToken: String? = null
        var expiresIn: Int? = null
        var tokenType: String? = null
        var scope: String? = null
        var idToken: String? = null
        while (reader.hasNext()) {
            // selectName returns the matched index, or -1 for an unknown key; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> refreshToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                1 -> accessToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("accessToken", "access_token", reader)
                // No null check here: for {"expires_in": null, ...} expiresIn stays null and the
                // response is still built, and only toOAuthAccessToken throws later.
                2 -> expiresIn = nullableIntAdapter.fromJson(reader)
                3 -> tokenType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tokenType", "token_type", reader)
                4 -> scope = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("scope", "scope", reader)
                5 -> idToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("idToken", "id_token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty here, except
        // expiresIn, which is passed on as null.
        return OAuthTokenResponse(
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                        "refresh_token", reader),
                accessToken = accessToken ?: throw Util.missingProperty("accessToken",
                        "access_token", reader),
                expiresIn = expiresIn,
                tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type",
                        reader),
                scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
                idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OAuthTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("expires_in")
        nullableIntAdapter.toJson(writer, value.expiresIn)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.name("id_token")
        stringAdapter.toJson(writer, value.idToken)
        writer.endObject()
    }
}
