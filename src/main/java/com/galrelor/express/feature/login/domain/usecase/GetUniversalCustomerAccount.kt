/*
 * Turns the repository's callback-based universal customer account request into a suspend call,
 * saving the account on the config before returning it.
 */
package com.galrelor.express.feature.login.domain.usecase

import com.galrelor.mbbizsdk.MBSDK
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.data.SiteDataRepository
import com.galrelor.mbbizsdk.database.sql.models.UniversalCustomerAccount
import com.galrelor.mbbizsdk.interfaces.IMBOConfig

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GetUniversalCustomerAccount (
    private val siteDataRepository: SiteDataRepository = MBSDK.repositories.siteDataRepository,
    private val mboConfig: IMBOConfig = SDKMBOConfigProvider.getInstance()
) {
    /**
     * suspendCoroutine suspends the caller until one of the two callbacks resumes the
     * continuation, either with the account or with the error.
     */
    suspend operator fun invoke(siteId: String) = suspendCoroutine<UniversalCustomerAccount> {
        siteDataRepository.requestUniversalCustomerAccount(siteId,
            { account ->
                mboConfig.universalCustomerAccount = account
                // The config is updated before resuming, so code after the call already sees the
                // new account there.
                it.resume(account)
            },
            { error -> it.resumeWithException(error!!) })
    }
}
