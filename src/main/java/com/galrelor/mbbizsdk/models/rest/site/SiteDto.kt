package com.galrelor.mbbizsdk.models.rest.site

import com.squareup.moshi.JsonClass

/**
 * Class Site: holds data about one site
 * @property Id Site ID
 * @property Name Site name
 * @property LogoUrl Url of the site Logo
 */
@JsonClass(generateAdapter = true)
data class SiteDto(val Id: Int, val Name: String?, val LogoUrl: String?)
