/*
 * Immutable input holding an rssId and a Class, with waitlist defaulting to false and waitlistId
 * to null.
 */
package com.galrelor.express.feature.classes

import com.galrelor.mbbizsdk.models.soap.Class

data class AddClientToClassParam(
    val rssId: String,
    val clazz: Class,
    val waitlist: Boolean = false,
    val waitlistId: String? = null
)
