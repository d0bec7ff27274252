package com.galrelor.express.util.featureflags

/**
 * Enum for setting [key] to a string that coincides with the
 * Optimizely flag in its Production Environment and a boolean [isReleaseReady]
 * which determines whether it is enabled and ready for release in production.
 */
enum class FeatureFlag(val key: String, val isReleaseReady: Boolean) {
    /**
     * isEnabled needs both this flag and the remote flag to be true. Setting false here disables
     * the feature whatever Optimizely returns.
     */
    TAP_TO_PAY("tap_to_pay", true),
    BOOK_RECURRING_APPT("book_recurring_appointment", true),
    LIMIT_RECURRING_APPTS("limit_recurring_appointments", true),
    SOAP_NOTES("soap_notes", true),
    UNIMAG_CONFIG_GALAXY_A9("unimag_config_galaxy_a9", true),
    NON_CONTRACT_CARD_STORAGE("non_contract_card_storage", true)
}
