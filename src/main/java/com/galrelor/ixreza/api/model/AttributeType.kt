/*
 * Enumerates the kinds of form attribute and maps each constant to the PascalCase string Moshi
 * reads and writes. For example, the JSON value "DateOfBirth" decodes to DATE_OF_BIRTH. Renaming a
 * constant is safe for JSON, but changing a @Json name changes the wire format.
 */
package com.galrelor.ixreza.api.model

import com.squareup.moshi.Json

enum class AttributeType {
    @Json(name = "None")
    NONE,
    @Json(name = "Standard")
    STANDARD,
    @Json(name = "Custom")
    CUSTOM,
    @Json(name = "Policy")
    POLICY,
    @Json(name = "CancellationPolicy")
    CANCELLATION_POLICY,
    @Json(name = "FirstName")
    FIRST_NAME,
    @Json(name = "LastName")
    LAST_NAME,
    @Json(name = "Phone")
    PHONE,
    @Json(name = "Email")
    EMAIL,
    @Json(name = "DateOfBirth")
    DATE_OF_BIRTH,
    @Json(name = "Address1")
    ADDRESS1,
    @Json(name = "Address2")
    ADDRESS2,
    @Json(name = "City")
    CITY,
    @Json(name = "State")
    STATE,
    @Json(name = "PostalCode")
    POSTAL_CODE,
    @Json(name = "MultipleChoice")
    MULTIPLE_CHOICE,
    @Json(name = "ElectronicSignature")
    ELECTRONIC_SIGNATURE
}
