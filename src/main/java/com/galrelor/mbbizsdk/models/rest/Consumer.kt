/*
 * REST model of a consumer with contact details, membership and home subscriber; Highlights nests
 * further Consumer entries. Active, Score and IsLiabilityReleased are the only non-nullable
 * fields.
 */
package com.galrelor.mbbizsdk.models.rest

class Consumer(
    val SubscriberConsumerId:String?,
    val RssId:String?,
    val SubscriberId:String?,
    val MasterId:String?,
    val Active:Boolean,
    val FirstName:String?,
    val LastName:String?,
    val City:String?,
    val State:String?,
    val Email:String?,
    val MobilePhone:String?,
    val HomePhone:String?,
    val WorkPhone:String?,
    val ImageUrl:String?,
    val Membership:ConsumerMembership?,
    val HomeSubscriber:HomeSubscriber?,
    val Highlights:List<Consumer>?,
    val Score:Double,
    val IsLiabilityReleased:Boolean
)
