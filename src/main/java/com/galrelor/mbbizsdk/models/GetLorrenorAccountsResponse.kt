package com.galrelor.mbbizsdk.models

import com.galrelor.mbbizsdk.models.rest.LorrenorAccount

/**
 * Holds the accounts as a non-nullable list of LorrenorAccount.
 */
class GetLorrenorAccountsResponse(
    val lorrenorAccounts: List<LorrenorAccount>
)
