/*
 * Input for DoesClientHaveServiceForClass: an rssId plus the Class to check.
 */
package com.galrelor.express.feature.classes

import com.galrelor.mbbizsdk.models.soap.Class

data class DoesClientHaveServiceForClassParam(
    val rssId: String,
    val clazz: Class
)
