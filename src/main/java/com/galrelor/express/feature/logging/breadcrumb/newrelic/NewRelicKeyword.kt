/*
 * Attribute keys for NewRelic breadcrumbs. The builder functions turn each enum key into its raw
 * string through raw, and that string is the attribute name actually sent, so changing raw renames
 * the attribute.
 */
package com.galrelor.express.feature.logging.breadcrumb.newrelic

enum class NewRelicKeyword(val raw: String) {
    BREADCRUMB_TYPE("breadcrumbType"),
    REGION("region"),
    FEATURE("feature"),
    ACTION("action"),
    STATUS("status"),
    VIEW("view"),
    SCREEN("screen"),
    CART_ID("cartId"),
    STAFF_ID("staffId"),
    CLIENT_ID("clientId"),
    LOCATION_ID("locationId"),
    COUNTRY("country"),
    ITEMS("items"),
    PAYMENTS("payments"),
    PAYMENT_METHOD("payment method"),
    CART_TOTAL("cartTotal"),
    EVENT_ID("eventId"),
    APPOINTMENT_ID("appointmentId"),
    APPOINTMENT_TYPE_ID("appointmentTypeId"),
    APPOINTMENT_TYPE("appointmentType"),
    CLASS_ID("classId"),
    CLASS_TYPE_ID("classTypeId"),
    CLASS_TYPE("classType"),
    MESSAGE("message"),
    VALUE("value")
}
