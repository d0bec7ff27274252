/*
 * Lists the terminal back ends that Configuration.configure can switch to.
 */
package com.galrelor.cardpresent.config

enum class ConfigurationType {
    STRIPE
}
