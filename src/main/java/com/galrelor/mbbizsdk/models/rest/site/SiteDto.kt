package com.galrelor.mbbizsdk.models.rest.site

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Class Site: holds data about one site
 * @property id Site ID (JSON "Id")
 * @property name Site name (JSON "Name")
 * @property logoUrl Url of the site Logo (JSON "LogoUrl")
 */
@JsonClass(generateAdapter = true)
data class SiteDto(@Json(name = "Id") val id: Int, @Json(name = "Name") val name: String?, @Json(name = "LogoUrl") val logoUrl: String?)
