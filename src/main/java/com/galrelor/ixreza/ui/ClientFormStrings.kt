package com.galrelor.ixreza.ui

import androidx.annotation.StringRes
import com.galrelor.ixreza.R

/**
 * The string resources of the client form screen.
 */
internal object ClientFormStrings {
    @StringRes val policy = R.string.ixreza_policy
    @StringRes val cancellationPolicy = R.string.ixreza_cancellation_policy
    @StringRes val policyAgreement = R.string.ixreza_policy_agreement
}
