/*
 * Request body that asks for a nonce lifetime; ttl defaults to 5 * 60 = 300.
 */
package com.galrelor.express.feature.classes.data

import com.google.gson.annotations.SerializedName

class NonceBody(@SerializedName("ttl") val ttl: Int = DEFAULT_TTL) {
    companion object {
        const val DEFAULT_TTL = 5 * 60
    }
}
