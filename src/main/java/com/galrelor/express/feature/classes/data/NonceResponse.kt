/*
 * Gson target for the nonce reply, read from the "nonce" JSON field.
 */
package com.galrelor.express.feature.classes.data

import com.google.gson.annotations.SerializedName

class NonceResponse(@SerializedName("nonce") val nonce: String)
