package com.galrelor.express.feature.iprestriction

/**
 * Stored on the staff record; validate() re-checks only while it is VERIFICATION_REQUIRED.
 */
enum class IpRestrictionStatus {
    // Represents the staff members IP address is allowed
    ALLOWED,
    // Represents the staff members IP address is not allowed
    RESTRICTED,
    // Represents the staff members IP address validation cannot be determined
    VERIFICATION_REQUIRED;
}
