/*
 * Closed set of singleton attribute keys, each holding its exact key string in raw, plus an open
 * Custom case for keys not listed. Callers pass a keyword wherever an attribute key is needed and
 * read raw to get the string actually sent. Because the class is sealed, a when over it can list
 * every fixed key and Custom, with no else branch.
 */
package com.galrelor.lumber.breadcrumb

/**
 * Keywords for breadcrumb attributes.
 */
sealed class NewRelicKeyword(val raw: String) {
    /**
     * Each fixed key is a singleton object, so it can be matched by identity, and raw is
     * case-sensitive exactly as written.
     */
    object Action : NewRelicKeyword("action")
    object BreadcrumbType : NewRelicKeyword("breadcrumbType")
    object Feature : NewRelicKeyword("feature")
    object Region : NewRelicKeyword("region")
    object Screen : NewRelicKeyword("screen")
    object Status : NewRelicKeyword("status")
    object View : NewRelicKeyword("view")
    object AppointmentId : NewRelicKeyword("appointmentId")
    object AppointmentType : NewRelicKeyword("appointmentType")
    object AppointmentTypeId : NewRelicKeyword("appointmentTypeId")
    object BookabilityStatus : NewRelicKeyword("bookabilityStatus")
    object CartId : NewRelicKeyword("cartId")
    object CartTotal : NewRelicKeyword("cartTotal")
    object ClassId : NewRelicKeyword("classId")
    object ClassTypeId : NewRelicKeyword("classTypeId")
    object ClassType : NewRelicKeyword("classType")
    object ClientId : NewRelicKeyword("clientId")
    /**
     * The raw string keeps this exact spelling and casing.
     */
    object IxreZa : NewRelicKeyword("ixreZa")
    object ClientProfile : NewRelicKeyword("clientProfile")
    object Count : NewRelicKeyword("count")
    object Country : NewRelicKeyword("country")
    object ErrorCode : NewRelicKeyword("errorCode")
    object ErrorMessage : NewRelicKeyword("errorMessage")
    object EventId : NewRelicKeyword("eventId")
    object IsLivestream : NewRelicKeyword("isLivestream")
    object IsPickASpot : NewRelicKeyword("isPickASpot")
    object IsSingleDayEnrollment : NewRelicKeyword("isSingleDayEnrollment")
    object Items : NewRelicKeyword("items")
    object LocationId : NewRelicKeyword("locationId")
    object LocationName : NewRelicKeyword("locationName")
    object Payments : NewRelicKeyword("payments")
    object PaymentMethod : NewRelicKeyword("paymentMethod")
    object SiteId : NewRelicKeyword("siteId")
    object SiteName : NewRelicKeyword("siteName")
    object StaffId : NewRelicKeyword("staffId")
    object Value : NewRelicKeyword("value")
    object VideoId : NewRelicKeyword("videoId")
    
    /**
     * Custom takes any name unchecked, including an empty one or a copy of a fixed key such as
     * "screen". Being a plain class, two Custom instances with the same name are not equal, so
     * compare them by raw.
     */
    class Custom(val name: String): NewRelicKeyword(name)
}
