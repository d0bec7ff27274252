/*
 * Lists three value kinds, each mapped by Moshi to a capitalised JSON name.
 */
package com.galrelor.ixreza.api.model

import com.squareup.moshi.Json

enum class ValueType { @Json(name = "None") NONE, @Json(name = "Text") TEXT, @Json(name = "Boolean") BOOLEAN }
