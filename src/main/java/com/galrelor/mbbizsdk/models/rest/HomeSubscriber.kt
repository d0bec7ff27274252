/*
 * Pairs an optional subscriber string with its optional studio location.
 */
package com.galrelor.mbbizsdk.models.rest

class HomeSubscriber(
    val Subscriber: String?,
    val Location: HomeStudioLocation?
)
