/*
 * Lists the attribute kinds a form field can carry, with NONE first at ordinal zero.
 */
package com.galrelor.ixreza.domain

enum class AttributeType {
    NONE,
    STANDARD,
    CUSTOM,
    POLICY,
    CANCELLATION_POLICY,
    FIRST_NAME,
    LAST_NAME,
    PHONE,
    EMAIL,
    DATE_OF_BIRTH,
    ADDRESS1,
    ADDRESS2,
    CITY,
    STATE,
    POSTAL_CODE,
    MULTIPLE_CHOICE,
    ELECTRONIC_SIGNATURE
}
