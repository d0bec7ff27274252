/*
 * Lists device platforms, written in JSON as "Android" and "iOS".
 */
package com.galrelor.push.api.model

import com.squareup.moshi.Json

enum class Platform {
    @Json(name = "Android")
    ANDROID,

    @Json(name = "iOS")
    IOS,
}
