/*
 * Lists the states that checkLocationId reports to the Stripe setting.
 */
package com.galrelor.express.feature.settings

sealed class StripeSettingUiState {
    object LaunchConnect : StripeSettingUiState()
    object Loading : StripeSettingUiState()
    object LocationError : StripeSettingUiState()
}
